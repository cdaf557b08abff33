/*
 * Feeds a ListView from the adapter's own list. initData copies in a new set of records and
 * notifies the view. getView binds one record per row through a cached holder and reuses row views
 * that the list passes back. Each initData call replaces the rows rather than appending to them.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.record.VipRecordInfo;
import com.xg.smalldog.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the VIP record page: one row per VIP purchase (what, when, points spent, new
 * expiry date).
 */
public class VipRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows no rows until initData is called.
     */
    private List<VipRecordInfo.DataBean> mList = new ArrayList<>();

    public VipRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the rows into the adapter's own list and redraws.
     */
    public void initData(List<VipRecordInfo.DataBean> list) {
        mList.clear();
        // addAll throws on a null list, so callers pass an empty list when there are no records.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a record across initData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // Only a new row inflates its layout and looks up its four views; a recycled row takes
        // them from its tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_viprecord, null);
            hoder.mTv_viprecord_title = (TextView) convertView.findViewById(R.id.mTv_viprecord_title);
            hoder.mTv_viprecord_time = (TextView) convertView.findViewById(R.id.mTv_viprecord_time);
            hoder.mTv_viprecord_money = (TextView) convertView.findViewById(R.id.mTv_viprecord_money);
            hoder.mTv_viprecord_expire = (TextView) convertView.findViewById(R.id.mTv_viprecord_expire);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        VipRecordInfo.DataBean info = mList.get(position);
        hoder.mTv_viprecord_title.setText(info.getAction_note());
        hoder.mTv_viprecord_time.setText(info.getAction_time());
        hoder.mTv_viprecord_money.setText(info.getScore_nums());
        // The expiry is a unix-seconds string; a missing or non-numeric one shows nothing.
        String expire = info.getExpire_time();
        // isDigitsOnly rejects signs and decimal points, so a value such as "-5" shows nothing and
        // only plain digits reach the formatter.
        if (!TextUtils.isEmpty(expire) && TextUtils.isDigitsOnly(expire)) {
            hoder.mTv_viprecord_expire.setText("到期时间：" + TimeUtils.stringToTimeForTear(expire));
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous record's
            // date.
            hoder.mTv_viprecord_expire.setText("");
        }
        return convertView;
    }

    /**
     * Holds the four text views of one row and is stored as the row view's tag.
     */
    class ViewHoder {
        TextView mTv_viprecord_title, mTv_viprecord_time, mTv_viprecord_money, mTv_viprecord_expire;
    }
}
