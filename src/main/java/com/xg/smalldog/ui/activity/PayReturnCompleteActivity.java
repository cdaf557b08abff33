/*
 * Shows a summary of a completed order, taking the order number, check time, principal and reward
 * from intent extras. Buttons either go back or return to the main screen. Nothing is fetched, so
 * onPageLoading goes straight to success, and the texts are written when the success view is
 * inflated.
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
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.TimeUtils;

public class PayReturnCompleteActivity extends BaseActivity {

    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTv_complete_id)
    TextView mTvCompleteId;
    @BindView(R.id.mTv_complete_time)
    TextView mTvCompleteTime;
    @BindView(R.id.mTv_complete_benjing)
    TextView mTvCompleteBenjing;
    @BindView(R.id.mTv_complete_yongjin)
    TextView mTvCompleteYongjin;
    @BindView(R.id.mTv_complete_ok)
    TextView mTvCompleteOk;

    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_pay_return_complete;
    }

    @Override
    protected void initActivity() {
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("完成任务");
        // The extras are read here, when the view is inflated, rather than stored in fields during
        // initActivity.
        String orderId = getIntent().getStringExtra("orderId");
        String checkTime = getIntent().getStringExtra("checkTime");
        String payMoney = getIntent().getStringExtra("payMoney");
        String reward = getIntent().getStringExtra("reward");
        // Each value is joined to its label or unit. For example, reward "5" becomes "5金币" and
        // payMoney "20" becomes "20元".
        mTvCompleteId.setText("订单编号："+orderId);
        mTvCompleteYongjin.setText(reward+"金币");
        mTvCompleteBenjing.setText(payMoney+"元");

        // The check time goes through TimeUtils.stringToTimeYue before the suffix is appended, so
        // that helper decides its format.
        mTvCompleteTime.setText(TimeUtils.stringToTimeYue(checkTime) +"前");
    }

    @OnClick({R.id.mImageView_title, R.id.mTv_complete_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            // Starts MainActivity and then finishes this screen, so it is not left on the back
            // stack under the main screen.
            case R.id.mTv_complete_ok:
                startActivity(new Intent(this, MainActivity.class));
                finish();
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
