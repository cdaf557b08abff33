/*
 * Shows the signed-in user's account page: balances, VIP state, invite code, a four-tab strip with
 * order-count badges, and a grid of shortcuts. The flow starts in initFragmentOnCreate, which
 * builds the presenter and registers for EventBus. onLoading and pull-to-refresh both ask the
 * presenter for user info, and it answers through getSuccessfulData, getErrorCode or getFaildNet.
 * getSuccessfulData stores the result in the shared info field, which initView and initAdapter
 * read to fill the page. Taps on the tab strip and header switch pages inside the hosting
 * MainActivity, and the other shortcuts open separate activities.
 */
package com.xg.smalldog.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.App.UserManager;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.MeOneItmeAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.UserInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.eventbus.HeadImgInfo;
import com.xg.smalldog.presenter.MeFragmentInterfaceimp;
import com.xg.smalldog.presenter.inter.MeFragmentInterface;
import com.xg.smalldog.ui.activity.MainActivity;
import com.xg.smalldog.ui.activity.MessageActivity;
import com.xg.smalldog.ui.activity.PersonActivity;
import com.xg.smalldog.ui.activity.SettingActivity;
import com.xg.smalldog.ui.activity.TiXianActivity;
import com.xg.smalldog.ui.activity.TxRecordActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.activity.VipActivity;
import com.xg.smalldog.ui.activity.recharge.RechargeActivity;
import com.xg.smalldog.ui.weigit.MyGridView;
import com.xg.smalldog.ui.weigit.MyTabEntity;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.TimeUtils;
import com.xg.smalldog.utils.UIUtils;
import com.xg.smalldog.webview.WebViewActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的
public class MeFragment extends BaseFragment {

    @BindView(R.id.mIv_me_icon)
    ImageView mIvMeIcon;
    @BindView(R.id.mTv_me_nickname)
    TextView mTvMeNickname;
    @BindView(R.id.mTv_me_time)
    TextView mTvMeTime;
    @BindView(R.id.mIv_me_setting)
    ImageView mIvMeSetting;
    @BindView(R.id.mIv_me_message)
    ImageView mIvMeMessage;
    @BindView(R.id.mIv_me_invitecode)
    TextView mIv_me_invitecode;
    @BindView(R.id.tv_alltesk)
    TextView tvalltesk;
    @BindView(R.id.mIv_me_tixian)
    TextView mIvMeTixian;
    @BindView(R.id.mIv_me_xufei)
    TextView mIvMeXufei;
    @BindView(R.id.mTv_money_1)
    TextView mTvMoney1;
    @BindView(R.id.mTv_money_2)
    TextView mTvMoney2;
    @BindView(R.id.mTv_money_3)
    TextView mTvMoney3;
    @BindView(R.id.mTv_money_4)
    TextView mTvMoney4;
    @BindView(R.id.mTv_money_5)
    TextView mTvMoney5;
    @BindView(R.id.mTv_money_6)
    TextView mTvMoney6;
    @BindView(R.id.mRelativelayout)
    RelativeLayout mRelativelayout;
    @BindView(R.id.me_tablayout)
    CommonTabLayout me_tablayout;
    @BindView(R.id.mGridView_1)
    MyGridView mGridView1;
    @BindView(R.id.mGridView_2)
    MyGridView mGridView2;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Order counts for the four tabs, kept as strings; initView parses them to decide which tabs
     * get a badge.
     */
    private String[] index = {"0", "0", "0", "0"};
    /**
     * All zeros; passed to the shortcut grid's adapter alongside titles2 and titlesIcon2, so the
     * three arrays are read by the same position.
     */
    private String[] indextwo={"0", "0", "0", "0"};
    private String[] titles = {"待加购", "待下单", "待收货", "确认返款"};
    /**
     * The grid click handler switches on position, so this order must stay in step with the cases
     * in initLisener (0 appeal centre through 7 online service).
     */
    private String[] titles2 = {"申诉中心","资金记录", "提现记录","账户管理", "新手教程", "常见问题", "违规处罚", "在线客服"};
    private int[] titlesIcon_select = {R.drawable.ic_icon_me_djg, R.drawable.ic_icon_me_dxd, R.drawable.ic_icon_me_dsh, R.drawable.ic_icon_me_dfk};
    /**
     * Same drawables as the selected set, so a tab looks the same whether selected or not.
     */
    private int[] titlesIcon_unselect = {R.drawable.ic_icon_me_djg, R.drawable.ic_icon_me_dxd, R.drawable.ic_icon_me_dsh, R.drawable.ic_icon_me_dfk};
    private int[] titlesIcon2 = {R.drawable.ic_icon_me_jdjl, R.drawable.ic_icon_me_zjjl, R.drawable.ic_icon_me_txjl, R.drawable.ic_icon_me_zhgl, R.drawable.ic_icon_me_xhjc, R.drawable.ic_icon_me_bzzx, R.drawable.ic_icon_me_wgcf, R.drawable.ic_icon_me_zxkf};

    private Intent intent;
    @BindView(R.id.imv_vip_pic)
    ImageView imvVip;
    /**
     * Set from info in initView and replaced by the VIP screen's result in onActivityResult; sent
     * to VipActivity when it is opened.
     */
    private String group_id;
    private MeFragmentInterface presenter;
    @BindView(R.id.mSwipeRefreshLayout_me)
    SwipeRefreshLayout mSwipeRefreshLayoutMe;


    /**
     * Last user info delivered by the presenter; null until the first successful fetch, and the
     * click handlers that read it check for that.
     */
    private UserInfo info;
    /**
     * Set to true by the first pull-to-refresh and never reset, so from then on every successful
     * fetch redraws the page through initView.
     */
    private boolean isRefresh = false;//默认下拉刷新是false

    @Override
    protected void initFragmentOnCreate() {
        // Must exist before onLoading runs, since that is where the first request is made.
        presenter = new MeFragmentInterfaceimp(this);
        initBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initBus so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLoading() {
        //请求用户信息
        presenter.getUserInfo();
    }

    @Override
    protected int getSuccessView() {
        // Layout shown once the loading pager reaches the success state.
        return R.layout.fragment_me;
    }

    @Override
    protected void onSuccessViewInflated() {
        initView();
        initAdapter();
        initLisener();
        initSwipeRefreshLayoutMe();
    }

    private void initSwipeRefreshLayoutMe() {
        // A refresh sends the same request as the first load; only the isRefresh flag tells
        // getSuccessfulData to redraw the already inflated views itself.
        mSwipeRefreshLayoutMe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.getUserInfo();
            }
        });
    }

    /**
     * EventBus
     */
    private void initBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 收到新头像后更新头像
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HeadImgInfo event) {
        // Sent on the bus when the avatar changes; delivered on the main thread, so the image view
        // can be updated directly.
        String s = event.getHeadimg();
        // An empty URL leaves the current avatar in place rather than showing the fallback icon.
        if (!TextUtils.isEmpty(s)) {
            Picasso.with(mActivity).load(s).error(UIUtils.getResources().getDrawable(R.mipmap.ic_launcher_round)).into(mIvMeIcon);
        }
    }

    private void initAdapter() {
        // Fills the same counts initView fills; guarded because info is null if the view is
        // inflated without a fetched result.
        if (info != null){
            index[0] = info.getAdd_car_order() + "";
            index[1] = info.getPlace_order() + "";
            index[2] = info.getHarvest_order() + "";
            index[3] = info.getReturn_order() + "";
        }
        MeOneItmeAdapter mAdapter2 = new MeOneItmeAdapter(mActivity, titles2, titlesIcon2,indextwo);
        mGridView2.setAdapter(mAdapter2);
    }

    /**
     * Pads the header by the status-bar height, then, only when info is present with non-empty
     * Wath_points, fills the text fields and builds the tab strip with badges.
     */
    private void initView() {
        //顶部布局让出状态栏高度
        int height = AppUtils.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRelativelayout.getLayoutParams();
        layoutParams.topMargin = height;
        mRelativelayout.setLayoutParams(layoutParams);
        if (info != null) {
            if (TextUtils.isEmpty(info.getWath_points())) {
                // Returning here skips the text fields as well as the tab data and badges below,
                // so the strip stays empty.
                return;
            }
            group_id = info.getGroup_id();
            mTvMoney1.setText(String.valueOf(info.getCan_user_point()));
            mTvMoney2.setText(info.getWath_points());
            mTvMoney3.setText(info.getFrozen_points());
            mTvMoney4.setText(info.getWith_deposit());
            mTvMoney5.setText(info.getWath_deposit());
            mTvMoney6.setText(info.getWath_refund_deposit());
            mTvMeNickname.setText(info.getUser_name());
            // A group id of "2" shows the VIP badge; any other value hides it.
            if (info.getGroup_id().equals("2")) {
                imvVip.setVisibility(View.VISIBLE);
            } else {
                imvVip.setVisibility(View.GONE);
            }
            mTvMeTime.setText("到期时间：" + TimeUtils.stringToTimeXiahuaxian(info.getExpire_time()));
            if (!TextUtils.isEmpty(info.getAvatar())) {
                Picasso.with(mActivity).load(info.getAvatar()).error(R.mipmap.ic_launcher_round).into(mIvMeIcon);
            }
            mIv_me_invitecode.setText(info.getInvite_code());
            // Each count is turned into a string, e.g. an order count of 3 becomes "3" and later
            // gives the tab a badge of 3.
            index[0] = info.getAdd_car_order() + "";
            index[1] = info.getPlace_order() + "";
            index[2] = info.getHarvest_order() + "";
            index[3] = info.getReturn_order() + "";
        } else {
            return;
        }
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new MyTabEntity(titles[i], titlesIcon_select[i], titlesIcon_unselect[i]));//选中的 没选中
        }
        me_tablayout.setTabData(mTabEntities);
        // A count of 0 gives no badge; any positive count is shown on that tab with the same small
        // offset.
        if (Integer.valueOf(index[0]) > 0) {
            me_tablayout.showMsg(0, Integer.valueOf(index[0]));
            me_tablayout.setMsgMargin(0, -5, 5);
        }
        if (Integer.valueOf(index[1]) > 0) {
            me_tablayout.showMsg(1, Integer.valueOf(index[1]));
            me_tablayout.setMsgMargin(1, -5, 5);
        }
        if (Integer.valueOf(index[2]) > 0) {
            me_tablayout.showMsg(2, Integer.valueOf(index[2]));
            me_tablayout.setMsgMargin(2, -5, 5);
        }
        if (Integer.valueOf(index[3]) > 0) {
            me_tablayout.showMsg(3, Integer.valueOf(index[3]));
            me_tablayout.setMsgMargin(3, -5, 5);
        }

    }

    /**
     * @desc 各种监听事件
     */
    private void initLisener() {
        me_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            // These fields are set when the listener is created, so MainActivity and its
            // FindFragment with its pager must already exist by then; the cast also means this
            // fragment only works inside MainActivity.
            MainActivity mainActivity = (MainActivity) mActivity;
            com.xg.smalldog.ui.fragment.FindFragment mfindFragment = (FindFragment) mainActivity.getFindFragment();
            ViewPager mViewPager = mfindFragment.getmViewPager();
            ViewPager mainPager = mainActivity.getViewpager();
            @Override
            public void onTabSelect(int position) {
                // Any tab first moves the main pager to page 3, then picks the inner page: tab 0
                // goes to 3, 1 to 4, 2 to 5, 3 to 6.
                mainPager.setCurrentItem(3);
                switch (position) {
                    case 0:
                        mViewPager.setCurrentItem(3);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(4);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(5);
                        break;
                    case 3:
                        mViewPager.setCurrentItem(6);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the selected tab again only returns to main page 3 and leaves the inner
                // page as it was.
                mainPager.setCurrentItem(3);
            }
        });
        mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // First shortcut only shows a not-yet-available notice.
                        Toast.makeText(mActivity, "暂未开放，敬请期待", Toast.LENGTH_SHORT).show();

                        break;
                    case 1:
                        intent = new Intent(mActivity, TxRecordActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // Opens the same screen as position 1; the extra "code" is what lets
                        // TxRecordActivity tell this case apart.
                        intent = new Intent(mActivity, TxRecordActivity.class);
                        intent.putExtra("code", "code");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(mActivity, UserBindingStatusActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        // Positions 4 to 7 all open the in-app web view, each with its own URL
                        // from Api under the "weburl" key.
                        intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("weburl", Api.HELPNOVICE);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("weburl", Api.CHANGJIANQUESTION);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("weburl", Api.ILLEGALHELP);
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("weburl", Api.COMETOQQ);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_alltesk,R.id.mIv_me_message, R.id.mIv_me_setting, R.id.mIv_me_icon, R.id.mIv_me_xufei,R.id.mIv_me_tixian, R.id.mIv_me_chongzhi, R.id.mIv_money_1,R.id.mIv_money_3,R.id.mIv_me_invitecode_copy})
    public void onViewClicked(View view) {
        // Runs for every click: the host is cast to MainActivity and both pagers are looked up
        // before the switch, even for cases that never use them.
        MainActivity mActivity = (MainActivity) this.mActivity;
        ViewPager mViewPager = ((FindFragment) mActivity.getFindFragment()).getmViewPager();
        mActivity.getRgContentGroup();
        ViewPager mMainPager = mActivity.getViewpager();
        switch (view.getId()) {
            case R.id.mIv_me_icon:
                // Needs info from a successful load; the extras are read straight from it.
                if (info == null) {
                    break;
                }
                intent = new Intent(mActivity, PersonActivity.class);
                intent.putExtra("mobile", info.getMobile());
                intent.putExtra("qq", info.getQq());
                intent.putExtra("avatar", info.getAvatar());
                startActivity(intent);
                break;
            case R.id.mIv_me_setting:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mIv_me_message:
                //点击消息主页展示消息列表
                intent = new Intent(mActivity, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.mIv_me_tixian:
                intent = new Intent(mActivity, TiXianActivity.class);
                startActivity(intent);
                break;
            case R.id.mIv_me_xufei:
                // Same guard as the avatar case, since the extras below come from info.
                if (info == null) {
                    break;
                }
                intent = new Intent(mActivity, VipActivity.class);
                intent.putExtra("expire_time", info.getExpire_time());
                intent.putExtra("mobile", info.getMobile());
                intent.putExtra("user_points", info.getCan_user_point());
                intent.putExtra("group_id", group_id);
                // Request code 8 is what onActivityResult checks to recognise the VIP screen's
                // reply.
                startActivityForResult(intent, 8);
                break;
            case R.id.tv_alltesk://查看全部
                // "View all" picks inner page 0 and main page 2.
                mViewPager.setCurrentItem(0);
                mMainPager.setCurrentItem(2);
                break;
            case R.id.mIv_me_chongzhi:
                intent = new Intent(mActivity, RechargeActivity.class);
                startActivity(intent);
                break;
            //提示
            case R.id.mIv_money_1:
                Toast.makeText(getActivity(), "任务完成后获取的佣金以及邀请奖励其中20是系统赠送不予提现",Toast.LENGTH_LONG).show();
                break;
            case R.id.mIv_money_3:
                Toast.makeText(getActivity(), "提现未到账和做任务冻结的金币",Toast.LENGTH_LONG).show();
                break;
            case R.id.mIv_me_invitecode_copy:
                // Copies whatever the invite-code text view shows, which is the code set by
                // initView or its layout default before any load.
                ClipboardCopyUtils.copyUrl(mIv_me_invitecode.getText().toString());
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //获取数据失败的时候
    public void getFaildNet() {
        // Moves the pager to its error state and stops the refresh spinner if it is running, so a
        // failed pull-to-refresh doesn't keep spinning.
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(getActivity(), getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
        if (mSwipeRefreshLayoutMe != null && mSwipeRefreshLayoutMe.isRefreshing()) {
            mSwipeRefreshLayoutMe.setRefreshing(false);
        }
    }

    //服务器返回错误信息
    public void getErrorCode(String message) {
        // A server error still sets the success state, so the page stays up with whatever it
        // showed and the message appears as a toast.
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (mSwipeRefreshLayoutMe != null && mSwipeRefreshLayoutMe.isRefreshing()) {
            mSwipeRefreshLayoutMe.setRefreshing(false);
        }
    }

    public void getSuccessfulData(UserInfo info) {
        // Saved here and in UserManager before the state change, so code reading info after that
        // state is set sees the new value.
        this.info = info;
        UserManager.getInstance().setUserInfo(info);
        // On the first load initView runs from onSuccessViewInflated instead; after a refresh the
        // views already exist, so they are redrawn here.
        if (isRefresh) {
            initView();
        }
        setState(LoadingPager.LoadResult.success);
        if (mSwipeRefreshLayoutMe != null && mSwipeRefreshLayoutMe.isRefreshing()) {
            mSwipeRefreshLayoutMe.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 8 with result code 3 is handled; the extras are read straight
        // from data.
        if (requestCode == 8 && resultCode == 3) {
            String expire_time = data.getStringExtra("expire_time");
            group_id = data.getStringExtra("group_id");
            String points = data.getStringExtra("points");
            LoginInfo userInfo = MyApplication.getUserInfo();//缓存
            // Updates the cached login record with an is_failure value of 2 and stores it back.
            userInfo.setIs_failure(2);
            MyApplication.setUserInfo(userInfo);
            // Only these two texts and group_id change; info keeps the values from the last fetch
            // until the page is redrawn.
            mTvMeTime.setText("到期时间：" + TimeUtils.stringToTimeXiahuaxian(expire_time));
            mTvMoney1.setText(points);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: the page name passed here must match the one given to onPageEnd in
        // onPause for the visit to be counted.
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(getContext());          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page visit and session timing begun in onResume.
        MobclickAgent.onPageEnd("SplashScreen");  //与onPageStart对应
        MobclickAgent.onPause(getContext());
    }
}
