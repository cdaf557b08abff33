/*
 * Lists platform choices in a popup, pairing each platform title with a check icon whose
 * visibility comes from a parallel Boolean list at the same index. A row tap is passed with its
 * position to the registered listener. The adapter never changes the check list itself, so the
 * caller must update it and notify the adapter to move the check mark.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficIndexBean;

import java.util.List;

//扫单popwoindow中的rvadapter
public class ScanMissionPlatPopWindowAdapter extends RecyclerView.Adapter<ScanMissionPlatPopWindowAdapter.MyViewHolder> {

    private Context context;
    private List<TrafficIndexBean.PlatListBean> list_plat;
    /**
     * Must have an entry for every platform index, since binding reads it by position.
     */
    private List<Boolean> listCheck;


    public interface OnMyItemClickListener {
        public void onMyItemClick(View view, int position);
    }

    public ScanMissionPlatPopWindowAdapter(Context context, List<TrafficIndexBean.PlatListBean> list_plat, List<Boolean> listCheck) {
        this.context = context;
        this.list_plat = list_plat;
        this.listCheck = listCheck;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scanmission_popwindow, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TrafficIndexBean.PlatListBean bean = list_plat.get(position);
        //item的文本
        holder.item_scan_mission_popwindow_name.setText(bean.getPlat_title());
        // Unboxes the Boolean, so a null entry throws NullPointerException.
        if (listCheck.get(position)) {
            holder.item_scan_mission_popwindow_icon.setVisibility(View.VISIBLE);
        } else {
            // Invisible rather than gone, so the text keeps its place whether or not the row is
            // checked.
            holder.item_scan_mission_popwindow_icon.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind, so a recycled row reports its current position, not
        // the one it was first built for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener != null) {
                    //已设置监听  调用点击的回调
                    onMyItemClickListener.onMyItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_plat.size();
    }

    //回调
    public OnMyItemClickListener getOnMyItemClickListener() {
        return onMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Null until set. The click handler checks it, so taps before registration are ignored.
     */
    public OnMyItemClickListener onMyItemClickListener;


    /**
     * Holds the title view and the check icon for one popup row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_scan_mission_popwindow_name;
        ImageView item_scan_mission_popwindow_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_scan_mission_popwindow_name = (TextView) itemView.findViewById(R.id.item_scan_mission_popwindow_name);
            item_scan_mission_popwindow_icon = (ImageView) itemView.findViewById(R.id.item_scan_mission_popwindow_icon);
        }
    }


}
