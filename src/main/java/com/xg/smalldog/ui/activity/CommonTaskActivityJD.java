/*
 * Runs one assigned buy-and-review task screen. It loads the task for the "order_id" extra through
 * a presenter, fills the bound views with goods, price, keyword, receiver and shop data, and
 * collects up to four screenshots, each uploaded to Qiniu as soon as it is picked. Control runs
 * from initActivity to onPageLoading, which asks the presenter for the task; getSucessfulData
 * stores info and plat_id, and onSuccessViewInflated then builds the views, picture grids, the
 * one-time account dialog and the countdown. The slot arrays imageUris (local paths) and
 * qiniuImageUris (uploaded URLs) share one index, 0 to 3, and each slot view carries the tag 1000
 * plus that index. Submitting checks the amount, the order number, the uploads and the screenshot
 * times before calling the presenter, and the counter number blocks a second send until a failure
 * callback resets it.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.CommonTaskActivityJDInterfaceimp;
import com.xg.smalldog.presenter.inter.CommonTaskActivityJDInterface;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * BaseActivity's loading pager drives this class through onPageLoading, getSuccessView and
 * onSuccessViewInflated, while the presenter reports back through the public get* callback methods
 * near the end.
 */
public class CommonTaskActivityJD extends BaseActivity {   //通用任务业务界面

    @BindView(R.id.commonttask_three_tishi)
    TextView commonttask_three_tishi;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.mTv_addressforshouhuo)
    TextView mTvAddressforshouhuo;
    @BindView(R.id.mLl_dotask_needpic)
    LinearLayout mLlDotaskNeedpic;
    @BindView(R.id.mGd_dotask_3)
    GridLayout mGdDotask3;
    @BindView(R.id.mGd_dotask_2)
    GridLayout mGdDotask2;
    @BindView(R.id.mGd_grid_1)
    GridLayout mGdGrid1;
    @BindView(R.id.mTv_dotask_ggcm)
    TextView mTvDotaskGgcm;
    @BindView(R.id.Rl_guanjiazi)
    RelativeLayout guanjianzi;

    @BindView(R.id.mTv_dotask_gjc)
    TextView mTvDotaskGjc;//关键词
    @BindView(R.id.mTv_dotask_feilei)
    TextView mTv_dotask_feilei;//分类(产品属性)
    @BindView(R.id.mTv_dotask_xiadanguige)
    TextView mTv_dotask_xiadanguige;//下单规格
    @BindView(R.id.comtesk_three_text)
    TextView comteskthreetext;
    @BindView(R.id.item_dotask_xiadanzhuyi)
    TextView item_dotask_xiadanzhuyi;
    @BindView(R.id.item_dotask_zero_bianhao)
    TextView item_dotask_zero_bianhao;
    @BindView(R.id.item_dotask_shouhuoren)
    TextView item_dotask_shouhuoren;
    @BindView(R.id.mTv_dotask_zhekou)
    TextView     mTv_dotask_zhekou;
    @BindView(R.id.mTv_dotask_diafuallmoney)
    TextView mTv_dotask_diafuallmoney;
    @BindView(R.id.mIv_dotask_icon)
    ImageView mIvDotaskIcon;
    @BindView(R.id.mIv_dotask_icon2)
    ImageView mIvDotaskIcon2;
    @BindView(R.id.mTv_dotask_tradename)
    TextView mTvDotaskTradename;
    @BindView(R.id.mtv_dotask_setNeWAddress)
    TextView mtvDotaskSetNeWAddress;
    @BindView(R.id.mTv_dotask_pic_tijiao)
    TextView mTv_dotask_pic_tijiao;
    @BindView(R.id.mTv_dotask_jeyw)
    TextView mTvDotaskJeyw;
    @BindView(R.id.title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.iv_back)
    ImageView     mImageViewTitle;
    @BindView(R.id.tv_title)
    TextView mTextViewTitle;
    @BindView(R.id.mTv_dotask_giveup)
    TextView mTvDotaskGiveup;
    @BindView(R.id.mTv_address_modifi)
    TextView tvaddressmodify;
    @BindView(R.id.mTv_dotask_type)
    TextView     mTvDotaskType;
    @BindView(R.id.mEt_dotask_shuRmoney)
    EditText             mEtDotaskShuRmoney;
    @BindView(R.id.mEt_dotask_order)
    EditText             mEtDotaskOrder;
    @BindView(R.id.mTv_title_right)
    TextView         mTextView_title_right;
    @BindView(R.id.item_dotask_zero_daojishi)TextView item_daojishi;//倒计时

    @BindView(R.id.mTv_dotask_hedui)

    TextView  mTvDotaskHedui;
    @BindView(R.id.mTv_dotask_heduiaddress)
    EditText mTvDotaskHeduiaddress;
    @BindView(R.id.mTv_dotask_tjsh)
    TextView             mTvDotaskTjsh;
    @BindView(R.id.mTv_dotask_tjsh_left)
    TextView             mTvDotaskTjsh_left;
    @BindView(R.id.mTv_dotask_1_yaoqiu)
    TextView             mTvDotask1Yaoqiu;
    @BindView(R.id.mTv_dotask_zhuyi)
    TextView             mTvDotaskZhuyi;
    @BindView(R.id.mTv_dotask_tradePrice)
    TextView             mTvDotaskTradePrice;
    @BindView(R.id.mTv_dotask_payMoney)
    TextView             mTvDotaskPayMoney;
    @BindView(R.id.mTv_dotask_number)
    TextView             mTvDotaskNumber;

    @BindView(R.id.mTv_dotask_pic_1)
    TextView mTvDotaskPic1;
    @BindView(R.id.mTv_dotask_pic_2)
    TextView mTvDotaskPic2;
    @BindView(R.id.mTv_dotask_pic_3)
    TextView             mTvDotaskPic3;
    @BindView(R.id.mTv_dotask_pic_4)
    TextView             mTvDotaskPic4;

    @BindView(R.id.tv_right_liulanqi)
    TextView tv_right_liulanqi;

    @BindView(R.id.mTv_dotask_isbaoyou)
    TextView     mTvDotaskIsbaoyou;
    @BindView(R.id.mTv_dotask_isyanzheng)
    TextView     mTvDotaskIsyanzheng;
    @BindView(R.id.mTv_dotask_mangpeple)
    TextView     mTvDotaskMangpeple;
    @BindView(R.id.mTv_dotask_needShopName)
    TextView mTvDotaskNeedShopName;
    @BindView(R.id.mTv_dotask_shopYaoqiu)
    TextView             mTvDotaskShopYaoqiu;
    @BindView(R.id.mTv_dotask_gmNumber)

    TextView mTvDotaskGmNumber;
    @BindView(R.id.mTv_dotask_pixu)
    TextView             mTvDotaskPxfs;
    @BindView(R.id.mTv_dotask_qujian)
    TextView             mTvDotaskQujian;
    @BindView(R.id.mTv_dotask_address)
    TextView             mTvDotaskAddress;
    @BindView(R.id.mTv_dotask_fzName_left)
    TextView             mTvDotaskFzName;

    @BindView(R.id.mTv_dotask_zongjinge)
    TextView             mTvDotaskZongjinge;

    /**
     * Running slot index shared across initPic calls. The calls in onSuccessViewInflated create 2
     * + 0 + 2 views, so x ends at 4, which equals allPic, and each view takes tag 1000 + x and
     * label titles[x].
     */
    private int x = 0;
    /**
     * Number of screenshot slots. It sizes both URI arrays and caps how many images the picker may
     * return.
     */
    private int allPic = 4;
    /**
     * Slot labels by index. The last one is optional: the submit check skips it, and yanzhengTime
     * applies the five-minute rule to it as it does to the payment screenshot.
     */
    private String[] titles = new String[]{"商品底部截图", "评价截图", "订单付款截图", "添加一张截图(可选)"};

    /**
     * Slot views in slot order. onActivityResult looks them up by index to show the picked bitmap.
     */
    private List<UpLoadImageView> picts = new ArrayList<>();
    /**
     * Local file path for each slot, null until an image is picked for that slot. yanzhengTime
     * reads the modification times of these files.
     */
    private String[] imageUris = new String[allPic];
    /**
     * Remote URL for each slot. It is set only when the Qiniu upload succeeds, becomes "" when the
     * upload fails, and stays null while no upload has finished.
     */
    private String[] qiniuImageUris = new String[allPic];
    /**
     * Tag of the slot view that was tapped last, in the form 1000 + slot. The picker's result
     * fills slots starting from clickTag − 1000.
     */
    private int clickTag;
    private String orderId;
    private CommonTskInfo info;
    private CommonTaskActivityJDInterface presenter;
    private List<String> uris = new ArrayList<>();
    /**
     * Becomes true once the shop check passes.
     */
    private boolean isHeDuiUrl = false;
    /**
     * Reference total, price × buy_num, computed in setViewWithData. Submit measures the entered
     * amount against it.
     */
    private Double allprice = (double) 0;
    private Double etprice = (double) 0;
    private AlertDialog.Builder customizeDialog;
    /**
     * Starts as "4" and is replaced by trade_search's plat_id in getSucessfulData. The value "4"
     * selects the string and image resources whose names end in JD.
     */
    private String plat_id = "4";
    /**
     * Submit guard. A send happens only while it is 0 and then increments it, and the failure
     * callbacks put it back to 0 so the user can retry.
     */
    private int number = 0;
    /**
     * Filled from the bound account in setViewWithData, then shown in the one-time dialog text.
     */
    private String accountName="";

    @BindView(R.id.activity_commontask_ll_chakan)
    LinearLayout activity_commontask_ll_chakan;
    @BindView(R.id.activity_commontask_tv_pingbi)
    TextView tv_pingbi;
    @BindView(R.id.activity_commontask_tv_chakanwxts)
    TextView tv_chakanwxts;

    @BindView(R.id.tv_shr_name)
    TextView tv_shr_name;

    @BindView(R.id.tv_shr_phonenumbre)
    TextView getTv_shr_phonenumber;

    @BindView(R.id.commontaskjd_customer_service_ll) LinearLayout commontaskjd_customer_service_ll;



    /**
     * Views inside the one-time dialog. showCustomizeDialog looks them up, and runnable1 updates
     * the countdown label.
     */
    TextView tv_tishi;
    TextView tv_tishi_daojishi;


    /**
     * The task comes back later through getSucessfulData, getErrorCode or getFaildNet.
     */
    @Override
    protected void onPageLoading() {
        presenter.getTaskInfo(orderId);
    }

    @Override
    protected void initActivity() {
        // A missing extra leaves orderId null, and it is passed on to the presenter unchanged.
        orderId = getIntent().getStringExtra("order_id");
        presenter = new CommonTaskActivityJDInterfaceimp(this);
        show();

    }

    @Override
    protected void onSuccessViewInflated() {
        // Order matters here. initView calls setViewWithData, which fills accountName before the
        // dialog below uses it, and the initPic calls consume slots 0–1 for mGdGrid1 and 2–3 for
        // mGdDotask3 because x advances across the calls.
        initView();
        initPic(2, mGdGrid1);
        initPic(0, mGdDotask2);
        initPic(2, mGdDotask3);

        // The dialog appears only when no trade id is saved for this trade, and
        // showCustomizeDialog saves it, so the dialog shows once per trade.
        boolean hasTradeId=SharedPreferenceUtil.getTradeId(CommonTaskActivityJD.this,info.getTrade_info().getTrade_id());

        if (!hasTradeId){
            showCustomizeDialog();
        }
        // Starts the dialog countdown one second later. runnable1 is assigned only when
        // showCustomizeDialog ran just above.
        handler1.postDelayed(runnable1, 1000);

        // Starts the task countdown from the daojishi that setViewWithData computed.
        handlerdaojishi.postDelayed(runnabledaojishi,1000);
    }




    /**
     * Seconds left before the account dialog closes itself.
     */
    private int dialogtime = 10;

    /**
     * The dialog cannot be cancelled, so only runnable1 closes it. With dialogtime at 10, the
     * label reads 9S through 0S over ten one-second ticks, and the eleventh run writes the
     * preference and dismisses the dialog.
     */
    private  void showCustomizeDialog(){   //dialog提示商家账号

        customizeDialogtime=new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_gettesk, null);

        customizeDialogtime.setView(view);
        customizeDialogtime.setCancelable(false);
        tv_tishi=view.findViewById(R.id.dialog_tv_tishi);
        tv_tishi_daojishi=view.findViewById(R.id.dialog_tv_daojishi);
        tv_tishi.setText(Html.fromHtml(getString(R.string.dialogtipsJD,accountName)));
        customizeDialogtime.show();

        // The trade id is saved as soon as the dialog appears, so leaving before the countdown
        // ends still counts as seen.
        SharedPreferenceUtil.setTradeId(CommonTaskActivityJD.this,info.getTrade_info().getTrade_id());
        runnable1 = new Runnable() {
            public void run() {
                if (dialogtime > 0) {
                    dialogtime--;
                    tv_tishi_daojishi.setText(dialogtime + "S");
                    handler1.postDelayed(this, 1000);
                }else {
                    PrefUtils.getprefUtils().putString("13","0");
                    handler1.removeCallbacks(runnable1);
                    customizeDialogtime.dismiss();
                }
            }
        };



    }




    AlertDialog customizeDialogtime;
    Handler handler1 = new Handler();
    Runnable runnable1;

    Handler handlerdaojishi=new Handler();

    /**
     * Seconds remaining on the task. The default of 7200 is overwritten in setViewWithData from
     * the expiry time.
     */
    private long daojishi=60*60*2 ;  //两个小时

    /**
     * LinkMovementMethod makes the spans in these resource texts clickable; without it, their
     * links would render but ignore taps.
     */
    private void initLinks() {

        mTvDotaskPic1.setText(R.string.newbie_must_read_example_jd_zp1);

        mTvDotaskJeyw.setMovementMethod(LinkMovementMethod.getInstance());

        mTvDotaskPic1.setMovementMethod(LinkMovementMethod.getInstance());//可点击
        mTvDotaskPic2.setMovementMethod(LinkMovementMethod.getInstance());
        mTvDotaskPic3.setMovementMethod(LinkMovementMethod.getInstance());
        mTvDotaskPic4.setMovementMethod(LinkMovementMethod.getInstance());
        mTv_dotask_pic_tijiao.setText(R.string.common_task_step_jd_tijiao);//提交按钮可点击
        mTv_dotask_pic_tijiao.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Each second the runnable decrements daojishi and formats it as zero-padded hours, minutes
     * and seconds. For example, 3725 becomes 3724, which is 3724/3600 = 1 → "01", (3724/60)%60 = 2
     * → "02" and 3724%60 = 4 → "04". It stops rescheduling once daojishi is 0 or below, which
     * covers an expiry time already in the past.
     */
    Runnable runnabledaojishi=new Runnable() {    //倒计时
        @Override
        public void run() {


            if (daojishi>0) {
                daojishi--;
                String miutes = (daojishi / 60) % 60 < 10 ? "0" + (daojishi / 60) % 60 : ("" + (daojishi / 60) % 60);
                String miao = (daojishi % 60) < 10 ? "0" + daojishi % 60 : ("" + daojishi % 60);
                String shi = (daojishi / 3600) < 10 ? "0" + (daojishi / 3600) : ("" + daojishi / 3600);
                item_daojishi.setText("任务倒计时："+shi+"小时" + miutes + "分" + miao + "秒");
                SpannableStringBuilder builder = new SpannableStringBuilder(item_daojishi.getText().toString());
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                // The prefix "任务倒计时：" is six characters long, so hours sit at 6–8, minutes at
                // 10–12 and seconds at 13–15. These offsets match two-digit hours, that is, values
                // below 100.
                ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(redSpan2, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(redSpan3, 13, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item_daojishi.setText(builder);
                handlerdaojishi.postDelayed(this, 1000);
            }else {
                handlerdaojishi.removeCallbacks(runnabledaojishi);
            }
        }
    };


    /**
     * Sets the fixed texts, the title padding and the underlines. The tip texts first get a
     * placeholder, and setViewWithData writes them again with the account name.
     */
    private void initView() {   //初始化布局数据

        imageView2.setImageResource(R.drawable.ic_icon_bd_jd);

        item_dotask_xiadanzhuyi.setText(Html.fromHtml(getString(R.string.xiadanzhuyi)));  //下单注意

        mTvDotaskGiveup.setText("复制编号");

        mTextView_title_right.setText("放弃任务");   //放弃任务
        mTextView_title_right.setVisibility(View.VISIBLE);


        customizeDialog=new AlertDialog.Builder(this);

        // setFlags replaces the whole flag set, and 8 is Paint.UNDERLINE_TEXT_FLAG. For this view,
        // anti-aliasing is not set back on afterwards, unlike the three views below.
        tvaddressmodify.getPaint().setFlags(8);
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);

        mTextViewTitle.setText("操作任务");

        mTvDotaskGiveup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvDotaskGiveup.getPaint().setAntiAlias(true);//抗锯齿

        mtvDotaskSetNeWAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mtvDotaskSetNeWAddress.getPaint().setAntiAlias(true);//抗锯齿

        mTvDotaskJeyw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvDotaskJeyw.getPaint().setAntiAlias(true);

        if (plat_id.equals("4")) {
            imageView2.setImageResource(R.drawable.ic_icon_bd_jd);
            commonttask_three_tishi.setVisibility(View.GONE);
            // hyphen_null stands in for the account name until setViewWithData fills the same
            // strings with the real one.
            mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tipsJD,getString(R.string.hyphen_null))));
            mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_taskJD,getString(R.string.hyphen_null))));
            comteskthreetext.setText(Html.fromHtml(getString(R.string.third_step_tips_of_common_taskJD)));
        } else {
            imageView2.setImageResource(R.drawable.ic_icon_bd_tb);
            commonttask_three_tishi.setVisibility(View.VISIBLE);
            mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tips,getString(R.string.hyphen_null))));
            mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_task,getString(R.string.hyphen_null))));
            comteskthreetext.setText(Html.fromHtml(getString(R.string.third_step_tips_of_common_task)));
        }

        initLinks();
        setViewWithData(info);

        // Tapping the keyword copies it to the clipboard.
        mTvDotaskFzName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardCopyUtils.copyUrl(mTvDotaskFzName.getText().toString());
                ToastUtil.showToast("复制成功");
            }
        });

    }

    /**
     * Does nothing when info is null. Both Long.parseLong calls throw NumberFormatException on
     * non-numeric text, which aborts the rest of the fill.
     */
    private void setViewWithData(CommonTskInfo info) {  //初始化数据
        if (info != null) {

            Long elapsedrealtime = Long.parseLong(PrefUtils.getprefUtils().getString("0", "0"));
            Long realtime = Long.parseLong(info.getTrade_info().getFirst_start_time());

            // Shows the unrounded product, for example buy_num "2" and price "49.9" give "99.8元".
            // The rounded total is shown separately in mTvDotaskZongjinge.
            mTv_dotask_diafuallmoney.setText((Integer.parseInt(info.getTrade_item().getBuy_num()) * Double.parseDouble(info.getTrade_item().getPrice())) + "元");
            mTv_dotask_xiadanguige.setText(info.getTrade_item().getSize());
            item_dotask_zero_bianhao.setText(info.getTrade_info().getOrder_sn());//订单号；
            mTvDotaskTradename.setText(info.getTrade_item().getGoods_name());//商品名称

              // Expiry time in seconds minus the current epoch second. A task that expires an hour
              // from now gives 3600, and an expired one gives a negative value, so the countdown
              // never ticks.
              daojishi=info.getTrade_info().getExpired_time()-System.currentTimeMillis()/1000;   //剩余时间


            // Images load only when a URL is present, and the second image view becomes visible
            // only in that case.
            if (!TextUtils.isEmpty(info.getTrade_search().getSearch_img())){
                Picasso.with(this).load(info.getTrade_search().getSearch_img()).into(mIvDotaskIcon);//商品图片
            }

            if (!TextUtils.isEmpty(info.getTrade_search().getSearch_img2())){
                mIvDotaskIcon2.setVisibility(View.VISIBLE);
                Picasso.with(this).load(info.getTrade_search().getSearch_img2()).into(mIvDotaskIcon2);
            }

            mTvDotaskTradePrice.setText(info.getTrade_item().getShow_price() + "元");//商品线上售价
            mTvDotaskPayMoney.setText(info.getTrade_item().getPrice() + "元");//单价
            mTvDotaskNumber.setText(info.getTrade_item().getBuy_num() + "件");//购买数量

            mTvDotaskType.setText(info.getTrade_info().getTrade_type_name());

            mTvDotaskFzName.setText(info.getTrade_search().getKwd());//关键词
            mTvDotaskAddress.setText(info.getTrade_search().getArea());//生成宝贝区域
            mTvDotaskQujian.setText(info.getPrice_section());//价格区间
            mTvDotaskGmNumber.setText("目标商品" + info.getTrade_item().getBuy_num() + "件");
            mTvDotaskPxfs.setText(info.getTrade_search().getOrder_way());//排序方式
            mTvDotaskGgcm.setText(info.getTrade_item().getColor() + " " + info.getTrade_item().getSize());//规格:颜色

            // With both strings present, allprice becomes price × count, for example 49.9 × 2 =
            // 99.8. Otherwise allprice keeps its earlier value, which starts at 0.
            if (info.getTrade_item().getBuy_num() != "" && info.getTrade_item().getBuy_num() != null
                    && info.getTrade_item().getPrice() != "" && info.getTrade_item().getPrice() != null) {
                Double price = Double.parseDouble(info.getTrade_item().getPrice());
                Double number = Double.parseDouble(info.getTrade_item().getBuy_num());
                allprice = price * number;
            }

            // Rounds half up to two decimals for display. For example, 3 × 16.666 = 49.998 becomes
            // 50.0, which displays as "50.0元" because doubleValue drops trailing zeros.
            BigDecimal bg = new BigDecimal(allprice);
            double zongjine = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            mTvDotaskZongjinge.setText(zongjine + "元");


            item_dotask_shouhuoren.setText("收货人:" + info.getBinding_account().getReceive_name());  //收货人
            mTvAddressforshouhuo.setText(info.getBinding_account().getAddress());//收货地址

            mTvDotaskNeedShopName.setText("商家店铺名称：" + info.getTrade_info().getShop_name());
            // An empty or null prompt hides the view instead of showing blank text.
            if (TextUtils.isEmpty(info.getTrade_item().getOrder_prompt())) {
                mTvDotaskShopYaoqiu.setVisibility(View.GONE);
            } else {
                mTvDotaskShopYaoqiu.setText(info.getTrade_item().getOrder_prompt());//商家提示信息
            }

            String account_name = info.getBinding_account().getAccount_name();
            accountName = account_name;

            if (plat_id.equals("4")) {
                commonttask_three_tishi.setVisibility(View.GONE);
                comteskthreetext.setText(Html.fromHtml(getString(R.string.third_step_tips_of_common_taskJD)));//注意
                mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tipsJD, account_name)));//注意
                mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_taskJD, account_name)));
            } else {
                commonttask_three_tishi.setVisibility(View.VISIBLE);
                comteskthreetext.setText(getString(R.string.third_step_tips_of_common_task));
                mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tips, account_name)));//注意
                mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_task, account_name)));
            }

            mTvDotaskTjsh_left.setText("确认使用的买号\n" + account_name);

            // "0".equals handles null, so only the exact value "0" shows 不包邮; anything else, null
            // included, shows 包邮.
            if ("0".equals(info.getTrade_item().getIs_post())) {

                mTvDotaskIsbaoyou.setText("不包邮");//是否包邮

            } else {
                mTvDotaskIsbaoyou.setText("包邮");//是否包邮
            }



        }


    }


    /**
     * ButterKnife binds this one handler to the listed ids. The switch then dispatches on the
     * clicked view's id.
     */
    @OnClick({2131296305, 2131296304, 2131296961, 2131297816, 2131296272, 2131296990, 2131296863, 2131297033,
            2131297056, 2131297036, 2131297287, 2131296388})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the support page from Api.COMETOQQ inside WebViewActivity.
            case R.id.commontaskjd_customer_service_ll:    //联系客服
                Intent intentqq=new Intent(this, WebViewActivity.class);
                intentqq.putExtra("weburl", Api.COMETOQQ);
                startActivity(intentqq);
                break;

            case R.id.tv_title_right:
                // The chosen reasons go to the presenter together with orderId. The result arrives
                // in getSucessfulDataforGiveUp or in one of the two give-up failure callbacks.
                final GiveUpTaskDialog dialog = new GiveUpTaskDialog(CommonTaskActivityJD.this, 1);
                dialog.show();
                dialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] goodsTitle) {
                        showProgressDialog("放弃中。。。");
                        presenter.getupTask(goodsTitle, orderId);
                    }
                });
                break;

            case R.id.btn_imageView_title:
                finish();
                break;
            case R.id.mTv_dotask_hedui:  //核对店铺
                // Sends the trade id and the trimmed pasted text. The result arrives in
                // getSucessfulDataForShaoName or getErrorCodeForShopName.
                showProgressDialog("检验中。。。");
                presenter.setShopNameIsOk(info.getTrade_info().getTrade_id(), mTvDotaskHeduiaddress.getText().toString().trim());
                break;
            case R.id.mTv_dotask_giveup:  //复制单号
                ClipboardCopyUtils.copyUrl(item_dotask_zero_bianhao.getText().toString());
                ToastUtil.showToast("复制成功");
                break;
            case R.id.mTv_dotask_tjsh:    //提交审核

                // Checks run in this order: the amount is present and parses, the overpay is at
                // most 20, the order number is present, the required uploads are done, the
                // screenshot times pass, and then the amount either matches or the user confirms.
                String setMoney = mEtDotaskShuRmoney.getText().toString().trim();
                if (TextUtils.isEmpty(setMoney)) {
                    ToastUtil.showToast("请输入实际付款金额");
                    return;
                }

                try {
                    etprice = Double.parseDouble(mEtDotaskShuRmoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入实际付款金额");
                    return;
                }
                // Only overpaying is capped. With allprice 99.8, entering 125 gives 25.2 and is
                // rejected, while entering 80 gives −19.8 and passes.
                Double max_mm = etprice - allprice;

                if (max_mm > 20) {
                    ToastUtil.showToast("填入金额和参考金额差值大于20元,请联系客服");
                    return;
                }

                final String OrderNmber = mEtDotaskOrder.getText().toString().trim();
                if (TextUtils.isEmpty(OrderNmber)) {
                    ToastUtil.showToast("请输入订单编号");
                    return;
                }

                // Every slot except the optional fourth one must have a successful upload before
                // the order can be submitted.
                for (int i = 0; i < qiniuImageUris.length; i++) {
                    if (titles[i] != "添加一张截图(可选)") {
                        if (TextUtils.isEmpty(qiniuImageUris[i])) {
                            ToastUtil.showToast("请选择完截图再提交");
                            return;
                        }
                    }
                }

                // yanzhengTime shows its own dialog when it returns false, so nothing more is said
                // here.
                if (yanzhengTime() == true) {     //判断时间,满足条件之后在判断价格

                    // An exact match, with a difference of 0, submits directly. Any other
                    // difference, such as 100 against 99.8, first asks for confirmation.
                    if (max_mm > 20 || max_mm == 0) {

                        // A second tap while a send is in flight does nothing until a failure
                        // callback resets number.
                        if (number==0) {
                            showProgressDialog("提交中。。。");
                            number++;
                            presenter.setPicToQiniuAndServer(qiniuImageUris, OrderNmber, setMoney, orderId);
                        }

                    } else {

                        // The dialog cannot be cancelled by touch. The key listener below treats
                        // any key as a cancel.
                        AlertDialog.Builder builder = new AlertDialog.Builder(CommonTaskActivityJD.this);
                        builder.setCancelable(false);
                        builder.setMessage("填入金额和参考金额不一致,是否继续提交");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            if (number==0) {
                                showProgressDialog("提交中。。。");
                                number++;
                                presenter.setPicToQiniuAndServer(qiniuImageUris, OrderNmber, setMoney, orderId);
                            }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtil.showToast("已取消");
                            }
                        });
                        // Fires on the first key event of any key, dismisses the dialog and
                        // consumes the event.
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                dialog.dismiss();
                                ToastUtil.showToast("已取消");
                                return true;
                            }
                        });
                        builder.show();

                    }

                }
                break;

            case R.id.mtv_dotask_setNeWAddress:
                if (!TextUtils.isEmpty(info.getBinding_account().getAddress())) {

                    if (!TextUtils.isEmpty("")) {
                        Intent intent = new Intent(this, AlertAddressActivity.class);
                        intent.putExtra("address", info.getBinding_account().getAddress());

                        intent.putExtra("orderid", orderId);

                        intent.putExtra("plat_id", plat_id);
                        startActivityForResult(intent, 9);
                    }

                } else {
                    // With no address on file, the editor opens without a request code, so
                    // onActivityResult does not refresh the labels from it.
                    Intent intent = new Intent(this, AlertAddressActivity.class);
                    intent.putExtra("address", info.getBinding_account().getAddress());
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("plat_id", plat_id);
                    startActivity(intent);
                }
                break;

            case R.id.tv_right_liulanqi://浏览器查看商品
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The goods URL is used exactly as the task provides it.
                Uri content_url = Uri.parse(info.getTrade_item().getGoods_url().toString());
                intent.setData(content_url);
                // Pins the intent to the stock browser component. Where that component is absent,
                // any app that can open the link is used instead.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent.setComponent(null);
                }
                startActivity(intent);
                break;

            // Every reachable path opens AlertAddressActivity for result 9 with the address, order
            // id and plat_id, and its reply is handled by the resultCode 3 branch of
            // onActivityResult.
            case R.id.mTv_address_modifi:
                if (!TextUtils.isEmpty(info.getBinding_account().getAddress())) {

                    if (!TextUtils.isEmpty("")) {
                        Intent intent1 = new Intent(this, AlertAddressActivity.class);
                        intent1.putExtra("address", info.getBinding_account().getAddress());

                        intent1.putExtra("orderid", orderId);

                        intent1.putExtra("plat_id", plat_id);
                        startActivityForResult(intent1, 9);

                    } else {
                        Intent intent1 = new Intent(this, AlertAddressActivity.class);
                        intent1.putExtra("address", info.getBinding_account().getAddress());

                        intent1.putExtra("orderid", orderId);

                        intent1.putExtra("plat_id", plat_id);
                        startActivityForResult(intent1, 9);
                    }

                } else {
                    Intent intent1 = new Intent(this, AlertAddressActivity.class);
                    intent1.putExtra("address", info.getBinding_account().getAddress());
                    intent1.putExtra("orderid", orderId);
                    intent1.putExtra("plat_id", plat_id);
                    startActivityForResult(intent1, 9);
                }
                break;
            // Shows the tips panel; the 屏蔽 case below hides it again.
            case R.id.activity_commontask_tv_chakanwxts://查看温馨提示
                activity_commontask_ll_chakan.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_commontask_tv_pingbi://屏蔽温馨提示
                activity_commontask_ll_chakan.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Checks picked screenshots against the task's start time. Every slot with a path and a
     * readable modification time must be no earlier than the start, and the payment and optional
     * slots must be at least 300 s after it. For example, with a start of 10:00:00, a payment
     * screenshot from 10:03:00 is 180 s in and is rejected, while one from 10:06:00 passes.
     */
    private boolean yanzhengTime() {   //大垫付验证图片时间

        // uris is rebuilt on each call, so repeated submits do not keep growing it.
        uris.clear();
        // TimeUtils converts the start time to seconds, matching the file times divided by 1000
        // below.
        int first_start_time = TimeUtils.getSecondTimestamp(info.getFirst_start_time());
        // On the submit path imageUris[0] is not null. Slot 0's upload URL must be present, and it
        // is written only after a path was stored for that slot.
        File imageFile = new File(imageUris[0]);
        long minute = imageFile.lastModified();
        long maxMinute = imageFile.lastModified();
        long daofu = imageFile.lastModified();
        long shenhe = imageFile.lastModified();

        for (int i = 0; i < titles.length; i++) {

            String titleI = titles[i];
            if (imageUris[i] != null) {
                uris.add(imageUris[i]);
                // The list index equals the slot index here. Slots 0–2 are required, so only the
                // last slot can be skipped.
                imageFile = new File(uris.get(i));
                // A lastModified of 0 means the time is unavailable, and such a file is skipped
                // rather than rejected.
                if (imageFile.lastModified() != 0) {
                    long imageTime = imageFile.lastModified() / 1000;
                    if (imageTime < first_start_time) {
                        showDialogWithMessage("请保证任务截图在任务时间之内。");
                        return false;
                    }
                    if ("订单付款截图".equals(titleI) || "添加一张截图(可选)".equals(titleI)) {

                        if ((imageTime - first_start_time) < 300) {
                            showDialogWithMessage("浏览时间不足5分钟，请重新获取图片，并保证足够的浏览时间");
                            return false;
                        }
                    }


                    if ("商品底部截图".equals(titleI)){
                        daofu=imageFile.lastModified();
                    }

                    if ("评价截图".equals(titleI)){

                        shenhe=imageFile.lastModified();
                    }

                    if (imageFile.lastModified() < minute) {
                        minute = imageFile.lastModified();
                    } else if (imageFile.lastModified() > maxMinute) {
                        maxMinute = imageFile.lastModified();
                    }
                }
            }
        }


        int time=Math.abs((int)((shenhe-daofu)/1000)) ;

        return true;
    }

    /**
     * Both buttons only close the dialog.
     */
    private void showDialogWithMessage(String messsage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messsage);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Creates size slot views, each one third of the screen wide. The margins are set on the same
     * params object after it is attached, so they still take effect.
     */
    private void initPic(int size, GridLayout grid) {  //初始化图片
        for (int i = 0; i < size; i++) {
            final UpLoadImageView pict = new UpLoadImageView(this);
            pict.setTag(1000 + x);

            pict.setTextViewText(titles[x]);


            pict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembering the tag lets the picker result know which slot to start filling.
                    clickTag = (int) view.getTag();
                    initCamer();
                }
            });

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            pict.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);


            // Inserting at x keeps list index equal to slot index, because x always equals the
            // list's current size.
            picts.add(x, pict);
            grid.addView(pict);
            x++;
        }
    }


    /**
     * Opens the picker when all three permissions are granted; otherwise it requests them with
     * code 98.
     */
    private void initCamer() {

        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        })) {
            initPhoto();
        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    98);

        }
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;


            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results follow the request order, so grantResults[0] is the camera permission. Only that
        // one is checked before the picker opens.
        if (requestCode == 98) {
            // 通过requestCode来识别是否同一个请求
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPhoto();
            }
            return;
        }


    }

    /**
     * maxSelectable leaves room only for the slots from the tapped one onward. Tapping tag 1002
     * (slot 2) allows 4 − 2 = 2 images, which fill slots 2 and 3.
     */
    private void initPhoto() {  //选择图片
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable((allPic - (clickTag - 1000)))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is read as a picker result. Image i goes to slot clickTag − 1000 + i, and
        // its upload starts right away.
        if (resultCode == RESULT_OK) {
            List<Uri> mSelected;
            mSelected = Matisse.obtainResult(data);
            if (clickTag >= 1000) {
                // The progress dialog covers only this synchronous loop. The uploads finish later,
                // so submitting too early finds empty URL slots.
                showProgressDialog("");
                for (int index = 0; index < mSelected.size(); index++) {
                    imageUris[(clickTag + index - 1000)] = PhotoUtils.getRealFilePath(mSelected.get(index));
                    qiNiuToImg(imageUris[clickTag + index - 1000], clickTag + index - 1000);
                    Bitmap bmp = PhotoUtils.getBitmapFromUri(this, mSelected.get(index));
                    if (bmp != null) {
                        picts.get(clickTag + index - 1000).setImageViewBitmap(bmp);
                    }
                }
                hideProgressDialog();
            }
        }else if(resultCode == 3){
            // Result code 3 carries the edited address. The label is rebuilt from the returned
            // parts, but the receiver line keeps the bound account's name.
            String province = data.getStringExtra("province");
            String city =data.getStringExtra("city");
            String region=data.getStringExtra("region");
            String address=data.getStringExtra("address");
            String phone=data.getStringExtra("phone");
            String name=data.getStringExtra("name");
            item_dotask_shouhuoren.setText("收货人:" + info.getBinding_account().getReceive_name());  //收货人
            mTvAddressforshouhuo.setText(province+""+city+""+region+""+address+" "+phone);//收货地址

        }
    }


    /**
     * Resets the submit guard and switches the page to its error state.
     */
    public void getFaildNet() {
        number = 0;
        setState(LoadingPager.LoadResult.error);
        ToastUtil.showToast(R.string.Error_net);
    }


    /**
     * Resets the submit guard so the user can submit again after a server-reported error.
     */
    public void getErrorCode(String msg) {
        number = 0;
        setState(LoadingPager.LoadResult.success);
        ToastUtil.showToast(msg);
    }

    /**
     * info and plat_id are stored before setState, so code run by the success state can read them.
     * The views are then filled again from the new data.
     */
    public void getSucessfulData(CommonTskInfo info) {
        this.info = info;
        plat_id = info.getTrade_search().getPlat_id();

        setState(LoadingPager.LoadResult.success);
        setViewWithData(info);
    }

    /**
     * The give-up failure callbacks also reset the submit guard and close the progress dialog.
     */
    public void getFaildNetForGiveUp() {//订单编号后面的放弃任务

        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(R.string.Error_net);

    }

    public void getErrorCodeForGiveUp(String msg) {

        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen, which is one of the two ways out of
     * it.
     */
    public void getSucessfulDataforGiveUp(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);

        setResult(RESULT_OK);
        finish();
    }


    /**
     * Records the time of the first successful check under orderId + "_time_check". Later checks
     * keep the first value because of the zero test.
     */
    public void getSucessfulDataForShaoName(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        mTvDotaskIsyanzheng.setVisibility(View.VISIBLE);
        mTvDotaskIsyanzheng.setText("恭喜你，通过了验证");
        mTvDotaskIsyanzheng.setTextColor(UIUtils.getColor(R.color.color00a1fe));
        isHeDuiUrl = true;

        Long time = PrefUtils.getprefUtils().getLong(orderId+"_time_check",0L);
        if (time==0){
            PrefUtils.getprefUtils().putLong(orderId+"_time_check",System.currentTimeMillis());
        }
    }

    /**
     * Shows the failure in red and leaves isHeDuiUrl unchanged.
     */
    public void getErrorCodeForShopName(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        mTvDotaskIsyanzheng.setVisibility(View.VISIBLE);
        mTvDotaskIsyanzheng.setText("请重新输入链接");
        mTvDotaskIsyanzheng.setTextColor(UIUtils.getColor(R.color.colorff4545));
    }


    /**
     * Reuses the builder created in initView, so every call sets the title, the view and the
     * buttons again before showing.
     */
    public void showDialog() {

        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_perfect_address, null);

        customizeDialog.setTitle("请完善下收货地址后再接单");

        customizeDialog.setCancelable(false);
        customizeDialog.setView(view);


        customizeDialog.setPositiveButton("去完善",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The catch covers a null info or bound account, in which case the tap
                        // only logs the exception.
                        try {

                            if (!TextUtils.isEmpty(info.getBinding_account().getAddress())) {

                                if (!TextUtils.isEmpty("")) {
                                    Intent intent = new Intent(CommonTaskActivityJD.this, AlertAddressActivity.class);
                                    intent.putExtra("address", info.getBinding_account().getAddress());
                                    intent.putExtra("orderid", orderId);
                                    intent.putExtra("plat_id", plat_id);
                                    startActivityForResult(intent, 9);
                                }

                            } else {
                                Intent intent = new Intent(CommonTaskActivityJD.this, AlertAddressActivity.class);
                                intent.putExtra("address", info.getBinding_account().getAddress());
                                intent.putExtra("plat_id", plat_id);
                                intent.putExtra("orderid", orderId);
                                startActivityForResult(intent, 9);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        customizeDialog.setNegativeButton("取消",
                null);


        customizeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                dialog.dismiss();

                return true;
            }
        });

        customizeDialog.show();

    }


    /**
     * Every key is consumed, and back does not finish the screen. The screen is left through
     * the title's back arrow (btn_imageView_title) or a successful give-up.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && customizeDialog != null) {
            // Builder.show creates and shows a new dialog, which this line dismisses at once.
            customizeDialog.show().dismiss();

        }
        return true;
    }

    @Override
    protected int getSuccessView() {
        // Layout that the base class inflates for the success state, whose views the @BindView
        // fields point to.
        return R.layout.activity_commontask_jingdong;

    }

    /** The local screenshot files, which the presenter may delete once the order is submitted. */
    public String[] getImageUris() {
        return imageUris;
    }

    /**
     * Both buttons submit. The confirm button uses the presenter's variant that also deletes the
     * screenshots, and the cancel button uses the plain one.
     */
    public void isDeletePicture(final String[] imageUris, final String OrderNmber, final String setMoney, final String orderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(CommonTaskActivityJD.this);
        builder.setMessage("数据提交中是否一键删除截屏图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog("提交中。。。");
                presenter.setPicToQiniuAndServerDeletePicture(imageUris, OrderNmber, setMoney, orderId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog("提交中。。。");
                presenter.setPicToQiniuAndServer(imageUris, OrderNmber, setMoney, orderId);
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Uploads one slot's image. A null path or a failed resize shows a toast and leaves that
     * slot's URL unchanged. Otherwise the shared upload helper is cleared, a new key and its URL
     * are derived, and the resized bytes are put with the helper's token. imgindex is captured per
     * call, so uploads that finish out of order still land in their own slots.
     */
    public void qiNiuToImg(final String files,final int imgindex){
        if (files == null ){
            ToastUtil.showToast("图片获取失败！");
            return ;
        }

        byte[] file = PhotoUtils.resizePhoto(files);
        if (file == null ){
            ToastUtil.showToast("图片资源较大，处理失败");
            return;
        }

        UploadManagerUtils.setUploadManagerUtils(null);

        String key = UploadManagerUtils.initPicInfoToSerVer();
        final String imgurl = UploadManagerUtils.getPicAddressInQiNiuServer(key);
        UploadManager uploadManager = UploadManagerUtils.getUploadManagerUtils().getUploadManager();
        final String upToken = UploadManagerUtils.getUploadManagerUtils().getToken();

        uploadManager.put(file, key, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a successful response writes the URL. A failure writes "", which the submit
                // check treats as missing.
                if(info.isOK()){
                    qiniuImageUris[imgindex] = imgurl;
                }else {
                    qiniuImageUris[imgindex] = "";
                    String error = info.error.toString().trim();
                    // On an expired token the shared helper is cleared again, and the user must
                    // pick the image again to retry.
                    if (error.equals("expiredtoken")){
                        try {
                            UploadManagerUtils.setUploadManagerUtils(null);
                            ToastUtil.showToast("图片上传失败，请重新选择上传！");
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.showToast("图片上传失败，请重新选择上传！");
                    }
                }
            }
        },null);
    }
}
