/*
 * Runs the task screen for one Taobao order. A presenter callback stores the task info, and the
 * loading pager then inflates the success view, which wires the views, adds the screenshot slots,
 * fills the views from the info, shows the account notice and starts a per-second countdown.
 * Tapping a slot checks camera and storage permissions and opens the Matisse picker; each picked
 * file is resized and uploaded to Qiniu, and the result is kept per slot. A submit passes through
 * local checks before the subclass presenter is called. The presenter answers through the public
 * callbacks: failures reopen the submit gate, and success finishes with RESULT_OK.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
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
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.DensityUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;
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
import java.util.List;

import org.json.JSONObject;

/**
 * What the two Taobao order task screens, CommonTaskActivity and OtherTaskActivity, share: the
 * views both layouts have, the account notice, the task countdown, the shop check, the screenshot
 * slots (each uploaded to Qiniu when picked), the submit and the presenter callbacks. Each screen
 * gives its layout, its presenter and its own views and steps. The view fields are
 * package-private because each screen's hand-kept ViewBinding sets them by name.
 */
public abstract class TaobaoTaskActivity extends BaseActivity {

    // The title bar and these two rows have other ids in each layout: each screen's ViewBinding
    // binds them under these names.
    ImageView mImageViewTitle;
    TextView mTextViewTitle;
    TextView mTextView_title_right;
    RelativeLayout mRelativeLayoutTitle;
    /**
     * Shows the search keyword. Both copy-keyword handlers read their text back from this view,
     * not from info.
     */
    TextView mTvDotaskFzName;
    TextView mTvDotaskGmNumber;

    /**
     * initView relabels this view as an underlined copy-number link. A tap copies the order number
     * shown in item_dotask_zero_bianhao.
     */
    @BindView(R.id.mTv_dotask_giveup)
    TextView mTvDotaskGiveup;
    /**
     * A tap goes through onViewClicked to submit, which runs every local check before the
     * presenter is called.
     */
    @BindView(R.id.mTv_dotask_tjsh)
    TextView mTvDotaskTjsh;
    @BindView(R.id.mTv_dotask_tjsh_left)
    TextView mTvDotaskTjsh_left;
    @BindView(R.id.mGd_grid_1)
    GridLayout mGdGrid1;
    @BindView(R.id.mGd_dotask_2)
    GridLayout mGdDotask2;
    @BindView(R.id.mGd_dotask_3)
    GridLayout mGdDotask3;
    @BindView(R.id.mIv_dotask_icon)
    ImageView mIvDotaskIcon;
    @BindView(R.id.mTv_dotask_tradename)
    TextView mTvDotaskTradename;
    @BindView(R.id.mTv_dotask_tradePrice)
    TextView mTvDotaskTradePrice;
    @BindView(R.id.mTv_dotask_payMoney)
    TextView mTvDotaskPayMoney;
    @BindView(R.id.mTv_dotask_number)
    TextView mTvDotaskNumber;
    @BindView(R.id.mTv_dotask_type)
    TextView mTvDotaskType;
    @BindView(R.id.mTv_dotask_gjc)
    TextView mTvDotaskGjc;
    @BindView(R.id.mTv_dotask_fz)
    TextView mTv_dotask_fz;
    @BindView(R.id.mTv_dotask_pxfs)
    TextView mTvDotaskPxfs;
    @BindView(R.id.mTv_dotask_mangpeple)
    TextView mTvDotaskMangpeple;
    @BindView(R.id.mTv_dotask_address)
    TextView mTvDotaskAddress;
    @BindView(R.id.mTv_dotask_qujian)
    TextView mTvDotaskQujian;
    @BindView(R.id.mTv_dotask_ggcm)
    TextView mTvDotaskGgcm;
    @BindView(R.id.mTv_dotask_pic_1)
    TextView mTvDotaskPic1;
    @BindView(R.id.mTv_dotask_1_yaoqiu)
    TextView mTvDotask1Yaoqiu;
    @BindView(R.id.mTv_dotask_pic_2)
    TextView mTvDotaskPic2;
    @BindView(R.id.comtesk_three_text)
    TextView comteskthreetext;
    @BindView(R.id.mTv_dotask_needShopName)
    TextView mTvDotaskNeedShopName;
    @BindView(R.id.mTv_dotask_hedui)
    TextView mTvDotaskHedui;
    /**
     * The link or shop name typed here is trimmed and sent to checkShopName.
     */
    @BindView(R.id.mTv_dotask_heduiaddress)
    EditText mTvDotaskHeduiaddress;
    /**
     * Stays hidden until the first shop-check answer, then shows a pass or retry message.
     */
    @BindView(R.id.mTv_dotask_isyanzheng)
    TextView mTvDotaskIsyanzheng;
    @BindView(R.id.mTv_dotask_pic_3)
    TextView mTvDotaskPic3;
    @BindView(R.id.mTv_dotask_pic_4)
    TextView mTvDotaskPic4;
    @BindView(R.id.mTv_dotask_zongjinge)
    TextView mTvDotaskZongjinge;
    @BindView(R.id.mTv_dotask_jeyw)
    TextView mTvDotaskJeyw;
    /**
     * The paid amount typed by the user. submit parses it as a double and compares it with
     * allprice.
     */
    @BindView(R.id.mEt_dotask_shuRmoney)
    EditText mEtDotaskShuRmoney;
    @BindView(R.id.mEt_dotask_order)
    EditText mEtDotaskOrder;
    @BindView(R.id.mTv_dotask_shopYaoqiu)
    TextView mTvDotaskShopYaoqiu;
    @BindView(R.id.mTv_addressforshouhuo)
    TextView mTvAddressforshouhuo;
    @BindView(R.id.mtv_dotask_setNeWAddress)
    TextView mtvDotaskSetNeWAddress;
    @BindView(R.id.mTv_dotask_zhuyi)
    TextView mTvDotaskZhuyi;
    @BindView(R.id.mTv_dotask_isbaoyou)
    TextView mTvDotaskIsbaoyou;
    @BindView(R.id.mLl_dotask_needpic)
    LinearLayout mLlDotaskNeedpic;
    @BindView(R.id.mTv_dotask_zhekou)
    TextView mTv_dotask_zhekou;
    @BindView(R.id.mTv_dotask_feilei)
    TextView mTv_dotask_feilei;
    @BindView(R.id.mTv_address_modifi)
    TextView tvaddressmodify;
    @BindView(R.id.tv_shr_name)
    TextView tv_shr_name;
    @BindView(R.id.tv_shr_phonenumbre)
    TextView getTv_shr_phonenumber;
    @BindView(R.id.Rl_guanjiazi)
    LinearLayout guanjianzi;
    @BindView(R.id.item_dotask_shoucang)
    TextView item_dotask_shoucang;
    @BindView(R.id.activity_commontask_tv_chakanwxts)
    TextView tv_chakanwxts;
    @BindView(R.id.activity_commontask_tv_pingbi)
    TextView tv_pingbi;
    @BindView(R.id.activity_commontask_ll_chakan)
    LinearLayout activity_commontask_ll_chakan;
    /**
     * Rewritten once a second by the countdown runnable.
     */
    @BindView(R.id.item_dotask_zero_daojishi)
    TextView item_daojishi;
    @BindView(R.id.item_dotask_zero_dianpuname)
    TextView diampuname;
    /**
     * Holds trade.order_sn. The copy-number tap reads its text.
     */
    @BindView(R.id.item_dotask_zero_bianhao)
    TextView item_dotask_zero_bianhao;
    @BindView(R.id.mTv_dotask_diafuallmoney)
    TextView mTv_dotask_diafuallmoney;
    @BindView(R.id.mTv_dotask_xiadanguige)
    TextView mTv_dotask_xiadanguige;
    @BindView(R.id.mIv_dotask_icon2)
    ImageView mIv_dotask_icon2;
    @BindView(R.id.item_dotask_hedui_tishi)
    TextView item_dotask_hedui_tishi;
    @BindView(R.id.item_dotask_secend)
    TextView item_dotask_secend;
    @BindView(R.id.item_dotask_xiadanzhuyi)
    TextView item_dotask_xiadanzhuyi;
    @BindView(R.id.item_dotask_shouhuoren)
    TextView item_dotask_shouhuoren;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.mTv_dotask_pic_tijiao)
    TextView mTv_dotask_pic_tijiao;

    /** Screenshot slots in submit order: kwd_img, order_img, order_img2 (the presenter's 3-picture layout). */
    private final String[] titles = new String[]{"搜索关键词截图", "订单付款截图", "添加一张截图(可选)"};
    /**
     * The only slot index that the submit check lets stay without an upload. Its empty value is
     * then sent as "".
     */
    private static final int OPTIONAL_SLOT = 2;
    /**
     * One view per slot, created by initPic in slot order. onActivityResult draws picked pictures
     * into picts[slot], so the slot views must exist before a picker result arrives.
     */
    private final UpLoadImageView[] picts = new UpLoadImageView[titles.length];
    /** Local file path per slot, set when a picture is picked. */
    private final String[] imageUris = new String[titles.length];
    /** Per slot: null = no upload finished, "" = upload failed, else the remote URL. */
    private final String[] qiniuImageUris = new String[titles.length];
    /**
     * Next slot number that initPic hands out. It stops at titles.length, so extra initPic calls
     * add no views.
     */
    private int slotCount = 0;
    /** Slot of the picker that was tapped. */
    private int clickSlot = -1;

    /**
     * Only read in this class, where it is passed to the address screen as "orderid".
     */
    String orderId;
    /**
     * Set by getSucessfulData. It is null until then, and most readers return early on null.
     */
    CommonTskInfo info;
    /**
     * Defaults to "1". It is replaced by trade_search.plat_id when that value is non-empty, and it
     * is passed to the address screen.
     */
    private String plat_id = "1";
    /**
     * Filled into the notice templates. It stays "" until the binding account is known.
     */
    private String accountName = "";
    /**
     * Only getSucessfulDataForShaoName sets this flag. A later failed check does not clear it, so
     * a passed check stays passed.
     */
    private boolean isHeDuiUrl = false;
    /** Reference total: price × buy_num. */
    private double allprice = 0;
    /** Submit gate: one submit in flight at a time; the failure callbacks open it again. */
    private int number = 0;

    /**
     * Drives both the task countdown and the notice countdown. onDestroy removes everything posted
     * to it.
     */
    private final Handler handler = new Handler();
    /** Seconds left on the task (expired_time minus now). */
    private long daojishi = 0;
    private AlertDialog tipsDialog;
    /**
     * Seconds left before the account notice closes itself. It starts at 10.
     */
    private int dialogtime = 10;

    /** Adds the screenshot slots to the screen's grids (initPic). */
    abstract void initPics();

    /** Sets up the screen's own views; called at the end of initView. */
    abstract void initScreenView();

    /** Shows the screen's own part of info (not null); called at the end of setViewWithData. */
    abstract void setViewWithScreenData();

    /** Gives the task up with the reasons picked, through the screen's presenter. */
    abstract void giveUpTask(String[] reasons);

    /** Checks the shop link or name typed for the trade, through the screen's presenter. */
    abstract void checkShopName(String tradeId, String link);

    /** Submits the uploaded screenshots, the order number and the paid amount, through the screen's presenter. */
    abstract void submitTask(String[] pictures, String orderNumber, String setMoney);

    /** The local screenshot files, which the presenter may delete once the order is submitted. */
    public String[] getImageUris() {
        // Returns the array itself, so the caller sees the slot paths as they are.
        return imageUris;
    }

    /** The screen's own confirmations before a submit: false (after telling the user) stops it. */
    boolean checkConfirmations() {
        // By default nothing extra is asked.
        return true;
    }

    @Override
    protected void onSuccessViewInflated() {
        // The order matters. initView sets placeholder notice texts and initPics creates the slot
        // views. setViewWithData then replaces the placeholders once accountName is known.
        initView();
        initPics();
        setViewWithData();
        // The account notice is shown once per trade.
        if (info != null && info.getTrade_info() != null
                && !SharedPreferenceUtil.getTradeId(this, info.getTrade_info().getTrade_id())) {
            // showCustomizeDialog stores the trade id, so this check fails on later visits for the
            // same trade.
            showCustomizeDialog();
        }
        // The first tick comes one second after daojishi was set by setViewWithData.
        handler.postDelayed(countdown, 1000);
    }

    private void initView() {
        // Top padding equal to the status bar height keeps the title content below the status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("操作任务");
        mTextView_title_right.setText("放弃任务");
        mTextView_title_right.setVisibility(View.VISIBLE);
        mTvDotaskGiveup.setText("复制编号");
        mTvDotaskGiveup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvDotaskGiveup.getPaint().setAntiAlias(true);
        tvaddressmodify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvaddressmodify.getPaint().setAntiAlias(true);
        mtvDotaskSetNeWAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mtvDotaskSetNeWAddress.getPaint().setAntiAlias(true);
        mTvDotaskJeyw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvDotaskJeyw.getPaint().setAntiAlias(true);
        imageView2.setImageResource(R.drawable.ic_icon_bd_tb);

        // These strings hold HTML markup, so Html.fromHtml renders them.
        item_dotask_xiadanzhuyi.setText(Html.fromHtml(getString(R.string.xiadanzhuyi)));
        item_dotask_secend.setText(Html.fromHtml(getString(R.string.second_step_tips_of_common_task)));
        item_dotask_hedui_tishi.setText(Html.fromHtml(getString(R.string.heduitishi)));
        item_dotask_shoucang.setText(Html.fromHtml(getString(R.string.shoucang)));
        // Placeholder texts shown until setViewWithData fills in the account name.
        mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tips, getString(R.string.hyphen_null))));
        mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_task, getString(R.string.hyphen_null))));

        mTvDotaskPic1.setText(R.string.common_task_step_1_example);
        mTvDotaskPic2.setText(R.string.common_task_check_link_example);
        mTvDotaskPic3.setText(R.string.common_task_step_2_example);
        mTvDotaskPic4.setText(R.string.common_task_step_3_example);
        mTv_dotask_pic_tijiao.setText(R.string.common_task_step_taobao_tijiao);
        // LinkMovementMethod makes the links inside the example texts tappable.
        mTvDotaskPic1.setMovementMethod(LinkMovementMethod.getInstance());
        mTvDotaskPic2.setMovementMethod(LinkMovementMethod.getInstance());
        mTvDotaskPic3.setMovementMethod(LinkMovementMethod.getInstance());
        mTvDotaskPic4.setMovementMethod(LinkMovementMethod.getInstance());
        mTv_dotask_pic_tijiao.setMovementMethod(LinkMovementMethod.getInstance());

        // Explains the rule that submit enforces: an amount more than 20 above the reference total
        // is refused.
        mTvDotaskJeyw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWithMessage("请按实际付款金额填写。实付金额比参考金额高出20元以上时不能提交，请联系客服。");
            }
        });
        mTv_dotask_fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(mTvDotaskFzName.getText().toString());
            }
        });
        // The subclass hook runs last, so it can override anything set above.
        initScreenView();
    }

    private void setViewWithData() {
        // With no info, every view keeps its default and setViewWithScreenData is not called.
        if (info == null) {
            return;
        }
        CommonTskInfo.TradeInfoBean trade = info.getTrade_info();
        CommonTskInfo.TradeItemBean item = info.getTrade_item();
        CommonTskInfo.TradeSearchBean search = info.getTrade_search();
        CommonTskInfo.BindingAccountBean account = info.getBinding_account();
        if (trade != null) {
            item_dotask_zero_bianhao.setText(trade.getOrder_sn());
            mTvDotaskType.setText(trade.getTrade_type_name());
            diampuname.setText(trade.getShop_name());
            mTvDotaskNeedShopName.setText("商家店铺名称：" + trade.getShop_name());
            if (trade.getExpired_time() != null) {
                // expired_time is in epoch seconds. If it is 3600 seconds past now, daojishi
                // becomes 3600, and the first tick shows 00小时59分59秒. When expired_time is null,
                // daojishi stays 0 and the screen shows the task as expired.
                daojishi = trade.getExpired_time() - System.currentTimeMillis() / 1000;
            }
        }
        if (search != null) {
            if (!TextUtils.isEmpty(search.getSearch_img())) {
                // Each image loads only when its URL is non-empty. The second icon becomes visible
                // only in that case.
                Picasso.with(this).load(search.getSearch_img()).into(mIvDotaskIcon);
            }
            if (!TextUtils.isEmpty(search.getSearch_img2())) {
                mIv_dotask_icon2.setVisibility(View.VISIBLE);
                Picasso.with(this).load(search.getSearch_img2()).into(mIv_dotask_icon2);
            }
            mTvDotaskFzName.setText(search.getKwd());//关键词
            mTvDotaskAddress.setText(orNone(search.getArea()));//发货地区
            mTvDotaskPxfs.setText(orNone(search.getOrder_way()));//排序方式
            mTvDotaskMangpeple.setText(orNone(search.getNum()));
            mTv_dotask_zhekou.setText(orNone(search.getDiscount()));
            // Builds the category chain. For example, goods_cate "A", classify1 "" and classify2
            // "B" give "A > B"; if every part is empty, the text is "不限".
            mTv_dotask_feilei.setText(orNone(joinNotEmpty(search.getGoods_cate(), search.getClassify1(), search.getClassify2(), search.getClassify3(), search.getClassify4())));
        }
        mTvDotaskQujian.setText(orNone(info.getPrice_section()));//价格区间
        if (item != null) {
            mTvDotaskTradename.setText(item.getGoods_name());
            mTvDotaskTradePrice.setText(item.getShow_price() + "元");
            mTvDotaskPayMoney.setText(item.getPrice() + "元");
            mTvDotaskNumber.setText(item.getBuy_num() + "件");
            mTvDotaskGmNumber.setText("目标商品" + item.getBuy_num() + "件");
            mTvDotaskGgcm.setText(item.getColor() + " " + item.getSize());
            mTv_dotask_xiadanguige.setText(item.getSize());
            // Only is_post "0" means not free shipping. Any other value, including null, shows 包邮.
            mTvDotaskIsbaoyou.setText("0".equals(item.getIs_post()) ? "不包邮" : "包邮");
            try {
                // For example, price "12.5" and buy_num "2" give 25.0. A null or unparsable value
                // throws, and the total drops to 0.
                allprice = Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getBuy_num());
            } catch (Exception e) {
                allprice = 0;
            }
            // Rounds half-up to two decimals for display only, so 0.1 × 3 (0.30000000000000004 as
            // a double) shows as 0.3元. submit compares against the unrounded allprice.
            double zongjine = new BigDecimal(allprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTv_dotask_diafuallmoney.setText(zongjine + "元");
            mTvDotaskZongjinge.setText(zongjine + "元");
            // An empty order prompt hides the merchant-requirement row.
            if (TextUtils.isEmpty(item.getOrder_prompt())) {
                mTvDotaskShopYaoqiu.setVisibility(View.GONE);
            } else {
                mTvDotaskShopYaoqiu.setText(item.getOrder_prompt());//商家提示
            }
        }
        if (account != null) {
            // A null account name becomes "", so the templates never print "null".
            accountName = account.getAccount_name() == null ? "" : account.getAccount_name();
            item_dotask_shouhuoren.setText("收货人:" + account.getReceive_name());
            tv_shr_name.setText(account.getReceive_name());
            getTv_shr_phonenumber.setText(account.getReceive_mobile());
            mTvAddressforshouhuo.setText(account.getAddress());
            // When an address exists, only the modify link shows. Otherwise only the
            // set-new-address link shows.
            boolean hasAddress = !TextUtils.isEmpty(account.getAddress());
            mtvDotaskSetNeWAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
            tvaddressmodify.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        }
        // Re-renders the two notices with the real account name, or with "" if there is no
        // account.
        mTvDotaskZhuyi.setText(Html.fromHtml(getString(R.string.tips, accountName)));
        mTvDotask1Yaoqiu.setText(Html.fromHtml(getString(R.string.first_step_tips_of_common_task, accountName)));
        // Runs after the shared fields are filled, so the subclass can overwrite any of them.
        setViewWithScreenData();
    }

    static String orNone(String s) {
        // Null and empty both show as "不限", meaning no restriction.
        return TextUtils.isEmpty(s) ? "不限" : s;
    }

    static String joinNotEmpty(String... parts) {
        // The " > " separator goes only between kept parts, so leading or trailing empty parts
        // leave no stray separator.
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p)) {
                if (sb.length() > 0) {
                    sb.append(" > ");
                }
                sb.append(p);
            }
        }
        return sb.toString();
    }

    /** The account notice on entering: closes by itself after dialogtime seconds. */
    private void showCustomizeDialog() {
        // The dialog cannot be cancelled, so only the timer below or onDestroy closes it.
        tipsDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gettesk, null);
        tipsDialog.setView(view);
        tipsDialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.dialog_tv_tishi)).setText(Html.fromHtml(getString(R.string.dialogtips, accountName)));
        final TextView time = (TextView) view.findViewById(R.id.dialog_tv_daojishi);
        time.setText(dialogtime + "S");
        tipsDialog.show();
        // The trade id is recorded when the notice opens, so the notice does not reappear for this
        // trade even if the screen closes early. The caller has already checked that info and
        // trade_info are not null.
        SharedPreferenceUtil.setTradeId(this, info.getTrade_info().getTrade_id());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starting from 10, the text shows 9 down to 1, one per second, and the dialog is
                // dismissed when the count reaches 0, about ten seconds after it opened.
                dialogtime--;
                if (dialogtime > 0) {
                    time.setText(dialogtime + "S");
                    handler.postDelayed(this, 1000);
                } else if (tipsDialog != null && tipsDialog.isShowing()) {
                    tipsDialog.dismiss();
                }
            }
        }, 1000);
    }

    /** Task countdown, once a second until the task expires. */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Each tick takes one second off and reposts itself. If the view is gone, the loop
            // stops without rescheduling.
            if (daojishi > 0 && item_daojishi != null) {
                daojishi--;
                // For example, daojishi 3725 becomes 3724, giving h = 1, m = 62 % 60 = 2 and s =
                // 4. The text reads 01小时02分04秒.
                long h = daojishi / 3600, m = (daojishi / 60) % 60, s = daojishi % 60;
                item_daojishi.setText("任务倒计时：" + two(h) + "小时" + two(m) + "分" + two(s) + "秒");
                handler.postDelayed(this, 1000);
            } else if (item_daojishi != null && daojishi <= 0) {
                item_daojishi.setText("任务倒计时：任务已到期");
            }
        }
    };

    private static String two(long v) {
        // Pads to two digits: 7 becomes "07" and 12 stays "12". Hours above 99 print every digit.
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    void copy(String text) {
        // The success toast shows after every copy, even when the text is empty.
        ClipboardCopyUtils.copyUrl(text);
        ToastUtil.showToast("复制成功");
    }

    /** Click target of the views both layouts share; each screen's onViewClicked hands them here. */
    public void onViewClicked(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.mTv_dotask_giveup: //复制编号
                copy(item_dotask_zero_bianhao.getText().toString());
                break;
            case R.id.Rl_guanjiazi: //复制关键词
                copy(mTvDotaskFzName.getText().toString());
                break;
            case R.id.activity_commontask_tv_chakanwxts:
                activity_commontask_ll_chakan.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_commontask_tv_pingbi:
                activity_commontask_ll_chakan.setVisibility(View.GONE);
                break;
            case R.id.mtv_dotask_setNeWAddress:
            case R.id.mTv_address_modifi: {
                if (info == null) {
                    // Returning here has the same effect as a break, because nothing follows the
                    // switch.
                    return;
                }
                String address = info.getBinding_account() == null ? null : info.getBinding_account().getAddress();
                Intent intent = new Intent(this, AlertAddressActivity.class);
                intent.putExtra("address", address == null ? "" : address);
                intent.putExtra("orderid", orderId);
                intent.putExtra("plat_id", plat_id);
                // Request code 9. onActivityResult recognises the address screen's answer by
                // resultCode 3, not by this code.
                startActivityForResult(intent, 9);
                break;
            }
            case R.id.mTv_dotask_hedui: { //核对店铺
                // Surrounding spaces are trimmed, so a link made only of spaces counts as empty.
                String link = mTvDotaskHeduiaddress.getText().toString().trim();
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showToast("请先输入商品链接或店铺名称");
                    return;
                }
                if (info == null || info.getTrade_info() == null) {
                    return;
                }
                // One of the two shop-name callbacks closes this progress dialog.
                showProgressDialog("检验中。。。");
                checkShopName(info.getTrade_info().getTrade_id(), link);
                break;
            }
            case R.id.mTv_dotask_tjsh:
                submit();
                break;
        }
    }

    /** Asks for the reasons in a GiveUpTaskDialog, then gives the task up. */
    void showGiveUpDialog() {
        GiveUpTaskDialog dialog = new GiveUpTaskDialog(this, 1);
        dialog.show();
        dialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
            @Override
            public void onGiveUpTaskDialogLisenerReason(String[] reasons) {
                // The presenter's answer ends in a give-up callback, which hides this dialog. On
                // success it also finishes the screen.
                showProgressDialog("放弃中。。。");
                giveUpTask(reasons);
            }
        });
    }

    /** Opens the customer-service page. */
    void openCustomerService() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Api.COMETOQQ is passed as the page URL under the key "weburl".
        intent.putExtra("weburl", Api.COMETOQQ);
        startActivity(intent);
    }

    private void submit() {
        // The checks run in order: shop check, the screen's confirmations, amount, order number,
        // uploads, then screenshot times. The first one that fails stops the submit with a
        // message.
        if (info == null) {
            return;
        }
        if (!isHeDuiUrl) {
            ToastUtil.showToast("请先核对店铺");
            return;
        }
        if (!checkConfirmations()) {
            return;
        }
        final String setMoney = mEtDotaskShuRmoney.getText().toString().trim();
        if (TextUtils.isEmpty(setMoney)) {
            ToastUtil.showToast("请输入实际付款金额");
            return;
        }
        double money;
        try {
            // Text such as "abc" fails to parse and is refused with a toast.
            money = Double.parseDouble(setMoney);
        } catch (NumberFormatException e) {
            ToastUtil.showToast("请输入正确的付款金额");
            return;
        }
        // For example, with allprice 25, typing 46 gives diff 21 and is refused, while 45 gives
        // diff 20 and goes on to the confirm dialog. Amounts below the total always pass this
        // check.
        double diff = money - allprice;
        if (diff > 20) {
            ToastUtil.showToast("填入金额和参考金额差值大于20元,请联系客服");
            return;
        }
        final String orderNumber = mEtDotaskOrder.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showToast("请输入订单编号");
            return;
        }
        // Slots 0 and 1 need a URL. null means still uploading or never picked, and "" means the
        // upload failed; both stop the submit.
        for (int i = 0; i < qiniuImageUris.length; i++) {
            if (i != OPTIONAL_SLOT && TextUtils.isEmpty(qiniuImageUris[i])) {
                ToastUtil.showToast("请选择完截图再提交");
                return;
            }
        }
        if (!checkScreenshotTime()) {
            return;
        }
        // A tolerance of 0.001 absorbs double rounding. A matching amount submits at once, and any
        // other amount needs a confirmation.
        if (Math.abs(diff) < 0.001) {
            doSubmit(orderNumber, setMoney);
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("填入金额和参考金额不一致,是否继续提交")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doSubmit(orderNumber, setMoney);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void doSubmit(String orderNumber, String setMoney) {
        // The gate goes from 0 to 1, so further taps are ignored until a failure callback resets
        // it. Success finishes the screen instead.
        if (number == 0) {
            number++;
            showProgressDialog("提交中。。。");
            String[] uploaded = new String[qiniuImageUris.length];
            for (int i = 0; i < uploaded.length; i++) {
                // A slot without a URL, which can only be the optional slot here, is sent as "".
                uploaded[i] = qiniuImageUris[i] == null ? "" : qiniuImageUris[i];
            }
            submitTask(uploaded, orderNumber, setMoney);
        }
    }

    /** Screenshots taken before the task was taken are refused (unreadable file times are skipped). */
    private boolean checkScreenshotTime() {
        long start;
        try {
            // first_start_time is read as epoch seconds. If it is missing, unparsable or
            // trade_info is null, the call throws, and the check is skipped.
            start = Long.parseLong(info.getTrade_info().getFirst_start_time());
        } catch (Exception e) {
            return true;
        }
        for (String path : imageUris) {
            if (path != null) {
                // lastModified gives 0 when the time cannot be read, and such files are skipped.
                // For example, with start 1000, a file modified at second 999 is refused.
                long modified = new File(path).lastModified() / 1000;
                if (modified != 0 && modified < start) {
                    showDialogWithMessage("请保证任务截图在任务时间之内。");
                    return false;
                }
            }
        }
        return true;
    }

    private void showDialogWithMessage(String message) {
        // Shows a plain message with a single button that only closes it.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** Adds size picture slots to grid; slots are numbered in the order they are added. */
    void initPic(int size, GridLayout grid) {
        // For example, initPic(2, grid1) followed by initPic(2, grid2) puts slots 0 and 1 in grid1
        // and only slot 2 in grid2, because the cap is 3.
        for (int i = 0; i < size && slotCount < titles.length; i++) {
            final int slot = slotCount;
            UpLoadImageView pict = new UpLoadImageView(this);
            // Tags are 1000 + slot. Nothing in this class reads them back.
            pict.setTag(1000 + slot);
            pict.setTextViewText(titles[slot]);
            pict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembers the tapped slot, so onActivityResult fills slots starting from it.
                    clickSlot = slot;
                    initCamer();
                }
            });
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Each slot is one third of the screen width.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            pict.setLayoutParams(layoutParams);
            picts[slot] = pict;
            grid.addView(pict);
            slotCount++;
        }
    }

    private void initCamer() {
        // If any of the three is missing, all three are requested together under code 98.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 98);
                return;
            }
        }
        initPhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission's, is checked before the picker opens.
        if (requestCode == 98 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initPhoto();
        }
    }

    private void initPhoto() {  //选择图片
        // The picker allows as many pictures as there are slots from the tapped one onward.
        // Tapping slot 1 allows 2.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(titles.length - clickSlot)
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
        // Request code 99 is the picker. A clickSlot of -1 means no slot was tapped, and the
        // result is dropped.
        if (requestCode == 99 && resultCode == RESULT_OK && data != null && clickSlot >= 0) {
            // Picked images fill consecutive slots from the tapped one.
            List<Uri> selected = Matisse.obtainResult(data);
            for (int index = 0; index < selected.size() && clickSlot + index < titles.length; index++) {
                int slot = clickSlot + index;
                imageUris[slot] = PhotoUtils.getRealFilePath(selected.get(index));
                // Cleared before the new upload starts, so the previous picture's URL cannot be
                // submitted while the new one is uploading.
                qiniuImageUris[slot] = null;
                qiNiuToImg(imageUris[slot], slot);
                // Draws the decoded bitmap when it can. Otherwise the view loads the picture from
                // its URI.
                Bitmap bmp = PhotoUtils.getBitmapFromUri(this, selected.get(index));
                if (bmp != null) {
                    picts[slot].setImageViewBitmap(bmp);
                } else {
                    picts[slot].setImageViewUri(selected.get(index));
                }
            }
        } else if (resultCode == 3 && data != null) { //修改地址返回
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            item_dotask_shouhuoren.setText("收货人:" + name);
            tv_shr_name.setText(name);
            getTv_shr_phonenumber.setText(phone);
            mTvAddressforshouhuo.setText(data.getStringExtra("province") + data.getStringExtra("city")
                    + data.getStringExtra("region") + data.getStringExtra("address") + " " + phone);
        }
    }

    /** Uploads one resized picture for slot index; the URL is kept only when the upload succeeds. */
    public void qiNiuToImg(String file, final int index) {
        // When no file path could be resolved, nothing is uploaded and the slot stays null, which
        // blocks a submit.
        if (file == null) {
            ToastUtil.showToast("图片获取失败！");
            return;
        }
        // A null result from resizing means the picture could not be processed, and the slot stays
        // null.
        byte[] bytes = PhotoUtils.resizePhoto(file);
        if (bytes == null) {
            ToastUtil.showToast("图片资源较大，处理失败");
            return;
        }
        UploadManagerUtils.setUploadManagerUtils(null);
        String key = UploadManagerUtils.initPicInfoToSerVer();
        // The final URL is derived from the key before uploading. The completion handler stores it
        // only if the upload succeeds.
        final String imgurl = UploadManagerUtils.getPicAddressInQiNiuServer(key);
        UploadManager uploadManager = UploadManagerUtils.getUploadManagerUtils().getUploadManager();
        uploadManager.put(bytes, key, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Each completion writes only its own slot, captured as index. A failure stores
                // "", which the submit check treats like a missing picture.
                if (info.isOK()) {
                    qiniuImageUris[index] = imgurl;
                } else {
                    qiniuImageUris[index] = "";
                    // An "expiredtoken" error resets the shared upload helper, the same reset done
                    // at the start of each upload.
                    if ("expiredtoken".equals(String.valueOf(info.error).trim())) {
                        UploadManagerUtils.setUploadManagerUtils(null);
                    }
                    ToastUtil.showToast("图片上传失败，请重新选择上传！");
                }
            }
        }, null);
    }

    // ---- presenter callbacks ----

    public void getFaildNet() {
        // Clearing the gate lets the user submit again after a network failure.
        number = 0;
        // Switches the loading pager to its error state.
        setState(LoadingPager.LoadResult.error);
        ToastUtil.showToast(R.string.Error_net);
    }

    public void getErrorCode(String msg) {
        number = 0;
        setState(LoadingPager.LoadResult.error);
        ToastUtil.showToast(msg);
    }

    /** info is set before the success view inflates, because onSuccessViewInflated reads it. */
    public void getSucessfulData(CommonTskInfo info) {
        // setState(success) inflates the success view, which reads plat_id and info, so both must
        // be set first.
        this.info = info;
        if (info != null && info.getTrade_search() != null && !TextUtils.isEmpty(info.getTrade_search().getPlat_id())) {
            plat_id = info.getTrade_search().getPlat_id();
        }
        setState(LoadingPager.LoadResult.success);
    }

    public void getFaildNetForGiveUp() {
        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(R.string.Error_net);
    }

    public void getErrorCodeForGiveUp(String msg) {
        number = 0;
        hideProgressDialog();
        ToastUtil.showToast(msg);
    }

    /** Give-up or submit succeeded: RESULT_OK closes the progress page too. */
    public void getSucessfulDataforGiveUp(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        // The caller receives RESULT_OK before the screen finishes.
        setResult(RESULT_OK);
        finish();
    }

    public void getSucessfulDataForShaoName(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        mTvDotaskIsyanzheng.setVisibility(View.VISIBLE);
        mTvDotaskIsyanzheng.setText("恭喜你，通过了验证");
        mTvDotaskIsyanzheng.setTextColor(UIUtils.getColor(R.color.color00a1fe));
        // Opens the submit path, which refuses to go on while this flag is false.
        isHeDuiUrl = true;
    }

    public void getErrorCodeForShopName(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        mTvDotaskIsyanzheng.setVisibility(View.VISIBLE);
        // A failed check only changes the label and leaves isHeDuiUrl as it was.
        mTvDotaskIsyanzheng.setText("请重新输入链接");
        mTvDotaskIsyanzheng.setTextColor(UIUtils.getColor(R.color.colorff4545));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to Umeng analytics. The matching onPause call closes the session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes both countdown runnables, so no tick touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        super.onDestroy();
    }
}
