/*
 * Shows the progress screen for a pay-return task: the allowed ordering window, the task number,
 * and a live countdown to its expiry. The activity asks its presenter for the order's data by
 * order_id. getSuccessFulData stores the times and then asks the presenter for the server clock.
 * startCountDownWithServerTime seeds a Calendar from that clock and starts a one-second Timer. The
 * Timer posts to a Handler, which advances the Calendar and redraws the remaining time, so the
 * countdown follows the server's clock rather than the device's.
 */
package com.xg.smalldog.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.presenter.PayReturnProgressActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.PayReturnProgressActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.TimeUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PayReturnProgressActivity extends BaseActivity {
  @BindView(R.id.mImageView_title) ImageView mImageViewTitle;
  @BindView(R.id.mTextView_title) TextView mTextViewTitle;
  @BindView(R.id.mRelativeLayout_title) RelativeLayout mRelativeLayoutTitle;
  @BindView(R.id.mTv_payreturn_progress_number) TextView mTvPayreturnProgressNumber;
  @BindView(R.id.mTv_payreturn_progress_time) TextView mTvPayreturnProgressTime;
  @BindView(R.id.mTv_payreturn_progress_alltime) TextView mTvPayreturnProgressAlltime;
  @BindView(R.id.mTv_payreturn_progress_begin) TextView mTvPayreturnProgressBegin;
  private String endTime;
  private String orderId;
  private PayReturnProgressActivityInterface presenter;
  private long expireTime;
  private String orderSn;
  private String startTime;
  /**
   * Local copy of the server clock; it is seeded once from the server and then moved forward by
   * one second per timer tick.
   */
  private Calendar mServerTime = Calendar.getInstance();
  private Timer mTimer;
  private TimerTask mTimerTask;
  private static final int SERVER_TIME_ELLAPSED = 521;
  /**
   * The Timer task runs on a background thread, so it only posts this message; the Handler then
   * updates the Calendar and the TextView on the thread that created the activity.
   */
  private Handler timeHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == SERVER_TIME_ELLAPSED) {
        mServerTime.add(Calendar.SECOND, 1);
        updateCountDownViewWithServerTime();
      }
    }
  };

  @Override protected int getSuccessView() {
    return R.layout.activity_pay_return_progress;
  }

  @Override protected void onPageLoading() {
    presenter.loadTime(orderId);
  }

  /**
   * The presenter must exist before show(), because page loading (onPageLoading) immediately calls
   * presenter.loadTime with orderId.
   */
  @Override protected void initActivity() {
    presenter = new PayReturnProgressActivityInterfaceimp(this);
    orderId = getIntent().getStringExtra("order_id");
    show();
  }

  @Override protected void onSuccessViewInflated() {
    initView();
  }

  private void initView() {
    mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
    mTextViewTitle.setText("任务进展");
    // The window text and task number are filled in only when endTime, orderSn and startTime are
    // all non-empty; otherwise the title is set and those views keep their layout text.
    if (!TextUtils.isEmpty(endTime)) {
      if (!TextUtils.isEmpty(orderSn)) {
        if (!TextUtils.isEmpty(startTime)) {
          String alltime = "请于" + TimeUtils.stringToTimeYue(startTime) + "-" + TimeUtils.stringToTimeYue(endTime)
              + "期间完成下单，超时未完成下单，将扣除所有佣金,并处罚金";
          SpannableStringBuilder builder = new SpannableStringBuilder();
          builder.append(alltime);
          // Colours from index 2, just after the two-character prefix, up to 21 characters before
          // the end of the string, so the date range is shown in blue.
          builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00a1fe")), 2, alltime.length() - 21,
              Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
          mTvPayreturnProgressAlltime.setText(builder);
          mTvPayreturnProgressNumber.setText("任务编号：" + orderSn);
        }
      }
    }
  }

  @OnClick({ R.id.mImageView_title, R.id.mTv_payreturn_progress_begin })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mImageView_title:
        finish();
        break;
      case R.id.mTv_payreturn_progress_begin:
        finish();
        break;
    }
  }

  public void startCountDownWithServerTime(String date) {
    setState(LoadingPager.LoadResult.success);
    // The server time arrives as decimal seconds and is multiplied by 1000 into milliseconds; a
    // non-numeric string makes Long.parseLong throw.
    mServerTime.setTimeInMillis(Long.parseLong(date) * 1000);
    if (mTimer == null) {
      mTimer = new Timer();
    }
    // Only one task may feed the handler, so any earlier task is cancelled before a new one is
    // scheduled on the shared Timer.
    if (mTimerTask != null) {
      mTimerTask.cancel();
    }
    mTimerTask = new TimerTask() {
      @Override public void run() {
        timeHandler.sendEmptyMessage(SERVER_TIME_ELLAPSED);
      }
    };
    // With a delay of 0 the first tick fires at once, so the screen shows the seeded time plus one
    // second almost immediately.
    mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
  }

  private void updateCountDownViewWithServerTime() {
    if (mTvPayreturnProgressTime == null) return;
    long serverTimeMilliseconds = mServerTime.getTimeInMillis();
    // expireTime is in milliseconds (set in getSuccessFulData); once the server clock passes it,
    // the timer stops and the timeout text replaces the countdown.
    long leftMilliseconds = expireTime - serverTimeMilliseconds;
    if (leftMilliseconds < 0) {
      destroyTimer();
      mTvPayreturnProgressTime.setText("任务已超时");
      return;
    }
    // Splits the remainder by unit; for example, 90,061,000 ms gives 1 day, then 3,661,000 ms
    // gives 1 hour, then 61,000 ms gives 1 minute, and 1 second is left.
    long days = leftMilliseconds / (24 * 60 * 60 * 1000);
    leftMilliseconds -= days * (24 * 60 * 60 * 1000);
    long hours = leftMilliseconds / (60 * 60 * 1000);
    leftMilliseconds -= hours * (60 * 60 * 1000);
    long minutes = leftMilliseconds / (60 * 1000);
    leftMilliseconds -= minutes * (60 * 1000);
    long seconds = leftMilliseconds / 1000;

    String dayString = days + "天";
    String hourString = hours + "小时";
    String minuteString = minutes + "分钟";
    String secondString = seconds + "秒";

    mTvPayreturnProgressTime.setText(dayString + hourString + minuteString + secondString);
  }

  /**
   * Setting the timer to null lets a later startCountDownWithServerTime create a fresh Timer,
   * since a cancelled Timer cannot schedule tasks again.
   */
  private void destroyTimer() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer.purge();
      mTimer = null;
    }
  }

  @Override protected void onDestroy() {
    destroyTimer();
    super.onDestroy();
  }

  public void getFaildNet() {
    setState(LoadingPager.LoadResult.error);
    Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
  }

  public void getErrorCode(String msg) {
    setState(LoadingPager.LoadResult.success);
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  public void getSuccessFulData(JSONObject object) {
    endTime = object.optString("end_time");
    // expire_time comes in seconds like the server clock and is scaled to milliseconds so that
    // both sides of the countdown subtraction use the same unit.
    expireTime = Long.parseLong(object.optString("expire_time")) * 1000;
    orderSn = object.optString("order_sn");
    startTime = object.optString("start_time");

    // The countdown starts only after the order times are stored, so
    // updateCountDownViewWithServerTime never compares the clock against an unset expireTime.
    presenter.queryServerTimeToCountDown();
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);

  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

}
