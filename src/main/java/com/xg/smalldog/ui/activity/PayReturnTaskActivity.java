/*
 * Runs one rebate task for an order: it loads the task by order id, fills the page from it, makes
 * the user verify the shop name and answer three confirmations, uploads screenshots, then submits.
 * onPageLoading asks the presenter for the task, and getSucessfulData stores it in info.
 * onSuccessViewInflated reads info, so the store must happen first. Selected images go through
 * onActivityResult into imageUris, and each upload callback writes its URL into qiniuImageUris at
 * the same slot. Three handlers tick once a second: the submit-button countdown, the task deadline
 * and the one-time tip dialog. onDestroy clears all three.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sina.weibo.sdk.utils.LogUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.PayReturnTaskActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.PayReturnTaskActivityInterface;
import com.xg.smalldog.ui.weigit.CheckDialog;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.DensityUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.PrefUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;
import com.xg.smalldog.utils.TimeUtils;
import com.xg.smalldog.utils.ToastUtil;
import com.xg.smalldog.utils.UIUtils;
import com.xg.smalldog.utils.UploadManagerUtils;
import com.xg.smalldog.webview.WebViewActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：兼职的返款任务页面
 */

public class PayReturnTaskActivity extends BaseActivity {

    /**
     * In yanzhengTime, this many seconds are added to the task start time, and every screenshot
     * must be modified at or after that point.
     */
    private static final int LARGEST_TIME_INTERVAL_BETWEEN_PICTURES = 300;
    @BindView(R.id.item_dotask_zero_bianhao)
    TextView item_dotask_zero_bianhao;
    @BindView(R.id.item_dotask_zero_daojishi)
    TextView item_daojishi;
    @BindView(R.id.mIv_dotask_icon)
    ImageView mIvDotaskIcon;
    @BindView(R.id.mIv_dotask_icon2)
    ImageView mIv_dotask_icon2;
    @BindView(R.id.mTv_dotask_tradename)
    TextView mTvDotaskTradename;
    @BindView(R.id.mTv_dotask_number)
    TextView mTvDotaskNumber;
    @BindView(R.id.mTv_dotask_tradePrice)
    TextView mTvDotaskTradePrice;
    @BindView(R.id.mTv_dotask_payMoney)
    TextView mTvDotaskPayMoney;
    @BindView(R.id.item_dotask_shoucang)
    TextView item_dotask_shoucang;
    @BindView(R.id.mTv_dotask_type)
    TextView mTvDotaskType;
    @BindView(R.id.mTv_dotask_fz)
    TextView mTv_dotask_fz;
    @BindView(R.id.mTv_dotask_xiadanguige)
    TextView mTv_dotask_xiadanguige;
    @BindView(R.id.mTv_dotask_diafuallmoney)
    TextView mTv_dotask_diafuallmoney;
    @BindView(R.id.item_dotask_secend)
    TextView item_dotask_secend;
    @BindView(R.id.mTv_dotask_1_yaoqiu)
    TextView mTvDotask1Yaoqiu;
    @BindView(R.id.mTv_dotask_giveup)
    TextView mTvDotaskGiveup;
    @BindView(R.id.mTv_dotask_heduiaddress)
    EditText mTvDotaskHeduiaddress;
    @BindView(R.id.mTv_dotask_hedui)
    TextView mTvDotaskHedui;


    @BindView(R.id.mGd_dotask_2)
    GridLayout mGdDotask2;
    @BindView(R.id.mGd_dotask_3)
    GridLayout mGdDotask3;

    @BindView(R.id.mTv_dotask_fzName)
    TextView mTvDotaskFzName;
    @BindView(R.id.mTv_dotask_shopYaoqiu)
    TextView mTvDotaskShopYaoqiu;
    @BindView(R.id.mTv_dotask_address)
    TextView mTvDotaskAddress;


    @BindView(R.id.mTv_dotask_mangpeple)
    TextView mTvDotaskMangpeple;
    @BindView(R.id.mLl_dotask_needpic)
    LinearLayout mLlDotaskNeedpic;
    @BindView(R.id.mTv_dotask_pic_1)
    TextView mTvDotaskPic1;
    @BindView(R.id.mTv_dotask_pic_2)
    TextView mTvDotaskPic2;
    @BindView(R.id.mTv_dotask_pic_3)
    TextView mTvDotaskPic3;
    @BindView(R.id.mTv_dotask_pic_4)
    TextView mTvDotaskPic4;
    @BindView(R.id.mTv_dotask_qujian)
    TextView mTvDotaskQujian;
    @BindView(R.id.mTv_dotask_needShopName)
    TextView mTvDotaskNeedShopName;
    @BindView(R.id.mGd_grid_1)
    GridLayout mGdGrid1;
    @BindView(R.id.mTv_dotask_gmNumber)
    TextView mTvDotaskGmNumber;
    @BindView(R.id.mTv_dotask_pxfs)
    TextView mTvDotaskPxfs;
    @BindView(R.id.mTv_dotask_ggcm)
    TextView mTvDotaskGgcm;
    @BindView(R.id.mTv_dotask_isyanzheng)
    TextView mTvDotaskIsyanzheng;
    @BindView(R.id.mTv_dotask_tjsh)
    TextView mTvDotaskTjsh;
    @BindView(R.id.mTv_dotask_isbaoyou)
    TextView mTvDotaskIsbaoyou;
    @BindView(R.id.mTv_dotask_zhuyi)
    TextView mTvDotaskZhuyi;


    @BindView(R.id.rg_dotask_three_1)
    RadioGroup rg_dotask_three_1;

    @BindView(R.id.rg_dotask_three_2)
    RadioGroup rg_dotask_three_2;

    @BindView(R.id.rg_dotask_three_3)
    RadioGroup rg_dotask_three_3;

    @BindView(R.id.item_dotask_hedui_tishi)
    TextView item_dotask_hedui_tishi;
    @BindView(R.id.mTv_dotask_ispost)
    TextView mTv_dotask_ispost;
    @BindView(R.id.mTv_dotask_chat)
    TextView mTv_dotask_chat;
    @BindView(R.id.mTv_dotask_fzcoupon)
    TextView mTv_dotask_fzcoupon;

    @BindView(R.id.mTv_dotask_coupon)
    TextView mTv_dotask_coupon;
    @BindView(R.id.mTv_dotask_zhekou)
    TextView mTv_dotask_zhekou;
    @BindView(R.id.mTv_dotask_credit)
    TextView mTv_dotask_credit;
    @BindView(R.id.mTv_dotask_feilei)
    TextView mTv_dotask_feilei;
    @BindView(R.id.payreturntask_tip)
    TextView payreturntask_tip;

    @BindView(R.id.mTv_dotask_gjc)
    TextView mTvDotaskGjc;

    @BindView(R.id.payreturntask_customer_service_ll)
    LinearLayout payreturntask_customer_service_ll;
    @BindView(R.id.activity_commontask_tv_chakanwxts)
    TextView tv_chakanwxts;
    @BindView(R.id.activity_commontask_ll_chakan)
    LinearLayout activity_commontask_ll_chakan;
    @BindView(R.id.activity_commontask_tv_pingbi)
    TextView tv_pingbi;

    /**
     * Set by the three radio groups in initView; a submit needs all three to be true.
     */
    private boolean isCheck1 = false;
    private boolean isCheck2 = false;
    private boolean isCheck3 = false;
    /**
     * Becomes true only in getSucessfulDataForShaoName, after the server accepts the shop name; it
     * never goes back to false.
     */
    private boolean isHeDuiUrl = false;
    @BindView(R.id.relativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    private String orderId;

    /**
     * Running slot counter shared by every initPic call, so numbering continues across grids
     * instead of restarting at zero; the slot's tag is 1000 plus this value.
     */
    private int x = 0;
    /**
     * Size of imageUris and qiniuImageUris and the limit used by initPhoto; titles has the same
     * number of entries.
     */
    private int allPic = 3;
    /**
     * One caption per slot, used as view text; yanzhengTime matches these exact strings to find
     * the search and cart screenshots.
     */
    private String[] titles = {"搜索截图", "聊天截图", "加入购物车"};
    /**
     * Slot views kept in slot order, so that index equals tag minus 1000.
     */
    private List<UpLoadImageView> picts = new ArrayList<>();

    /**
     * Local file paths of the picked images, by slot; a slot stays null until the user picks an
     * image for it.
     */
    private String[] imageUris = new String[allPic];
    /**
     * Uploaded image URLs by slot: null if never uploaded, an empty string if the upload failed,
     * otherwise the URL from qiNiuToImg.
     */
    private String[] qiniuImageUris = new String[allPic];
    @BindView(R.id.mTv_task_title)
    TextView mTextViewTitle;
    @BindView(R.id.imageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTv_task_title_right)
    TextView mTextView_title_right;
    private CommonTskInfo info;
    private PayReturnTaskActivityInterface presenter;
    /**
     * Rebuilt on each yanzhengTime call; it holds the slot paths in titles order.
     */
    private List<String> uris = new ArrayList<String>();
    /**
     * Tag of the slot the user tapped last (1000 + slot); initPhoto and onActivityResult use it to
     * find the first slot to fill.
     */
    private int clickTag;
    /**
     * Submit guard: 0 allows a submit and the first submit raises it. The network and error
     * callbacks reset it, so another attempt is possible.
     */
    private int number = 0;

    @Override
    protected void onPageLoading() {
        // The presenter answers through getSucessfulData, getFaildNet or getErrorCode.
        presenter.getReturnTaskInfo(orderId);
    }

    @Override
    protected void initActivity() {
        // The same order id is used for loading, giving up and submitting, and is passed on to
        // PayReturnProgressActivity.
        orderId = getIntent().getStringExtra("order_id");
        presenter = new PayReturnTaskActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        initView();
        initPic(0, mGdGrid1);
        initPic(0, mGdDotask2);
        initPic(0, mGdDotask3);
        // The tip dialog is shown once per trade id, because showCustomizeDialog records the id.
        // runnable1 is assigned inside showCustomizeDialog, so that call has to come before the
        // post below.
        if (!SharedPreferenceUtil.getTradeId(this, this.info.getTrade_info().getTrade_id())) {
            showCustomizeDialog();
        }
        handler1.postDelayed(runnable1, 1000);
        // Counts down from daojishi, which initView sets from the task expiry time.
        handlerdaojishi.postDelayed(runnabledaojishi, 1000);
    }

    /**
     * Adds pic_num upload slots to the grid, each one third of the screen wide. Example: if an
     * earlier call made 2 slots, the next slot gets tag 1002 and caption titles[2]. All calls
     * together must not exceed allPic, or titles and the two arrays overflow.
     */
    private void initPic(int pic_num, GridLayout gd_dotask) {
        for (int i = 0; i < pic_num; i++) {
            UpLoadImageView imageView = new UpLoadImageView(this);
            imageView.setTag(1000 + x);
            imageView.setTextViewText(titles[x]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag identifies the slot, so the picker result can go into the matching
                    // array index.
                    clickTag = (int) v.getTag();
                    initCamer();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels / 3;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(params);
            // The view holds this same params object, so the top margin set after setLayoutParams
            // still applies when the grid is laid out.
            params.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            // x always equals the current list size here, so this inserts at the end and keeps
            // list index equal to slot.
            picts.add(x, imageView);
            gd_dotask.addView(imageView);
            x++;
        }
    }

    private void initLinks() {
        //步骤点击链接(第一步链接)
        mTvDotaskPic1.setText(R.string.payreturn_task_day_1_step_1_example);
        // LinkMovementMethod makes the link spans in the string resource open when tapped.
        mTvDotaskPic1.setMovementMethod(LinkMovementMethod.getInstance());
        //提交核对截图  （核对链接）
        mTvDotaskPic2.setText(R.string.payreturn_task_day_1_check_link_example);
        mTvDotaskPic2.setMovementMethod(LinkMovementMethod.getInstance());
        //第二步步骤示例截图
        mTvDotaskPic3.setText(R.string.payreturn_task_day_1_step_2_example);
        mTvDotaskPic3.setMovementMethod(LinkMovementMethod.getInstance());
        //第三步步骤示例截图
        mTvDotaskPic4.setText(R.string.payreturn_task_day_1_step_3_example);
        mTvDotaskPic4.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化界面视图
     */
    private void initView() {
        // The view with the give-up id is labelled as a copy button; its click handler copies the
        // order number.
        mTvDotaskGiveup.setText("复制编号");
        mTextView_title_right.setText("放弃任务");
        mTextView_title_right.setVisibility(View.VISIBLE);
        initLinks();
        item_dotask_secend.setText(Html.fromHtml(getString(R.string.second_step_tips_of_common_task)));
        item_dotask_hedui_tishi.setText(Html.fromHtml(getString(R.string.heduitishi)));
        item_dotask_shoucang.setText(Html.fromHtml(getString(R.string.shoucang)));

        // The submit button starts grey and not clickable; runnable enables it once the 180-second
        // wait has passed.
        mTvDotaskTjsh.setBackgroundColor(getResources().getColor(R.color.grey));
        mTvDotaskTjsh.setClickable(false);
        mTvDotaskTjsh.setClickable(false);
        rg_dotask_three_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The yes button sets the flag and the no button clears it, so the flag always
                // follows the last choice.
                switch (checkedId) {
                    case R.id.rb_dotask_three_1_yes:
                        isCheck1 = true;
                        break;
                    case R.id.rb_dotask_three_1_no:
                        isCheck1 = false;
                        break;
                }
            }
        });
        rg_dotask_three_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dotask_three_2_yes:
                        isCheck2 = true;
                        break;
                    case R.id.rb_dotask_three_2_no:
                        isCheck2 = false;
                        break;
                }
            }
        });
        rg_dotask_three_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dotask_three_3_yes:
                        isCheck3 = true;
                        break;
                    case R.id.rb_dotask_three_3_no:
                        isCheck3 = false;
                        break;
                }
            }
        });
        // A long press copies the search keyword to the clipboard.
        mTvDotaskFzName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardCopyUtils.copyUrl(mTvDotaskFzName.getText().toString());
                Toast.makeText(PayReturnTaskActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        //1.RelativeLayout标题
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("操作任务");
        mTvDotaskGiveup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvDotaskGiveup.getPaint().setAntiAlias(true);

        mTv_dotask_fz.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardCopyUtils.copyUrl(mTv_dotask_fz.getText().toString());
                Toast.makeText(PayReturnTaskActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        LogUtil.d("test", new Gson().toJson(info));
        if (info != null) {
            // Preference "180" holds the epoch second when the shop name was first verified, or
            // "0" if it has not been. recLen becomes the seconds since then. Example: stored 1000
            // and now 1100 gives recLen 100, so 80 seconds are left.
            if (PrefUtils.getprefUtils().getString("180", "0").equals("0")) {
                recLen = 0;
            } else {
                recLen = Integer.parseInt((System.currentTimeMillis() / 1000 - Long.parseLong(PrefUtils.getprefUtils().getString("180", "0"))) + "");
            }
            handler.postDelayed(runnable, 1000);
            // For trade type "114", a fixed warning replaces the tip text.
            if (info.getTrade_info().getTrade_type().equals("114")) {
                payreturntask_tip.setText("今日只加购物车，不要下单！！！该任务是双十一的回访任务！！！请注意在11.11当天的下单时间！！！");
            }
            // Total to pay is buy_num times price; for example "2" and "19.9" give 39.8元. A
            // non-integer buy_num throws here.
            mTv_dotask_diafuallmoney.setText(Integer.parseInt(info.getTrade_item().getBuy_num()) * Double.parseDouble(info.getTrade_item().getPrice()) + "元");
            mTv_dotask_xiadanguige.setText(info.getTrade_item().getSize());
            item_dotask_zero_bianhao.setText(info.getTrade_info().getOrder_sn());
            mTvDotaskTradename.setText(info.getTrade_item().getGoods_name());
            if(!TextUtils.isEmpty(info.getTrade_search().getSearch_img())){
                Picasso.with(this).load(info.getTrade_search().getSearch_img()).into(mIvDotaskIcon);
            }
            if(!TextUtils.isEmpty(info.getTrade_search().getSearch_img2())){
                mIv_dotask_icon2.setVisibility(View.VISIBLE);
                Picasso.with(this).load(info.getTrade_search().getSearch_img2()).into(mIv_dotask_icon2);
            }
            mTvDotaskTradePrice.setText(info.getTrade_item().getShow_price() + "元");
            mTvDotaskPayMoney.setText(info.getTrade_item().getPrice() + "元");
            mTvDotaskNumber.setText(info.getTrade_item().getBuy_num() + "件");
            long l = Long.parseLong(PrefUtils.getprefUtils().getString("0", "0"));
            long startDate = Long.parseLong(info.getTrade_info().getFirst_start_time());
            // Seconds left until expiry, replacing the default of 7200; if the task has already
            // expired the value is zero or negative and the countdown never updates.
            daojishi = (info.getTrade_info().getExpired_time() - System.currentTimeMillis() / 1000);
            mTvDotaskType.setText(info.getTrade_info().getTrade_type_name());
            mTvDotaskFzName.setText(info.getTrade_search().getKwd());//关键词
            mTvDotaskAddress.setText(info.getTrade_search().getArea());//地区
            mTvDotaskQujian.setText(info.getPrice_section());
            mTvDotaskGmNumber.setText("目标商品" + info.getTrade_item().getBuy_num() + "件");
            mTvDotaskPxfs.setText(info.getTrade_search().getOrder_way());
            mTvDotaskGgcm.setText(info.getTrade_item().getColor() + " " + info.getTrade_item().getSize());
            // Runs once; the countdown runnable replaces this text one second later.
            item_daojishi.setText("任务到期时间:" + TimeUtils.stringToTimeForhg(String.valueOf(info.getTrade_info().getExpired_time())));
            mTvDotaskNeedShopName.setText("商家店铺名称：" + info.getTrade_info().getShop_name());

            SpannableStringBuilder builder = new SpannableStringBuilder(mTvDotaskNeedShopName.getText().toString());
            ForegroundColorSpan red = new ForegroundColorSpan(0xffff0000);
            // The red span starts at index 6, the full-width colon, so it covers the colon and the
            // shop name.
            builder.setSpan(red, 6, mTvDotaskNeedShopName.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDotaskNeedShopName.setText(builder);
            // An empty order prompt hides its view instead of showing blank text.
            if (TextUtils.isEmpty(info.getTrade_item().getOrder_prompt())) {
                mTvDotaskShopYaoqiu.setVisibility(View.GONE);
            } else {
                mTvDotaskShopYaoqiu.setText(info.getTrade_item().getOrder_prompt());
            }
            // Kept in a field because showCustomizeDialog also formats its tip with it.
            accountName = info.getBinding_account().getAccount_name();
            mTv_dotask_tjsh_left.setText("确认使用的买号\n" + accountName);
            mTvDotaskTjsh.setText("提交审核");
            mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tips, accountName)));
            mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_task, accountName)));
            // Only the string "0" means no free shipping; any other value, including null, shows
            // free shipping.
            if ("0".equals(info.getTrade_item().getIs_post())) {
                mTvDotaskIsbaoyou.setText("不包邮");
            } else {
                mTvDotaskIsbaoyou.setText("包邮");
            }
            CommonTskInfo.TaskRequirementsBean task_requirements = info.getTask_requirements();
            // Each requirement changes the view only when it equals 1; any other value leaves the
            // layout's default text or visibility.
            if (task_requirements != null) {
                //是否包邮
                int is_post = task_requirements.getIs_post();
                if (is_post == 1) {
                    mTv_dotask_ispost.setText("包邮");
                }
                //是否需要聊天
                int chat = task_requirements.getChat();
                if (chat == 1) {
                    mTv_dotask_chat.setText("需要聊天");
                }
                //是否使用优惠卷
                int coupon = task_requirements.getCoupon();
                if (coupon == 1) {
                    mTv_dotask_fzcoupon.setVisibility(View.VISIBLE);
                    mTv_dotask_coupon.setText(task_requirements.getCoupon_link());
                }
                //是否可以使用信用卡
                int credit = task_requirements.getCredit();
                if (credit == 1) {
                    mTv_dotask_credit.setText("可以使用");
                }
            }


        }

    }


    @Override
    protected int getSuccessView() {
        return R.layout.activity_payreturntask;
    }

    @OnClick({R.id.mTv_task_title_right, R.id.payreturntask_customer_service_ll, R.id.mTv_dotask_giveup, R.id.mTv_dotask_hedui, R.id.mTv_dotask_fzName, R.id.imageView_title, R.id.mTv_dotask_tjsh, R.id.activity_commontask_tv_chakanwxts, R.id.activity_commontask_tv_pingbi})
    public void onViewClicked(View view) {
        // One handler serves every view in the annotation, chosen by view id.
        switch (view.getId()) {
            case R.id.mTv_task_title_right:
                //去放弃任务
                GiveUpTaskDialog dialog = new GiveUpTaskDialog(this, 1);
                // The chosen reasons go to the presenter; the three give-up callbacks hide the
                // progress dialog again.
                dialog.show();
                dialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] data) {
                        showProgressDialog("放弃中。。。");
                        presenter.getupTask(data, orderId);
                    }
                });
                break;
            case R.id.activity_commontask_tv_chakanwxts:
                activity_commontask_ll_chakan.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_commontask_tv_pingbi:
                activity_commontask_ll_chakan.setVisibility(View.GONE);
                break;
            case R.id.imageView_title:
                finish();
                break;
            case R.id.payreturntask_customer_service_ll:
                //客服QQ
                Intent intent = new Intent(PayReturnTaskActivity.this, WebViewActivity.class);
                intent.putExtra("weburl", Api.COMETOQQ);
                startActivity(intent);
                break;

            case R.id.mTv_dotask_giveup:
                ClipboardCopyUtils.copyUrl(item_dotask_zero_bianhao.getText().toString());
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mTv_dotask_hedui:
                // The trimmed input is checked by the server against the trade id; the answer
                // arrives in getSucessfulDataForShaoName or getErrorCodeForShopName.
                String trim = mTvDotaskHeduiaddress.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(this, "请先输入商家店铺名", Toast.LENGTH_SHORT).show();
                } else {
                    showProgressDialog("检验中。。。");
                    presenter.setShopNameIsOk(this.info.getTrade_search().getTrade_id(), trim);
                }
                break;
            case R.id.mTv_dotask_tjsh:
                // Checks run in a fixed order, and only the first unmet condition is reported.
                if (!isCheck1) {
                    Toast.makeText(this, "请确认已货比三家", Toast.LENGTH_SHORT).show();
                } else if (!isCheck2) {
                    Toast.makeText(this, "请确认已浏览目标商品3分钟以上", Toast.LENGTH_SHORT).show();
                } else if (!isCheck3) {
                    Toast.makeText(this, "请确认已随机浏览其他商品3个及以上", Toast.LENGTH_SHORT).show();
                } else if (!isHeDuiUrl) {
                    Toast.makeText(this, "请先核对店铺链接", Toast.LENGTH_SHORT).show();
                } else {
                    // Stops a second submit while one is in flight. qiniuImageUris is passed as it
                    // stands, including null or empty entries for slots not uploaded.
                    if (number == 0) {
                        showProgressDialog("提交中。。。");
                        number++;
                        presenter.setPicToQiniuAndServer(qiniuImageUris, orderId);
                    }
                }

                break;
        }
    }

    //启动相机
    private void initCamer() {
        //检查权限是否同意
        boolean b1 = checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        // The picker opens only when all three permissions are granted; otherwise it asks with
        // request code 98, and the answer comes back to onRequestPermissionsResult.
        if (b1) {
            initPhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 98);
        }
    }

    /**
     * Returns false as soon as one permission is missing; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 98) {
            // Only the first result, the camera permission, is checked before the picker opens.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                initPhoto();
            }
        }
    }

    private void initPhoto() {
        // The limit is the number of slots from the tapped one to the end: tag 1001 with allPic 3
        // allows 2 images. The request code 99 is not checked on return; onActivityResult looks
        // only at the result code.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(allPic - (clickTag - 1000))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is treated as a picker result, whatever its request code.
        if (resultCode == RESULT_OK) {
            // 拿到用户所选的照片
            List<Uri> list = Matisse.obtainResult(data);
            // Image i fills slot (clickTag - 1000 + i). Example: tapping tag 1001 and picking two
            // images fills slots 1 and 2. The picker limit keeps these indexes inside the arrays.
            if (clickTag >= 1000) {
                showProgressDialog("");
                for (int i = 0; i < list.size(); i++) {
                    imageUris[clickTag + i - 1000] = PhotoUtils.getRealFilePath(list.get(i));
                    // The upload runs asynchronously; its URL reaches qiniuImageUris later, in the
                    // completion callback.
                    qiNiuToImg(imageUris[clickTag + i - 1000].toString(), clickTag + i - 1000);
                    //更新视图
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(PayReturnTaskActivity.this, list.get(i));
                    if (bitmap != null) {
                        picts.get(clickTag + i - 1000).setImageViewBitmap(bitmap);
                    }
                }
                // Hides the progress dialog once the local previews are set, without waiting for
                // the uploads to finish.
                hideProgressDialog();
            }
        }
    }

    /**
     * Checks the screenshot file times. Each file must be modified at least 300 seconds after the
     * task start, and the earliest and latest files must be at least 300 seconds apart. Example:
     * start 1000 s and files at 1400, 1500 and 1750 s pass (spread 350). A file at 1200 s fails.
     * Every slot must already hold a path.
     */
    private boolean yanzhengTime() {
        uris.clear();
        long start = TimeUtils.getSecondTimestamp(info.getTrade_info().getFirst_start_time());
        // The minimum and maximum start from slot 0 so the loop has real values to compare
        // against.
        long minMis = new File(imageUris[0]).lastModified();
        long maxMis = new File(imageUris[0]).lastModified();
        //搜索截图的时间，用来判断搜索截图与其他截图之间的时间误差
        long sPic = new File(imageUris[0]).lastModified();
        //加入购物车的截图时间，时间差
        long jPic = new File(imageUris[0]).lastModified();

        // Inside this method, the loop variable x hides the field x, so the field keeps its value.
        for (int x = 0; x < titles.length; x++) {
            String title = titles[x];
            uris.add(imageUris[x]);
            File file = new File(uris.get(x));
            long lastModified = file.lastModified();
            // lastModified is in milliseconds and is divided by 1000 to compare it with the start
            // time in seconds.
            if (lastModified / 1000 < start + LARGEST_TIME_INTERVAL_BETWEEN_PICTURES) {
                showDialogWithMessage("请保证任务截图在任务时间之内。");
                return false;
            }
            if ("搜索截图".equals(title)) {
                sPic = lastModified;
            }
            if ("加入购物车".equals(title)) {
                jPic = lastModified;
            }
            if (lastModified < minMis) {
                minMis = lastModified;
            }
            if (lastModified > maxMis) {
                maxMis = lastModified;
            }
        }
        int j = Math.abs((int) ((jPic - sPic) / 1000));
        // The spread between the earliest and latest screenshot, in seconds.
        int x = Math.abs((int) ((maxMis - minMis) / 1000));
        if (x < 300) {
            showDialogWithMessage("搜索截图时间必须与加入购物车截图间隔5分钟");
            return false;
        }
        return true;
    }

    /**
     * Both buttons have no listener, so either one just closes the dialog.
     */
    private void showDialogWithMessage(String s) {
        // 创建一个AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置AlertDialog消息
        builder.setMessage(s);
        // 添加PositiveButton
        builder.setPositiveButton("确定", null);
        // 添加NegativeButton
        builder.setNegativeButton("取消", null);
        // 显示AlertDialog
        builder.show();
    }

    /**
     * 请求网络失败
     */
    public void getFaildNet() {
        // Clears the submit guard and switches the page to its error state.
        number = 0;
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求网络错误
     */
    public void getErrorCode(String msg) {
        // Clears the submit guard but keeps the page in its success state, so the loaded content
        // stays on screen.
        number = 0;
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 拿到数据请求成功
     */
    public void getSucessfulData(CommonTskInfo result) {

        LogUtil.d("test", new Gson().toJson(result));
        // info must be stored before the state changes, because the success view reads it.
        this.info = result;
        setState(LoadingPager.LoadResult.success);
    }

    /**
     * 放弃任务时网络请求失败
     */
    public void getFaildNetForGiveUp() {
        // Clears the submit guard and closes the progress dialog opened when giving up.
        number = 0;
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCodeForGiveUp(String msg) {
        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * 放弃任务成功
     */
    public void getSucessfulDataforGiveUp(String msg) {

        // Clears the verification timestamp, so the next task starts with no countdown, then
        // reports success to the caller.
        PrefUtils.getprefUtils().putString("180", "0");
        hideProgressDialog();
        ToastUtil.showToast(msg);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 验证店铺名字
     */

    public void getSucessfulDataForShaoName(String msg) {
        // The timestamp is written only when none is stored, so verifying again does not restart
        // the 180-second wait.
        if (PrefUtils.getprefUtils().getString("180", "0").equals("0")) {
            PrefUtils.getprefUtils().putString("180", (System.currentTimeMillis() / 1000) + "");
        }
        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(msg);
        mTvDotaskIsyanzheng.setVisibility(View.VISIBLE);
        mTvDotaskIsyanzheng.setText("恭喜你，通过了验证");
        mTvDotaskIsyanzheng.setTextColor(UIUtils.getColor(R.color.color00a1fe));
        // This flag is the last condition checked before submitting.
        isHeDuiUrl = true;
        CheckDialog dialog = new CheckDialog(this);
        dialog.show();
    }

    AlertDialog customizeDialogtime;
    TextView tv_tishi, tv_tishi_daojishi;
    Runnable runnable1;
    Handler handler1 = new Handler();

    /**
     * Shows a non-cancelable tip dialog that closes itself after a 10-second countdown. The
     * runnable is only created here; onSuccessViewInflated posts it.
     */
    private void showCustomizeDialog() {
        customizeDialogtime =
                new AlertDialog.Builder(this).create();
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_gettesk, null);
        customizeDialogtime.setView(dialogView);
        customizeDialogtime.setCancelable(false);
        tv_tishi = (TextView) dialogView.findViewById(R.id.dialog_tv_tishi);
        tv_tishi_daojishi = (TextView) dialogView.findViewById(R.id.dialog_tv_daojishi);
        tv_tishi.setText(Html.fromHtml(getString(R.string.dialogtips, accountName)));
        customizeDialogtime.show();
        // Recording the trade id stops this dialog from appearing again for the same trade.
        SharedPreferenceUtil.setTradeId(this, info.getTrade_info().getTrade_id());
        runnable1 = new Runnable() {
            @Override
            public void run() {
                // Each tick lowers dialogtime and shows it. Starting from 10, it shows 9S down to
                // 0S, and the next tick writes preference "12" and dismisses the dialog.
                if (dialogtime > 0) {
                    dialogtime--;
                    tv_tishi_daojishi.setText(dialogtime + "S");
                    handler1.postDelayed(this, 1000);
                } else {
                    PrefUtils.getprefUtils().putString("12", "0");
                    handler1.removeCallbacks(runnable1);
                    customizeDialogtime.dismiss();
                }
            }
        };

    }

    private int dialogtime = 10;
    /**
     * Placeholder used until initView sets the value from the expiry time.
     */
    private long daojishi = 7200;
    Handler handlerdaojishi = new Handler();
    /**
     * Formats the remaining seconds as two-digit hours, minutes and seconds. Example: after the
     * decrement, 3724 shows "任务倒计时：01小时02分04秒". The red spans at 6–8, 10–12 and 13–15 cover those
     * digit pairs, which holds only while the hour has two digits.
     */
    Runnable runnabledaojishi = new Runnable() {
        @Override
        public void run() {
            if (daojishi > 0) {
                daojishi--;
                //倒计时
                String fen = "";
                String miao = "";
                String xiaoshi = "";
                if (daojishi / 60 % 60 < 10) {
                    fen = 0 + "" + daojishi / 60 % 60;
                } else {
                    fen = "" + daojishi / 60 % 60;
                }
                if (daojishi % 60 < 10) {
                    miao = 0 + "" + daojishi % 60;
                } else {
                    miao = "" + daojishi % 60;
                }
                xiaoshi = daojishi / 3600 < 10 ? "" + 0 + "" + daojishi / 3600 : "" + daojishi / 3600;
                item_daojishi.setText("任务倒计时：" + xiaoshi + "小时" + fen + "分" + miao + "秒");
                SpannableStringBuilder builder = new SpannableStringBuilder(item_daojishi.getText().toString());
                ForegroundColorSpan red = new ForegroundColorSpan(0xffff0000);
                ForegroundColorSpan red1 = new ForegroundColorSpan(0xffff0000);
                ForegroundColorSpan red2 = new ForegroundColorSpan(0xffff0000);
                builder.setSpan(red, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(red1, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(red2, 13, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item_daojishi.setText(builder);
                handlerdaojishi.postDelayed(this, 1000);
            } else {
                //倒计时结束，停止计时
                handlerdaojishi.removeCallbacks(runnabledaojishi);
            }
        }
    };
    Handler handler = new Handler();
    private int recLen = 0;
    private String accountName = "";
    @BindView(R.id.mTv_dotask_tjsh_left)
    TextView mTv_dotask_tjsh_left;
    /**
     * Reposts itself first, so it keeps running every second until onDestroy, even after the
     * button is enabled.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            //按钮可点击
            if (180 - recLen <= 0) {
                mTvDotaskTjsh.setBackgroundColor(getResources().getColor(R.color.color279fe6));
                mTvDotaskTjsh.setText("提交审核");
                mTvDotaskTjsh.setFocusable(true);
                mTvDotaskTjsh.setClickable(true);
            } else {
                // Before the shop name is verified, the timestamp is "0", recLen does not move and
                // no countdown is shown. Example: recLen 170 becomes 171 and shows 9秒.
                if (PrefUtils.getprefUtils().getString("180", "0").equals("0")) {
                    mTvDotaskTjsh.setText("提交审核");
                } else {
                    recLen++;
                    mTvDotaskTjsh.setText("提交审核\n倒计时：" + (180 - recLen) + "秒");
                }
            }

        }
    };

    /**
     * 店铺名验证失败
     */
    public void getErrorCodeForShopName(String resultData) {
        // Shows the error and asks the user to re-enter the link. isHeDuiUrl and the submit guard
        // are left unchanged.
        hideProgressDialog();
        ToastUtil.showToast(resultData);
        mTvDotaskIsyanzheng.setVisibility(View.VISIBLE);
        mTvDotaskIsyanzheng.setText("请重新输入链接");
        mTvDotaskIsyanzheng.setTextColor(UIUtils.getColor(R.color.colorff4545));
    }

    public void setPicSuccessful(String msg) {
        // Clears the verification timestamp, then opens the progress screen for the same order and
        // reports success to the caller.
        PrefUtils.getprefUtils().putString("180", "0");
        hideProgressDialog();
        ToastUtil.showToast(msg);
        Intent intent = new Intent(this, PayReturnProgressActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause calls mark the page's analytics session.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removes every pending tick before the view is destroyed, so no runnable updates views
        // after onDestroy.
        handler.removeCallbacksAndMessages(null);
        handler1.removeCallbacksAndMessages(null);
        handlerdaojishi.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Resizes the image and uploads it under a random key, then stores the expected URL in
     * qiniuImageUris[pos] only when the upload succeeds. On failure the slot is set to an empty
     * string. If the path is null or the resize fails, the method returns early and the slot keeps
     * its previous value.
     */
    public void qiNiuToImg(String url, final int pos) {
        if (url == null) {
            ToastUtil.showToast("图片获取失败！");
            return;
        }
        byte[] bytes = PhotoUtils.resizePhoto(url);
        if (bytes == null) {
            ToastUtil.showToast("图片资源较大，处理失败");
            return;
        }
        // Clears the shared upload holder so that the following calls get it again before this
        // upload.
        UploadManagerUtils.setUploadManagerUtils(null);
        String random = UploadManagerUtils.initPicInfoToSerVer();
        // The URL is computed from the key before uploading, and the callback stores it only if
        // the upload succeeds.
        final String imgUrl = UploadManagerUtils.getPicAddressInQiNiuServer(random);
        UploadManager uploadManager = UploadManagerUtils.getUploadManagerUtils().getUploadManager();
        uploadManager.put(bytes, random, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    //七牛上传成功
                    qiniuImageUris[pos] = imgUrl;
                } else {
                    qiniuImageUris[pos] = "";
                    // An expired-token error clears the shared holder again, the same reset done
                    // at the start of each upload; the user sees the same message either way.
                    if (info.error.toString().trim().equals("expiredtoken")) {
                        try {
                            UploadManagerUtils.setUploadManagerUtils(null);
                            ToastUtil.showToast("图片上传失败，请重新选择上传");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast("图片上传失败，请重新选择上传");
                    }
                }
            }
        }, null);
    }
}
