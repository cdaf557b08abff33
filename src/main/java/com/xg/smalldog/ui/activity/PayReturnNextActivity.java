package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.taskbean.NextTaskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.PayReturnNextActivityinterimp;
import com.xg.smalldog.presenter.inter.PayReturnNextActivityInter;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.DensityUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.PrefUtils;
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

public class PayReturnNextActivity extends BaseActivity {

    @BindView(R.id.activity_commontask_ll_chakan)
    LinearLayout activity_commontask_ll_chakan;
    @BindView(R.id.activity_commontask_tv_pingbi)
    TextView tv_pingbi;
    @BindView(R.id.activity_commontask_tv_chakanwxts)
    TextView tv_chakanwxts;

    @BindView(R.id.mTv_dotask_payMoney)
    TextView mTvDotaskPayMoney;
    @BindView(R.id.mTv_address_modifi)
    TextView tvaddressmodify;

    @BindView(R.id.mIv_dotask_icon)
    ImageView mIvDotaskIcon;

    @BindView(R.id.mIv_dotask_icon2)
    ImageView mIv_dotask_icon2;

    @BindView(R.id.mTv_dotask_giveup)
    TextView mTvDotaskGiveup;

    @BindView(R.id.mTv_dotask_shopYaoqiu)
    TextView mTv_dotask_shopYaoqiu;

    @BindView(R.id.item_dotask_two_ll)

    LinearLayout item_dotask_two_ll;


    @BindView(R.id.mTv_dotask_tradename)
    TextView mTvDotaskTradename;

    @BindView(R.id.mTv_dotask_zhuyi)
    TextView mTvDotaskZhuyi;

    @BindView(R.id.item_dotask_shouhuoren)
    TextView item_dotask_shouhuoren;


    @BindView(R.id.mTv_return_shopname)
    TextView mTvReturnShopname;
    @BindView(R.id.mTv_return_moneyerror)
    TextView mTvReturnMoneyerror;

    @BindView(R.id.color_and_size_layout)
    LinearLayout mColorAndSizeLayout;
    @BindView(R.id.color_and_size)
    TextView mColorAndSize;

    @BindView(R.id.item_dotask_xiadanzhuyi)
    TextView itme_dotask_xiadanzhuyi_tv;

    @BindView(R.id.itme_dotask_next_three_tv)
    TextView itme_dotask_next_three_tv;

    @BindView(R.id.item_dotask_zero_daojishi)
    TextView item_daojishi;

    @BindView(R.id.mTv_dotask_tradePrice)
    TextView mTvDotaskTradePrice;

    @BindView(R.id.payreturnnext_customer_service_ll)
    LinearLayout payreturnnext_customer_service_ll;


    @BindView(R.id.mTv_return_1)
    TextView mTvReturn1;
    @BindView(R.id.mTv_return_2)
    TextView mTvReturn2;
    @BindView(R.id.mTv_return_3)
    TextView mTvReturn3;

    @BindView(R.id.mTv_dotask_tjsh_left)
    TextView mTv_dotask_tjsh_left;

    @BindView(R.id.mTv_return_isyanzheng)
    TextView mTvReturnIsyanzheng;
    @BindView(R.id.mTv_return_setname)
    EditText mTvReturnSetname;
    @BindView(R.id.mTv_return_hedui)
    TextView mTvReturnHedui;
    @BindView(R.id.mTv_dotask_pic_tijiao)
    TextView mTv_dotask_pic_tijiao;
    @BindView(R.id.mGridLayout_return)
    GridLayout mGridLayoutReturn;

    @BindView(R.id.mTv_return_needmoney)
    TextView mTvReturnNeedmoney;
    @BindView(R.id.mTv_return_needmoney_shuru)
    EditText mTvReturnNeedmoneyShuru;
    @BindView(R.id.mTv_return_needmoney_number)
    EditText mTvReturnNeedmoneyNumber;

    @BindView(R.id.mTv_dotask_number)
    TextView mTvDotaskNumber;

    @BindView(R.id.mTv_dotask_diafuallmoney)
    TextView mTv_dotask_diafuallmoney;

    @BindView(R.id.mGridLayout_return_talk)
    GridLayout mGridLayout_return_talk;
    @BindView(R.id.item_dotask_zero_bianhao)
    TextView item_dotask_zero_bianhao;

    @BindView(R.id.mTv_dotask_xiadanguige)
    TextView mTv_dotask_xiadanguige;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;

    @BindView(R.id.mTv_dotask_tjsh_next)
    TextView mTvDotaskTjshNext;


    @BindView(R.id.mTv_title)
    TextView mTextViewTitle;
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;

    @BindView(R.id.mTextView_title_right)
    TextView mTextView_title_right;

    @BindView(R.id.mTv_addressforshouhuo)
    TextView mTvAddressforshouhuo;
    /**
     * Tag of the screenshot slot tapped last, which is 1000 plus the slot index; initPhoto and
     * onActivityResult subtract 1000 to find the slot where picked images start.
     */
    private int clickTag;
    //任务详情
    private String orderId;

    /**
     * Sends every network request; results come back through the public callback methods near the
     * end of the class.
     */
    private PayReturnNextActivityInter presenter;

    /**
     * Null until getSuccessfulData stores it; initView, the address click and the shop-name check
     * all read it.
     */
    private NextTaskInfo info;
    // 是否合对链接
    private boolean isHeDuiUrl = false;

    /**
     * Running slot index used by initPic for tags, titles and list positions; it is never reset,
     * so titles needs an entry for every slot ever added.
     */
    private int x = 0;

    /**
     * Label for each slot by index; its length also bounds the loop in yanzhengTime.
     */
    private String[] titles = new String[]{"订单截图一", "订单截图二(可选)"};
    private List<UpLoadImageView> picts = new ArrayList<>();
    /**
     * Slot count; sizes both path arrays and caps how many images the picker allows.
     */
    private int allPic = 2;

    /**
     * Local file path per slot, null until an image is picked; the submit check turns unpicked
     * entries into empty strings.
     */
    private String[] imageUris = new String[allPic];

    /**
     * Qiniu result per slot: null while an upload is pending, the file URL on success, and an
     * empty string after a failed upload or for an unpicked slot.
     */
    private String[] qiniuImageUris = new String[allPic];

    /**
     * Holds the dialog last opened by showDialogWithMessage.
     */
    AlertDialog alertDialog;


    /**
     * Scratch list that yanzhengTime clears and refills on each call.
     */
    private List<String> uris = new ArrayList<>();
    //商品实洗总金额
    private Double allprice = 0.0;

    //最终输入的金额
    private Double etprice = 0.0;

    /**
     * Passed unchanged to the address editing screen.
     */
    private String plat_id = "1";

    /**
     * Guard against sending twice: 0 allows a submit, the submit path sets it to 1, and the
     * failure callbacks set it back to 0 so the user can retry.
     */
    private int number = 0;
    /**
     * Seconds counted so far toward the 100-second wait; initView seeds it from the stored stamp,
     * and the wait runnable advances it.
     */
    private int recLen = 0;

    //店铺倒计时时间:2小时
    private long daojishi = 7200;

    /**
     * Copy of the task's order_sn, forwarded to the completion screen after a successful submit.
     */
    private String trade_sn = "";

    @Override
    protected void initActivity() {
        // Used for loading, giving up, submitting and editing the address, and as the prefix of
        // the preference key for the shop-check time.
        orderId = getIntent().getStringExtra("order_id");
        presenter = new PayReturnNextActivityinterimp(this);
        show();
    }


    @Override
    protected int getSuccessView() {
        return R.layout.activity_pay_return_next;
    }

    @Override
    protected void onPageLoading() {
        // The answer lands in getSuccessfulData, getFaildNet or getErrorCode.
        presenter.loadPayReturnInfo(orderId);
    }

    @Override
    protected void onSuccessViewInflated() {
        // initView must run before the countdown is posted, because it replaces the 7200-second
        // default with the time left until the task's second end time.
        initView();
        // Builds allPic (two) screenshot slots in the grid.
        initPic(allPic, mGridLayoutReturn);
        //开始计时
        handlerdaojishi.postDelayed(runnabledaojishi, 1000);
    }


    /**
     * Created on the thread that builds the activity, so its runnables can update views.
     */
    Handler handlerdaojishi = new Handler();

    /**
     * Each tick takes one second off daojishi, writes it as hours, minutes and seconds, and posts
     * itself again; once daojishi reaches zero it stops posting and leaves the last text as it
     * was. Example: 7200 becomes 7199, which shows 01 hours 59 minutes 59 seconds.
     */
    Runnable runnabledaojishi = new Runnable() {
        @Override
        public void run() {
            //判断是否大于0
            if (daojishi > 0) {
                //先自减一
                daojishi--;
                //再判断分
                String minus;
                // Minutes are the whole minutes modulo 60, zero-padded to two digits: 7199 / 60 =
                // 119, and 119 % 60 = 59.
                if (((daojishi / 60) % 60) < 10) {
                    minus = "0" + daojishi / 60 % 60;
                } else {
                    minus = daojishi / 60 % 60 + "";
                }
                String second = daojishi % 60 < 10 ? "0" + daojishi % 60 : daojishi % 60 + "";
                // Hours are not taken modulo anything, so a task far in the future can show three
                // or more hour digits.
                String hour = daojishi / 3600 < 10 ? "0" + daojishi / 3600 : daojishi / 3600 + "";

                item_daojishi.setText("任务倒计时：" + hour + "小时" + minus + "分" + second + "秒");

                // The prefix before the digits is six characters long, so spans 6–8, 10–12 and
                // 13–15 cover the hour, minute and second digits. These offsets hold only while
                // each number has exactly two digits.
                SpannableStringBuilder styleds = new SpannableStringBuilder(item_daojishi.getText().toString());

                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.RED);

                // 时、分、秒的数字标红
                styleds.setSpan(foregroundColorSpan1, 6, 8,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleds.setSpan(foregroundColorSpan2, 10, 12,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleds.setSpan(foregroundColorSpan3, 13, 15,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item_daojishi.setText(styleds);
                //循环
                handlerdaojishi.postDelayed(this, 1000);
            } else {
                //移除handler
                handlerdaojishi.removeCallbacks(runnabledaojishi);
            }
        }
    };


    /**
     * Adds count tappable upload slots to the grid. Each slot gets tag 1000 plus its index and the
     * title for that index, and a tap records the tag before asking for permissions.
     */
    private void initPic(int count, GridLayout mGlPic) {

        //动态添加截图控件
        for (int i = 0; i < (count); i++) {
            final UpLoadImageView upLoadImageView = new UpLoadImageView(this);
            // The tag carries the slot index to the click listener, since the anonymous listener
            // cannot capture the loop variable.
            upLoadImageView.setTag(1000 + x + 0);
            upLoadImageView.setTextViewText(titles[x]);
            upLoadImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTag = (int) v.getTag();
                    initCamer();
                }
            });
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Each slot is a third of the screen width, so one grid row holds up to three slots.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            upLoadImageView.setLayoutParams(layoutParams);
            // The margin is set on the same params object the view already holds, so it still
            // applies when the view is laid out.
            layoutParams.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            // Keeps picts indexed by slot so that onActivityResult can reach a slot's view with
            // picts.get(slot).
            picts.add(x, upLoadImageView);
            mGlPic.addView(upLoadImageView);
            //tag累加
            x++;
        }

    }

    /**
     * Opens the picker straight away when camera and storage access are all granted; otherwise it
     * asks for them, and the answer comes back to onRequestPermissionsResult under request code
     * 98.
     */
    private void initCamer() {
        if (checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            initPhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 98);
        }
    }


    /**
     * Returns false at the first permission not granted, and true only when every listed
     * permission is granted.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(PayReturnNextActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the camera entry, is checked before the picker opens; if it is
        // denied, nothing further happens until the next tap.
        if (requestCode == 98 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initPhoto();
        }
    }

    /**
     * maxSelectable limits the picks to the slots from the tapped one to the end. Tapping slot 0
     * (tag 1000) allows 2 images and slot 1 allows 1, so onActivityResult never writes past the
     * arrays. The request code 99 is not checked when the result comes back.
     */
    private void initPhoto() {
        //创建Matisse
        Matisse.from(this)
                //设置显示的内容
                .choose(MimeType.allOf())
                //选中时显示序号
                .countable(true)
                //设置最多可以选几张
                .maxSelectable(allPic - (clickTag - 1000))
                //展示的图片大小
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                //横竖屏
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                //图片显示程度
                .thumbnailScale(0.85f)
                //设置加载引擎
                .imageEngine(new PicassoEngine())
                //主题
                .theme(R.style.Matisse_Dracula)
                //不允许拍照
                .capture(false)
                //设置拍照Provider
                .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);

    }

    /**
     * Any RESULT_OK is read as a picker result, whatever the request code. Result code 3 comes
     * from the address screen started with request 9.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //拿到图片的Uri
            List<Uri> mUri = Matisse.obtainResult(data);

            //获取本地文件地址
            if (clickTag >= 1000) {
                showProgressDialog("");
                for (int i = 0; i < mUri.size(); i++) {
                    // Images fill consecutive slots starting at the tapped one: tapping slot 0 and
                    // picking two images fills slots 0 and 1.
                    imageUris[clickTag + i - 1000] = PhotoUtils.getRealFilePath(mUri.get(i));
                    // Setting the slot to null marks its upload as pending, so submit blocks until
                    // the upload callback writes a URL or an empty string.
                    qiniuImageUris[clickTag + i - 1000] = null;
                    // The upload runs in the background, and its callback writes the slot later.
                    qiNiuToImg(imageUris[clickTag + i - 1000], clickTag + i - 1000);
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(this, mUri.get(i));
                    if (bitmap != null) {
                        picts.get(clickTag + i - 1000).setImageViewBitmap(bitmap);
                    }
                }
                // The dialog closes as soon as the loop ends, before any upload has answered.
                hideProgressDialog();
            }
        } else if (resultCode == 3) {
            // Rebuilds the address line and the receiver name from the extras the address screen
            // returns.
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String region = data.getStringExtra("region");
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            String name = data.getStringExtra("name");
            mTvAddressforshouhuo.setText(province + city + region + address + " " + phone);
            item_dotask_shouhuoren.setText("收货人:" + name);
        }
    }


    /**
     * Sets the static text and link handling first, then fills the task fields and starts the
     * 100-second wait when info is present. Without info, it only hides the colour and size row.
     */
    private void initView() {
        mTextView_title_right.setVisibility(View.VISIBLE);
        mTextView_title_right.setText("放弃任务");
        mTvDotaskGiveup.setText("复制编号");
        itme_dotask_next_three_tv.setText(Html.fromHtml(getString(R.string.third_step_tips_of_payreturn_next)));
        itme_dotask_xiadanzhuyi_tv.setText(Html.fromHtml(getString(R.string.xiadanzhuyi)));
        mTv_dotask_pic_tijiao.setMovementMethod(LinkMovementMethod.getInstance());
        mTvReturn1.setMovementMethod((LinkMovementMethod.getInstance()));
        mTvReturn2.setMovementMethod((LinkMovementMethod.getInstance()));
        mTvReturn3.setMovementMethod((LinkMovementMethod.getInstance()));
        // The submit button starts grey and unclickable; the wait runnable turns it blue and
        // clickable once 100 seconds have passed.
        mTvDotaskTjshNext.setBackgroundColor(getResources().getColor(R.color.grey));
        mTvDotaskTjshNext.setClickable(false);
        mTvDotaskTjshNext.setClickable(false);
        // Pads the title bar by the status bar height so the title sits below the status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("操作任务");
        mTvDotaskGiveup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvDotaskGiveup.getPaint().setAntiAlias(true);//抗锯齿

        mTvReturnMoneyerror.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvReturnMoneyerror.getPaint().setAntiAlias(true);//抗锯齿
        mTvReturnMoneyerror.setMovementMethod(LinkMovementMethod.getInstance());

        if (info != null) {
            //如果存在就获取时间
            if (PrefUtils.getprefUtils().getString("100", "0").equals("0")) {
                recLen = 0;
            } else {
                // Seconds elapsed since the stored shop-check stamp. For example, a check 30
                // seconds ago gives recLen 30, and the button shows 70 seconds left.
                recLen = Integer.parseInt(((System.currentTimeMillis() / 1000) - Long.parseLong(PrefUtils.getprefUtils().getString("100", "0"))) + "");
            }
            handler.postDelayed(runnable, 1000);
            //第二次时间倒计时
            Long startTime = Long.parseLong(info.getTrade_info().getSecond_start_time());
            Long endTime = Long.parseLong(info.getTrade_info().getSecond_end_time());
            // Seconds left until the second end time; a value of zero or less makes the first
            // countdown tick stop without writing any text.
            daojishi = Long.parseLong(info.getTrade_info().getSecond_end_time()) - (System.currentTimeMillis() / 1000);

            // Total price, shown as the product of buy_num and price printed as a double.
            mTv_dotask_diafuallmoney.setText(Integer.parseInt(info.getTrade_item().getBuy_num()) * Double.parseDouble(info.getTrade_item().getPrice()) + "元");
            mTv_dotask_xiadanguige.setText(info.getTrade_item().getSize());
            // 订单编号
            item_dotask_zero_bianhao.setText(info.getTrade_info().getOrder_sn());
            // 商品名称
            mTvDotaskTradename.setText(info.getTrade_item().getGoods_name());
            // 搜索图片

            if (!TextUtils.isEmpty(info.getTrade_search().getSearch_img())) {
                Picasso.with(this).load(info.getTrade_search().getSearch_img()).into(mIvDotaskIcon);
            }

            if (!TextUtils.isEmpty(info.getTrade_search().getSearch_img2())) {
                mIv_dotask_icon2.setVisibility(View.VISIBLE);
                Picasso.with(this).load(info.getTrade_search().getSearch_img2()).into(mIv_dotask_icon2);
            }

            trade_sn = info.getTrade_info().getOrder_sn();
            // The shop's grant flag; "1" hides the screenshot grid and lets submit skip the
            // screenshot, upload and time checks.
            auth = info.getTrade_info().getShop_grant_auth();

            if (auth.equals("1")) {
                mGridLayoutReturn.setVisibility(View.GONE);
                //如果店铺免审 则隐藏图片提交
            }

            // 商品真实价格
            mTvDotaskTradePrice.setText(info.getTrade_item().getShow_price() + "元");
            // 商品搜索价格
            mTvDotaskPayMoney.setText(info.getTrade_item().getPrice() + "元");
            // 购买的数量
            mTvDotaskNumber.setText(info.getTrade_item().getBuy_num() + "件");

            // 商家店铺名称
            mTvReturnShopname.setText("商家店铺名称：" + info.getTrade_info().getShop_name());

            // 商家要求
            if (TextUtils.isEmpty(info.getTrade_item().getOrder_prompt())) {
                item_dotask_two_ll.setVisibility(View.GONE);
            } else {
                mTv_dotask_shopYaoqiu.setText(info.getTrade_item().getOrder_prompt());
            }

            // 先获得本单需要的金额
            //商品单价
            if (info.getTrade_item().getBuy_num() != "" && info.getTrade_item().getBuy_num() != null && info.getTrade_item().getPrice() != "" && info.getTrade_item().getPrice() != null) {
                Double price = Double.parseDouble(info.getTrade_item().getPrice());
                //本件购买数量
                Double buy_num = Double.parseDouble(info.getTrade_item().getBuy_num());
                allprice = price * buy_num;
            }

            // Rounds the reference amount half-up to two decimals for display; for example, 3 ×
            // 19.9 = 59.699999… is shown as 59.7.
            BigDecimal b = new BigDecimal(allprice);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvReturnNeedmoney.setText(f1 + "元");

            // 买号
            String identifying = info.getBinding_account().getAccount_name();
            //收货人
            item_dotask_shouhuoren.setText("收货人:" + info.getBinding_account().getReceive_name());
            mTvAddressforshouhuo.setText(info.getBinding_account().getAddress());
            //标识
            String remark = identifying;
            // 任务底部显示的刷单号
            mTv_dotask_tjsh_left.setText("确认使用的买号\n" + identifying);

            // Inserts the buyer account name into the tips string, which is then rendered as HTML.
            String string = getString(R.string.tips, remark);
            mTvDotaskZhuyi.setText(Html.fromHtml(string));

            mColorAndSizeLayout.setVisibility(View.VISIBLE);
            // Shows size and colour, each followed by a full-width semicolon.
            mColorAndSize.setText(info.getTrade_item().getSize() + "；" + info.getTrade_item().getColor() + "；");

        } else {
            //没有任务信息则隐藏颜色尺码
            mColorAndSizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every click bound through ButterKnife. Submit is the longest branch, running its
     * checks in order: shop verified, amount entered and numeric, overpayment within 20, order
     * number entered, then screenshots, uploads and file times unless the shop is exempt.
     */
    @OnClick({R.id.activity_commontask_tv_chakanwxts, R.id.activity_commontask_tv_pingbi, R.id.mImageView_title,
            R.id.mTextView_title_right, R.id.mTv_dotask_tjsh_next, R.id.mTv_dotask_giveup, R.id.mTv_return_hedui,
            R.id.mTv_address_modifi, R.id.payreturnnext_customer_service_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_commontask_tv_chakanwxts://查看完成截图的提示

                // Shows the panel of completion-screenshot tips; the pingbi case hides it again.
                activity_commontask_ll_chakan.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_commontask_tv_pingbi:

                activity_commontask_ll_chakan.setVisibility(View.GONE);
                break;

            case R.id.payreturnnext_customer_service_ll:
                //跳转到客服咨询页面
                Intent it = new Intent(this, WebViewActivity.class);
                it.putExtra("weburl", Api.COMETOQQ);
                startActivity(it);
                break;
            case R.id.mImageView_title:
                finish();
                break;
            // Every branch below starts AlertAddressActivity with the same three extras under
            // request 9; its answer reaches onActivityResult with result code 3.
            case R.id.mTv_address_modifi:

                //修改地址
                if (!TextUtils.isEmpty(info.getBinding_account().getAddress())) {
                    //非空
                    if (!TextUtils.isEmpty("")) {
                        //非空
                        Intent intent = new Intent(this, AlertAddressActivity.class);
                        intent.putExtra("address", info.getBinding_account().getAddress());
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("plat_id", plat_id);
                        startActivityForResult(intent, 9);
                    } else {
                        //为空
                        Intent intent = new Intent(this, AlertAddressActivity.class);
                        intent.putExtra("address", info.getBinding_account().getAddress());
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("plat_id", plat_id);
                        startActivityForResult(intent, 9);
                    }
                } else {
                    Intent intent = new Intent(this, AlertAddressActivity.class);
                    intent.putExtra("address", info.getBinding_account().getAddress());
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("plat_id", plat_id);
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.mTextView_title_right:
                // 放弃任务
                GiveUpTaskDialog taskDialog = new GiveUpTaskDialog(PayReturnNextActivity.this, 1);
                taskDialog.show();
                taskDialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] reasons) {
                        showProgressDialog("放弃中。。。");
                        presenter.getupTask(reasons, orderId);
                    }
                });
                break;
            case R.id.mTv_dotask_giveup:
                // 复制订单编号
                ClipboardCopyUtils.copyUrl(item_dotask_zero_bianhao.getText().toString());
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mTv_dotask_tjsh_next:
                //核对店铺链接后才能提交
                if (!isHeDuiUrl) {
                    Toast.makeText(this, "请先核对店铺链接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text is what gets sent to the server; etprice holds the parsed
                // number only for the comparison.
                final String setMoney = mTvReturnNeedmoneyShuru.getText().toString().trim();
                if(TextUtils.isEmpty(setMoney)){
                    Toast.makeText(this, "请输入实际付款金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    etprice = Double.parseDouble(mTvReturnNeedmoneyShuru.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入实际付款金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                //实际金额与参考金额做差
                double v = etprice - allprice;
                //差值大于20不允许提交
                if (v > 20) {
                    // Only overpaying is limited here. With allprice 59.7, an input of 85 gives v
                    // = 25.3 and stops the submit, while an input of 30 gives v = −29.7, which
                    // passes and leads to the confirm dialog.
                    Toast.makeText(this, "填入金额和参考金额差值大于20元,请联系客服", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String OrderNmber = mTvReturnNeedmoneyNumber.getText().toString().trim();
                if(TextUtils.isEmpty(OrderNmber)){
                    Toast.makeText(this, "请输入订单编号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stays true for exempt shops, so they go straight to submitting.
                boolean isyanzheng = true;
                //判断店铺是否免审
                if (!auth.equals("1")) {
                    // Blanks each empty slot until the first picked one, then stops. Example: slot
                    // 0 empty and slot 1 picked: slot 0 becomes an empty string, the loop breaks
                    // at slot 1, and isCommit is true.
                    for (int y = 0; y < imageUris.length; y++) {
                        //未选择的截图置空
                        if (imageUris[y] == null || imageUris[y] == "") {
                            imageUris[y] = "";
                            qiniuImageUris[y] = "";
                            isCommit = false;
                        } else {
                            isCommit = true;
                            break;
                        }
                    }
                    // Reached with isCommit false only when no slot has a picked image.
                    if (!isCommit) {
                        Toast.makeText(this, "请选择完截图在提交", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Passes only when every chosen slot is non-null, since null means no upload
                    // has answered yet.
                    for (int y = 0; y < qiniuImageUris.length; y++) {
                        if (!TextUtils.isEmpty(imageUris[y]) && qiniuImageUris[y] == null) {
                            isCommitQiNiu = false;
                            break;
                        } else {
                            isCommitQiNiu = true;
                        }
                    }
                    if (!isCommitQiNiu) {
                        Toast.makeText(this, "图片正在上传,等待时间过长请重新上传", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Shows its own warning dialog whenever it returns false.
                    isyanzheng = yanzhengTime();
                }

                if (isyanzheng) {



                    //判断实际付款金额和参考金额
                    if ( v <= 20 && v != 0) {
                        // A nonzero difference within the limit needs confirming; an exact match
                        // skips straight to the submit in the else branch.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setCancelable(false);
                        dialog.setMessage("填入金额和参考金额不一致,是否继续提交");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The guard keeps repeated confirms from sending more than one
                                // request while the first is in flight.
                                if (number == 0) {
                                    showProgressDialog("提交中。。。");
                                    number++;
                                    // Sends the Qiniu URLs, order number, raw amount text and
                                    // orderId; the reply arrives in setPicSuccessful or in
                                    // getFaildNet or getErrorCode.
                                    presenter.setPicToQiniuAndServer(qiniuImageUris, OrderNmber, setMoney, orderId);
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(PayReturnNextActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Any key event, including back, closes the dialog and counts as a cancel.
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                dialog.dismiss();
                                Toast.makeText(PayReturnNextActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        dialog.show();

                    } else {
                        if (number == 0) {
                            showProgressDialog("提交中。。。");
                            number++;
                            presenter.setPicToQiniuAndServer(qiniuImageUris, OrderNmber, setMoney, orderId);
                        }
                    }
                }

                break;
            case R.id.mTv_return_hedui:
                //核对店铺名称
                String shopname = mTvReturnSetname.getText().toString().trim();
                if (TextUtils.isEmpty(shopname)) {
                    Toast.makeText(this, "请先输入商家店铺名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The reply arrives in getSucessfulDataForShaoName or getErrorCodeForShopName.
                showProgressDialog("检验中。。。");
                presenter.setShopNameIsOk(info.getTrade_info().getTrade_id(), shopname);


                break;
        }
    }

    // 开始倒计时
    Handler handler = new Handler();

    /**
     * Runs once a second for the life of the activity. While no shop-check stamp is stored, it
     * only sets the label; once a stamp exists, it counts recLen up to 100 and then enables the
     * button.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before doing any work, so the loop keeps running even after the button is
            // enabled, until onDestroy removes it.
            handler.postDelayed(this, 1000);
            int i = 100;
            // Example: recLen 99 shows 1 second left after incrementing to 100 on this tick; on
            // the next tick, 100 − 100 ≤ 0 enables the button.
            if (i - recLen <= 0) {
                mTvDotaskTjshNext.setBackgroundColor(getResources().getColor(R.color.color279fe6));
                mTvDotaskTjshNext.setText("提交审核");
                mTvDotaskTjshNext.setFocusable(true);
                mTvDotaskTjshNext.setClickable(true);
            } else {
                String prefString = PrefUtils.getprefUtils().getString("100", "0");
                // A stamp stored mid-session (after the check passes) starts counting here from
                // the current recLen, which initView left at 0.
                if (prefString.equals("0")) {
                    mTvDotaskTjshNext.setText("提交审核");
                } else {
                    recLen++;
                    mTvDotaskTjshNext.setText("提交审核" + "\n" + "倒计时：" + (i - recLen) + "秒");
                }
            }
        }
    };

    //验证订单时间和截图时间
    private boolean yanzhengTime() {
        // Checks each picked screenshot file against two rules: it must not predate the task's
        // second start time, and it must be modified at least 5 minutes after the stored
        // shop-check time. Files whose modification time reads 0 skip both checks.
        uris.clear();
        // Start time in seconds; the file time is divided by 1000 before being compared to it.
        int time = TimeUtils.getSecondTimestamp(info.getTrade_info().getSecond_start_time());
        File file = new File(imageUris[0]);
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            if (imageUris[i] != null) {
                uris.add(imageUris[i]);
                File folder = new File(uris.get(i));
                // File.lastModified returns 0 when the time cannot be read, which is why 0 skips
                // the checks.
                long l = folder.lastModified();
                if (l != 0) {
                    if (l / 1000 < time) {
                        showDialogWithMessage("请保证任务截图在任务时间之内。");
                        return false;
                    } else if (titles[0].equals(title) || titles[1].equals(title)) {
                        // Both values are in milliseconds. Example: a check at 10:00:00 and a
                        // screenshot at 10:03:00 differ by 180 000 ms, which is under 300 000, so
                        // the screenshot is rejected.
                        if ((l - PrefUtils.getprefUtils().getLong(orderId + "_time_check", 0L)) < 5 * 60 * 1000) {
                            showDialogWithMessage("浏览时间不足5分钟，请重新获取图片，并保证足够的浏览时间");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Both buttons only close the dialog; the dialog is kept in alertDialog.
     */
    private void showDialogWithMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);
        alertDialog = builder.show();
    }

    /**
     * Resets the submit guard and shows the error page along with the network message.
     */
    public void getFaildNet() {
        number = 0;
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the page in the success state and resets the submit guard so the user can retry.
     */
    public void getErrorCode(String error) {
        number = 0;
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the info before switching to the success state, so that initView, which runs once the
     * success view is inflated, can read it.
     */
    public void getSuccessfulData(NextTaskInfo taskInfo) {
        Log.d("test", "getSuccessfulData");
        this.info = taskInfo;
        setState(LoadingPager.LoadResult.success);

    }

    /**
     * Resets the submit guard, closes the progress dialog and shows the network error message.
     */
    public void getFaildNetForGiveUp() {
        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(R.string.Error_net);
    }

    public void getErrorCodeForGiveUp(String error) {
        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(error);
    }

    /**
     * Clears the wait stamp so the next task starts its 100-second wait fresh, then returns
     * RESULT_OK.
     */
    public void getSucessfulDataforGiveUp(String msg) {
        PrefUtils.getprefUtils().putString("100", "0");
        hideProgressDialog();
        ToastUtil.showToast(msg);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Marks the shop as verified, which unlocks submit. The wait stamp is written only if none is
     * stored, so checking again does not restart the wait.
     */
    public void getSucessfulDataForShaoName(String msg) {
        //开始计时...
        String prefString = PrefUtils.getprefUtils().getString("100", "0");
        if (prefString.equals("0")) {
            //不存在,就将当前时间存进去
            PrefUtils.getprefUtils().putString("100", (System.currentTimeMillis() / 1000) + "");
        }
        hideProgressDialog();
        ToastUtil.showToast(msg);
        mTvReturnIsyanzheng.setVisibility(View.VISIBLE);
        mTvReturnIsyanzheng.setText("恭喜你，通过了验证");
        mTvReturnIsyanzheng.setTextColor(UIUtils.getColor(R.color.color00a1fe));
        isHeDuiUrl = true;
        // The per-order check time is also written only once; yanzhengTime measures the 5-minute
        // browsing rule from it.
        Long shop_check_time = PrefUtils.getprefUtils().getLong(orderId + "_time_check", 0L);
        if (shop_check_time == 0) {
            PrefUtils.getprefUtils().putLong(orderId + "_time_check", System.currentTimeMillis());
        }
    }

    /**
     * Leaves isHeDuiUrl as it was, so an earlier pass still counts.
     */
    public void getErrorCodeForShopName(String error) {
        hideProgressDialog();
        ToastUtil.showToast(error);
        mTvReturnIsyanzheng.setVisibility(View.VISIBLE);
        mTvReturnIsyanzheng.setText("请重新输入链接");
        mTvReturnIsyanzheng.setTextColor(UIUtils.getColor(R.color.colorff4545));

    }

    /**
     * Clears the wait stamp, passes the review time, paid amount and reward from the reply to the
     * completion screen, and closes with RESULT_OK.
     */
    public void setPicSuccessful(JSONObject msg, String info) {
        PrefUtils.getprefUtils().putString("100", "0");
        hideProgressDialog();
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();

        // 结束时间
        String check_time = msg.optString("check_time");
        //  实付金额
        String pay_money = msg.optString("pay_money");
        // 等待放款
        String reward = msg.optString("reward");

        Intent intent = new Intent(this, PayReturnCompleteActivity.class);
        intent.putExtra("orderId", trade_sn);
        intent.putExtra("checkTime", check_time);
        intent.putExtra("payMoney", pay_money);
        intent.putExtra("reward", reward);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing; the matching onPause call closes the session.
        MobclickAgent.onResume(this);  //   统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Both runnables repost themselves and touch views, so they are removed before the
        // activity goes away.
        handler.removeCallbacks(runnable);
        handlerdaojishi.removeCallbacks(runnabledaojishi);
        super.onDestroy();
    }

    /**
     * Written by the submit checks only; their values before a submit are not read.
     */
    boolean isCommit = false;
    boolean isCommitQiNiu = false;

    /**
     * Empty until initView copies the shop grant flag, so submit compares against "1" only after
     * info has loaded.
     */
    private String auth = "";


    /**
     * Resizes the file at the given path and uploads the bytes to Qiniu under a generated key; the
     * callback writes the file URL or an empty string into the slot imgindex. An early return on a
     * null path or a failed resize leaves the slot null, so submit keeps reporting the upload as
     * pending.
     */
    public void qiNiuToImg(String imagetoFileUri, final int imgindex) {
        if (imagetoFileUri == null) {
            Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
            return;
        } else {
            final byte[] data = PhotoUtils.resizePhoto(imagetoFileUri);
            if (data == null) {
                Toast.makeText(this, "图片资源较大，处理失败", Toast.LENGTH_SHORT).show();
                return;
            } else {// 上传到七牛
                // Passes null to setUploadManagerUtils before fetching the manager and token used
                // for this upload.
                UploadManagerUtils.setUploadManagerUtils(null);
                String picNameRandom = UploadManagerUtils.initPicInfoToSerVer();
                // The URL is built before the upload starts, but it is stored only when the upload
                // succeeds.
                final String imgurl = UploadManagerUtils.getPicAddressInQiNiuServer(picNameRandom);
                UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(data, picNameRandom, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The callback captures imgindex, so a late answer still lands in the
                            // slot it was started for.
                            qiniuImageUris[imgindex] = imgurl;
                        } else {
                            // An empty string marks the upload as answered, so the pending check
                            // in submit no longer blocks on this slot.
                            qiniuImageUris[imgindex] = "";
                            // For an expiredtoken error, passes null to setUploadManagerUtils
                            // again before the same failure message is shown.
                            if (info.error.toString().trim().equals("expiredtoken")) {
                                try {
                                    UploadManagerUtils.setUploadManagerUtils(null);
                                    Toast.makeText(PayReturnNextActivity.this, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(PayReturnNextActivity.this, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, null);
            }
        }
    }
}
