/*
 * Binds a list of order tasks to list rows, one row per OrderTaskInfo, and turns each order's
 * status, trade type and refund flag into the row's labels, visibility and button actions.
 * initData replaces the backing list and refreshes the list. getView inflates or reuses a row and
 * its ViewHoder, then initView fills both row layouts through initOneView and initTwoView before
 * choosing a branch by order status. Several state buttons open TaskProgressActivity with the
 * order id, the receive-goods button goes through a confirmation dialog first, and the reject link
 * reports the order id to a registered listener. The static getNowTime asks the server for its
 * current time and uses it to choose between two payment-return screens.
 */
package com.xg.smalldog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.OrderInfoInterface;
import com.xg.smalldog.bean.taskbean.OrderTaskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.activity.GetGoodsAndGoodCommentActivity;
import com.xg.smalldog.ui.activity.PayReturnNextActivity;
import com.xg.smalldog.ui.activity.PayReturnProgressActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.TimeUtils;
import com.xg.smalldog.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Besides the row list, the adapter keeps tradeType, trade_type_txt and type_name as instance
 * fields that each row bind or click overwrites, so they only ever hold the values of the row
 * handled most recently.
 */
public class FindTaskFragmentAdapter extends BaseAdapter {
    private Context context;


    /**
     * Adapter-owned copy of the rows; getCount and getView read it, and only initData changes its
     * contents.
     */
    private List<OrderTaskInfo> mList = new ArrayList<>();
    private Double allprice = 0.0;
    private Double etprice = 0.0;
    /**
     * The "1" default is overwritten in initView with the current row's trade type before any
     * branch reads it.
     */
    private String tradeType = "1";
    /**
     * Set by goToGoodAndComment from the clicked row's trade type and read again when the dialog's
     * confirm button is pressed, so the next screen receives the value the field holds at that
     * moment.
     */
    private String type_name = "taobao";
    /**
     * Holds the last non-empty trade type label; a row whose label is empty keeps the text its
     * recycled views already show.
     */
    private String trade_type_txt = "";

    public FindTaskFragmentAdapter(Context context) {
        this.context = context;

    }

    /**
     * Clears the adapter's own list and copies the given entries into it, so later changes to the
     * caller's list are not shown until initData is called again; a null argument makes addAll
     * throw NullPointerException.
     */
    public void initData(List<OrderTaskInfo> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        // Without this call the list view keeps drawing from the old count and rows.
        this.notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        // The row count follows the backing list exactly; an empty list gives zero rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // A null convertView means the list has no row to recycle, so a new one is inflated and
        // its child views are looked up once and stored in a new holder.
        if (convertView == null) {
            hoder = new ViewHoder();
            // Inflated without a parent; the list view attaches the returned row itself.
            convertView = View.inflate(context, R.layout.item_adapter_findtask, null);
            hoder.mIv_findtask_icon = (ImageView) convertView.findViewById(R.id.mIv_findtask_icon);
            hoder.mTv_findtask_type = (TextView) convertView.findViewById(R.id.scan_mission_details_name);
            hoder.mTv_findtask_name = (TextView) convertView.findViewById(R.id.mTv_findtask_name);
            hoder.mTv_findtask_time = (TextView) convertView.findViewById(R.id.mTv_findtask_time);
            hoder.mTv_findtask_number = (TextView) convertView.findViewById(R.id.mTv_findtask_number);
            hoder.mTv_findtask_fuzhi = (TextView) convertView.findViewById(R.id.mTv_findtask_fuzhi);
            hoder.mTv_findtask_money = (TextView) convertView.findViewById(R.id.mTv_findtask_money);
            hoder.mTv_findtask_dianfu = (TextView) convertView.findViewById(R.id.mTv_findtask_dianfu);
            hoder.mTv_findtask_state = (Button) convertView.findViewById(R.id.mTv_findtask_state);
            hoder.mIv_findtask_endTime = (TextView) convertView.findViewById(R.id.mIv_findtask_endTime);
            hoder.mLl_findtask_tishi = (LinearLayout) convertView.findViewById(R.id.mLl_findtask_tishi);
            hoder.mLl_findtask_one = (LinearLayout) convertView.findViewById(R.id.mLl_findtask_one);
            hoder.item_adapter_findtask_uncheck_reason = (TextView) convertView.findViewById(R.id.item_adapter_findtask_uncheck_reason);
            hoder.mLl_findtask_two = (LinearLayout) convertView.findViewById(R.id.mLl_findtask_two);
            hoder.mTv_findtask_state_two = (Button) convertView.findViewById(R.id.mTv_findtask_state_two);
            hoder.mTv_findtask_bohui_two = (TextView) convertView.findViewById(R.id.mTv_findtask_bohui_two);
            hoder.mTv_findtask_benjing_two = (TextView) convertView.findViewById(R.id.mTv_findtask_benjing_two);
            hoder.mTv_findtask_tbnumber_two = (TextView) convertView.findViewById(R.id.mTv_findtask_tbnumber_two);
            hoder.mTv_findtask_money_two = (TextView) convertView.findViewById(R.id.mTv_findtask_money_two);
            hoder.mTv_findtask_number_two = (TextView) convertView.findViewById(R.id.mTv_findtask_number_two);
            hoder.mTv_findtask_time_two = (TextView) convertView.findViewById(R.id.mTv_findtask_time_two);
            hoder.mTv_findtask_type_two = (TextView) convertView.findViewById(R.id.mTv_findtask_type_two);
            hoder.mTv_findtask_icon_two = (ImageView) convertView.findViewById(R.id.mTv_findtask_icon_two);
            hoder.mTv_findtask_money_plat_refund = (ImageView) convertView.findViewById(R.id.mTv_findtask_money_plat_refund);
            hoder.mTv_findtask_bohui_two_img = (ImageView) convertView.findViewById(R.id.mTv_findtask_bohui_two_img);
            hoder.mTv_findtask_money_plat_refund_tv = (TextView) convertView.findViewById(R.id.mTv_findtask_money_plat_refund_tv);
            // Storing the holder as the tag lets the recycle branch below skip every findViewById
            // call.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // position is always in 0..getCount()-1, so the lookup stays inside the backing list.
        final OrderTaskInfo info = mList.get(position);
        // Because rows are recycled, every view initView does not set keeps the value it had for
        // an earlier order.
        initView(hoder, info);
        return convertView;
    }


    @SuppressLint("ResourceAsColor")
    private void initView(final ViewHoder hoder, final OrderTaskInfo info) {
        // initOneView runs first because it writes the payment text that the status check further
        // down overwrites.
        initOneView(hoder, info);

        initTwoView(hoder, info);

        // Whatever the status, the button in the second layout opens the task progress screen for
        // this order.
        hoder.mTv_findtask_state_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskProgressActivity.class);
                intent.putExtra("order_id", info.getOrder_id());
                context.startActivity(intent);
            }
        });
        // The click is forwarded only when a listener has been registered; with none it does
        // nothing.
        hoder.mTv_findtask_bohui_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请驳回
                if (onFindTaskFragmentClickLisener != null) {
                    onFindTaskFragmentClickLisener.onFindTaskFragmentBohuiClickLisener(info.getOrder_id());
                }
            }
        });
        // From here on tradeType holds this row's trade type; each branch below reads it
        // immediately, before another row can change it.
        tradeType = info.getTrade_type();
        if (!TextUtils.isEmpty(info.getTrade_type_txt())) {
            trade_type_txt = info.getTrade_type_txt();
            hoder.mTv_findtask_type.setText(trade_type_txt);
            hoder.mTv_findtask_type_two.setText(trade_type_txt);
        }
        // Both strings default to "" so the string switches below never see null; an empty value
        // simply matches no case.
        String front_status = "";
        String order_status_copy = "";
        if (!TextUtils.isEmpty(info.getFront_status())) {
            front_status = info.getFront_status();
        }
        if (!TextUtils.isEmpty(info.getOrder_status())) {
            order_status_copy = info.getOrder_status();
        }
        if (!TextUtils.isEmpty(info.getSource())) {
            String source = info.getSource();
        }
        // Unlike order_status_copy this keeps the raw value, so a null or non-numeric status makes
        // Integer.valueOf throw NumberFormatException.
        final String order_status_who = info.getOrder_status();
        // Statuses 1 to 7 show the actual payment from order_amount, every other status shows the
        // advance from price; for example status "3" gives 实际付款 with order_amount, while "0" or
        // "97" give 垫付金额 with price.
        if (Integer.valueOf(order_status_who) >= 1 && Integer.valueOf(order_status_who) <= 7) {
            hoder.mTv_findtask_dianfu.setText("实际付款:" + info.getOrder_amount() + "元");
        } else {
            hoder.mTv_findtask_dianfu.setText("垫付金额:" + info.getPrice() + "元");
        }
        // Any status not listed here matches no case, leaving the recycled row exactly as an
        // earlier order left it.
        switch (order_status_who) {
            // Pending order: layout one with its deadline tip area is shown, the button is enabled
            // and clickable, and its label and deadline text depend on the trade type.
            case "0":
                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setBackgroundResource(R.drawable.btn_selector_findtask_recycler);
                hoder.mTv_findtask_state.setEnabled(true);
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                hoder.mLl_findtask_tishi.setVisibility(View.VISIBLE);


                // Trade type "2" splits on first_end_time: a positive value labels the button 待下单,
                // zero or negative labels it 待加购; both open the task progress screen.
                if ("2".equals(tradeType)) {

                    // first_end_time must be a numeric string; an empty or null value makes
                    // Long.parseLong throw NumberFormatException and the row is not bound.
                    if (Long.parseLong(info.getFirst_end_time()) > 0) {
                        if (!TextUtils.isEmpty(info.getCancel_time())) {
                            // The deadline text is written only when cancel_time is non-empty;
                            // otherwise the tip keeps a recycled row's text.
                            hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                        }
                        hoder.mTv_findtask_state.setText("待下单");

                        hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TaskProgressActivity.class);
                                intent.putExtra("order_id", info.getOrder_id());
                                context.startActivity(intent);
                            }
                        });
                    } else {

                        if (!TextUtils.isEmpty(info.getCancel_time())) {
                            hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                        }
                        hoder.mTv_findtask_state.setText("待加购");
                        hoder.mTv_findtask_state.setEnabled(true);
                        hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TaskProgressActivity.class);
                                intent.putExtra("order_id", info.getOrder_id());
                                context.startActivity(intent);
                            }
                        });
                    }
                } else if (tradeType.equals("7")) {

                    if (!TextUtils.isEmpty(info.getCancel_time())) {
                        hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                    }
                    hoder.mTv_findtask_state.setText("待下单");

                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });

                } else if (tradeType.equals("4") || tradeType.equals("5")) {

                    if (!TextUtils.isEmpty(info.getCancel_time())) {
                        hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                    }
                    hoder.mTv_findtask_state.setText("待下单");
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                } else if (tradeType.equals("113")) {
                    // Trade types "113" and "140" write no deadline text, so the visible tip area
                    // shows whatever the recycled view held.
                    hoder.mTv_findtask_state.setText("待下单");
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                } else if (tradeType.equals("111")) {

                    if (!TextUtils.isEmpty(info.getCancel_time())) {
                        hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                    }
                    // front_status "0" gives 待付定金 and "1" gives 已付定金; any other value, including
                    // the "" default, leaves the label from the recycled row.
                    switch (front_status) {
                        case "0":
                            hoder.mTv_findtask_state.setText("待付定金");
                            break;
                        case "1":
                            hoder.mTv_findtask_state.setText("已付定金");
                            break;
                    }
                    hoder.mTv_findtask_state.setEnabled(true);
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                } else if (tradeType.equals("112")) {

                    // The label comes from front_status and then from the order status; for
                    // example front_status "1" with order status "0", which always holds inside
                    // this branch, shows 待付尾款.
                    switch (front_status) {
                        case "0":
                            hoder.mTv_findtask_state.setText("待付定金");
                            break;
                        case "1":
                            switch (order_status_copy) {
                                case "0":
                                    hoder.mTv_findtask_state.setText("待付尾款");

                                    break;
                                case "1":
                                    hoder.mTv_findtask_state.setText("已付尾款");
                                    break;
                            }

                            break;
                    }

                    if (!TextUtils.isEmpty(info.getCancel_time())) {
                        hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                    }

                    hoder.mTv_findtask_state.setEnabled(true);
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);

                        }
                    });
                } else if (tradeType.equals("140")) {
                    hoder.mTv_findtask_state.setText("待下单");
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Every trade type not matched above gets the generic 待下单 label, the deadline
                    // text and the progress-screen click.
                    if (!TextUtils.isEmpty(info.getCancel_time())) {
                        hoder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeYue(info.getCancel_time()) + "之前完成下单,超时未完成下单,将扣除1金币");
                    }
                    hoder.mTv_findtask_state.setText("待下单");
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                }

                break;
            // Under platform review the button is disabled in every sub-branch and the deadline
            // tip and layout two are hidden.
            case "1":
                //平台审核
                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);
                // Trade type "115" always shows a fixed notice in the reason view instead of the
                // review result.
                if (info.getTrade_type().equals("115")) {
                    hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.VISIBLE);
                    hoder.item_adapter_findtask_uncheck_reason.setText("请在12月13日凌晨1点后开始、前往淘宝申请退款");
                    hoder.mTv_findtask_state.setText("已下单");
                    hoder.mTv_findtask_state.setBackgroundColor(R.color.color666666);
                } else {
                    // check_error equal to 1 means the review failed: the button reads 审核不通过 and
                    // the server's uncheck_reason is shown; any other value shows 已下单 and hides
                    // the reason view.
                    if (info.getCheck_error() != 1) {
                        hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                        hoder.mTv_findtask_state.setText("已下单");
                        hoder.mTv_findtask_state.setBackgroundColor(R.color.color666666);

                    } else {
                        hoder.mTv_findtask_state.setText("审核不通过");
                        hoder.mTv_findtask_state.setBackgroundColor(R.color.color9160af);
                        hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.VISIBLE);
                        hoder.item_adapter_findtask_uncheck_reason.setText(info.getUncheck_reason());

                    }
                }
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                break;
            // Waiting for the seller to ship: a disabled 待发货 button and nothing else beyond layout
            // one.
            case "2":
                //卖家发货
                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mTv_findtask_state.setText("待发货");
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);

                break;
            // Waiting for receipt: in both sub-branches the button is enabled and layout one is
            // shown.
            case "3":
                //待收货
                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);
                // Trade type "115" shows a fixed notice and a 等待退款 button that opens the task
                // progress screen instead of the receipt dialog.
                if (info.getTrade_type().equals("115")) {
                    hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.VISIBLE);
                    hoder.item_adapter_findtask_uncheck_reason.setText("请在12月13日凌晨1点后开始、前往淘宝申请退款");
                    hoder.mTv_findtask_state.setBackgroundResource(R.drawable.btn_selector_findtask_recycler);
                    hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                    hoder.mTv_findtask_state.setEnabled(true);
                    hoder.mTv_findtask_state.setText("等待退款");
                    hoder.mLl_findtask_two.setVisibility(View.GONE);
                    hoder.mLl_findtask_one.setVisibility(View.VISIBLE);

                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TaskProgressActivity.class);
                            intent.putExtra("order_id", info.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                    hoder.mTv_findtask_state.setBackgroundResource(R.drawable.btn_selector_findtask_recycler);
                    hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                    hoder.mTv_findtask_state.setEnabled(true);
                    hoder.mTv_findtask_state.setText("去收货");
                    hoder.mLl_findtask_two.setVisibility(View.GONE);
                    hoder.mLl_findtask_one.setVisibility(View.VISIBLE);

                    // Grey out the button while the evaluation time limit has not yet passed
                    Long limit_eval_times = 0L;
                    // limit_eval_time is compared with the current time in seconds; a missing or
                    // non-numeric value leaves 0, which is never later than now, so the button
                    // keeps its normal background.
                    try {
                        limit_eval_times = Long.parseLong(info.getLimit_eval_time());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    long timeMillis = System.currentTimeMillis();
                    long second = System.currentTimeMillis() / 1000;

                    // Example: a limit of 2000 with the clock at 1500 seconds greys the button; it
                    // stays enabled, and the click handler repeats the check.
                    if (limit_eval_times > System.currentTimeMillis() / 1000) {
                        hoder.mTv_findtask_state.setBackgroundColor(R.color.color666666);
                    }


                    // The time limit is parsed and checked again at click time, so a row bound
                    // before the limit passed works once it has passed without a rebind.
                    hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
//潜在的异常
                            try {
                                // A null or non-numeric limit throws NumberFormatException here,
                                // which is only printed, so the click then shows nothing.
                                Long limit_eval_time = Long.parseLong(info.getLimit_eval_time());
                                long timeMillis = System.currentTimeMillis();
                                // The limit must be strictly earlier than now: with a limit of
                                // 1500 and the clock at 1600 the receipt dialog opens, while at
                                // exactly 1500 the toast is shown.
                                if (limit_eval_time < System.currentTimeMillis() / 1000) {
                                    goToGoodAndComment(info);
                                } else {
                                    Toast.makeText(context, "暂时不允许收货!", Toast.LENGTH_SHORT).show();
                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

                break;
            // Awaiting refund: the button is a disabled 待返款 and only the refund indicators vary.
            case "4":
                //卖家退款
                if (tradeType.equals("115")) {
                    // Trade type "115" hides all four refund indicators; other types show the two
                    // text labels for plat_refund "1" or the two icons for "0", any other value
                    // leaves them as the recycled view had them, and a null value throws
                    // NullPointerException from the string switch. Statuses "5", "6" and "7" use
                    // the same rule.
                    hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                    hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);
                } else {
                    //plat_refund: 是否平台返款(0不是 1是)
                    switch (info.getPlat_refund()) {
                        case "1":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.VISIBLE);

                            hoder.mTv_findtask_money_plat_refund_tv.setText("平台返款");
                            hoder.mTv_findtask_bohui_two.setText("平台返款");
                            break;
                        case "0":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                            hoder.mTv_findtask_money_plat_refund.setImageResource(R.drawable.icon_sj);
                            hoder.mTv_findtask_bohui_two_img.setImageResource(R.drawable.icon_sj);
                            break;
                    }
                }

                // These settings follow the refund indicator block, so the button state is the
                // same whichever indicator branch ran.
                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setBackgroundColor(R.color.color666666);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mTv_findtask_state.setText("待返款");
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                break;
            // Awaiting confirmation is the only status that shows layout two instead of layout
            // one.
            case "5":
                //待确认

                if (tradeType.equals("115")) {
                    hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                    hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);
                } else {
                    //plat_refund: 是否平台返款(0不是 1是)
                    switch (info.getPlat_refund()) {
                        case "0":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                            hoder.mTv_findtask_money_plat_refund.setImageResource(R.drawable.icon_sj);
                            hoder.mTv_findtask_bohui_two_img.setImageResource(R.drawable.icon_sj);
                            break;
                        case "1":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.VISIBLE);

                            hoder.mTv_findtask_money_plat_refund_tv.setText("平台返款");
                            hoder.mTv_findtask_bohui_two.setText("平台返款");
                            break;
                    }
                }


                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                // The refund indicator rule is the same as for status "4"; the button label here
                // sits in layout one, which this status hides.
                hoder.mTv_findtask_state.setEnabled(true);
                hoder.mTv_findtask_state.setText("待确认");
                hoder.mLl_findtask_two.setVisibility(View.VISIBLE);
                hoder.mLl_findtask_one.setVisibility(View.GONE);

                hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            // Rejected: refund indicators as for status "4", with a disabled 驳回 button in layout
            // one.
            case "6":
                //驳回

                if (tradeType.equals("115")) {
                    hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                    hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);
                } else {
                    //plat_refund: 是否平台返款(0不是 1是)
                    switch (info.getPlat_refund()) {
                        case "1":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.VISIBLE);

                            hoder.mTv_findtask_money_plat_refund_tv.setText("平台返款");
                            hoder.mTv_findtask_bohui_two.setText("平台返款");
                            break;
                        case "0":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                            hoder.mTv_findtask_money_plat_refund.setImageResource(R.drawable.icon_sj);
                            hoder.mTv_findtask_bohui_two_img.setImageResource(R.drawable.icon_sj);
                            break;
                    }
                }


                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mTv_findtask_state.setText("驳回");
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                break;
            // Completed: refund indicators as for status "4", then the button depends on the
            // follow-up review flag.
            case "7":
                //完成

                if (tradeType.equals("115")) {
                    hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                    hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                    hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);
                } else {
                    //plat_refund: 是否平台返款(0不是 1是)
                    switch (info.getPlat_refund()) {
                        case "0":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                            hoder.mTv_findtask_money_plat_refund.setImageResource(R.drawable.icon_sj);
                            hoder.mTv_findtask_bohui_two_img.setImageResource(R.drawable.icon_sj);
                            break;
                        case "1":
                            hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                            hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                            hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.VISIBLE);
                            hoder.mTv_findtask_bohui_two.setVisibility(View.VISIBLE);

                            hoder.mTv_findtask_money_plat_refund_tv.setText("平台返款");
                            hoder.mTv_findtask_bohui_two.setText("平台返款");
                            break;
                    }
                }

                // has_comments_append 1 enables a 去追评 button that opens the task progress screen,
                // 2 shows a disabled 已追评, and any other value shows a disabled 已完成.
                switch (info.getHas_comments_append()) {
                    case 1:
                        hoder.mTv_findtask_state.setEnabled(true);
                        hoder.mTv_findtask_state.setText("去追评");
                        hoder.mTv_findtask_state.setBackgroundResource(R.drawable.btn_selector_findtask_recycler);
                        hoder.mTv_findtask_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TaskProgressActivity.class);
                                intent.putExtra("order_id", info.getOrder_id());
                                context.startActivity(intent);

                            }
                        });
                        break;
                    case 2:
                        hoder.mTv_findtask_state.setBackgroundColor(R.color.color666666);
                        hoder.mTv_findtask_state.setEnabled(false);
                        hoder.mTv_findtask_state.setText("已追评");
                        break;
                    default:
                        hoder.mTv_findtask_state.setBackgroundColor(R.color.color666666);
                        hoder.mTv_findtask_state.setEnabled(false);
                        hoder.mTv_findtask_state.setText("已完成");
                }


                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                break;

            // Statuses "97", "98" and "99" are final: all refund indicators, the reason view, the
            // tip and layout two are hidden, and only a disabled label remains.
            case "97":
                //超时取消
                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mTv_findtask_state.setText("超时取消");
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                break;
            case "98":
                //已取消

                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mTv_findtask_state.setText("已取消");
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);

                break;
            case "99":
                //放弃

                hoder.mTv_findtask_money_plat_refund.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two_img.setVisibility(View.GONE);
                hoder.mTv_findtask_money_plat_refund_tv.setVisibility(View.GONE);
                hoder.mTv_findtask_bohui_two.setVisibility(View.GONE);

                hoder.item_adapter_findtask_uncheck_reason.setVisibility(View.GONE);
                hoder.mLl_findtask_tishi.setVisibility(View.GONE);
                hoder.mTv_findtask_state.setEnabled(false);
                hoder.mTv_findtask_state.setText("已放弃");
                hoder.mLl_findtask_two.setVisibility(View.GONE);
                hoder.mLl_findtask_one.setVisibility(View.VISIBLE);
                break;


        }

    }

    /**
     * Picks the platform name from the trade type and asks the user to confirm receipt before
     * opening the receipt and review screen; trade types "6" and "7" give jd, "140" gives pdd and
     * all others give taobao.
     */
    private void goToGoodAndComment(final OrderTaskInfo info) {
        if (info.getTrade_type().equals("6") || info.getTrade_type().equals("7")) {
            type_name = "jd";
        } else if (info.getTrade_type().equals("140")) {
            type_name = "pdd";
        } else {
            type_name = "taobao";
        }
        // The dialog uses the adapter's context, so that context must be able to show a dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_tsforcomment, null);
        builder.setView(view);
        if (type_name.equals("jd")) {
            TextView tv_dialog_sh = (TextView) view.findViewById(R.id.tv_dialog_sh);
            // Only jd gets the JD wording; pdd and taobao both get the Taobao wording.
            tv_dialog_sh.setText("请先登录手机京东找到此任务商品查看物流信息,");
        } else {
            TextView tv_dialog_sh = (TextView) view.findViewById(R.id.tv_dialog_sh);
            tv_dialog_sh.setText("请先登录手机淘宝找到此任务商品查看物流信息,");
        }

        // Only this button navigates; it passes the order id and the platform name read from the
        // shared type_name field.
        builder.setPositiveButton("已签收", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(context, GetGoodsAndGoodCommentActivity.class);
                intent.putExtra("order_id", info.getOrder_id());
                intent.putExtra("type_name", type_name);
                context.startActivity(intent);
            }
        });
        // A null listener means the button just closes the dialog with no further action.
        builder.setNegativeButton("未签收", null);
        builder.show();
    }

    /**
     * Fills layout two with receipt time, order number, account, commission, principal to return
     * and product image; it runs for every row even when layout two stays hidden.
     */
    private void initTwoView(final ViewHoder hoder, final OrderTaskInfo info) {
        if (!TextUtils.isEmpty(info.getPrint_time())) {
            // An empty print_time leaves the time view with a recycled row's text.
            hoder.mTv_findtask_time_two.setText("确认收货时间:" + TimeUtils.stringToTime(info.getPrint_time()));
        }
        hoder.mTv_findtask_number_two.setText("订单编号" + info.getOrder_sn());

        // Trade types "6" and "7" label the account as a JD account; all others label it as a
        // Taobao account.
        if (info.getTrade_type().equals("6") || info.getTrade_type().equals("7")) {
            hoder.mTv_findtask_tbnumber_two.setText("京东账号:" + info.getAccount_name());

        } else {
            hoder.mTv_findtask_tbnumber_two.setText("淘宝账号:" + info.getAccount_name());
        }
        hoder.mTv_findtask_money_two.setText("佣金:" + info.getReward_points());
        hoder.mTv_findtask_benjing_two.setText("应返本金:" + info.getOrder_amount() + "元");

        // The image is loaded only for a non-empty URL; otherwise the view keeps the image of a
        // recycled row.
        if (!TextUtils.isEmpty(info.getSearch_img())) {
            Picasso.with(context).load(info.getSearch_img()).into(hoder.mTv_findtask_icon_two);
        }

    }

    /**
     * Fills layout one with image, account name, start time, order number, commission and a first
     * payment text, and wires the copy link.
     */
    private void initOneView(ViewHoder hoder, final OrderTaskInfo info) {
        if (!TextUtils.isEmpty(info.getSearch_img())) {
            Picasso.with(context).load(info.getSearch_img()).into(hoder.mIv_findtask_icon);
        }
        hoder.mTv_findtask_name.setText(info.getAccount_name());

        if (!TextUtils.isEmpty(info.getFirst_start_time())) {
            hoder.mTv_findtask_time.setText(TimeUtils.stringToTime(info.getFirst_start_time()));
        }
        hoder.mTv_findtask_number.setText(info.getOrder_sn());
        hoder.mTv_findtask_money.setText("佣金:" + info.getReward_points());
        // This text is always replaced in initView by the status-based payment text.
        hoder.mTv_findtask_dianfu.setText("实际付款:" + info.getPrice() + "元");

        // Copies the order number; copyUrl reports success as a boolean, which picks the toast.
        hoder.mTv_findtask_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClipboardCopyUtils.copyUrl(info.getOrder_sn())) {
                    Toast.makeText(context, "已经复制任务编号", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "复制失败,请手动输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds the row's child views after the first lookup so recycled rows can be rebound without
     * searching the view tree again.
     */
    class ViewHoder {
        ImageView mIv_findtask_icon;//商品图片
        TextView mTv_findtask_type;
        TextView mTv_findtask_name;//名称
        TextView mTv_findtask_time;//开始时间
        TextView mTv_findtask_number;//订单编号
        TextView mTv_findtask_fuzhi;//复制编号
        TextView mTv_findtask_money;//佣金
        TextView mTv_findtask_dianfu;//实际垫付
        Button mTv_findtask_state;//下单（加购）
        TextView mTv_findtask_bohui_two;
        TextView mIv_findtask_endTime;//结束时间
        LinearLayout mLl_findtask_tishi;
        LinearLayout mLl_findtask_one;
        TextView item_adapter_findtask_uncheck_reason;
        LinearLayout mLl_findtask_two;
        Button mTv_findtask_state_two;
        TextView mTv_findtask_benjing_two;
        TextView mTv_findtask_tbnumber_two;
        TextView mTv_findtask_money_two;
        TextView mTv_findtask_number_two;
        TextView mTv_findtask_time_two;
        TextView mTv_findtask_type_two;
        ImageView mTv_findtask_icon_two;

        /**
         * The two image indicators are always shown or hidden together, as are the two text
         * indicators; which pair is visible follows plat_refund.
         */
        ImageView mTv_findtask_money_plat_refund;
        TextView mTv_findtask_money_plat_refund_tv;


        ImageView mTv_findtask_bohui_two_img;
    }


    /**
     * Callback interface the adapter's owner registers to react to row actions.
     */
    public interface onFindTaskFragmentClickLisener {
        void onFindTaskFragmentCompleteClickLisener(String order_sn, String order_id, String type_name);

        void onFindTaskFragmentBohuiClickLisener(String order_id);
    }

    /**
     * May stay null; reject clicks are then ignored.
     */
    public onFindTaskFragmentClickLisener onFindTaskFragmentClickLisener;


    /**
     * Replaces any earlier listener; passing null turns reject forwarding off.
     */
    public void setOnFindTaskFragmentClickLisener(FindTaskFragmentAdapter.onFindTaskFragmentClickLisener onFindTaskFragmentClickLisener) {
        this.onFindTaskFragmentClickLisener = onFindTaskFragmentClickLisener;
    }


    /**
     * Posts to the server time endpoint and compares the returned time with the order's
     * second_start_time: a positive difference asks for confirmation and then opens
     * PayReturnNextActivity, while zero or a negative difference opens PayReturnProgressActivity
     * directly.
     */
    public static void getNowTime(final Context context, final OrderInfoInterface info) {
        OkGo.post(Api.GETNOWTIME)
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // On network failure only a toast is shown and no screen is opened.
                        Toast.makeText(context, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void getSucessfulData(JSONObject data, String message) {
                        // An empty resData skips every step below, so nothing opens.
                        String nowtime = data.optString("resData");
                        if (!TextUtils.isEmpty(nowtime)) {
                            long sys_time = Long.parseLong(nowtime);
                            // Both values must be numeric strings or Long.parseLong throws inside
                            // the callback; for example a server time of 5000 and a start of 4000
                            // give 1000 and the dialog, while a start of 6000 gives -1000 and the
                            // progress screen.
                            long second_time = Long.parseLong(info.getSecond_start_time());

                            long cha = sys_time - second_time;

                            if (cha > 0) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                                // The warning dialog appears only on the positive-difference path.
                                builder.setMessage("进入任务操作页面后需在两小时内完成，否则按超时处理！");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(context, PayReturnNextActivity.class);
                                        intent.putExtra("order_id", info.getOrder_id());
                                        context.startActivity(intent);
                                    }
                                });
                                // Cancel closes the dialog without opening any screen.
                                builder.setNegativeButton("取消", null);
                                builder.show();
                            } else {

                                Intent intent = new Intent(context, PayReturnProgressActivity.class);
                                intent.putExtra("order_id", info.getOrder_id());
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        // The server's error code is shown as the toast text and no screen is
                        // opened.
                        Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                    }


                });
    }
}
