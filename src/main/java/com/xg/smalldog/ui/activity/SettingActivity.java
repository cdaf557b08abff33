/*
 * Runs the settings screen. Once its layout is shown, it pads the title bar by the status bar
 * height, sets the title and displays the installed version name. The back image finishes the
 * screen. Logout clears stored user info, closes every activity tracked by AppActivityManager and
 * opens LoginActivity. The cache, about and question views are bound, but no clicks on them are
 * handled here.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.UserManager;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.utils.AppActivityManager;
import com.xg.smalldog.utils.AppUtils;

public class SettingActivity extends BaseActivity  {

    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mtv_setting_huancun)
    TextView mtvSettingHuancun;
    @BindView(R.id.mRl_setting_huancun)
    RelativeLayout mRlSettingHuancun;
    @BindView(R.id.mTv_setting_version)
    TextView mTvSettingVersion;
    @BindView(R.id.mTv_setting_about)
    TextView mTvSettingAbout;
    @BindView(R.id.mTv_setting_question)
    TextView mTvSettingQuestion;
    @BindView(R.id.mTv_setting_loginout)
    TextView mTvSettingLoginout;

    @Override
    protected void initActivity() {
        show();
    }

    @Override
    protected void onPageLoading() {
        // Nothing loads before display, so the page reports success straight away.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onSuccessViewInflated() {
        // This runs after the layout is inflated, when the bound views exist. The top padding
        // equals the status bar height, so the title row sits below the bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("设置");
        // Shows "检查新版本(当前版本" plus the version name from getVersionName, closed by ")".
        mTvSettingVersion.setText("检查新版本(当前版本" + getVersionName().toString() + ")");

    }

    @OnClick({R.id.mImageView_title, R.id.mTv_setting_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mTv_setting_loginout:
                // User info is cleared first, then all tracked activities are closed, and only
                // then is the login screen started and this one finished.
                UserManager.getInstance().clearUserInfo();
                AppActivityManager.getInstance().killAllActivity();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
    /**
     * 获取当前应用的版本名
     */
    private String getVersionName() {
        PackageInfo packageInfo = null;

        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);

            Log.e("TAG", "版本号" + packageInfo.versionCode);
            Log.e("TAG", "版本名" + packageInfo.versionName);

            System.out.println("==========>"+packageInfo.versionCode+"=="+packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo.versionName;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
