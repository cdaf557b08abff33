/*
 * Shows a profile screen whose phone, QQ and avatar come from the launching Intent's "mobile",
 * "qq" and "avatar" extras, and routes taps on the title icon, the avatar row and the two password
 * rows through onViewClicked. To change the avatar, it first checks camera and storage permissions
 * and requests them with code 98 if needed, then opens a one-item Matisse picker with capture
 * enabled. The picked Uri is shown at once and passed to the presenter's setLogo while a progress
 * dialog is up. The three public get… methods each show a long toast and close that dialog.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.presenter.PersonActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.PersonActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.mTv_person_head)
    ImageView mTvPersonHead;
    @BindView(R.id.mRl_person_headPic)
    RelativeLayout mRlPersonHeadPic;
    @BindView(R.id.mEt_person_phone)
    TextView mEtPersonPhone;
    @BindView(R.id.mEt_person_qq)
    TextView mEtPersonQq;

    /**
     * Created in initLisener; onActivityResult calls setLogo on it, so it must exist before a
     * picker result comes back.
     */
    private PersonActivityInterface persenter;
    @Override
    protected void onPageLoading() {
        // Nothing is fetched for this page, so it goes straight to the success state.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity() {
        show();

    }

    @Override
    protected void initLisener() {
        // The presenter is built before initView runs, so it is ready whichever path later reaches
        // setLogo.
        persenter = new PersonActivityInterfaceimp(this);
        initView();

    }

    @BindView(R.id.mImageView_Title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_Title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_Title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTv_person_setLoginMima)
    TextView mTvPersonSetLoginMima;
    @BindView(R.id.mTv_person_setTixianMima)
    TextView mTvPersonSetTixianMima;

    private void initView() {
        // Each extra is applied only when non-empty, so a missing or blank value leaves the
        // layout's default text or image in place.
        String mobile=getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)){
            mEtPersonPhone.setText(mobile);
        }
        String qq=getIntent().getStringExtra("qq");
        if (!TextUtils.isEmpty(qq)){
            mEtPersonQq.setText(qq);
        }
        String avatar=getIntent().getStringExtra("avatar");
        if (!TextUtils.isEmpty(avatar)){
                    Picasso.with(this)
                    .load(avatar)
                    .into(mTvPersonHead);
        }
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("个人资料");
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_person;
    }

    /**
     * One handler serves four views, chosen by id: the title icon closes the screen, the avatar
     * row starts the permission check, and the two password rows open AlertActivity screens.
     */
    @OnClick({R.id.mImageView_Title, R.id.mRl_person_headPic, R.id.mTv_person_setLoginMima, R.id.mTv_person_setTixianMima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Title:
                finish();
                break;
            case R.id.mRl_person_headPic:
                initCamer();
                break;
            case R.id.mTv_person_setLoginMima:
                AlertActivity.gotoChangeLoginPassword(this);
                break;
            case R.id.mTv_person_setTixianMima:
                AlertActivity.gotoChangeCashPassword(this);
                break;
        }
    }

    //检测权限的方法
    private void initCamer() {
        // All three permissions must already be granted to skip the request; if any one is
        // missing, all three are requested together.
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        })) {    //如果已经授权了，就进行相关的操作
            initPhoto();

        } else {//未授权进行授权申请
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 98);//类似于onActivityResult方法，可以在这个方法写后续操作。
        }
    }

    //检查所有权限是否都已授予
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted, so an empty array yields true.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //重写activity里面的onRequestPermissionResult方法，根据请求回来的值做逻辑判断
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens when the first result, CAMERA in the request order, is granted; a
        // denial or an empty result array leads to nothing further.
        if (requestCode == 98) {//判断是否是之前传入的请求码
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPhoto();
            }
        }
    }


    private void initPhoto() {
        // Allows any MIME type but at most one item, with grid cells near dp120, thumbnails at
        // 0.85 scale and Picasso for loading. capture(true) adds a camera entry whose file is
        // exposed through the named FileProvider authority, and the result comes back under
        // request code 99.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the first Uri from Matisse: it is decoded to a Bitmap for immediate display, then
        // the progress dialog is shown and the same Uri is handed to setLogo.
        if (resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (!TextUtils.isEmpty(uris.get(0) + "")) {
                Bitmap bitmap=PhotoUtils.getBitmapFromUri(this,uris.get(0));
                mTvPersonHead.setImageBitmap(bitmap);
                showProgressDialog("提交中。。。");
                persenter.setLogo(uris.get(0));
            }
        }
    }

    /**
     * Network failure path: shows the Error_net string in a long toast, then dismisses the dialog
     * shown before setLogo.
     */
    public void getNetFaild() {
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_LONG).show();
        hideProgressDialog();
    }

    /**
     * Shows the given message unchanged and dismisses the dialog, so the user can pick another
     * image.
     */
    public void getErrorCode(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        hideProgressDialog();
    }

    public void getSucessfulData(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        hideProgressDialog();
    }

    //Activity onResume 统计
    @Override
    public void onResume() {
        // Forwarding resume and pause to MobclickAgent lets Umeng analytics measure time on this
        // page; the two calls need to stay paired.
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }
    //Activity onPause 统计
    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

}
