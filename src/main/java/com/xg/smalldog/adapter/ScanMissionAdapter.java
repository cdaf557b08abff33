/*
 * Lists traffic tasks with their reward and title, and turns a tap on a task into an order request
 * sent through a ScanMissionCompl presenter. The adapter is also that presenter's view, so the
 * order result returns to getTrafficAddOrderResult, which reads "order_id" from the JSON and opens
 * ScanMissionOperateActivity with it. The other two view callbacks do nothing.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.ui.activity.scanmission.ScanMissionOperateActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficListBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionPresenter;
import com.xg.smalldog.ui.activity.scanmission.presenter.ScanMissionCompl;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanMissionAdapter extends RecyclerView.Adapter<ScanMissionAdapter.MyViewHolder> implements IScanMissionView {

    private Context context;
    private List<TrafficListBean.DataBean> list;
    /**
     * Together with accountId, fixed at construction and sent with every order request from this
     * list.
     */
    private String platId;
    private String accountId;
    private IScanMissionPresenter iScanMissionPresenter;

    public ScanMissionAdapter(Context context, List<TrafficListBean.DataBean> list, String platId, String accountId) {
        this.context = context;
        this.list = list;
        this.platId = platId;
        this.accountId = accountId;
        // Passing this adapter as the view routes order results back into
        // getTrafficAddOrderResult.
        iScanMissionPresenter=new ScanMissionCompl(context,this);
    }

    @Override
    public ScanMissionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanMissionAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scanmission, parent, false));
    }

    @Override
    public void onBindViewHolder(ScanMissionAdapter.MyViewHolder holder, int position) {
        final TrafficListBean.DataBean dataBean = list.get(position);
        holder.item_scanmission_coin.setText(dataBean.getRewards());
        holder.item_scanmission_require.setText(dataBean.getTitle());
        holder.item_scanmission_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dataBean is this row's final copy, so each tap sends that row's trade id and
                // maps.
                iScanMissionPresenter.trafficAddOrder(platId,accountId,dataBean.getTrade_id(),dataBean.getMaps());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_scanmission_require;
        TextView item_scanmission_coin;
        TextView item_scanmission_task;

        public MyViewHolder(View view) {
            super(view);
            item_scanmission_require = view.findViewById(R.id.item_scanmission_require);
            item_scanmission_coin = view.findViewById(R.id.item_scanmission_coin);
            item_scanmission_task = view.findViewById(R.id.item_scanmission_task);
        }
    }

    @Override
    public void getTrafficIndexResult(String result) {

    }

    @Override
    public void getTrafficListsResult(String result) {

    }

    @Override
    public void getTrafficAddOrderResult(String result) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither opens anything.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing "order_id" throws JSONException, which is caught and printed, so no
                // screen opens; a result like {"order_id":"123"} opens the operate screen with
                // extra "123".
                String order_id = jsonObject.getString("order_id");
                Intent intent = new Intent(context, ScanMissionOperateActivity.class);
                intent.putExtra("order_id", order_id);
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
