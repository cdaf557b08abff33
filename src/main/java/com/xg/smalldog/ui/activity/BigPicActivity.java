/*
 * Shows one picture full screen and closes when the picture is tapped. The "picurl" extra picks
 * either one of six bundled example images, using the digits "1" to "6", or a remote image that
 * Picasso loads from any other non-empty value.
 */
package com.xg.smalldog.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.utils.UIUtils;

public class BigPicActivity extends BaseActivity {
    @BindView(R.id.mImageView)
    ImageView mImageView;
    /**
     * Bundled example images in the order that "1" to "6" select them.
     */
    private int egTitle[]={R.drawable.eg_one,R.drawable.eg_two,R.drawable.eg_three,R.drawable.eg_four,R.drawable.eg_five,R.drawable.eg_sex};
    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }


    @Override
    protected void initActivity() {

        show();
    }

    @Override
    protected void onSuccessViewInflated() {

        //返回到上一个页面
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String stringExtra = getIntent().getStringExtra("picurl");
        if (stringExtra.equals("1")||stringExtra.equals("2")||stringExtra.equals("3")||stringExtra.equals("4")||stringExtra.equals("5")||stringExtra.equals("6")) {
            // "1".."6" select the example images by 1-based position
            mImageView.setImageResource(egTitle[Integer.parseInt(stringExtra) - 1]);
        }else{
            // An empty value loads nothing, leaving the view without an image.
            if(!TextUtils.isEmpty(stringExtra)){
                // If the download fails, the launcher icon is shown in its place.
                Picasso.with(this).load(stringExtra)
                        .error(UIUtils.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(mImageView);
            }
        }

    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_big_pic;
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
