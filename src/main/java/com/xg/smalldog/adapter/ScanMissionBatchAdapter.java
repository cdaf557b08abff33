/*
 * Binds each traffic batch order to a list row showing buyer account, time, order number, reward,
 * product image and a status label, and each row links to two screens. Binding maps the traffic
 * status code to a label. Only code "0" makes the status label a button that opens the operate
 * screen for a result, and only that code shows the completion deadline hint. Tapping anywhere
 * else on the row opens the detail screen, and the copy button puts the displayed order number on
 * the clipboard.
 */
package com.xg.smalldog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionDetailctivity;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionOperateActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficBatchBean;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.TimeUtils;

import java.util.List;

//批量单adapter
public class ScanMissionBatchAdapter extends RecyclerView.Adapter<ScanMissionBatchAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Assigned as given, so changes the caller makes become visible only after it notifies the
     * adapter.
     */
    private List<TrafficBatchBean.DataBean> list;

    public ScanMissionBatchAdapter(Activity activity, List<TrafficBatchBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets RecyclerView add the row itself
        // while the layout params still come from the parent.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_traffic_batch, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the click listeners created below can read this row's data when they fire
        // later.
        final TrafficBatchBean.DataBean dataBean = list.get(position);
        //复制订单号
        holder.item_traffic_batch_copy.setOnClickListener(new View.OnClickListener() {
            //复制订单号
            @Override
            public void onClick(View v) {
                // Copies whatever the order number view shows, which this same bind has just set
                // from the order's number.
                ClipboardCopyUtils.copyUrl(holder.item_traffic_batch_ordersn.getText().toString());
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        //买号
        holder.item_traffic_batch_name.setText(dataBean.getAccount_name());
        //时间
        holder.item_traffic_batch_time.setText(TimeUtils.stringToTimeForhg(dataBean.getAdd_time()));
        //单号
        holder.item_traffic_batch_ordersn.setText(dataBean.getOrder_sn());
        //佣金
        holder.item_traffic_batch_reward.setText("佣金:" + dataBean.getReward_points());
        //状态（0待提交  1 待审核  2  待发佣金  3  审核未过  7  已完工  97 操作超时取消  98 主动取消 99 主动放弃）
        String status = "";
        // Stays false for every code except "0", so unknown codes also leave the label inert and
        // its text empty.
        boolean isCanOperation = false;
        //点击按钮判断是否可点击
        Log.d("test", "status=" + dataBean.getTraffic_status());
        // A string switch throws NullPointerException on a null status, so every bean needs a
        // status; for example "1" gives "待审核" and a disabled label.
        switch (dataBean.getTraffic_status()) {
            case "0":
                status = "待提交";
                isCanOperation = true;
                break;
            case "1":
                status = "待审核";
                break;
            case "2":
                status = "待发佣金";
                break;
            case "3":
                status = "审核未过";
                break;
            case "7":
                status = "已完成";
                break;
            case "97":
                status = "超时取消";
                break;
            case "98":
                status = " 已取消";
                break;
            case "99":
                status = "已放弃";
                break;

        }
        Log.d("test", "CanOperation=" + isCanOperation);
        //状态
        holder.item_traffic_batch_status.setText(status);
        // Must be reset on every bind: a recycled holder may still carry the listener from an
        // earlier "0" row, and turning clicking off keeps it from firing.
        holder.item_traffic_batch_status.setClickable(isCanOperation);
        if (isCanOperation) {
            // Restores the background captured when the holder was built, since an earlier non-"0"
            // bind may have replaced it with the unclickable drawable.
            holder.item_traffic_batch_status.setBackgroundDrawable(holder.defaultStatusBackground);
            holder.item_traffic_batch_status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ScanMissionOperateActivity.class);
                    intent.putExtra("order_id", dataBean.getOrder_id());
                    intent.putExtra("order_status", dataBean.getTraffic_status());
                    // Sends the order id and its status, and uses request code 0 so the hosting
                    // activity can tell this result apart in onActivityResult.
                    activity.startActivityForResult(intent, 0);
                }
            });
        } else {
            holder.item_traffic_batch_status.setBackgroundResource(R.drawable.btn_selector_unclick);
        }
        //图片
        Picasso.with(activity).load(dataBean.getSearch_img()).into(holder.item_traffic_batch_img);
//        点击查看详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The detail screen gets only the order id.
                Intent intent = new Intent(activity, ScanMissionDetailctivity.class);
                intent.putExtra("order_id", dataBean.getOrder_id());
                activity.startActivity(intent);
            }
        });
        // Shown only for pending submission, with the cancel time formatted like the add time;
        // other codes hide the hint so recycled rows don't keep it.
        if (dataBean.getTraffic_status().equals("0")) {
            holder.mLl_findtask_tishi.setVisibility(View.VISIBLE);
            holder.mIv_findtask_endTime.setText("请于" + TimeUtils.stringToTimeForhg(dataBean.getCancel_time()) + "完成任务,否则任务将会自动放弃.");
        } else {
            holder.mLl_findtask_tishi.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row so binding never searches the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //        时间
        TextView item_traffic_batch_time;
        //复制
        TextView item_traffic_batch_copy;
        //        订单号
        TextView item_traffic_batch_ordersn;
        //佣金
        TextView item_traffic_batch_reward;
        //商品图片
        ImageView item_traffic_batch_img;
        //审核状态
        TextView item_traffic_batch_status;
        //        买号
        TextView item_traffic_batch_name;


        //        扫单截至时间
        TextView mIv_findtask_endTime;

        LinearLayout mLl_findtask_tishi;

        Drawable defaultStatusBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            //扫单截至时间
            mIv_findtask_endTime = (TextView) itemView.findViewById(R.id.mIv_findtask_endTime);
            //买号
            item_traffic_batch_name = (TextView) itemView.findViewById(R.id.item_traffic_batch_name);
            //时间
            item_traffic_batch_time = (TextView) itemView.findViewById(R.id.item_traffic_batch_time);
            //订单号
            item_traffic_batch_ordersn = (TextView) itemView.findViewById(R.id.item_traffic_batch_ordersn);
            //复制
            item_traffic_batch_copy = (TextView) itemView.findViewById(R.id.item_traffic_batch_copy);
            //佣金
            item_traffic_batch_reward = (TextView) itemView.findViewById(R.id.item_traffic_batch_reward);
            //商品图片
            item_traffic_batch_img = (ImageView) itemView.findViewById(R.id.item_traffic_batch_img);
            //审核状态
            item_traffic_batch_status = (TextView) itemView.findViewById(R.id.item_traffic_batch_status);
            // Read right after the lookup and before any bind changes it, so it holds the layout's
            // original background for later restores.
            defaultStatusBackground = item_traffic_batch_status.getBackground();
            //截单时间提示
            mLl_findtask_tishi = (LinearLayout) itemView.findViewById(R.id.mLl_findtask_tishi);


        }


    }
}
