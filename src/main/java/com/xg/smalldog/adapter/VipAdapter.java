/*
 * Lists VIP packages in a ListView, showing months, price and bonus points for each one. The row
 * at one selected index shows a marker image. initData replaces the package list and initPos moves
 * the selection, and each call redraws the list. Rows are reused through a holder kept in the view
 * tag.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.VipInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description VIP套餐item适配器
 */

public class VipAdapter extends BaseAdapter {
    private Context context;
    /**
     * 创建集合对象
     */
    private List<VipInfo> mList = new ArrayList<VipInfo>();

    /**
     * Index of the marked row. It starts at 0, so the first package is marked until initPos is
     * called.
     */
    private int mPostion = 0;

    public VipAdapter(Context context) {
        this.context = context;
    }

    /**
     * 初始化数据的方法
     *
     * @param list
     */
    public void initData(List<VipInfo> list) {
        // Replaces, rather than appends, the adapter's copy of the packages.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must take the data from their own list instead of from this
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            //下面第二个参数为这个适配器要适配的item的布局文件
            convertView = View.inflate(context, R.layout.item_adapter_vip, null);
            hoder.mTv_adapter_vip_1 = (TextView) convertView.findViewById(R.id.mTv_adapter_vip_1);
            hoder.mTv_adapter_vip_2 = (TextView) convertView.findViewById(R.id.mTv_adapter_vip_2);
            hoder.mTv_adapter_vip_3 = (TextView) convertView.findViewById(R.id.mTv_adapter_vip_3);
            hoder.mIv_imageview = (ImageView) convertView.findViewById(R.id.mIv_imageview);
            // Stores the holder so a recycled row skips the findViewById calls.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        VipInfo info = mList.get(position);
        /**
         * 月
         */
        hoder.mTv_adapter_vip_1.setText(info.getMonth() + "个月");
        /**
         * 价格
         */
        hoder.mTv_adapter_vip_2.setText("¥" + info.getPrice());
        /**
         * VIP可以赠送的银币
         */
        hoder.mTv_adapter_vip_3.setText(String.valueOf(info.getGive_point()));
        // Every bind sets the marker either way, so a recycled row never keeps a stale mark: after
        // initPos(2) only the third row shows it.
        if (position == mPostion)
            hoder.mIv_imageview.setVisibility(View.VISIBLE);
        else
            hoder.mIv_imageview.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHoder {
        ImageView mIv_imageview;
        TextView mTv_adapter_vip_1,mTv_adapter_vip_2,mTv_adapter_vip_3;
    }

    /**
     * The index is not checked against the list size, and an index outside it leaves every row
     * unmarked.
     */
    public void initPos(int position) {
        this.mPostion = position;
        notifyDataSetChanged();
    }





}
