/*
 * Serves as the entry screen of the app. When the app is opened again from the launcher while its
 * task already exists, this screen just finishes. On the first run it shows a two-page guide
 * banner; tapping enter or skip clears the first-run flag and opens the login screen. On later
 * runs no guide is shown: the user is sent straight on by the stored login info, using the same
 * rules as LoginActivity after a successful login.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.xg.pickup.NewMainActivity;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.ui.activity.register.RegisterStepSecondActivity;
import com.xg.smalldog.utils.PrefUtils;

/**
 * 首次启动引导页
 */

public class GuideActivity extends AppCompatActivity {

    private BGABanner mBackgroundBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root launcher MAIN intent means the app's task already exists, so this extra copy
        // finishes instead of stacking a second entry screen.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_guide);
        // The flag defaults to true, so a fresh install shows the guide until the enter or skip
        // button writes false.
        if (PrefUtils.getprefUtils().getBoolean("isfirstcomeapp",true)){
            initBanner();
        }else {
            LoginInfo info = MyApplication.getUserInfo();
            Intent intent;
            // With no stored user, the login screen opens.
            if (info == null) {
                intent = new Intent(GuideActivity.this, LoginActivity.class);
            }else {
                LoginInfo userInfo = MyApplication.getUserInfo();
                Log.d("test", new Gson().toJson(userInfo));
                // An empty user type also leads to login. t_bind_id must parse as an integer.
                // Example: type "2" with bind id "5" opens MainActivity; type "2" with "0" falls
                // through to NewMainActivity; type "9" with status 0 or 3 opens the second
                // registration step.
                if(!TextUtils.isEmpty(userInfo.getUser_type())){
                    if (userInfo.getUser_type().equals("2") && Integer.valueOf(userInfo.getT_bind_id()) > 0) {
                        intent = new Intent(GuideActivity.this, MainActivity.class);
                    } else if (userInfo.getUser_type().equals("9") &&
                            (userInfo.getReg_auth_status() == 3 || userInfo.getReg_auth_status() == 0)) {
                        intent = new Intent(GuideActivity.this, RegisterStepSecondActivity.class);
                    } else {
                        intent = new Intent(GuideActivity.this, NewMainActivity.class);
                    }
                }else { intent = new Intent(GuideActivity.this, LoginActivity.class);}
            }
            startActivity(intent);
            finish();

        }


    }

    private void initBanner() {
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Writing false here is what keeps the guide from showing again on the next
                // launch.
                PrefUtils.getprefUtils().putBoolean("isfirstcomeapp",false);
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }
        });
        // Two pages, one per drawable.
        mBackgroundBanner.setData(new int[]{R.drawable.guide_1, R.drawable.guide_2});
    }

    @Override
    protected void onResume() {
        // mBackgroundBanner is set only in initBanner. Every other path finishes inside onCreate,
        // and Android does not resume an activity finished there.
        super.onResume();
        // 将引导页轮播的背景色设置为白色
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }
}
