/*
 * Shows buyer accounts as list rows with receiver name, account name and phone, plus a status
 * label and notes chosen from each account's frozen status and, when not frozen, its review
 * status. Optional text views are hidden at the start of each bind and only re-shown by the status
 * branch that needs them. A constructor flag can hide the address block for every row.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.ui.activity.scanmission.bean.ScanMissionAccountBean;
import com.xg.smalldog.utils.TimeUtils;

import java.util.List;

public class ScanMissionAccoutAdapter extends RecyclerView.Adapter<ScanMissionAccoutAdapter.MyViewHolder> {

    private Context context;
    private List<ScanMissionAccountBean.ListBean> list;
    /**
     * When 1, every row hides its address block; other values leave that block as the layout
     * inflates it.
     */
    private int traffic_add;

    public ScanMissionAccoutAdapter(Context context, List<ScanMissionAccountBean.ListBean> list, int traffic_add) {
        this.context = context;
        this.list = list;
        this.traffic_add = traffic_add;
    }

    @Override
    public ScanMissionAccoutAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanMissionAccoutAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scanmissionaccount, parent, false));
    }

    @Override
    public void onBindViewHolder(ScanMissionAccoutAdapter.MyViewHolder holder, int position) {
        ScanMissionAccountBean.ListBean listBean = list.get(position);
        if (traffic_add == 1) {
            holder.mTv_accountNumber_address_ll.setVisibility(View.GONE);
        }
        holder.mTv_accountNumber_name.setText(listBean.getReceive_name());
        holder.mTv_accountNumber_accountName.setText(listBean.getAccount_name());
        holder.mTv_accountNumber_phone.setText(listBean.getReceive_mobile());
        // These three views start hidden on each bind so a recycled holder does not keep notes
        // shown for an earlier row; the branches below re-show only what their status needs.
        holder.mTv_accountNumber_number.setVisibility(View.GONE);
        holder.mTv_accountNumber_time.setVisibility(View.GONE);
        holder.mTv_accountNumber_reason.setVisibility(View.GONE);
        // "0" means not frozen and defers to account_status, "1" shows the freeze reason and time
        // span, "2" only sets the label. A null status throws NullPointerException here, since a
        // switch on a String dereferences it.
        switch (listBean.getFrozen_status()) {
            case "0":
                // "1" is approved and shows today's remaining order count, "0" is pending and
                // shows an HTML notice, "2" is rejected and lists the reasons; other values set no
                // label text.
                switch (listBean.getAccount_status()) {
                    case "1":
                        holder.mTv_accountNumber_reason.setTextColor(Color.BLACK);
                        // TextView.setTextSize with a bare number uses sp units.
                        holder.mTv_accountNumber_reason.setTextSize(14);
                        holder.mTv_accountNumber_shenhe.setText("通过");
                        holder.mTv_accountNumber_reason.setVisibility(View.VISIBLE);
                        holder.mTv_accountNumber_reason.setText("注意事项:\n" +
                                "买号审核通过后，请按照任务要求操作；\n" +
                                "如有违反，会有不同程度的处罚哦；\n" +
                                "希望大家赚钱愉快，有任何问题联系我们在线客服。\n");
                        holder.mTv_accountNumber_number.setVisibility(View.VISIBLE);
                        holder.mTv_accountNumber_number.setText("今日可接单数：" + listBean.getSurplus_brush_num());
                        break;
                    case "0":
                        holder.mTv_accountNumber_reason.setTextColor(Color.BLACK);
                        holder.mTv_accountNumber_reason.setTextSize(14);
                        holder.mTv_accountNumber_reason.setVisibility(View.VISIBLE);
                        // Html.fromHtml turns each <br/> into a line break.
                        holder.mTv_accountNumber_reason.setText(Html.fromHtml(
                                "快速审核买号通道：<br/>" +
                                        "您已经成功提交买号目前需要您联系管理员帮您审核买号，审核买号请加QQ公众号800000001，发送审核买号即可 <br/>" +
                                        "请注意不联系客服QQ公众号800000001处理的，买号将不予审核哦！！！<br/>" +
                                        "请注意不联系客服QQ公众号800000001处理的，买号将不予审核哦！！！<br/>" +
                                        "请注意不联系客服QQ公众号800000001处理的，买号将不予审核哦！！！<br/>"));
                        // Lets any link spans in the notice respond to taps.
                        holder.mTv_accountNumber_reason.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.mTv_accountNumber_shenhe.setText("待审核");
                        break;
                    case "2":
                        // parseColor reads the "#RRGGBB" form.
                        holder.mTv_accountNumber_shenhe.setTextColor(Color.parseColor("#fa0619"));
                        holder.mTv_accountNumber_shenhe.setText("审核不过,点击修改");
                        holder.mTv_accountNumber_reason.setVisibility(View.VISIBLE);
                        StringBuffer sb = new StringBuffer();
                        // Reasons are joined with no separator, so ["a", "b"] shows as "ab".
                        for (int i = 0; i < listBean.getUncheck_reason().size(); i++) {
                            sb.append(listBean.getUncheck_reason().get(i));
                        }
                        holder.mTv_accountNumber_reason.setText("失败原因:\n" + sb.toString());
                        break;
                }
                break;
            case "1":
                holder.mTv_accountNumber_shenhe.setText("冻结");
                holder.mTv_accountNumber_reason.setVisibility(View.VISIBLE);
                holder.mTv_accountNumber_time.setVisibility(View.VISIBLE);
                // The reason comes back as Object; a non-String value throws ClassCastException
                // here, while null passes and prints as "null" in the text below.
                String frozen_reason= (String) listBean.getFrozen_reason();
                String frozen_start_time = listBean.getFrozen_start_time();
                String frozen_end_time = listBean.getFrozen_end_time();
                holder.mTv_accountNumber_reason.setText("冻结原因:\n" + frozen_reason);
                // Start and end times are each formatted by TimeUtils.stringToTimeXiahuaxian and
                // joined with "-".
                holder.mTv_accountNumber_time.setText("账户冻结时间：" + TimeUtils.stringToTimeXiahuaxian(frozen_start_time) + "-" + TimeUtils.stringToTimeXiahuaxian(frozen_end_time));
                break;
            case "2":
                holder.mTv_accountNumber_shenhe.setText("冻结");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mTv_accountNumber_address_ll;
        TextView mTv_accountNumber_number;
        TextView mTv_accountNumber_time;
        TextView mTv_accountNumber_shenhe;
        TextView mTv_accountNumber_name;
        TextView mTv_accountNumber_phone;
        TextView mTv_accountNumber_accountName;
        TextView mTv_accountNumber_reason;

        public MyViewHolder(View view) {
            super(view);
            mTv_accountNumber_time = view.findViewById(R.id.mTv_accountNumber_time);
            mTv_accountNumber_shenhe = view.findViewById(R.id.mTv_accountNumber_shenhe);
            mTv_accountNumber_reason = view.findViewById(R.id.mTv_accountNumber_reason);
            mTv_accountNumber_accountName = view.findViewById(R.id.mTv_accountNumber_accountName);
            mTv_accountNumber_phone = view.findViewById(R.id.mTv_accountNumber_phone);
            mTv_accountNumber_address_ll = view.findViewById(R.id.mTv_accountNumber_address_ll);
            mTv_accountNumber_name = view.findViewById(R.id.mTv_accountNumber_name);
            mTv_accountNumber_number = view.findViewById(R.id.mTv_accountNumber_number);
        }
    }
}
