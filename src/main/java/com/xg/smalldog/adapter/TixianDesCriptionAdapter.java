/*
 * Shows withdrawal records in a ListView row. Each row has a checkbox state, shop name, completion
 * time, order number, paid amount, buyer account, product image and a platform icon. Data arrives
 * through initData, which replaces the adapter's own list and redraws. getView reuses rows through
 * a holder stored in the view tag, so child views are looked up only when a row is first inflated.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.WithdrawInfo;
import com.xg.smalldog.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 提现adapter
 */
public class TixianDesCriptionAdapter extends BaseAdapter {
    private Context context;

    public TixianDesCriptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Owned by the adapter: initData copies entries in, so later changes to the caller's list
     * don't change what is shown.
     */
    private List<WithdrawInfo> mList = new ArrayList<>();


    public void initData(List<WithdrawInfo> list) {
        // Clears before adding so each call replaces the rows instead of appending to them, then
        // notifies so the ListView redraws.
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
        // Returns the record at the position, so callers can cast the result to WithdrawInfo.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;

        // A null convertView means no row is free to reuse. The layout is inflated and its views
        // are cached in a new holder, which is kept in the tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_activity_tianxian_des, null);
            hoder.mCb_adaper_tixian = (CheckBox) convertView.findViewById(R.id.mCb_adaper_tixian);
            /**
             * 商品图片
             */
            hoder.mCb_adaper_tixian_icon = (ImageView) convertView.findViewById(R.id.mCb_adaper_tixian_icon);
            /**
             * 平台图标
             */
            hoder.iv = (android.widget.ImageView) convertView.findViewById(R.id.iv);
            /**
             * 店铺名称
             */
            hoder.mCb_adaper_tixian_shopname = (TextView) convertView.findViewById(R.id.mCb_adaper_tixian_shopname);
            /**
             * 时间
             */
            hoder.mCb_adaper_tixian_time = (TextView) convertView.findViewById(R.id.mCb_adaper_tixian_time);
            /**
             * 订单号
             */
            hoder.mCb_adaper_tixian_number = (TextView) convertView.findViewById(R.id.mCb_adaper_tixian_number);
            // Looked up with the other views, but no value is bound to it in getView.
            hoder.mCb_adaper_tixian_des = (TextView) convertView.findViewById(R.id.mCb_adaper_tixian_des);
            /**
             * 金额
             */
            hoder.mCb_adaper_tixian_money = (TextView) convertView.findViewById(R.id.mCb_adaper_tixian_money);
            /**
             * 账户名称
             */
            hoder.mCb_adaper_tixian_name = (TextView) convertView.findViewById(R.id.mCb_adaper_tixian_name);
            convertView.setTag(hoder);
        } else {
            // A reused row already carries its holder, so no view lookups are repeated.
            hoder = (ViewHoder) convertView.getTag();
        }

        WithdrawInfo info = mList.get(position);

        hoder.mCb_adaper_tixian_shopname.setText(info.getShop_name());
        // The checkbox reflects the record's stored state on every bind, so a recycled row never
        // keeps a previous record's check.
        hoder.mCb_adaper_tixian.setChecked(info.isCaptialstate());
        // The completion time goes through TimeUtils.stringToTime.
        hoder.mCb_adaper_tixian_time.setText(TimeUtils.stringToTime(info.getComplete_time()));
        //订单号
        hoder.mCb_adaper_tixian_number.setText(info.getOrder_sn());
        //金额
        hoder.mCb_adaper_tixian_money.setText("实付：" + info.getOrder_money() + "元");
        //账户名称
        hoder.mCb_adaper_tixian_name.setText("买号：" + info.getAccount_name());
        // The image is loaded only for a non-empty URL. Otherwise the icon view is not touched.
        if (!TextUtils.isEmpty(info.getGoods_img()))
            Picasso.with(context).load(info.getGoods_img()).into(hoder.mCb_adaper_tixian_icon);

        // Only the exact value "tmall" picks the tmall icon; any other value shows the taobao one,
        // and a null binding type throws NullPointerException.
        if (info.getBinding_type().equals("tmall")) {
            hoder.iv.setImageResource(R.drawable.tamll);
        } else {
            hoder.iv.setImageResource(R.drawable.taobao);
        }


        return convertView;
    }

    /**
     * Caches the row's child views so that getView can bind a reused row without further lookups.
     */
    class ViewHoder {
        CheckBox mCb_adaper_tixian;
        ImageView iv, mCb_adaper_tixian_icon;
        TextView mCb_adaper_tixian_des, mCb_adaper_tixian_shopname,
                mCb_adaper_tixian_time, mCb_adaper_tixian_number, mCb_adaper_tixian_money,
                mCb_adaper_tixian_name;
    }
}
