/*
 * Runs the main tabbed screen: a five-entry CommonTabLayout kept in step with a ViewPager, where
 * picking a tab moves the pager and a page change highlights its tab. initActivity creates the
 * MainInterface presenter, records the start time and starts an hourly timer. The timer posts to a
 * main-thread handler, and once twelve hours have passed the handler sends the user back to login.
 * User info is requested through the presenter in onPageLoading and again on every onResume. The
 * presenter reports back through getSuccessfulData, getFaildNet or getErrorCode, which set the
 * loading state and the task-count badges.
 */
package com.xg.smalldog.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.App.UserManager;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.FixPageAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.UserInfo;
import com.xg.smalldog.presenter.MainInterfaceimp;
import com.xg.smalldog.presenter.inter.MainInterface;
import com.xg.smalldog.ui.fragment.FragmentFactory;
import com.xg.smalldog.ui.fragment.HomeFragment;
import com.xg.smalldog.ui.weigit.MyTabEntity;
import com.xg.smalldog.utils.AppActivityManager;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity  {
    /**
     * Intent extra key read in onNewIntent. The constant below it is the value that asks for the
     * home page to be shown and refreshed.
     */
    private static final String KEY_CURRENT_FRAGMENT_INDICATOR = "KEY_CURRENT_FRAGMENT_INDICATOR";
    private static final String KEY_HOME_FRAGMENT_AND_REFRESH = "KEY_HOME_FRAGMENT_AND_REFRESH";

    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_progress)
    RadioButton rbProgress;
    @BindView(R.id.rb_activity)
    RadioButton rbActivity;
    @BindView(R.id.rb_me)
    RadioButton rbMe;
    @BindView(R.id.rg_content_group)
    RadioGroup rgContentGroup;
    @BindView(R.id.main_tablayout)
    CommonTabLayout commonTabLayout;
    private FixPageAdapter fixPageAdapter;
    private long mkeyTime;
    private MainInterface mainInterface;
    public RadioGroup getRgContentGroup() {//获取RadioGroup
        return rgContentGroup;
    }

    public CommonTabLayout getCommonTabLayout() {
        return commonTabLayout;
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    /**
     * Fetches adapter position 3 and casts it to BaseFragment, so the call throws if that page is
     * not a BaseFragment.
     */
    public Fragment getFindFragment() {
        FixPageAdapter adapter = (FixPageAdapter) viewpager.getAdapter();
        BaseFragment findFragment = (BaseFragment) adapter.getItem(3);
        return findFragment;
    }


    /**
     * 接收准备显示的Fragment的标志位；无标志位或要求刷新主页时，切到主页并刷新
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra is handled like the explicit refresh value, so only some other non-null
        // flag leaves the current page unchanged.
        String currentFragmentIntentFlag = intent.getStringExtra(KEY_CURRENT_FRAGMENT_INDICATOR);
        // 进入主页，刷新到主页
        if (currentFragmentIntentFlag == null || KEY_HOME_FRAGMENT_AND_REFRESH.equals(currentFragmentIntentFlag)) {
            viewpager.setCurrentItem(0);
            // Fetches page 0 from FragmentFactory rather than from the adapter, and casts it to
            // HomeFragment before refreshing it.
            HomeFragment fmt = (HomeFragment) FragmentFactory.getFragment(0);
            fmt.refresh();
        }
    }

    /**
     * 打开MainActivity，切到主页并刷新
     */
    public static void gotoMainActivityHomeFragmentAndRefresh(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_CURRENT_FRAGMENT_INDICATOR, KEY_HOME_FRAGMENT_AND_REFRESH);
        context.startActivity(intent);
    }

    /**
     * The titles and both icon arrays are indexed together by initViewPager. They must keep the
     * same order, and each icon array must be at least as long as titles.
     */
    private String[] titles = {"主页", "免费领钱", "天猫6.18", "任务进展", "我的"};
    private int[] icon_select = {R.drawable.ic_home_nomal_press, R.drawable.ic_task_normal_press, R.drawable.double_twelve_icon, R.drawable.ic_find_nomal_press, R.drawable.ic_me_nomal_press};
    private int[] icon_unselect = {R.drawable.ic_home_nomal, R.drawable.ic_task_normal, R.drawable.double_twelve_icon,R.drawable.ic_find_nomal, R.drawable.ic_me_nomal};
    /**
     * The TimerTask runs on the Timer's own thread, so it only sends message 0 to the handler, and
     * the expiry check and UI work then run on the main thread.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    @Override
    protected void initActivity() {
        mainInterface = new MainInterfaceimp(this);
        show();
        AppUtils.checkDeviceHasNavigationBar(this);
        // Start of the login session, against which the handler measures the twelve-hour limit.
        time = System.currentTimeMillis();
        // First tick runs at once and then every 3,600,000 ms, which is one hour. Expiry is
        // therefore caught at the first tick at or after twelve hours, up to about an hour late.
        timer.schedule(timerTask, 0, 1000*60*60);

    }

    @Override
    protected void onPageLoading() {
        // The same request is sent on every onResume as well.
        mainInterface.getUserInfo();
    }

    private long time;
    // 登录超过12小时后失效，跳回登录页
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                // 43,200,000 ms is 12 × 60 × 60 × 1000, that is, twelve hours.
                if (System.currentTimeMillis() - time >= 43200000){
                    Toast.makeText(MainActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    // All tracked activities are closed before the login screen starts, and this
                    // activity then finishes itself.
                    AppActivityManager.getInstance().killAllActivity();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }
    };
    @Override
    protected int getSuccessView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSuccessViewInflated() {
        // Reads the LoginInfo held by MyApplication. The call runs before the pager is set up.
        LoginInfo userInfo = MyApplication.getUserInfo();
        invite_url = userInfo.getInvite_url();
        is_failure = userInfo.getIs_failure();
        initViewPager();
        initLisen();

    }
    private int is_failure = 0;
    private String invite_url = "";

    /**
     * Sets need_txt to 1 on the LoginInfo returned by MyApplication.getUserInfo.
     */
    public void commitContactResult() {
        LoginInfo userInfo = MyApplication.getUserInfo();
        userInfo.setNeed_txt(1);
    }

    private void initViewPager() {

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Builds one tab entry for each title, pairing it with the unselected and selected icons
        // at the same index.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new MyTabEntity(titles[i], icon_unselect[i], icon_select[i]));
        }
        commonTabLayout.setTabData(tabEntities);
        // The number of pages comes from FixPageAdapter, not from titles. Keeping tabs and pages
        // in step therefore relies on both having the same count.
        fixPageAdapter = new FixPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(fixPageAdapter);

    }

    private void initLisen() {
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                commonTabLayout.setCurrentTab(position);
                // Showing the home page sends a local broadcast with action "jerry" and the extra
                // change=yes to receivers in this process.
                if (position == 0) {
                    Intent intent = new Intent("jerry");
                    intent.putExtra("change","yes");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    protected void initLisener() {

    }

    public void getFaildNet() {
        // Shows the loading pager's error state when the user-info request fails at the network
        // level.
        setState(LoadingPager.LoadResult.error);
    }

    public void getSuccessfulData(UserInfo userInfoBean) {
        String add_car_order = userInfoBean.getAdd_car_order();
        String place_order = userInfoBean.getPlace_order();
        String harvest_order = userInfoBean.getHarvest_order();
        String return_order = userInfoBean.getReturn_order();
        // Stored in UserManager before the success state is set, so the count parsing below runs
        // only after both.
        UserManager.getInstance().setUserInfo(userInfoBean);
        setState(LoadingPager.LoadResult.success);
        // Each count is parsed with Integer.valueOf, so a null or non-numeric value throws
        // NumberFormatException. For example, counts "1", "0", "2" and "0" sum to 3.
        int i = Integer.valueOf(add_car_order) +Integer.valueOf(place_order)+Integer.valueOf(harvest_order)+Integer.valueOf(return_order);
        if (i>0){
            // With a sum of 3, a badge showing 3 appears on tabs 2 and 3. Nothing is shown when
            // the sum is 0.
            commonTabLayout.showMsg(2,i);
            commonTabLayout.showMsg(3,i);
            commonTabLayout.setMsgMargin(2,-10,5);
            commonTabLayout.setMsgMargin(3,-10,5);
        }
    }

    public void getErrorCode(String str) {
        // A server-reported error code still switches the pager to success, so the screen stays
        // usable.
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the hourly ticks so the handler gets no further messages after the activity is
        // destroyed.
        timer.cancel();
        timerTask.cancel();

        // Analytics are told the process is ending before the possible System.exit below.
        MobclickAgent.onKillProcess(this);
        // A finish here leads to the login screen, and a rotation recreates this screen: neither
        // may end the process.
        if (!isFinishing() && !isChangingConfigurations()) {
            System.exit(0);
        }
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Guards the case where viewpager has not been bound yet. The saved flag moves to page 3
        // once and is then cleared, so later resumes leave the page as it is.
        if (null != viewpager && SharedPreferenceUtil.getViewPagerPage(this)) {
            viewpager.setCurrentItem(3);
            SharedPreferenceUtil.setViewPagerItem(this, false);
        }
        // User info is requested again on every resume, so the badge counts are refreshed whenever
        // the screen returns.
        mainInterface.getUserInfo();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 拦截所有按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key-down event, including Back, so this screen is never
        // left through the Back key.
        return true;
    }

}
