/*
 * Shows task records in a ListView using item_adapter_home rows. Each row carries the task type,
 * title, a commission line, the advance amount and an image loaded with Picasso. The commission is
 * the sum of the base and phone rewards, with "+extra" appended when the additional reward is
 * non-zero. The adapter keeps its own copy of the rows; both initData and addData swap in a new
 * list and notify the view.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.homebean.HomeListInfo;
import com.xg.smalldog.utils.BigDecimalUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
    /**
     * Owned copy of the rows. The methods that fill it copy the given list in, so later changes to
     * the caller's list are not shown.
     */
    private List<HomeListInfo.ListDataBean> mList = new ArrayList<>();
    private Context context;
    private DecimalFormat mTwoFractionDigitsFormat;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public void initData(List<HomeListInfo.ListDataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, exactly like initData, so after the call the list holds only the items
     * passed in.
     */
    public void addData(List<HomeListInfo.ListDataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view lookups happen only for fresh views; recycled views reuse the holder
        // stored in their tag.
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_home, null);
            hoder.item_home_icon = (ImageView) convertView.findViewById(R.id.item_home_icon);
            hoder.item_home_type = (TextView) convertView.findViewById(R.id.item_home_type);
            hoder.item_home_shopname = (TextView) convertView.findViewById(R.id.item_home_shopname);
            hoder.item_home_money = (TextView) convertView.findViewById(R.id.item_home_money);
            hoder.item_home_money_df = (TextView) convertView.findViewById(R.id.item_home_money_df);
            hoder.item_home_gettask = (TextView) convertView.findViewById(R.id.item_home_gettask);

            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        HomeListInfo.ListDataBean info = mList.get(position);
        hoder.item_home_type.setText(info.getTrade_type_des());
        hoder.item_home_shopname.setText(info.getItem_title());
        if (mTwoFractionDigitsFormat == null) {
            // Built once and then reused for every row; prints grouped thousands and exactly two
            // decimals, e.g. 1234.5 becomes "1,234.50".
            mTwoFractionDigitsFormat = new DecimalFormat("###,###,###,##0.00");
        }
        //佣金 = 基础佣金 + 手机端佣金
        String robShouldBonus_ = "佣金：¥" + mTwoFractionDigitsFormat.format(BigDecimalUtils.addDoubleInStringFormat(info.getBase_reward(), info.getPhone_reward()));

        // Double.parseDouble throws NullPointerException on null and NumberFormatException on
        // empty or non-numeric text, so every record needs a numeric add_reward.
        Double add_reward = Double.parseDouble(info.getAdd_reward());
        // Zero is turned into null so no "+0.00" suffix is added; "2" becomes the suffix "+2.00".
        if (add_reward == 0.0d) {
            add_reward = null;
        }
        String add_reward_ = "";
        if (add_reward != null) {
            add_reward_ = mTwoFractionDigitsFormat.format(add_reward);
            add_reward_ = "+" + add_reward_;
        }
        hoder.item_home_money.setText(robShouldBonus_ + add_reward_);
        // The total fee is shown as received, without the two-decimal formatting used for the
        // commission.
        hoder.item_home_money_df.setText("垫付：" + info.getTotal_fee() + "元");
        // A null or empty URL skips the Picasso load.
        if (!TextUtils.isEmpty(info.getImg_url())) {
            Picasso.with(context).load(info.getImg_url()).into(hoder.item_home_icon);
        }
        return convertView;
    }

    class ViewHoder {
        ImageView item_home_icon;
        TextView item_home_type;
        TextView item_home_shopname;
        TextView item_home_money;
        TextView item_home_money_df;
        TextView item_home_gettask;
    }
}
