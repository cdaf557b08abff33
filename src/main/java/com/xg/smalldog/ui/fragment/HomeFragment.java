package com.xg.smalldog.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.HomeAdapter;
import com.xg.smalldog.adapter.MyBannerAdapter;
import com.xg.smalldog.adapter.MyDelegateAdapter;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.TabEntity;
import com.xg.smalldog.bean.homebean.HomeInfo;
import com.xg.smalldog.bean.homebean.HomeListInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.HomeFragmentInterfaceimp;
import com.xg.smalldog.presenter.inter.HomeFragmentInterface;
import com.xg.smalldog.ui.activity.BoundJingDongListActivity;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.ui.activity.NewPersonTestActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoAcountListActivity;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionActivity;
import com.xg.smalldog.ui.weigit.HomePopWindow;
import com.xg.smalldog.ui.weigit.MyListView;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;
import com.xg.smalldog.webview.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.mArqueeView)
    SimpleMarqueeView mArqueeView;
    @BindView(R.id.newbie_task)
    LinearLayout mLinearLayoutHomeHead;
    @BindView(R.id.mTv_home_1)
    TextView mTvHome1;
    @BindView(R.id.mIv_home_up_one)
    ImageView mIvHomeUpOne;
    @BindView(R.id.mIv_home_down_one)
    ImageView mIvHomeDownOne;
    @BindView(R.id.mTv_home_2)
    TextView mTvHome2;
    @BindView(R.id.mIv_home_up_two)
    ImageView mIvHomeUpTwo;
    @BindView(R.id.mIv_home_down_two)
    ImageView mIvHomeDownTwo;
    @BindView(R.id.mTv_home_tb_accountNum)
    TextView mTvHomeTbAccountNum;
    @BindView(R.id.mTv_home_tb_number)
    TextView mTvHomeTbNumber;
    @BindView(R.id.mListView)
    MyListView mListView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mBanner)
    BGABanner mBanner;
    @BindView(R.id.mLl_home_dfpx)
    LinearLayout mLlHomeDfpx;
    @BindView(R.id.mLl_home_yjpx)
    LinearLayout mLlHomeYjpx;
    @BindView(R.id.mLl_home_dfzj)
    LinearLayout mLlHomeDfzj;
    @BindView(R.id.mLl_home_all)
    LinearLayout mLlHomeAll;
    @BindView(R.id.mTv_home_3)
    TextView mTvHome3;
    @BindView(R.id.mTv_home_4)
    TextView mTvHome4;
    @BindView(R.id.mTv_home_money_1)
    TextView mTvHomeMoney1;
    @BindView(R.id.mTv_home_money_2)
    TextView mTvHomeMoney2;
    @BindView(R.id.fragment_home_slview)
    ScrollView scrollView;
    @BindView(R.id.top_btn)
    Button top_btn;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mTabLayouttwo)
    CommonTabLayout mTabLayouttwo;
    @BindView(R.id.fragment_tv_jindongnumber)
    TextView fragment_tv_jindongnumber;
    @BindView(R.id.fragment_tv_pinduoduonumber)
    TextView fragment_tv_pinduoduonumber;
    @BindView(R.id.fragment_tv_scannumber)
    TextView fragment_tv_scannumber;
    @BindView(R.id.fragment_tv_taobaonumber)
    TextView fragmenttvtaobaonumber;
    @BindView(R.id.homefrgement_layout_pinduoduo)
    LinearLayout homefrgement_layout_pinduoduo;
    @BindView(R.id.homefrgement_layout_taobao)
    LinearLayout homefrgement_layout_taobao;
    @BindView(R.id.homefrgement_layout_jindong)
    LinearLayout homefrgement_layout_jindong;
    @BindView(R.id.home_roll_msg)
    TextView home_roll_msg;


    private HomeFragmentInterface persenter;
    private HomeAdapter adapter;


    private final String TAG = "==>";
    private int scrollY = 0;   //标记上次滑动位置
    private View contentView;//内容布局
    private int height;    //屏幕高度

    private String type = "taobao";//是淘宝、京东还是拼多多

    private String[] all = new String[]{"全部", "常规", "加赏", "推荐"};
    private String[] pays = new String[]{"不限制", "1-50元", "51-100元", "101-200元", "201-500元", "500+元"};
    private String[] mTitles = {"订单", "回访任务", "图文好评", "聚划算", "淘抢购"};
    private String[] getmTitlesJD = {"搜索订单", "链接直拍"};
    private String[] getmTitlesPin = {"搜索订单"};
    private HomePopWindow allPopWindow;
    private String[] accounts = null;
    private List<String> accountId = new ArrayList<>();
    private List<String> accountNum = new ArrayList<>();
    private String trade_type = "1"; // 筛选条件：任务类型
    /**
     * Sorting: 0 default, 1 ascending, -1 descending. Clicks on the sort headers cycle through
     * these.
     */
    private int goods_price_sort = 0;    // 筛选条件：0.默认 1升序 -1降序
    private int reward_point_sort = 0; // 筛选条件：0.默认 1升序 -1降序
    private String goods_price_interval = "0"; // 筛选条件：按照价格筛选价格区间
    private int currentPage = 1;     // 当前页码
    private int is_plus = 0;  // 0.全部 1.加赏 2.常规 3.推荐
    private String account_id = MyApplication.getUserInfo().getT_bind_id(); // 绑定账号
    /**
     * The plat_id codes are paired with type. The platform switch cases set both together.
     */
    private String plat_id = "1"; // 筛选平台  1.淘宝 4.京东 14.拼多多
    private List<String> bannerList = new ArrayList<>();
    private List<String> bannerUrl = new ArrayList<>();
    private List<String> show_type = new ArrayList<>();
    private List<String> FliperList = new ArrayList<>();
    private List<String> FliperUrl = new ArrayList<>();
    private List<HomeListInfo.ListDataBean> dataList = new ArrayList<>();
    private int mPosTask = 0;
    private int mPosPerson = 0;
    private int mPosPays = 0;

    /**
     * Position in accounts and accountId of the selected account.
     */
    private int index = 0;//切换淘宝账号
    /**
     * Whether the one-time tip dialog may still be shown on an item click.
     */
    private boolean isShow = true;
    private HomeInfo info;
    private int toYOne;
    private HomeListInfo homeListInfo;
    private String tradeId;

    @Override
    protected void initFragmentOnCreate() {
        persenter = new HomeFragmentInterfaceimp(this);
        //获取当前版本号
        getVersionName();
        // Reports platform "1" and the installed version name to the presenter.
        persenter.Banben("1", getVersionName());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mArqueeView != null) {
            mArqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mArqueeView != null) {
            mArqueeView.stopFlipping();
        }
    }

    @Override
    protected int getSuccessView() {
        // The receiver is registered when the layout id is requested and removed again in
        // onDetach.
        registerReceiver(getActivity());
        return R.layout.fragment_home;
    }

    @Override
    protected void onLoading() {
        // account_id is re-read here so a choice saved to user info applies on every reload.
        account_id = MyApplication.getUserInfo().getT_bind_id();
        LogUtil.d("test", "account_id=" + account_id);
        persenter.LoadHome();
        persenter.getPHPTime(); //获取时间戳
    }

    @Override
    protected void onSuccessViewInflated() {
        initHomeHeaderViews();
        initTaskList();
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Screen height in pixels, used by every popup to work out the room left below its anchor.
        height = wm.getDefaultDisplay().getHeight();
        initSlView();
    }

    public void refresh() {
        //加载数据刷新任务列表
        try {
            persenter.LoadHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshTaskList();
    }

    /**
     * An exception in one step skips the later ones. Banner, money labels, notices and the account
     * label are set in that order.
     */
    private void initHomeHeaderViews() {
        try {
            initBanner();
            initTwoInputViews();
            initFliper();
            initSwitchTaoBaoAccountView();
        } catch (NullPointerException e) {
        }
    }

    private void initTaskList() {
        initTabLayout();
        initSmartRefreshLayout();
        initAdapter();
    }

    private void initTwoInputViews() {
        // info is null until the first home-info response, so placeholders are shown instead.
        if (info != null) {
            mTvHomeMoney1.setText(info.getTask_income());
            mTvHomeMoney2.setText(info.getPromotion_income());
        } else {
            mTvHomeMoney1.setText(getString(R.string.hyphen_null));
            mTvHomeMoney2.setText(getString(R.string.hyphen_null));
        }
    }

    private void initSwitchTaoBaoAccountView() {
        if (accounts != null && accounts.length > 0) {
            try {
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("taobaoindex",
                        Context.MODE_PRIVATE);
                String position_uid = sharedPreferences.getString("position_uid", "");
                // The stored position is reused only when it was saved for the current user id.
                // Otherwise the in-memory index is kept.
                if (MyApplication.getUserInfo().getUser_id().equals(position_uid)) {
                    index = sharedPreferences.getInt("position", 0);
                }
                if (type.equals("taobao")) {
                    if (index <= (accounts.length - 1)) {
                        mTvHomeTbNumber.setText("切换淘宝账号");
                    } else {
                        mTvHomeTbNumber.setText("切换淘宝账号");
                    }
                } else if (type.equals("jingdong")) {
                    if (index <= (accounts.length - 1)) {
                        mTvHomeTbNumber.setText("切换京东账号");
                    } else {
                        mTvHomeTbNumber.setText("切换京东账号");
                    }
                } else {
                    if (index <= (accounts.length - 1)) {
                        mTvHomeTbNumber.setText("切换拼多多账号");
                    } else {
                        mTvHomeTbNumber.setText("切换拼多多账号");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (type.equals("jingdong")) {
                mTvHomeTbAccountNum.setText("京：");
                mTvHomeTbNumber.setText("绑定京东账号");
            } else if (type.equals("taobao")) {
                mTvHomeTbAccountNum.setText("淘：");
                mTvHomeTbNumber.setText("绑定淘宝账号");
            } else {
                mTvHomeTbAccountNum.setText("拼：");
                mTvHomeTbNumber.setText("绑定拼多多账号");
            }
        }
    }

    private void initBanner() {
        // Auto-play is enabled only when there is more than one image.
        mBanner.setAutoPlayAble(bannerList.size() > 1);
        mBanner.setAdapter(new MyBannerAdapter());
        mBanner.setDelegate(new MyDelegateAdapter(mActivity, bannerUrl, show_type));
        // The image URLs serve as both the models and the tips list.
        mBanner.setData(bannerList, bannerList);
    }

    private void initFliper() {
        SimpleMF<String> marqueeFactory = new SimpleMF<>(mActivity);
        marqueeFactory.setData(FliperList);
        mArqueeView.setMarqueeFactory(marqueeFactory);
        mArqueeView.startFlipping();
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> holder) {
                int position = holder.position;
                // FliperList and FliperUrl are filled together in setFliperList, so a marquee
                // position indexes the matching URL.
                String url = FliperUrl.get(position);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
            }
        });
    }

    private void initTabLayoutJD() {
        trade_type = "6";
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < getmTitlesJD.length; i++) {
            mTabEntities.add(new TabEntity(getmTitlesJD[i]));
        }
        mTabLayouttwo.setTabData(mTabEntities);
        mTabLayouttwo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 sends "6" and position 1 sends "7"; other positions leave trade_type
                // unchanged.
                switch (position) {
                    case 0:
                        trade_type = "6";
                        break;
                    case 1:
                        trade_type = "7";
                        break;
                    default:
                        break;
                }
                showProgressDialog("加载中。。。");
                refreshTaskList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initTabLayoutPinDuoDuo() {
        trade_type = "140";
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < getmTitlesPin.length; i++) {
            mTabEntities.add(new TabEntity(getmTitlesPin[i]));
        }
        mTabLayouttwo.setTabData(mTabEntities);
        mTabLayouttwo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        trade_type = "140";
                        break;
                    default:
                        break;
                }
                showProgressDialog("加载中。。。");
                refreshTaskList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initTabLayout() {
        trade_type = "1";
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions 0..4 map to trade_type "1".."5" in mTitles order. Positions
                // without a case keep the previous value.
                switch (position) {
                    case 0:
                        trade_type = "1";
                        break;
                    case 1:
                        trade_type = "2";
                        break;
                    case 2:
                        trade_type = "3";
                        break;
                    case 3:
                        trade_type = "4";
                        break;
                    case 4:
                        trade_type = "5";
                        break;
                }
                showProgressDialog("加载中。。。");
                refreshTaskList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initAdapter() {
        adapter = new HomeAdapter(mActivity);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expired members are stopped before any account checks or requests.
                if (MyApplication.getUserInfo().getIs_failure() == 1) {
                    Toast.makeText(getActivity(), "会员已过期,不能接单", Toast.LENGTH_SHORT).show();
                    return;
                }

                // accounts is null when the home info for the current type had no bound accounts.
                if (accounts == null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                    dialog.setTitle("提示");
                    dialog.setMessage("你暂无可用接单的买号！");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("添加买号", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(mActivity, UserBindingStatusActivity.class));
                        }
                    });
                    dialog.show();
                } else {
                    try {
                        if (account_id.length() == 0) {
                            Toast.makeText(mActivity, "请检查是否选择了购买账号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // account_id follows the selected index. An index outside accountId falls
                        // back to the first account, as in setAccountList.
                        if (accountId.size() >= 1)
                            account_id = accountId.get(index < accountId.size() ? index : 0);
                        // With an empty list, tradeId keeps the value from the previous click.
                        if (dataList.size() > 0) {
                            tradeId = dataList.get(position).getTrade_id();
                        }
                        // isShow starts true and is cleared only after the tip dialog is shown, so
                        // that dialog appears at most once per fragment instance. That click does
                        // not request the task; later clicks go straight to getTask.
                        if (isShow) {
                            if (plat_id.equals("1")) {
                                // The tip and account name come from the first account in the list
                                // for plat_id "1", not from the account selected by index.
                                String show_tips = info.getAccount_taobao().get(0).getShow_tips();
                                final String account_name = info.getAccount_taobao().get(0).getAccount_name();
                                if (show_tips.equals("1")) {
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    View dialog_recall = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order, null);
                                    TextView dialog_order_account = (TextView) dialog_recall.findViewById(R.id.dialog_order_account);
                                    TextView dialog_order_order = (TextView) dialog_recall.findViewById(R.id.dialog_order_order);
                                    dialog_order_account.setText(account_name);
                                    dialog_order_order.setText(info.getTaokouling());

                                    dialog_recall.findViewById(R.id.dialog_order_order_copy).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ClipboardCopyUtils.copyUrl(info.getTaokouling());
                                            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                                            alertDialog.dismiss();
                                        }
                                    });
                                    dialog_recall.findViewById(R.id.dialog_order_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });

                                    alertDialog.setView(dialog_recall);
                                    alertDialog.show();
                                    isShow = false;
                                } else {
                                    showProgressDialog("加载中。。。");
                                    persenter.getTask(tradeId, account_id, plat_id, trade_type);
                                }
                            } else {
                                showProgressDialog("加载中。。。");
                                persenter.getTask(tradeId, account_id, plat_id, trade_type);
                            }
                        } else {
                            showProgressDialog("加载中。。。");
                            persenter.getTask(tradeId, account_id, plat_id, trade_type);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载数据刷新任务列表
                persenter.LoadHome();
                refreshTaskList();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is incremented before the request and is reset to 1 only by
                // refreshTaskList.
                currentPage++;
                persenter.LoadTask(plat_id, trade_type, goods_price_sort, reward_point_sort, goods_price_interval, currentPage, is_plus, account_id);
            }
        });
    }

    @OnClick({R.id.newbie_task, R.id.mLl_home_dfpx, R.id.mLl_home_yjpx, R.id.mLl_home_dfzj, R.id.mLl_home_all, R.id.newbie_guide, R.id.mTv_home_tb_number, R.id.top_btn, R.id.homefrgement_layout_pinduoduo, R.id.homefrgement_layout_taobao, R.id.homefrgement_layout_jindong, R.id.homefrgement_layout_scan})
    public void onViewClicked(View view) {
        // Shared buffer: each popup fills it with getLocationOnScreen, and index 1 gives the
        // anchor's y on screen.
        int[] location = new int[2];
        switch (view.getId()) {
            case R.id.mLl_home_all:
                initHomeAll(location);
                break;
            case R.id.mLl_home_dfpx:
                onClickSpotSort();
                break;
            case R.id.mLl_home_yjpx:
                onClickPaymentSort();
                break;
            case R.id.mLl_home_dfzj:
                onClickSpotAmount(location);
                break;
            case R.id.newbie_guide:
                intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("weburl", Api.HELPNOVICE);
                startActivity(intent);
                break;
            case R.id.newbie_task:
                // Needs info from a home-info response and does nothing while getFinish_bind is
                // empty.
                if (!TextUtils.isEmpty(info.getFinish_bind())) {
                    Intent intent1 = new Intent(mActivity, NewPersonTestActivity.class);
                    intent1.putExtra("finish_bind", info.getFinish_bind());
                    intent1.putExtra("finish_test", info.getFinish_test());
                    startActivity(intent1);
                }
                break;
            case R.id.mTv_home_tb_number:
                // Without account ids the dialog offers binding instead. The message follows
                // plat_id and the target screen follows type.
                if (accountId.size() >= 1) {
                    initTbNumber(location);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    if (plat_id.equals("4")) {
                        builder.setMessage("先去绑定京东账号");
                    } else if (plat_id.equals("1")) {
                        builder.setMessage("先去绑定淘宝账号");
                    } else if (plat_id.equals("14")) {
                        builder.setMessage("先去绑定拼多多账号");
                    }
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (type.equals("taobao")) {
                                Intent intent = new Intent(mActivity, BoundTaoBaoListActivity.class);
                                intent.putExtra("is_order", "1");
                                startActivity(intent);
                            } else if (type.equals("jingdong")) {
                                Intent intent = new Intent(mActivity, BoundJingDongListActivity.class);
                                intent.putExtra("is_order", "1");
                                startActivity(intent);
                            } else if (type.equals("pinduoduo")) {
                                Intent intent = new Intent(mActivity, PinDuoDuoAcountListActivity.class);
                                startActivity(intent);

                            }
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.top_btn:
                // Posting defers the scroll until pending layout has run.
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                top_btn.setVisibility(View.GONE);

                break;
            case R.id.homefrgement_layout_taobao:
                showProgressDialog("加载中。。。");
                type = "taobao";
                if (accounts != null && accounts.length > 0) {
                    // An index past the end of the current account array falls back to the first
                    // entry. For example, index 3 with two accounts shows accounts[0].
                    if (index <= (accounts.length - 1)) {
                        mTvHomeTbAccountNum.setText("淘：" + this.accounts[index].toString());
                        mTvHomeTbNumber.setText("切换淘宝账号");
                    } else {
                        mTvHomeTbAccountNum.setText("淘：" + this.accounts[0].toString());
                        mTvHomeTbNumber.setText("切换淘宝账号");
                    }
                } else {
                    mTvHomeTbNumber.setText("绑定淘宝账号");
                }

                // plat_id must change before initTabLayout and refresh so the reload uses the new
                // platform. initTabLayout resets trade_type to "1", so the switch below restores
                // the code of the tab still selected.
                plat_id = "1";
                mTabLayouttwo.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                initTabLayout();
                //现有页面选中的
                switch (mTabLayout.getCurrentTab()) {
                    case 0:
                        trade_type = "1";
                        break;
                    case 1:
                        trade_type = "2";
                        break;
                    case 2:
                        trade_type = "3";
                        break;
                    case 3:
                        trade_type = "4";
                        break;
                    case 4:
                        trade_type = "5";
                        break;
                }
                // refresh reloads home info and the task list. Until the home-info response
                // arrives, accounts and account_id still belong to the previously selected type.
                refresh();
                //淘宝布局背景设置
                homefrgement_layout_taobao.setBackgroundResource(R.drawable.item_shap_blue_strake_bg);
                homefrgement_layout_jindong.setBackgroundColor(getResources().getColor(R.color.white));
                homefrgement_layout_pinduoduo.setBackgroundColor(getResources().getColor((R.color.white)));
                break;
            case R.id.homefrgement_layout_jindong:
                showProgressDialog("加载中。。。");
                type = "jingdong";
                if (accounts != null && accounts.length > 0) {
                    if (index <= (accounts.length - 1)) {
                        mTvHomeTbAccountNum.setText("京：" + this.accounts[index].toString());
                        mTvHomeTbNumber.setText("切换京东账号");
                    } else {
                        mTvHomeTbAccountNum.setText("京：" + this.accounts[0].toString());
                        mTvHomeTbNumber.setText("切换京东账号");
                    }
                } else {
                    mTvHomeTbNumber.setText("绑定京东账号");
                }
                plat_id = "4";
                mTabLayout.setVisibility(View.GONE);
                mTabLayouttwo.setVisibility(View.VISIBLE);
                initTabLayoutJD();
                // initTabLayoutJD sets trade_type to "6", then this re-derives it from the tab
                // already selected, "6" or "7".
                switch (mTabLayouttwo.getCurrentTab()) {
                    case 0:
                        trade_type = "6";
                        break;
                    case 1:
                        trade_type = "7";
                        break;
                    default:
                        break;
                }
                refresh();
                //京东布局背景设置
                homefrgement_layout_jindong.setBackgroundResource(R.drawable.item_shap_blue_strake_bg);
                homefrgement_layout_taobao.setBackgroundColor(getResources().getColor((R.color.white)));
                homefrgement_layout_pinduoduo.setBackgroundColor(getResources().getColor((R.color.white)));
                break;
            case R.id.homefrgement_layout_pinduoduo:
                showProgressDialog("加载中。。。");
                type = "pinduoduo";
                if (accounts != null && accounts.length > 0) {
                    if (index <= accounts.length - 1) {
                        mTvHomeTbAccountNum.setText("拼：" + this.accounts[index].toString());
                        mTvHomeTbNumber.setText("切换拼多多账号");
                    } else {
                        mTvHomeTbAccountNum.setText("拼：" + this.accounts[0].toString());
                        mTvHomeTbNumber.setText("切换拼多多账号");
                    }


                } else {
                    mTvHomeTbNumber.setText("绑定拼多多账号");
                }

                plat_id = "14";
                mTabLayout.setVisibility(View.GONE);
                // This type has a single tab, so both tab bars are hidden and trade_type stays at
                // "140" from initTabLayoutPinDuoDuo.
                mTabLayouttwo.setVisibility(View.GONE);
                initTabLayoutPinDuoDuo();
                refresh();
                //拼多多布局背景设置
                homefrgement_layout_pinduoduo.setBackgroundResource(R.drawable.item_shap_blue_strake_bg);
                homefrgement_layout_taobao.setBackgroundColor(getResources().getColor((R.color.white)));
                homefrgement_layout_jindong.setBackgroundColor(getResources().getColor((R.color.white)));
                break;
            case R.id.homefrgement_layout_scan:
                //求数量
                int tbScanNum = homeListInfo.getListDes().getTbCountOrder();
                int jdScanNum = homeListInfo.getListDes().getJdCountOrder();
                List<HomeInfo.AccountBean> account_taobao = info.getAccount_taobao();
                List<HomeInfo.AccountBean> account_jd = info.getAccount_jd();
                intent = new Intent(mActivity, ScanMissionActivity.class);
                intent.putExtra("taobao", tbScanNum);
                intent.putExtra("taobao_num", new Gson().toJson(account_taobao));
                intent.putExtra("jd", jdScanNum);
                intent.putExtra("jd_num", new Gson().toJson(account_jd));

                startActivity(intent);
                break;
        }
    }


    private void onClickSpotSort() {
        // Each click cycles 0 -> -1 -> 1 -> 0, meaning default, descending, ascending. The blue
        // arrow marks the active direction and both arrows are gray for default.
        if (goods_price_sort == 0) {
            goods_price_sort = -1;
            mIvHomeUpTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_up_gray));
            mIvHomeDownTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_down_blue));
        } else if (goods_price_sort == -1) {
            goods_price_sort = 1;
            mIvHomeUpTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_up_blue));
            mIvHomeDownTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_down_gray));
        } else if (goods_price_sort == 1) {
            goods_price_sort = 0;
            mIvHomeUpTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_up_gray));
            mIvHomeDownTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_down_gray));
        }
        showProgressDialog("加载中。。。");
        refreshTaskList();
    }

    private void refreshTaskList() {
        // The list is emptied and the page reset to 1 before the request, so stale rows vanish at
        // once and a new filter always starts from the first page.
        clearTaskList();
        currentPage = 1;    // 当前页码

        try {
            persenter.LoadTask(plat_id, trade_type, goods_price_sort, reward_point_sort, goods_price_interval, currentPage, is_plus, account_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickPaymentSort() {
        // Same three-state cycle as the price sort, applied to reward_point_sort and the first
        // pair of arrows.
        if (reward_point_sort == 0) {
            reward_point_sort = -1;
            mIvHomeUpOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_up_gray));
            mIvHomeDownOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_down_blue));
        } else if (reward_point_sort == -1) {
            reward_point_sort = 1;
            mIvHomeUpOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_up_blue));
            mIvHomeDownOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_down_gray));
        } else if (reward_point_sort == 1) {
            reward_point_sort = 0;
            mIvHomeUpOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_up_gray));
            mIvHomeDownOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_down_gray));
        }
        showProgressDialog("加载中。。。");
        refreshTaskList();
    }

    private void onClickSpotAmount(int[] location) {
        mLlHomeDfzj.getLocationOnScreen(location);
        int y = location[1];
        // Space below the anchor passed to the popup. For example, a screen height of 1920 with
        // the anchor at y = 600 leaves 1320 px.
        toYOne = height - y;
        allPopWindow = new HomePopWindow(mActivity, pays, toYOne, mPosPays);
        allPopWindow.showAsDropDown(mLlHomeDfzj, 0, 0);
        allPopWindow.setMyHomePopWindowClickLisener(new HomePopWindow.MyHomePopWindowClickLisener() {
            @Override
            public void onMyHomePopWindowClickLisener(int pos) {
                mPosPays = pos;
                if (pos == 0) {
                    goods_price_interval = "0";
                } else {
                    // Position 0 means no limit and sends "0". Other positions send the label with
                    // 元 removed, e.g. "1-50元" becomes "1-50" and "500+元" becomes "500+".
                    String pays1 = pays[pos];
                    pays1 = pays1.replace("元", "");
                    goods_price_interval = pays1;
                }
                showProgressDialog("加载中。。。");
                refreshTaskList();
            }
        });
    }

    private void initHomeAll(int[] location) {
        mLlHomeAll.getLocationOnScreen(location);
        int y = location[1];
        toYOne = height - y;
        allPopWindow = new HomePopWindow(mActivity, all, toYOne, mPosTask);
        allPopWindow.showAsDropDown(mLlHomeAll, 0, 0);
        allPopWindow.setMyHomePopWindowClickLisener(new HomePopWindow.MyHomePopWindowClickLisener() {
            @Override
            public void onMyHomePopWindowClickLisener(int pos) {
                mPosTask = pos;
                mTvHome1.setText(all[pos]);
                // Menu order and server codes differ. Position 1 (常规) sends 2 and position 2 (加赏)
                // sends 1, while positions 0 and 3 map to 0 and 3.
                switch (pos) {
                    case 0:
                        is_plus = 0;
                        break;
                    case 1: //常规
                        is_plus = 2;
                        break;
                    case 2: //加赏
                        is_plus = 1;
                        break;
                    case 3: //推荐
                        is_plus = 3;
                        break;
                }
                showProgressDialog("加载中。。。");
                refreshTaskList();
            }
        });
    }

    private void initTbNumber(int[] location) {
        mTvHomeTbNumber.getLocationOnScreen(location);
        int y = location[1];
        toYOne = height - y;
        allPopWindow = new HomePopWindow(mActivity, accounts, toYOne, mPosPerson);
        allPopWindow.showAsDropDown(mTvHomeTbNumber, 0, 0);
        allPopWindow.setMyHomePopWindowClickLisener(new HomePopWindow.MyHomePopWindowClickLisener() {
            @Override
            public void onMyHomePopWindowClickLisener(int pos) {
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("taobaoindex", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("position", pos);
                edit.putString("position_uid", MyApplication.getUserInfo().getUser_id());
                edit.commit();
                index = pos;
                mPosPerson = pos;
                if (type.equals("taobao")) {
                    mTvHomeTbNumber.setText("切换淘宝账号");
                } else if (type.equals("jingdong")) {
                    mTvHomeTbNumber.setText("切换京东账号");
                } else {
                    mTvHomeTbNumber.setText("切换拼多多账号");
                }
                if (accountId.size() >= 1) {
                    // Writing the choice back to user info matters because onLoading re-reads
                    // account_id from getT_bind_id.
                    account_id = accountId.get(index);
                    MyApplication.getUserInfo().setT_bind_id(account_id);
                }
                showProgressDialog("加载中。。。");
                persenter.LoadTask(plat_id, trade_type, goods_price_sort, reward_point_sort, goods_price_interval, currentPage, is_plus, account_id);
                persenter.LoadHome();
            }
        });

    }

    private void clearTaskList() {
        dataList.clear();
        if (adapter != null) {
            // The adapter is null until initAdapter has run, and the list is still cleared in that
            // case.
            adapter.initData(dataList);
        }
    }

    public void getHomeListSuccessful(HomeListInfo info) {
        homeListInfo = info;
        List<HomeListInfo.ListDataBean> listData = info.getListData();

        setState(LoadingPager.LoadResult.success);
        hideProgressDialog();
        LogUtil.d("test", type);
        LogUtil.d("test", new Gson().toJson(accounts));
        if (type.equals("jingdong")) {
            if (accounts != null && accounts.length > 0) {
                if (index <= (accounts.length - 1)) {
                    mTvHomeTbAccountNum.setText("京：" + this.accounts[index].toString());
                    mTvHomeTbNumber.setText("切换京东账号");
                } else {
                    mTvHomeTbAccountNum.setText("京：" + this.accounts[0].toString());
                    mTvHomeTbNumber.setText("切换京东账号");
                }
            } else {
                mTvHomeTbAccountNum.setText("京：");
                mTvHomeTbNumber.setText("绑定京东账号");
            }
        } else if (type.equals("taobao")) {
            if (accounts != null && accounts.length > 0) {
                if (index <= (accounts.length - 1)) {
                    mTvHomeTbAccountNum.setText("淘：" + this.accounts[index].toString());
                    mTvHomeTbNumber.setText("切换淘宝账号");
                } else {
                    mTvHomeTbAccountNum.setText("淘：" + this.accounts[0].toString());
                    mTvHomeTbNumber.setText("切换淘宝账号");
                }
            } else {
                mTvHomeTbAccountNum.setText("淘：");
                mTvHomeTbNumber.setText("绑定淘宝账号");
            }
        } else {
            if (accounts != null && accounts.length > 0) {
                if (index <= (accounts.length - 1)) {
                    mTvHomeTbAccountNum.setText("拼：" + this.accounts[index].toString());
                    mTvHomeTbNumber.setText("切换拼多多账号");
                } else {
                    mTvHomeTbAccountNum.setText("拼：" + this.accounts[0].toString());
                    mTvHomeTbNumber.setText("切换拼多多账号");
                }
            } else {
                mTvHomeTbAccountNum.setText("拼：");
                mTvHomeTbNumber.setText("绑定拼多多账号");
            }
        }

        fragment_tv_scannumber.setText("浏览任务(" + info.getListDes().getTfCountOrder() + ")");
        fragmenttvtaobaonumber.setText(String.format("淘宝、天猫(%s)", info.getListDes().getTbCountOrder()));
        fragment_tv_jindongnumber.setText(String.format("京东(%s)", info.getListDes().getJdCountOrder()));
        fragment_tv_pinduoduonumber.setText(String.format("拼多多(%s)", info.getListDes().getPddCountOrder()));

        if (mSmartRefreshLayout != null) {
            // A load-more response appends to dataList. Any other response, pull-to-refresh or a
            // fresh query, replaces the list.
            if (mSmartRefreshLayout.isLoading()) {

                mSmartRefreshLayout.finishLoadmore();
                dataList.addAll(listData);
                adapter.addData(dataList);
            } else {
                if (mSmartRefreshLayout.isRefreshing()) {
                    mSmartRefreshLayout.finishRefresh();
                }
                dataList.clear();
                dataList.addAll(listData);
                adapter.initData(dataList);
            }
            //适配器加载出来的数量达到总数就不能再加载，设置不能加载
            if (info.getListDes().getCountNums() <= adapter.getCount()) {
                mSmartRefreshLayout.setEnableLoadmore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadmore(true);
            }
        }
    }

    /**
     * data is the order id passed to the progress screen, and info is the message shown to the
     * user.
     */
    public void getTaskOrderSn(String successful, String data, String info) {
        SharedPreferenceUtil.setViewPagerItem(getActivity(), true);
        hideProgressDialog();
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
        //流程判断、操作步骤
        Intent intent = new Intent(mActivity, TaskProgressActivity.class);
        intent.putExtra("order_id", data);
        startActivity(intent);
    }

    /**
     * Ends whichever indicator is running, pull-to-refresh or load-more, and closes the progress
     * dialog.
     */
    public void getNetFaild() {
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        }
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
        hideProgressDialog();
    }

    public void getErrorCode(String info) {
        // "2222" is the one code answered with a dialog, offering a priority check for the current
        // account_id. Any other text is shown as a toast and the page switched to its success
        // state.
        if (info.equals("2222")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage("您的淘宝账号暂还没有被检验，请耐心等待检验");
            dialog.setPositiveButton("优先验号", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    persenter.checkAccountFirst(account_id);
                }
            });
            dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        } else {
            setState(LoadingPager.LoadResult.success);
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
        }
        // The progress dialog and both refresh indicators are always closed, whichever branch ran.
        hideProgressDialog();
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        }
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    public void getHomeInfoSuccessful(HomeInfo info, String message) {
        if (info != null) {
            this.info = info;
            if (type.equals("jingdong")) {
                // The account list used depends on the current type. With no accounts, the lists
                // are cleared, accounts becomes null and account_id falls back to "1". A null
                // accounts is what the item click checks for a missing account.
                if (info.getAccount_jd().size() > 0) {
                    setAccountList(info.getAccount_jd());
                } else {
                    mTvHomeTbAccountNum.setText("京：");
                    mTvHomeTbNumber.setText("绑定京东账号");
                    accounts = null;
                    accountId.clear();
                    accountNum.clear();
                    account_id = "1";
                }
            } else if (type.equals("taobao")) {
                if (info.getAccount_taobao().size() > 0) {
                    setAccountList(info.getAccount_taobao());
                } else {
                    mTvHomeTbAccountNum.setText("淘：");
                    mTvHomeTbNumber.setText("绑定淘宝账号");
                    accounts = null;
                    accountId.clear();
                    accountNum.clear();
                    account_id = "1";
                }
            } else if (type.equals("pinduoduo")) {
                if (info.getAccount_pdd().size() > 0) {
                    setAccountList(info.getAccount_pdd());
                } else {
                    mTvHomeTbAccountNum.setText("拼：");
                    mTvHomeTbNumber.setText("绑定拼多多账号");
                    accounts = null;
                    accountId.clear();
                    accountNum.clear();
                    account_id = "1";
                }
            }

            setBannerList(info.getBanner());
            setFliperList(info.getNotice());
            setRollMsgs(info.getRoll_msgs());

            // The header is rebuilt only after banner, notice and roll-message data are copied
            // into the fields its init methods read.
            initHomeHeaderViews();
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void setRollMsgs(List<String> roll_msgs) {


        Log.d("test", new Gson().toJson(roll_msgs));


        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < roll_msgs.size(); i++) {
            // Each message is followed by a run of spaces so neighboring messages stay apart in
            // the scrolling line.
            stringBuffer.append(roll_msgs.get(i) + "               ");
        }

        home_roll_msg.setText(stringBuffer.toString());
        //设置跑马灯
        home_roll_msg.setSelected(true);
        home_roll_msg.setEllipsize(TextUtils.TruncateAt.MARQUEE);

    }

    private void setBannerList(List<HomeInfo.BannerBean> banners) {
        // A new list: the banner keeps the one it shows until initBanner hands it this one.
        bannerList = new ArrayList<>();
        bannerUrl.clear();
        show_type.clear();
        for (int i = 0; i < banners.size(); i++) {
            String banner = banners.get(i).getImg();
            bannerList.add(banner);
            bannerUrl.add(banners.get(i).getUrl());
            show_type.add(banners.get(i).getShow_type());
        }
    }

    private void setFliperList(List<HomeInfo.NoticeBean> notices) {
        FliperList.clear();
        FliperUrl.clear();
        for (int i = 0; i < notices.size(); i++) {
            String notice = notices.get(i).getContents();
            FliperList.add(notice);
            FliperUrl.add(notices.get(i).getUrl());
        }
    }

    private void setAccountList(List<HomeInfo.AccountBean> accountList) {
        accountId.clear();
        accountNum.clear();
        accounts = new String[accountList.size()];
        for (int i = 0; i < accountList.size(); i++) {
            String accountName = accountList.get(i).getAccount_name();
            // accounts, accountId and accountNum are filled in the same order, so one index
            // addresses the same account in all three. A label reads like "name(可接任务数：3)".
            accounts[i] = accountName + "(可接任务数：" + accountList.get(i).getSurplus_brush_num() + ")";
            accountId.add(accountList.get(i).getAccount_id());
            accountNum.add(accountList.get(i).getSurplus_brush_num());
        }
        // Callers pass only non-empty lists, so get(0) has an element. account_id keeps the picked
        // account (index, restored from the stored pick on a new start), or the first one when
        // the list is shorter than the pick.
        initSwitchTaoBaoAccountView();
        account_id = accountId.get(index < accountId.size() ? index : 0);
        // Loading the task list here means every home-info response with accounts also reloads
        // page 1 for the new account_id.
        refreshTaskList();

    }

    private void initSlView() {
        if (contentView == null) {
            // The ScrollView's single child, whose measured height is used for the bottom test.
            contentView = scrollView.getChildAt(0);
        }
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // A message id private to this listener, used to tell its own polling messages apart.
            private int touchEventId = -9983761;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The finger lifting does not end a fling, so after ACTION_UP this polls the
                    // scroll offset every 5 ms and treats two equal readings in a row as the
                    // scroll having stopped. Returning false lets the ScrollView still handle the
                    // touch itself.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }

            // 手指抬起后轮询滚动位置，位置不再变化时视为滚动停止
            Handler handler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Stop test: lastY holds the offset from the previous poll. When it is
                        // unchanged, handleStop runs once. Otherwise the next poll is queued and
                        // the new offset is kept for comparison.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            void handleStop(Object view) {
                // The button is shown first, and doOnBorderListener then hides it again if the
                // stopped position is near the top.
                top_btn.setVisibility(View.VISIBLE);
                Log.i(TAG, "handleStop");
                ScrollView scroller = (ScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
    }

    private void doOnBorderListener() {
        // 底部判断：contentView高度<=scrollY+容器控件高度
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            top_btn.setVisibility(View.VISIBLE);
            Log.i(TAG, "bottom");
        }
        // 顶部判断
        else if (scrollView.getScrollY() == 0) {
            top_btn.setVisibility(View.GONE);
            Log.i(TAG, "top");
        } else if (scrollView.getScrollY() <= 160) {
            top_btn.setVisibility(View.GONE);
        } else if (scrollView.getScrollY() > 160) {
            top_btn.setVisibility(View.VISIBLE);
            Log.i(TAG, "test");
        }
    }


    /**
     * Returns the installed version name of this package.
     */
    private String getVersionName() {
        PackageInfo info = null;
        try {
            info = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "版本号" + info.versionCode);
        Log.e("TAG", "版本名" + info.versionName);
        System.out.println("==========>" + info.versionCode + "==" + info.versionName);
        return info.versionName;
    }

    //安装apk
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private LocalBroadcastManager broadcastManager;
    private Intent intent;

    private void registerReceiver(Activity mainActivity) {
        broadcastManager = LocalBroadcastManager.getInstance(mainActivity);
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent locally with this exact action reach the receiver.
        intentFilter.addAction("jerry");//只有持有相同的action的接受者才能接收此广播
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    //广播接收者，收到 change=yes 时重新加载页面
    private BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String change = intent.getStringExtra("change");
            // Only change=yes triggers a reload. Posting runs onLoading after the current
            // broadcast dispatch returns.
            if ("yes".equals(change)) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoading();
                    }
                });
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in getSuccessView through the same receiver instance.
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(getContext());
    }
}
