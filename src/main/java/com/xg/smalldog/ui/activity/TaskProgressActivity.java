/*
 * Displays the state of one order task, named by the "order_id" extra, and offers the actions
 * allowed at that state. The presenter loads a TaskDescriptionInfo. getSuccessfulData stores it in
 * info and copies its platform and trade type into plat_name and trade_type. initView then fills
 * the header, a status section chosen by order_status, the proof images and five step times.
 * Clicks dispatch in onViewClicked to give-up, refund confirmation or rejection, follow-up review,
 * record pages, or a task screen. Replacing a proof image runs through a choice dialog, a
 * permission check, the Matisse picker and an upload, after which the task is reloaded and
 * redrawn.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.taskbean.TaskDescriptionInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.TaskProgressActivityinterfaceimp;
import com.xg.smalldog.presenter.inter.TaskProgressActivityinterface;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeOneActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeThreeActivity;
import com.xg.smalldog.ui.activity.doubleeleven.DoubleElevenTypeTwoActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoMissionActivity;
import com.xg.smalldog.ui.activity.task.TaskOperationFirstActivity;
import com.xg.smalldog.ui.weigit.BoHuiDialog;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.TimeUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * Overrides the BaseActivity hooks initActivity, onPageLoading, onSuccessViewInflated and
 * getSuccessView. The bound views below receive task data only once info has been loaded.
 */
public class TaskProgressActivity extends BaseActivity {
    /**
     * Icons of the five progress steps. initHeadViewState swaps in the "_press" drawables for each
     * step already reached, so a later status lights a longer run of them starting from step one;
     * status "6" lights the first four, like "5".
     */
    @BindView(R.id.mTv_taskprogress_one_icon)
    ImageView mTvTaskprogressOneIcon;
    @BindView(R.id.mTv_taskprogress_two_icon)
    ImageView mTvTaskprogressTwoIcon;
    @BindView(R.id.mTv_taskprogress_three_icon)
    ImageView mTvTaskprogressThreeIcon;
    @BindView(R.id.mTv_taskprogress_four_icon)
    ImageView mTvTaskprogressFourIcon;
    @BindView(R.id.mTv_taskprogress_five_icon)
    ImageView mTvTaskprogressFiveIcon;
    /**
     * Secondary hint line. Statuses "4", "5" and "7" always show and fill it, "0", "1" and "3"
     * only in some branches, and "2", "6", "99" and "97" leave it as it was.
     */
    @BindView(R.id.mTv_taskprogress_zreo_tishi_1)
    TextView mTvTaskprogressZreoTishi_1;

    @BindView(R.id.mTv_taskprogress_zreo_icon)
    ImageView mTvTaskprogressZreoIcon;

    @BindView(R.id.mTv_taskprogress_zreo_status)
    TextView mTvTaskprogressZreoStatus;
    @BindView(R.id.mTv_taskprogress_zreo_tishi)
    TextView mTvTaskprogressZreoTishi;

    /**
     * Underlined in initView. It serves as the give-up link and, at status "2", as a ship-reminder
     * link; onViewClicked checks order_status again to tell the two uses apart.
     */
    @BindView(R.id.mTv_taskprogress_zreo_giveup)
    TextView mTvTaskprogressZreoGiveup;
    @BindView(R.id.mTv_taskprogress_zreo_ok)
    TextView mTvTaskprogressZreoOk;
    /**
     * Reject-refund link. It is made visible and given a listener only at status "5", where it
     * opens BoHuiDialog for orderId.
     */
    @BindView(R.id.mTv_taskprogress_zreo_bohui)
    TextView mTvTaskprogressZreoBohui;
    /**
     * Filled from plat_refund: "0" gives the merchant-refund label, and any other value gives the
     * platform-refund label.
     */
    @BindView(R.id.mTv_taskprogress_zreo_type)
    TextView mTvTaskprogressZreoType;
    //订单编号
    @BindView(R.id.mTv_taskprogress_zreo_number)
    TextView mTvTaskprogressZreoNumber;
    //买号
    @BindView(R.id.mTv_taskprogress_zreo_name)
    TextView mTvTaskprogressZreoName;
    //接手时间
    @BindView(R.id.mTv_taskprogress_zreo_time)
    TextView mTvTaskprogressZreoTime;
    //件数
    @BindView(R.id.mTv_taskprogress_zreo_account)
    TextView mTvTaskprogressZreoAccount;
    //单价
    @BindView(R.id.mTv_taskprogress_zreo_dianfu_danjia)
    TextView mTvTaskprogressZreoDianfudanjia;
    //垫付
    @BindView(R.id.mTv_taskprogress_zreo_dianfu)
    TextView mTvTaskprogressZreoDianfu;
    //实际到付
    @BindView(R.id.mTv_taskprogress_zreo_dianfu_ture)
    TextView mTvTaskprogressZreoDianfuture;
    //佣金
    @BindView(R.id.mTv_taskprogress_zreo_yongjin)
    TextView mTvTaskprogressZreoYongjin;
    //提醒2
    @BindView(R.id.mTv_taskprogress_zreo_tishi_2)
    TextView mTvTaskprogressZreoTishi_2;
    //查看记录1
    @BindView(R.id.mTv_taskprogress_zreo_chakan1)
    TextView mTvTaskprogressZreoChakan1;
    //查看记录2
    @BindView(R.id.mTv_taskprogress_zreo_chakan2)
    TextView mTvTaskprogressZreoChakan2;
    //复制按钮
    @BindView(R.id.mTv_taskprogress_zreo_fuzhi)
    TextView mTvTaskprogressZreoFuZhi;
    //去看看
    @BindView(R.id.mTv_taskprogress_zreo_go)
    TextView mTvTaskprogressZreoGo;
    //标题
    @BindView(R.id.mTv_taskprogress_zreo_title)
    TextView mTvTaskprogressZreoTitle;
    //第一个图片显示
    @BindView(R.id.mTv_taskprogress_one_pic_one)
    ImageView mTvTaskprogressOnePicOne;
    /**
     * Second first-step image, which holds the goods-bottom picture. initViewPic makes it visible
     * only for trade type "7"; it is picker slot 2.
     */
    @BindView(R.id.mTv_taskprogress_one_pic_two)
    ImageView mTvTaskprogressOnePicTwo;

    /**
     * Receipt images, delivery and goods evaluation. They are picker slots 4 and 5 and may be
     * replaced only at status "4".
     */
    @BindView(R.id.mTv_taskprogress_three_pic_one)
    ImageView mTvTaskprogressThreePicOne;
    @BindView(R.id.mTv_taskprogress_three_pic_two)
    ImageView mTvTaskprogressThreePicTwo;


    /**
     * Consultation images order_img, order_img2 and talk_img, which are picker slots 3, 6 and 7.
     * The last two views are made visible only when their URL is non-empty.
     */
    @BindView(R.id.mTv_taskprogress_one_pic_eight)
    ImageView mTvTaskprogressOnePicEight;
    @BindView(R.id.mTv_taskprogress_one_pic_nine)
    ImageView mTvTaskprogressOnePicNine;
    @BindView(R.id.mTv_taskprogress_one_pic_ten)
    ImageView mTvTaskprogressOnePicTen;
    /**
     * Labels of two steps, relabelled in initView for the "jd" platform according to trade_type.
     * rl_rw_datail_lldp is hidden for type "7" and shown for every other type on that platform.
     */
    @BindView(R.id.tv_rw_detail_hbsj)
    TextView tv_rw_detail_hbsj;
    @BindView(R.id.tv_rw_detail_ltxd)
    TextView tv_rw_detail_ltxd;
    @BindView(R.id.rl_rw_datail_lldp)
    RelativeLayout rl_rw_datail_lldp;
    /**
     * Time lines of the five steps. initTime fills them from the pay, send, comment, confirm and
     * refund times, in that order.
     */
    @BindView(R.id.mTv_taskprogress_one_time)
    TextView mTvTaskprogressOneTime;
    @BindView(R.id.mTv_taskprogress_two_time)
    TextView mTvTaskprogressTwoTime;
    @BindView(R.id.mTv_taskprogress_three_time)
    TextView mTvTaskprogressThreeTime;
    @BindView(R.id.mTv_taskprogress_four_time)
    TextView mTvTaskprogressFourTime;
    @BindView(R.id.mTv_taskprogress_five_time)
    TextView mTvTaskprogressFiveTime;
    /**
     * Hidden by initHeadView on every pass.
     */
    @BindView(R.id.mTv_taskprogress_first_icon)
    ImageView mTvTaskprogressFirstIcon;


    /**
     * Written twice per pass. initHeadView sets the confirmed-refund text, and status "6" in
     * initHeadViewState then overwrites it with the rejected amount, because that method runs
     * afterwards.
     */
    @BindView(R.id.mTv_taskprogress_four_title)
    TextView mTvTaskprogressFourTitle;
    @BindView(R.id.mTv_taskprogress_five_title)
    TextView mTvTaskprogressFiveTitle;
    @BindView(R.id.mTv_taskprogress_four_title_type)
    TextView mTv_taskprogress_four_title_type;

    /**
     * Follow-up review block. It is shown only at status "7": with its button when
     * has_comments_append is 1, and without it when the value is 2.
     */
    @BindView(R.id.item_task_progress_zero_axpend)
    LinearLayout item_task_progress_zero_axpend;
    @BindView(R.id.mTv_taskprogress_zreo_ll)
    LinearLayout mTv_taskprogress_zreo_ll;
    @BindView(R.id.mTv_taskprogress_zreo_axpend_title)
    TextView mTv_taskprogress_zreo_axpend_title;
    @BindView(R.id.mTv_taskprogress_zreo_axpend_btn)
    TextView mTv_taskprogress_zreo_axpend_btn;

    /**
     * Request code handed to the Matisse picker, and the slot whose view onActivityResult updates.
     * The image clicks set it to 1..7, always together with numbre holding the same digit as a
     * string. It stays -1 until an image is clicked.
     */
    private int m = -1;
    /**
     * Read from the "order_id" extra in initActivity. It is used for loading, give-up, completion,
     * rejection and most task screens; the deposit-task and review screens get info.getOrder_id()
     * instead.
     */
    private String orderId;
    private TaskProgressActivityinterface presenter;
    /**
     * Null until the first successful load. While it is null, onViewClicked ignores most clicks
     * and initView skips every method that reads task data.
     */
    private TaskDescriptionInfo info;
    /**
     * Set only by setPicSuccessful and never cleared in this class. Once it is true, every later
     * successful load calls initView directly.
     */
    private boolean isRefresh = false;
    private Double allprice = 0.0, etprice = 0.0;
    /**
     * Defaults until a load replaces them. "taobao" falls through to the last title branch in
     * initView, and "1" makes initViewPic and the pic_one click use the search image set.
     */
    private String plat_name = "taobao";
    private String trade_type = "1";
    @BindView(R.id.rl_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.tv_title)
    TextView mTextViewTitle;
    //图片的编号
    private String numbre = "1";
    /**
     * Copied from the task in initHeadView, and the go button dispatches on it. 0 picks a screen
     * by trade type and status, and 1 always opens TaskOperationFirstActivity. The -1 default
     * matches neither case, so the button does nothing before a load.
     */
    private int compete_product = -1;

    /**
     * Fills the views through initView, which writes task data only when info is already set.
     */
    @Override
    protected void onSuccessViewInflated() {
        initView();
    }

    @Override
    protected void onPageLoading() {
        // Reloads the task for orderId. onPageLoading, the pull-to-refresh listener and
        // setPicSuccessful all call loadTaskInfo in the same way.
        presenter.loadTaskInfo(orderId);
    }

    /**
     * orderId and the presenter are assigned here, and onPageLoading and the refresh listener both
     * depend on them, so this must run before any load.
     */
    @Override
    protected void initActivity() {
        orderId = getIntent().getStringExtra("order_id");
        presenter = new TaskProgressActivityinterfaceimp(this);
        show();
    }

    private void initView() {
        // Pads the title bar down by the status bar height so its content sits below the status
        // bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);

        // Title and step labels follow plat_name. "jd" also swaps two step labels depending on
        // trade_type, "pdd" changes only the title, and any other value, including the "taobao"
        // default, takes the last branch. A null plat_name from the task would throw at equals.
        if (plat_name.equals("jd")) {
            if (trade_type.equals("7")) {
                tv_rw_detail_hbsj.setText("浏览店铺");
                tv_rw_detail_ltxd.setText("下单付款");
                rl_rw_datail_lldp.setVisibility(View.GONE);
            } else {
                tv_rw_detail_hbsj.setText("货比三家");
                tv_rw_detail_ltxd.setText("聊天下单");
                rl_rw_datail_lldp.setVisibility(View.VISIBLE);
            }
            mTextViewTitle.setText("手机京东任务");
        } else if (plat_name.equals("pdd")) {
            mTextViewTitle.setText("手机拼多多任务");
        } else {
            mTextViewTitle.setText("手机淘宝任务");
        }

        mTvTaskprogressZreoGiveup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvTaskprogressZreoGiveup.getPaint().setAntiAlias(true);//抗锯齿
        mTvTaskprogressZreoBohui.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvTaskprogressZreoBohui.getPaint().setAntiAlias(true);//抗锯齿
        // Order matters here. initHeadView runs before initHeadViewState, so the texts and
        // visibilities set per status override the generic ones. For example, the step-four title
        // for status "6" wins, and status "7" re-shows the record link that plat_refund "0" hid.
        if (info != null) {
            initHeadView();
            initHeadViewState();
            initViewPic();
            initTime();
        }
        // Registered again on each initView call. SwipeRefreshLayout keeps a single listener, so
        // repeated calls replace it rather than stack. A pull reloads the task without setting
        // isRefresh.
        task_progress_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTaskInfo(orderId);
            }
        });
    }

    ///时间的处理
    private void initTime() {
        // Every step follows the same rule: an empty value or "0" means the step has not happened,
        // so a waiting text is shown; otherwise the value is formatted. Pay and comment times use
        // stringToTimeForhg with a prefix, and the others use stringToTime with no prefix.
        // getOperation_time() must be non-null.
        if (TextUtils.isEmpty(info.getOperation_time().getPay_time()) || info.getOperation_time().getPay_time().equals("0")) {
            mTvTaskprogressOneTime.setText("等待付款");
        } else {
            mTvTaskprogressOneTime.setText("订单付款时间：" + TimeUtils.stringToTimeForhg(info.getOperation_time().getPay_time()));
        }

        if (TextUtils.isEmpty(info.getOperation_time().getSend_time()) || info.getOperation_time().getSend_time().equals("0")) {
            mTvTaskprogressTwoTime.setText("等待商家发货");
        } else {
            mTvTaskprogressTwoTime.setText(TimeUtils.stringToTime(info.getOperation_time().getSend_time()));
        }


        if (TextUtils.isEmpty(info.getOperation_time().getComment_time()) || info.getOperation_time().getComment_time().equals("0")) {
            mTvTaskprogressThreeTime.setText("等待好评");
        } else {
            mTvTaskprogressThreeTime.setText("收货好评时间：" + TimeUtils.stringToTimeForhg(info.getOperation_time().getComment_time()));
        }


        if (TextUtils.isEmpty(info.getOperation_time().getConfirm_time()) || info.getOperation_time().getConfirm_time().equals("0")) {
            mTvTaskprogressFourTime.setText("待退款");
        } else {
            mTvTaskprogressFourTime.setText(TimeUtils.stringToTime(info.getOperation_time().getConfirm_time()));
        }

        if (TextUtils.isEmpty(info.getOperation_time().getRefund_time()) || info.getOperation_time().getRefund_time().equals("0")) {
            mTvTaskprogressFiveTime.setText("待完成");
        } else {
            mTvTaskprogressFiveTime.setText(TimeUtils.stringToTime(info.getOperation_time().getRefund_time()));
        }

    }


    private void initViewPic() {
        // Trade type "7" shows the browse image pair, keyword and goods-bottom, and unhides the
        // second view. Every other type shows only the search keyword image, in the first view.
        if (!trade_type.equals("7")) {
            TaskDescriptionInfo.OrderImages.SearchBean search = info.getOrder_images().getSearch();
            if (!TextUtils.isEmpty(search.getKwd_img())) {
                Picasso.with(this).load(search.getKwd_img()).into(mTvTaskprogressOnePicOne);
            }
        } else {
            mTvTaskprogressOnePicTwo.setVisibility(View.VISIBLE);
            TaskDescriptionInfo.OrderImages.BrowseBean browse = info.getOrder_images().getBrowse();
            if (!TextUtils.isEmpty(browse.getKwd_img())) {
                Picasso.with(this).load(browse.getKwd_img()).into(mTvTaskprogressOnePicOne);
            }
            if (!TextUtils.isEmpty(browse.getGoods_bottom_img())) {
                Picasso.with(this).load(browse.getGoods_bottom_img()).into(mTvTaskprogressOnePicTwo);
            }
        }
        // Each sub-object of getOrder_images() is dereferenced without a null check, so the loaded
        // task must carry all of them. Only the URLs inside may be empty, and empty ones are
        // skipped.
        TaskDescriptionInfo.OrderImages.ConsultationBean consultation = info.getOrder_images().getConsultation();
        if (!TextUtils.isEmpty(consultation.getOrder_img())) {
            Picasso.with(this).load(consultation.getOrder_img()).into(mTvTaskprogressOnePicEight);
        }
        // The views for order_img2 and talk_img are made visible only when a URL exists. The
        // order_img view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(consultation.getOrder_img2())) {
            mTvTaskprogressOnePicNine.setVisibility(View.VISIBLE);
            Picasso.with(this).load(consultation.getOrder_img2()).into(mTvTaskprogressOnePicNine);
        }
        if (!TextUtils.isEmpty(consultation.getTalk_img())) {
            mTvTaskprogressOnePicTen.setVisibility(View.VISIBLE);
            Picasso.with(this).load(consultation.getTalk_img()).into(mTvTaskprogressOnePicTen);
        }
        TaskDescriptionInfo.OrderImages.ReceiveBean receive = info.getOrder_images().getReceive();
        if (!TextUtils.isEmpty(receive.getDelivery_img())) {
            Picasso.with(this).load(receive.getDelivery_img()).into(mTvTaskprogressThreePicOne);

        }
        if (!TextUtils.isEmpty(receive.getGoods_eval_img())) {
            Picasso.with(this).load(receive.getGoods_eval_img()).into(mTvTaskprogressThreePicTwo);
        }
    }

    private void initHeadViewState() {
        // Status codes are compared as strings, and both order_status and trade_type must be
        // non-null. An unlisted status changes nothing in the status section, while the trade-type
        // switch below still sets the title.
        switch (info.getOrder_status()) {
            case "0":
                mTvTaskprogressZreoGo.setVisibility(View.VISIBLE);
                // Types "2" and "114" have two phases. A first_end_time above zero means the first
                // phase has ended, so the ordering window from second_start_time to cancel_time is
                // shown. With no cancel_time, the current time in seconds is used as the end.
                // first_end_time must be a numeric string, or parseLong throws.
                if (("2".equals(info.getTrade_type()) || info.getTrade_type().equals("114"))) {
                    if (Long.parseLong(info.getFirst_end_time()) > 0) {
                        mTvTaskprogressZreoStatus.setText("已加购,待下单");
                        mTvTaskprogressZreoGiveup.setVisibility(View.VISIBLE);
                        mTvTaskprogressZreoTishi_2.setVisibility(View.VISIBLE);
                        mTvTaskprogressZreoTishi_1.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(info.getCancel_time())) {
                            mTvTaskprogressZreoTishi.setText("请在" + TimeUtils.stringToTimeYue(info.getSecond_start_time()) + "-" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "时间内完成下单,否则会处罚1金币");
                            mTvTaskprogressZreoTishi_2.setText("任务结束时间：" + TimeUtils.stringToTimeYue(info.getCancel_time()));
                        } else {
                            mTvTaskprogressZreoTishi.setText("请在" + TimeUtils.stringToTimeYue(info.getSecond_start_time()) + "-" + TimeUtils.stringToTimeYue(System.currentTimeMillis() / 1000 + "") + "时间内完成下单,否则会处罚1金币");
                            mTvTaskprogressZreoTishi_2.setText("任务结束时间：" + TimeUtils.stringToTimeYue(System.currentTimeMillis() / 1000 + ""));
                        }
                        mTvTaskprogressZreoTishi_1.setText("任务开始时间：" + TimeUtils.stringToTimeYue(info.getSecond_start_time()));
                    } else {
                        mTvTaskprogressZreoStatus.setText("已接手,待开始");
                        mTvTaskprogressZreoGiveup.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(info.getCancel_time())) {
                            // Passing cancel_time through Long.parseLong and back requires it to
                            // be numeric and strips leading zeros, for example "00120" becomes
                            // "120". Without a cancel_time, the current time in seconds is shown
                            // as the deadline.
                            mTvTaskprogressZreoTishi.setText("请在" + TimeUtils.stringToTimeYue(String.valueOf(Long.parseLong(info.getCancel_time()))) + "前完成任务,否则会处罚1金币");
                        } else {
                            mTvTaskprogressZreoTishi.setText("请在" + TimeUtils.stringToTimeYue(String.valueOf(System.currentTimeMillis() / 1000)) + "前完成任务,否则会处罚1金币");
                        }
                    }
                } else {
                    mTvTaskprogressZreoStatus.setText("已接手,待开始");
                    mTvTaskprogressZreoGiveup.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(info.getCancel_time())) {
                        mTvTaskprogressZreoTishi.setText("请在" + TimeUtils.stringToTimeYue(String.valueOf(Long.parseLong(info.getCancel_time()))) + "前完成任务,否则会处罚1金币");
                    } else {
                        mTvTaskprogressZreoTishi.setText("请在" + TimeUtils.stringToTimeYue(String.valueOf(System.currentTimeMillis() / 1000)) + "前完成任务,否则会处罚1金币");
                    }
                }
                break;
            case "1":
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                mTvTaskprogressZreoStatus.setText("已付款");
                // Refund tasks, type "115", skip merchant review and wait for the refund directly,
                // so the review-time hint is not shown for them.
                if (info.getTrade_type().equals("115")) {
                    mTvTaskprogressZreoTishi.setText("任务已经提交，等待退款。");
                } else {
                    mTvTaskprogressZreoTishi.setText("任务已经提交，等待商家审核。");
                    mTvTaskprogressZreoTishi_1.setVisibility(View.VISIBLE);
                    mTvTaskprogressZreoTishi_1.setText("预计审核时间：24小时内。");
                }
                break;
            case "2":
                //待发货
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                mTvTaskprogressZreoStatus.setText("打印快递单，待发货");
                mTvTaskprogressZreoGiveup.setVisibility(View.VISIBLE);
                mTvTaskprogressZreoGiveup.setText("提醒发货");
                mTvTaskprogressZreoTishi.setText("商家预计在48小时之内完成打印快递单并发货，请耐心等待。");
                break;
            case "3":
                mTvTaskprogressTwoIcon.setImageResource(R.drawable.ic_icon_task_two_press);
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                if (info.getTrade_type().equals("115")) {
                    //退款任务提示
                    mTvTaskprogressZreoStatus.setText("可以退款");
                    mTvTaskprogressZreoTishi.setText("请先登录到淘宝，在我的订单中找到该订单。完成退款操作!本金将会从淘宝退回!");
                } else {
                    mTvTaskprogressZreoStatus.setText("已发货，待收货");
                    mTvTaskprogressZreoTishi.setText("请先登录到淘宝，确定此订单的淘宝物流已经显示签收后，再到app点击进入好评页面，根据app收货的好评要求，进行收货好评。若提前收货好评，则扣除10个金币，冻结买号一周！");
                    mTvTaskprogressZreoTishi_1.setVisibility(View.VISIBLE);
                    mTvTaskprogressZreoTishi_1.setText("虚拟商品需在发货1天后才能确认收货");
                }
                break;
            case "4":
                mTvTaskprogressThreeIcon.setImageResource(R.drawable.ic_icon_task_three_press);
                mTvTaskprogressTwoIcon.setImageResource(R.drawable.ic_icon_task_two_press);
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                mTvTaskprogressZreoStatus.setText("已确认好评，待返款");
                mTvTaskprogressZreoTishi.setText("已确认好评，待商家返款");
                mTvTaskprogressZreoTishi_1.setVisibility(View.VISIBLE);
                mTvTaskprogressZreoTishi_1.setText("商家预计在48小时内操作退款");
                break;
            case "5":

                mTvTaskprogressFourIcon.setImageResource(R.drawable.ic_icon_task_four_press);
                mTvTaskprogressThreeIcon.setImageResource(R.drawable.ic_icon_task_three_press);
                mTvTaskprogressTwoIcon.setImageResource(R.drawable.ic_icon_task_two_press);
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                mTvTaskprogressZreoStatus.setText("已返款待确认返款");
                mTvTaskprogressZreoTishi.setText("商家已经返款，请确认返款金额是否无误。");
                mTvTaskprogressZreoTishi_1.setVisibility(View.VISIBLE);
                // The principal shown is order_amount as received, without the two-place rounding
                // that initHeadView applies.
                mTvTaskprogressZreoTishi_1.setText("返款本金" + info.getOrder_amount() + "元");
                mTvTaskprogressZreoBohui.setVisibility(View.VISIBLE);
                mTvTaskprogressZreoOk.setVisibility(View.VISIBLE);
                // Both listeners are attached only here, so the reject and confirm links do
                // nothing at any other status. Confirm goes through firmOrderComplete to a
                // confirmation dialog before any request is sent.
                mTvTaskprogressZreoBohui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BoHuiDialog boHuiDialog = new BoHuiDialog(TaskProgressActivity.this, orderId);
                        boHuiDialog.show();
                    }
                });
                mTvTaskprogressZreoOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firmOrderComplete(orderId, info.getOrder_amount(), info.getReward_points());
                    }
                });

                // plat_refund "0" marks a merchant refund, the only case in which the bank serial
                // number is shown. Statuses "6" and "7" repeat the same check.
                if (info.getPlat_refund().equals("0")) {
                    mTvTaskprogressZreoTishi_2.setVisibility(View.VISIBLE);
                    mTvTaskprogressZreoTishi_2.setText("银行流水号:" + info.getTrade_serial_no());
                }
                break;
            case "6":
                mTvTaskprogressFourIcon.setImageResource(R.drawable.ic_icon_task_four_press);
                mTvTaskprogressThreeIcon.setImageResource(R.drawable.ic_icon_task_three_press);
                mTvTaskprogressTwoIcon.setImageResource(R.drawable.ic_icon_task_two_press);
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                mTvTaskprogressZreoStatus.setText("驳回");
                mTvTaskprogressZreoTishi.setText("已驳回，驳回金额：" + info.getOrder_amount() + "元，待商家再次核实返款");
                mTvTaskprogressFourTitle.setText("已驳回订单" + info.getOrder_amount() + "元，待商家确认");
                if (info.getPlat_refund().equals("0")) {
                    mTvTaskprogressZreoTishi_2.setVisibility(View.VISIBLE);
                    mTvTaskprogressZreoTishi_2.setText("银行流水号:" + info.getTrade_serial_no());
                }
                break;
            case "7":

                mTvTaskprogressFiveIcon.setImageResource(R.drawable.ic_icon_task_five_press);
                mTvTaskprogressFourIcon.setImageResource(R.drawable.ic_icon_task_four_press);
                mTvTaskprogressThreeIcon.setImageResource(R.drawable.ic_icon_task_three_press);
                mTvTaskprogressTwoIcon.setImageResource(R.drawable.ic_icon_task_two_press);
                mTvTaskprogressOneIcon.setImageResource(R.drawable.ic_icon_task_one_press);
                mTvTaskprogressZreoStatus.setText("已完成");
                mTvTaskprogressZreoTishi.setText("本任务的返还本金：" + info.getOrder_amount() + "元");
                mTvTaskprogressZreoTishi_1.setVisibility(View.VISIBLE);
                mTvTaskprogressZreoTishi_1.setText("佣金已发放：" + info.getReward_points() + "金币");
                mTvTaskprogressZreoChakan1.setVisibility(View.VISIBLE);
                mTvTaskprogressZreoChakan2.setVisibility(View.VISIBLE);
                // has_comments_append 1 offers the follow-up review with its reward. 2 means it
                // was submitted, so the button is hidden and the reward is shown as awaiting the
                // merchant. Any other value leaves the block as it was.
                if (info.getHas_comments_append() == 1) {
                    item_task_progress_zero_axpend.setVisibility(View.VISIBLE);
                    mTv_taskprogress_zreo_axpend_title.setText("去追评订单, 可获得: " + info.getHas_comments_rewards() + "金币");
                } else if (info.getHas_comments_append() == 2) {
                    item_task_progress_zero_axpend.setVisibility(View.VISIBLE);
                    mTv_taskprogress_zreo_axpend_btn.setVisibility(View.GONE);
                    mTv_taskprogress_zreo_axpend_title.setText("已追评, 等待商家确认发放佣金: " + info.getHas_comments_rewards() + "金币");
                }
                if (info.getPlat_refund().equals("0")) {
                    mTvTaskprogressZreoTishi_2.setVisibility(View.VISIBLE);
                    mTvTaskprogressZreoTishi_2.setText("银行流水号:" + info.getTrade_serial_no());
                }

                break;
            case "99":
                // Status "99" only sets the status text. "97" also shows a hint that the frozen
                // coin was deducted.
                mTvTaskprogressZreoStatus.setText("已取消");
                break;
            case "97":
                mTvTaskprogressZreoStatus.setText("任务超时已取消");
                mTvTaskprogressZreoTishi.setVisibility(View.VISIBLE);
                mTvTaskprogressZreoTishi.setText("此任务已取消，扣除冻结的1金币，操作任务时请注意任务完成时间。");
                break;
        }
        // Only the label changes here, and an unlisted trade type leaves the title text as it was.
        // Dispatch on these same values happens in onViewClicked.
        switch (info.getTrade_type()) {
            case "1":
                mTvTaskprogressZreoTitle.setText("任务类型：普通任务");
                break;
            case "2":
                mTvTaskprogressZreoTitle.setText("任务类型：回访任务");
                break;
            case "3":
                mTvTaskprogressZreoTitle.setText("任务类型：图文好评");
                break;
            case "4":
                mTvTaskprogressZreoTitle.setText("任务类型：聚划算");
                break;
            case "5":
                mTvTaskprogressZreoTitle.setText("任务类型：淘抢购");
                break;
            case "6":
                mTvTaskprogressZreoTitle.setText("任务类型：搜索订单【京东】");
                break;
            case "7":
                mTvTaskprogressZreoTitle.setText("任务类型：链接直拍【京东】");
                break;
            case "111":  //定金任务
                mTvTaskprogressZreoTitle.setText("任务类型：定金任务");
                break;
            case "112": //定金+尾款任务
                mTvTaskprogressZreoTitle.setText("任务类型：定金+尾款任务");
                break;
            case "113":  //双11当天任务
                mTvTaskprogressZreoTitle.setText("任务类型：双11当天任务");
                break;
            case "114":  //双11回访任务
                mTvTaskprogressZreoTitle.setText("任务类型：双11回访任务");
                break;
            case "115":  //退款任务
                mTvTaskprogressZreoTitle.setText("任务类型：退款任务");
                break;
            case "140":
                mTvTaskprogressZreoTitle.setText("任务类型：拼多多订单");
                break;
        }
    }

    /**
     * Entry point for the confirm link at status "5". No request is sent until the user confirms
     * in showCustomizeDialog.
     */
    private void firmOrderComplete(String orderId, String orderAmount, String rewardPoints) {
        //确认返款间
        showCustomizeDialog(orderId, orderAmount, rewardPoints);
    }

    /**
     * Held in a field so that both button listeners can dismiss it. Each call to
     * showCustomizeDialog replaces it with a new dialog.
     */
    AlertDialog customizeDialogtime;

    /**
     * The message depends on plat_refund. "0" only acknowledges receipt of the principal, and any
     * other value states that the platform credits both principal and commission. The orderId
     * parameter shadows the field of the same name and is the value sent on confirm.
     */
    private void showCustomizeDialog(String orderId, String orderAmount, String rewardPoints) {
        String content;
        if (info.getPlat_refund().equals("0")) {
            content = "已收到本次任务垫付本金¥" + orderAmount + "元";
        } else {
            content = "平台会将本次任务垫付金额¥" + orderAmount + "与佣金¥" + rewardPoints + "存入您的账户。";
        }
        customizeDialogtime = new AlertDialog.Builder(this).create();
        // Inflated with a null parent because setView supplies the container inside the dialog.
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_waitrequest, null);
        customizeDialogtime.setView(dialogView);
        TextView dialogtishi = (TextView) dialogView.findViewById(R.id.dialog_waitqr_tv_tishi);
        TextView quxiao = (TextView) dialogView.findViewById(R.id.dialog_waitqr_quxiao);
        TextView queren = (TextView) dialogView.findViewById(R.id.dialog_waitqr_quren);
        dialogtishi.setText(content);
        customizeDialogtime.show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialogtime.dismiss();
            }
        });
        // Confirm dismisses the dialog first, then shows a progress dialog and asks the presenter
        // to complete the order. Cancel only dismisses.
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialogtime.dismiss();
                showProgressDialog("确定中。。。");
                presenter.orderComplete(orderId);
            }
        });
    }

    /**
     * Shared by every launch in this class. Each use assigns it immediately before starting an
     * activity, so the earlier value never matters.
     */
    private Intent intent;

    /**
     * Amounts arrive as strings and are parsed with BigDecimal, so price, order_amount and
     * reward_points must be numeric when non-empty, or the constructor throws
     * NumberFormatException. trade_type here is the field copied from the same task.
     */
    private void initHeadView() {
        mTvTaskprogressZreoTime.setText("接手时间：" + TimeUtils.stringToTimeForhg(info.getFirst_start_time()));
        mTvTaskprogressZreoName.setText("买号：" + info.getAccount_name());
        mTvTaskprogressZreoNumber.setText("任务编号：" + info.getOrder_sn());
        mTvTaskprogressZreoAccount.setText("件数：" + info.getBuy_num() + "件");
        mTvTaskprogressZreoDianfudanjia.setText("单价：" + info.getPrice() + "元");
        compete_product = info.getCompete_product();

        // Rounded half-up to two places and then printed as a double, which drops trailing zeros:
        // "12.345" shows as 12.35, "12.5" as 12.5 and "10" as 10.0. A null or empty price is
        // printed as it is.
        if (info.getPrice() != null && !info.getPrice().equals("")) {
            BigDecimal allprice = new BigDecimal(info.getPrice());
            double ptd1 = allprice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvTaskprogressZreoDianfu.setText("垫付本金：" + ptd1 + "元");
        } else {
            mTvTaskprogressZreoDianfu.setText("垫付本金：" + info.getPrice() + "元");
        }
        // Deposit types "111" and "112" show the final payment plus the deposit. Both are parsed
        // with Double.valueOf and summed without rounding, so "100" and "20.5" give 120.5. Both
        // fields must be present and numeric.
        if (trade_type.equals("111") || trade_type.equals("112")) {
            //添加定金任务相关的实际付款金额。
            String d11_final_payment = info.getD11_final_payment();
            String d11_front_money = info.getD11_front_money();
            mTvTaskprogressZreoDianfuture.setText("实际付款" + (Double.valueOf(d11_final_payment) + Double.valueOf(d11_front_money)) + "元");
        } else if (info.getOrder_amount() != null && !info.getOrder_amount().equals("")) {
            BigDecimal Orderamount = new BigDecimal(info.getOrder_amount());
            double ptd2 = Orderamount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvTaskprogressZreoDianfuture.setText("实际付款：" + ptd2 + "元");
        } else {
            mTvTaskprogressZreoDianfuture.setText("实际付款：" + info.getOrder_amount() + "元");
        }
        // An empty or null reward is passed to setText unchanged. Otherwise it is rounded like the
        // price, so "3" shows as 3.0 and "2.005" as 2.01.
        if (info.getReward_points() == null || info.getReward_points().equals("")) {
            mTvTaskprogressZreoYongjin.setText(info.getReward_points());
        } else {
            BigDecimal rewardpoints = new BigDecimal(info.getReward_points());
            double ptd3 = rewardpoints.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvTaskprogressZreoYongjin.setText(ptd3 + "");
        }

        mTvTaskprogressFourTitle.setText("商家已确认返款" + info.getOrder_amount() + "元");
        if (!TextUtils.isEmpty(info.getSearch_img())) {
            Picasso.with(this).load(info.getSearch_img()).into(mTvTaskprogressZreoIcon);
        }
        mTvTaskprogressFirstIcon.setVisibility(View.GONE);
        // plat_refund "0" also hides the first record link. initHeadViewState runs later, and at
        // status "7" it makes the link visible again.
        if (info.getPlat_refund().equals("0")) {
            mTvTaskprogressZreoType.setText("商家返款");
            mTv_taskprogress_four_title_type.setText("商家返款");
            mTvTaskprogressZreoChakan1.setVisibility(View.GONE);
        } else {
            mTvTaskprogressZreoType.setText("平台返款");
            mTv_taskprogress_four_title_type.setText("平台返款");
        }
    }

    /**
     * URL of the image clicked last. initCamer copies it into finalurl for the full-size view
     * option.
     */
    private String bigUrl;

    /**
     * ButterKnife routes every listed view here. Each image click sets bigUrl, m and numbre to one
     * slot: pic_one 1, pic_two 2, pic_eight 3, three_pic_one 4, three_pic_two 5, pic_nine 6,
     * pic_ten 7. It opens initCamer only when the URL has at least five characters.
     */
    @OnClick({R.id.mTv_taskprogress_one_pic_one, R.id.mImageView_title, R.id.mTv_taskprogress_one_pic_two, R.id.mTv_taskprogress_three_pic_one, R.id.mTv_taskprogress_three_pic_two,
            R.id.mTv_taskprogress_zreo_fuzhi, R.id.mTv_taskprogress_zreo_giveup, R.id.mTv_taskprogress_zreo_go, R.id.mTv_taskprogress_zreo_chakan1, R.id.mTv_taskprogress_zreo_chakan2,
            R.id.mTv_taskprogress_one_pic_eight, R.id.mTv_taskprogress_one_pic_nine, R.id.mTv_taskprogress_one_pic_ten, R.id.mTv_taskprogress_zreo_axpend_btn})
    public void onViewClicked(View view) {
        // Without a loaded task only the back icon and the two record links work.
        if (info == null && view.getId() != R.id.mImageView_title
                && view.getId() != R.id.mTv_taskprogress_zreo_chakan1
                && view.getId() != R.id.mTv_taskprogress_zreo_chakan2) return;
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mTv_taskprogress_one_pic_eight:
                // Appending "" turns a null URL into "null", whose length of 4 fails the
                // five-character check, so the click just returns. The cases without the append
                // call length() on the raw value.
                bigUrl = info.getOrder_images().getConsultation().getOrder_img() + "";
                m = 3;
                numbre = "3";
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_one_pic_nine:
                bigUrl = info.getOrder_images().getConsultation().getOrder_img2();
                m = 6;
                numbre = "6";
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_one_pic_one:
                // Reads the same source that initViewPic used for this view: browse for type "7",
                // and search for every other type.
                if (trade_type.equals("7")) {
                    bigUrl = info.getOrder_images().getBrowse().getKwd_img();
                } else {
                    bigUrl = info.getOrder_images().getSearch().getKwd_img();
                }
                numbre = "1";
                m = 1;
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_one_pic_ten:
                bigUrl = info.getOrder_images().getConsultation().getTalk_img();
                m = 7;
                numbre = "7";
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_one_pic_two:
                bigUrl = info.getOrder_images().getBrowse().getGoods_bottom_img();
                m = 2;
                numbre = "2";
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_three_pic_one:
                bigUrl = info.getOrder_images().getReceive().getDelivery_img() + "";
                m = 4;
                numbre = "4";
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_three_pic_two:
                bigUrl = info.getOrder_images().getReceive().getGoods_eval_img() + "";
                m = 5;
                numbre = "5";
                if (bigUrl.length() < 5) return;
                initCamer(bigUrl);
                break;
            case R.id.mTv_taskprogress_zreo_fuzhi:
                // Copies the displayed order number, order_sn, not orderId.
                ClipboardCopyUtils.copyUrl(info.getOrder_sn());
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            // Uses request code 99 like the task screens, so a RESULT_OK return from the review
            // screen also finishes this activity.
            case R.id.mTv_taskprogress_zreo_axpend_btn: {
                //跳转到追评界面
                Intent intent1 = new Intent(this, ReviewActivity.class);
                intent1.putExtra("order_id", info.getOrder_id());
                startActivityForResult(intent1, 99);
                break;
            }
            case R.id.mTv_taskprogress_zreo_giveup:
                // info is already non-null here because of the guard at the top, so the status
                // decides. Status "2" only shows an acknowledgement and sends no request. Any
                // other status opens GiveUpTaskDialog, and the chosen reasons are sent with
                // orderId after a progress dialog appears.
                if (info != null) {
                    if (info.getOrder_status().equals("2")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TaskProgressActivity.this);
                        builder.setMessage("已经为你提醒发货");
                        builder.setPositiveButton("确定", null);
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    } else {
                        GiveUpTaskDialog giveUpTaskDialog = new GiveUpTaskDialog(TaskProgressActivity.this, 1);
                        giveUpTaskDialog.show();
                        giveUpTaskDialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                            @Override
                            public void onGiveUpTaskDialogLisenerReason(String[] reason) {
                                showProgressDialog("放弃中。。。");
                                presenter.getupTask(reason, orderId);
                            }
                        });
                    }
                }
                break;
            case R.id.mTv_taskprogress_zreo_chakan1:
                intent = new Intent(this, TxRecordActivity.class);
                this.startActivity(intent);
                break;
            case R.id.mTv_taskprogress_zreo_chakan2:
                // Both record links open the same screen; the second one adds a "code" extra.
                intent = new Intent(this, TxRecordActivity.class);
                intent.putExtra("code", "code");
                this.startActivity(intent);
                break;

            case R.id.mTv_taskprogress_zreo_go:
                if (info != null) {
                    Log.d("test", "compete_product=" + compete_product);
                    // compete_product 0 dispatches only when order_status is "0", and any other
                    // status does nothing. compete_product 1 opens TaskOperationFirstActivity at
                    // any status, passing the status and second_start_time. Every launch here uses
                    // request code 99.
                    switch (compete_product) {
                        case 0:
                            if (info.getOrder_status().equals("0")) {
                                // For "2" and "114", once the first phase has ended, the
                                // presenter's getNowTime receives the whole task and orderId.
                                // Before that, PayReturnTaskActivity opens.
                                if (info.getTrade_type().equals("2") || info.getTrade_type().equals("114")) {
                                    if (Long.parseLong(info.getFirst_end_time()) > 0) {
                                        presenter.getNowTime(info, orderId);
                                    } else {
                                        intent = new Intent(this, PayReturnTaskActivity.class);
                                        intent.putExtra("order_id", orderId);
                                        startActivityForResult(intent, 99);
                                    }
                                } else if (info.getTrade_type().equals("1") || info.getTrade_type().equals("3") || info.getTrade_type().equals("6") || info.getTrade_type().equals("115")) {
                                    intent = new Intent(this, CommonTaskActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    startActivityForResult(intent, 99);
                                } else if (info.getTrade_type().equals("7")) {
                                    intent = new Intent(this, CommonTaskActivityJD.class);
                                    intent.putExtra("order_id", orderId);
                                    startActivityForResult(intent, 99);
                                } else if (info.getTrade_type().equals("4") || info.getTrade_type().equals("5")) {
                                    // Types "4" and "5" open the same screen, so only these pass
                                    // trade_type along.
                                    intent = new Intent(this, OtherTaskActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    intent.putExtra("trade_type", info.getTrade_type());
                                    startActivityForResult(intent, 99);
                                } else if (info.getTrade_type().equals("140")) {
                                    intent = new Intent(this, PinDuoDuoMissionActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    startActivityForResult(intent, 99);
                                } else if (info.getTrade_type().equals("113")) {//双11当天任务,
                                    intent = new Intent(this, DoubleElevenTypeOneActivity.class);
                                    intent.putExtra("order_id", info.getOrder_id());
                                    startActivityForResult(intent, 99);
                                } else if (info.getTrade_type().equals("111")) {//定金任务,
                                    // d11_source picks the screen: "1" opens the type-two screen
                                    // and "2" the type-one screen. Only these two values map to a
                                    // screen, and an empty source does nothing.
                                    if (!TextUtils.isEmpty(info.getD11_source())) {
                                        Intent d11Intent = null;
                                        switch (info.getD11_source()) {
                                            case "1":
                                                d11Intent = new Intent(this, DoubleElevenTypeTwoActivity.class);
                                                break;
                                            case "2":
                                                d11Intent = new Intent(this, DoubleElevenTypeOneActivity.class);
                                                break;
                                        }
                                        d11Intent.putExtra("order_id", info.getOrder_id());
                                        startActivityForResult(d11Intent, 99);
                                    }
                                } else if (info.getTrade_type().equals("112")) {//定金+尾款任务,
                                    //根据任务的状态来决定
                                    if (!TextUtils.isEmpty(info.getD11_source()) && !TextUtils.isEmpty(info.getFront_status())) {
                                        String d11_source = info.getD11_source();
                                        String front_status = info.getFront_status();
                                        String d11_final_time = info.getD11_final_time();
                                        switch (front_status) {
                                            case "0":
                                                //定金未付款时
                                                switch (d11_source) {
                                                    case "1":
                                                        intent = new Intent(this, DoubleElevenTypeTwoActivity.class);
                                                        intent.putExtra("order_id", info.getOrder_id());
                                                        startActivityForResult(intent, 99);
                                                        break;
                                                    case "2":
                                                        intent = new Intent(this, DoubleElevenTypeOneActivity.class);
                                                        intent.putExtra("order_id", info.getOrder_id());
                                                        startActivityForResult(intent, 99);
                                                        break;
                                                }
                                                break;
                                            case "1":
                                                //尾款进行支付时。
                                                long currentTimeMillis = System.currentTimeMillis() / 1000;
                                                if (currentTimeMillis >= Long.parseLong(d11_final_time)) {
                                                    intent = new Intent(this, DoubleElevenTypeThreeActivity.class);
                                                    intent.putExtra("order_id", info.getOrder_id());
                                                    startActivityForResult(intent, 99);
                                                } else {
                                                    Toast.makeText(this, "支付尾款的时间为" + TimeUtils.stringToTimeForhg(d11_final_time), Toast.LENGTH_SHORT).show();
                                                }
                                                break;
                                        }
                                    }
                                }

                            }
                            break;
                        case 1:
                            intent = new Intent(this, TaskOperationFirstActivity.class);
                            intent.putExtra("order_id", orderId);
                            intent.putExtra("order_status", info.getOrder_status());
                            intent.putExtra("time", info.getSecond_start_time());
                            startActivityForResult(intent, 99);
                            break;
                    }
                }
                break;

        }
    }

    //获取当前时间
    private void getNowTime() {
        // Asks the server for its current time, read from resData, and subtracts
        // second_start_time. A positive difference, such as 1500 - 1200 = 300, opens
        // PayReturnNextActivity; zero or less opens PayReturnProgressActivity, both under request
        // code 99. An empty resData does nothing.
        OkGo.post(Api.GETNOWTIME).execute(new OkGoAdapter() {
            @Override
            protected void getErrorCode(String resMsg) {
                Toast.makeText(TaskProgressActivity.this, resMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            protected void getFaildNet() {
                Toast.makeText(TaskProgressActivity.this, getString(R.string.Error_net), Toast.LENGTH_LONG).show();
            }

            @Override
            public void getSucessfulData(JSONObject jsonObject, String resMsg) {
                String resData = jsonObject.optString("resData");
                Log.d("test", resData);
                if (!TextUtils.isEmpty(resData)) {
                    long lng = Long.parseLong(resData) - Long.parseLong(info.getSecond_start_time());
                    if (lng > 0) {
                        intent = new Intent(TaskProgressActivity.this, PayReturnNextActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivityForResult(intent, 99);
                    } else {
                        intent = new Intent(TaskProgressActivity.this, PayReturnProgressActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivityForResult(intent, 99);
                    }
                }
            }
        });
    }

    //弹出框
    private void initCamer(String url) {
        // Offers three choices for the clicked image: view it full size, replace it, or cancel.
        // Each option dismisses through the dialog field, which builder.show() assigns at the end,
        // before any click can happen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.item_dialog_choice, null);
        final String finalurl = url;
        TextView textView1 = (TextView) view.findViewById(R.id.mTv_1);
        TextView textView2 = (TextView) view.findViewById(R.id.mTv_2);
        TextView textView3 = (TextView) view.findViewById(R.id.mTv_3);
        builder.setView(view);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                intent = new Intent(TaskProgressActivity.this, BigPicActivity.class);
                intent.putExtra("picurl", finalurl);
                startActivity(intent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Slots 4 and 5, the receipt images, may be replaced only at status "4".
                if (4 == m || 5 == m) {
                    if (info.getOrder_status().equals("4")) {
                        getPerMission();
                    } else {
                        Toast.makeText(TaskProgressActivity.this, "图片已经不能修改了哟", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Other slots may be replaced while the status is at most 1 and check_time is
                    // not above zero, or at status 1 once check_time is above zero. Status 0 with
                    // check 0 and status 1 with check 5 allow it; status 0 with check 5 and status
                    // 3 with check 0 refuse. Both values must parse as int.
                    if ((Integer.parseInt(info.getOrder_status()) > 1) || Integer.parseInt(info.getOperation_time().getCheck_time()) > 0) {
                        if (Integer.parseInt(info.getOperation_time().getCheck_time()) > 0) {
                            if (Integer.parseInt(info.getOrder_status()) == 1) {
                                getPerMission();
                            } else {
                                Toast.makeText(TaskProgressActivity.this, "图片已经不能修改了哟", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(TaskProgressActivity.this, "图片已经不能修改了哟", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        getPerMission();
                    }
                }
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.show();
    }

    private AlertDialog dialog;

    /**
     * Opens the picker at once when the camera and both storage permissions are already granted.
     * Otherwise it requests all three under code 98 and leaves the rest to
     * onRequestPermissionsResult.
     */
    private void getPerMission() {
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        })) {
            initPhoto();
            return;
        }
        ActivityCompat.requestPermissions(TaskProgressActivity.this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        }, 98);
    }

    /**
     * Returns true only if every listed permission is granted, so an empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(TaskProgressActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera, is checked before opening the picker; a denied
        // request does nothing further.
        if (requestCode == 98 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initPhoto();
        }
    }

    /**
     * Allows a single selection of any MIME type, with capture off. The result returns to
     * onActivityResult under request code m, so an image click must already have set m.
     */
    private void initPhoto() {
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(m);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Code 99 covers the task, review and pay-return screens started here,
        // and a successful return from any of them closes this screen. Every other code is a
        // picker slot from 1 to 7.
        if (resultCode == -1) {
            if (requestCode == 99) {
                finish();
            } else {
                // maxSelectable(1) makes index 0 the only item. The chosen Uri is shown at once in
                // its slot's view, then uploaded under numbre, which matches m's digit, for the
                // order id held in the image bundle.
                List<Uri> mlist = Matisse.obtainResult(data);
                switch (requestCode) {
                    case 1:
                        mTvTaskprogressOnePicOne.setImageURI(mlist.get(0));
                        break;
                    case 2:
                        mTvTaskprogressOnePicTwo.setImageURI(mlist.get(0));
                        break;
                    case 3:
                        mTvTaskprogressOnePicEight.setImageURI(mlist.get(0));
                        break;
                    case 4:
                        mTvTaskprogressThreePicOne.setImageURI(mlist.get(0));
                        break;
                    case 5:
                        mTvTaskprogressThreePicTwo.setImageURI(mlist.get(0));
                        break;
                    case 6:
                        mTvTaskprogressOnePicNine.setImageURI(mlist.get(0));
                        break;
                    case 7:
                        mTvTaskprogressOnePicTen.setImageURI(mlist.get(0));
                        break;
                }
                showProgressDialog("重新提交图片中。。。");
                presenter.setNewPic(info.getOrder_images().getOrder_id(), numbre, mlist.get(0));
            }
        }
    }

    /**
     * Give-up failure paths: each hides the progress dialog and shows a toast, but only the
     * success path below also closes the screen.
     */
    public void getFaildNetForGiveUp() {
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    public void getErrorCodeForGiveUp(String resMsg) {
        hideProgressDialog();
        Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * A successful give-up shows the server message and then finishes, so the task is not
     * reloaded.
     */
    public void getSucessfulDataforGiveUp(String resMsg) {
        hideProgressDialog();
        Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show();
        finish();
    }


    /**
     * A network failure hides any progress dialog and switches the page to its error state.
     */
    public void getFaildNet() {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    /**
     * A server-reported error still sets the success state, so the page is not switched to the
     * error view and info keeps its previous value.
     */
    public void getErrorCode(String resMsg) {
        hideProgressDialog();
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show();
    }


    public void getSuccessfulData(TaskDescriptionInfo taskDescriptionInfo) {
        // The null check covers the case where the bound view is not set. The spinner is stopped
        // for every successful reply, whether or not it came from a pull.
        if (task_progress_swipeRefreshLayout != null && task_progress_swipeRefreshLayout.isRefreshing()) {
            task_progress_swipeRefreshLayout.setRefreshing(false);
        }
        hideProgressDialog();
        info = taskDescriptionInfo;
        // plat_name and trade_type are copied before setState and before the isRefresh call to
        // initView, so initView reads this task's values rather than the defaults.
        plat_name = taskDescriptionInfo.getPlat_name();
        trade_type = info.getTrade_type();
        setState(LoadingPager.LoadResult.success);
        // Without isRefresh, this method never calls initView itself.
        if (isRefresh) {
            initView();
        }
    }

    /**
     * After an upload succeeds, marks later loads as refreshes and reloads the task, so initView
     * redraws the images and status from the new data.
     */
    public void setPicSuccessful(String resMsg) {
        isRefresh = true;
        Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show();
        presenter.loadTaskInfo(orderId);
    }

    /**
     * Resume and pause are reported to the MobclickAgent analytics library as a pair; keep both
     * calls matched.
     */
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

    @Override
    protected int getSuccessView() {
        return R.layout.activity_task_progress;
    }

    /**
     * The pull-to-refresh container used by initView and getSuccessfulData, and the back icon that
     * onViewClicked handles even before info is loaded.
     */
    @BindView(R.id.task_progress_swipeRefreshLayout)
    SwipeRefreshLayout task_progress_swipeRefreshLayout;
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
}
