/*
 * Shows the novice-task screen. Two status labels are set from flags passed in the intent, and two
 * rows open either the test page in a web view or the binding-status screen. Nothing is loaded
 * remotely, so onPageLoading goes straight to the success state. The status text is chosen when
 * the success view is inflated, using the values initActivity read.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.webview.WebViewActivity;

public class NewPersonTestActivity extends BaseActivity {
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.tv_study_1)
    TextView tvStudy1;
    @BindView(R.id.tv_novice_test_status)
    TextView tvNoviceTestStatus;
    @BindView(R.id.rl_study_kaoshi)
    RelativeLayout rlStudyKaoshi;
    @BindView(R.id.tv_study_2)
    TextView tvStudy2;
    @BindView(R.id.tv_novice_bind_status)
    TextView tvNoviceBindStatus;
    @BindView(R.id.rl_study_band)
    RelativeLayout rlStudyBand;
    /**
     * Both flags arrive as string extras. Only the exact value "1" selects the first label; null,
     * empty or any other text selects the second.
     */
    private String finishBind;
    private String finishTest;

    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_new_person_test;
    }

    @Override
    protected void initActivity() {
        // Read before show() so the flags are available when the status labels are set.
        finishBind = getIntent().getStringExtra("finish_bind");
        finishTest = getIntent().getStringExtra("finish_test");
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("新手任务");

        // Calling "1".equals(...) rather than finishTest.equals(...) means a missing extra (null)
        // cannot throw; it simply falls to the else branch.
        if ("1".equals(finishTest)) {
            tvNoviceTestStatus.setText("已绑定");
        } else {
            tvNoviceTestStatus.setText("未绑定");
        }
        if ("1".equals(finishBind)) {
            tvNoviceBindStatus.setText("已绑定");
        } else {
            tvNoviceBindStatus.setText("未绑定");
        }
    }

    /**
     * One handler serves three views, told apart by id. An id not listed falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.mImageView_title, R.id.rl_study_kaoshi, R.id.rl_study_band})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.rl_study_kaoshi:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The page address is passed in the weburl extra. This activity is not finished,
                // so pressing back returns here.
                intent.putExtra("weburl", Api.NWEMANTEST);
                startActivity(intent);
                break;
            case R.id.rl_study_band:
                startActivity(new Intent(this,UserBindingStatusActivity.class));
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
