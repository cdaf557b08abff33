/*
 * Fills a popup list with account names taken from one of two account lists, chosen once by the
 * type given to the constructor. A parallel list of booleans decides, row by row, whether each
 * row's check icon is shown. A tap on a row is passed with its position to an optional
 * OnMyItemClickListener, which the caller sets through the public field or its setter.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficIndexBean;

import java.util.List;

public class ScanMissionAccountPopWindowAdapter extends RecyclerView.Adapter<ScanMissionAccountPopWindowAdapter.MyViewHolder> {

    private Context context;
    /**
     * 1 reads names from list_account_taobao and 2 from list_account_jd; any other value gives
     * zero rows, because getItemCount returns 0.
     */
    private int type;
    private List<TrafficIndexBean.AccountTaobaoBean> list_account_taobao;
    private List<TrafficIndexBean.AccountJdBean> list_account_jd;
    /**
     * Read by position in each bind, so it needs an entry for every row of the chosen list; true
     * shows the icon. Changes only show once the rows are bound again.
     */
    private List<Boolean> listCheck;

    public ScanMissionAccountPopWindowAdapter(Context context, List<TrafficIndexBean.AccountTaobaoBean> list_account_taobao, List<TrafficIndexBean.AccountJdBean> list_account_jd, int type, List<Boolean> listCheck) {
        this.context = context;
        this.type=type;
        this.list_account_taobao = list_account_taobao;
        this.list_account_jd=list_account_jd;
        this.listCheck=listCheck;
        Log.d("test", "type=" + type);
    }

    @Override
    public ScanMissionAccountPopWindowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanMissionAccountPopWindowAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scanmission_popwindow, parent, false));
    }

    @Override
    public void onBindViewHolder(ScanMissionAccountPopWindowAdapter.MyViewHolder holder, final int position) {
        if (listCheck.get(position)){
            holder.item_scan_mission_popwindow_icon.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
            holder.item_scan_mission_popwindow_icon.setVisibility(View.INVISIBLE);
        }
        switch (type){
            case 1:
                TrafficIndexBean.AccountTaobaoBean accountTaobaoBean = list_account_taobao.get(position);
                holder.item_scan_mission_popwindow_name.setText(accountTaobaoBean.getAccount_name());
                break;
            case 2:
                TrafficIndexBean.AccountJdBean accountJdBean = list_account_jd.get(position);
                holder.item_scan_mission_popwindow_name.setText(accountJdBean.getAccount_name());
                break;
        }
        // The listener is looked up at tap time, so one set after binding still gets taps; the
        // position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener!=null){
                    onMyItemClickListener.onMyItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, type 2 with three JD accounts gives three rows.
        switch (type){
            case 1:
                return list_account_taobao.size();
            case 2:
                return list_account_jd.size();
            default:
                return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_scan_mission_popwindow_icon;
        TextView item_scan_mission_popwindow_name;

        public MyViewHolder(View view) {
            super(view);
            item_scan_mission_popwindow_icon=view.findViewById(R.id.item_scan_mission_popwindow_icon);
            item_scan_mission_popwindow_name = view.findViewById(R.id.item_scan_mission_popwindow_name);
        }
    }


    //自定义接口：条目点击监听器
    public interface OnMyItemClickListener {
        void onMyItemClick(View view, int position);
    }

    /**
     * Null means taps are ignored.
     */
    public OnMyItemClickListener onMyItemClickListener;

    public OnMyItemClickListener getOnMyItemClickListener() {
        return onMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }
}
