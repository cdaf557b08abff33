/*
 * Shows one picture full screen, chosen from the string extra show_img1, with a title picked by
 * show_type. No data is fetched, so the loading pager goes straight to success and all view setup
 * happens once the success view is inflated. A single listener finishes the activity, and it is
 * attached to both the back view and the picture.
 */
package com.xg.smalldog.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.utils.AppUtils;

import java.io.File;

/**
 * Shows one screenshot full screen: extra "show_img1" is the picture of an account-binding slot
 * (a local file path, a content/file uri or an http URL), "show_type" "1" marks it as the user's
 * own screenshot. Tapping the picture or the back icon closes the page.
 */
public class ShowPictureActivity extends BaseActivity {

    @Override
    protected int getSuccessView() {
        return R.layout.activity_show_picture;
    }

    @Override
    protected void initActivity() {
        show();
    }

    @Override
    protected void onPageLoading() {
        // Reporting success at once, with no request, makes the base class inflate the success
        // view and call onSuccessViewInflated.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void onSuccessViewInflated() {
        // Top padding equal to the status-bar height keeps the title row below the status bar.
        findViewById(R.id.show_picture_title_rl).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        TextView title = (TextView) findViewById(R.id.show_picture_title);
        // Only the exact string "1" picks the screenshot title; a missing extra or any other value
        // gets the generic one.
        title.setText("1".equals(getIntent().getStringExtra("show_type")) ? "查看截图" : "查看图片");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.show_picture_back).setOnClickListener(close);
        ImageView image = (ImageView) findViewById(R.id.show_picture_img);
        image.setOnClickListener(close);

        String picture = getIntent().getStringExtra("show_img1");
        // With no picture the page still opens, showing an empty image view whose close taps still
        // work.
        if (TextUtils.isEmpty(picture)) {
            return;
        }
        if (picture.startsWith("http://") || picture.startsWith("https://")) {
            Picasso.with(this).load(picture).error(R.drawable.task_slot).into(image);
        } else if (picture.startsWith("content:") || picture.startsWith("file:")) {
            image.setImageURI(Uri.parse(picture));
        } else {
            image.setImageURI(Uri.fromFile(new File(picture)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
