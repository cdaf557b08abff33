/*
 * Shows an order's detail steps as rows of a description text plus an optional image, loading the
 * image only when the bean has a non-empty URL. Tapping a row's image is forwarded, with that
 * row's position, to a listener the caller registers through the setter. Without a listener, image
 * taps do nothing.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficOrderDetailsBean;

import java.util.List;

//扫单详情adapter
public class ScanMissionDetailsAdapter extends RecyclerView.Adapter<ScanMissionDetailsAdapter.MyViewHolder> {

    private Context context;
    private List<TrafficOrderDetailsBean> list;


    /**
     * 当recyclerView的子view被点击的时候,回调这个接口
     */
    public interface OnItemImgClickListener {
        /**
         * Receives the tapped image view and the adapter position it was bound at.
         */
        public void OnItemImgClickListener(View view, int position);

    }

    public ScanMissionDetailsAdapter(Context context, List<TrafficOrderDetailsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_traffic_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TrafficOrderDetailsBean bean = list.get(position);
        // Skips the load for a null or empty URL, so the image view is left as it was.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            Picasso.with(context).load(bean.getImgUrl()).into(holder.item_traffic_details_img);
        }
        // The description text goes into the view found by the id item_traffic_operate_no in the
        // details layout.
        holder.item_traffic_details_tv.setText(bean.getDescribe());
        //        图片点击
        holder.item_traffic_details_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so a listener set after binding still receives taps.
                if (onItemImgClickListener != null) {
                    // Passes the position captured at bind time, which is the index into the list
                    // this adapter was given.
                    onItemImgClickListener.OnItemImgClickListener(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_traffic_details_tv;
        ImageView item_traffic_details_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_traffic_details_tv = (TextView) itemView.findViewById(R.id.item_traffic_operate_no);
            item_traffic_details_img = (ImageView) itemView.findViewById(R.id.item_traffic_details_img);

        }
    }

    //------------------------------图片点击回调------------------------
    public OnItemImgClickListener getOnItemImgClickListener() {
        return onItemImgClickListener;
    }

    public void setOnItemImgClickListener(OnItemImgClickListener onItemImgClickListener) {
        this.onItemImgClickListener = onItemImgClickListener;
    }

    /**
     * Null until setOnItemImgClickListener is called.
     */
    public OnItemImgClickListener onItemImgClickListener;
}
