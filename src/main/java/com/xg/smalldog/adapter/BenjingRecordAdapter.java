/*
 * Lists BenjinInfo.DataBean records in a BaseAdapter. Each row shows the time, score amount, order
 * number and note. Each row also has a cancel action that asks for confirmation and then passes
 * the row's withdrawal id to a listener. initData replaces the data and refreshes the list.
 * getView recycles rows through a holder stored as the view's tag. The listener is read only when
 * confirm is pressed, so it can be set after rows are bound.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.BenjinInfo;

import java.util.ArrayList;
import java.util.List;

public class BenjingRecordAdapter extends BaseAdapter {
    private Context context;

    /**
     * Receives the withdrawal id of the row whose cancel the user confirmed.
     */
    public interface MyAdapterClickLisener {
        public void cancel(String withdrawal_id);
    }
    public MyAdapterClickLisener myAdapterClickLisener;

    /**
     * Copies the given records into the adapter's own list, so later changes to the caller's list
     * don't show until initData is called again. An empty list empties the view, and a null list
     * throws at addAll.
     */
    public void initData(List<BenjinInfo.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private List<BenjinInfo.DataBean> mList = new ArrayList<>();


    public BenjingRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Every position returns a null item and id 0, so row data is reached only through mList
     * inside getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Overwritten by every getView call, so it holds only the row bound most recently.
     */
    private BenjinInfo.DataBean info;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // The views are looked up once per inflated row and kept in the tag; a recycled row skips
        // the inflate and the lookups.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_benjingrecord, null);
            hoder.mTv_adapter_benjing_time = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_time);
            hoder.mTv_adapter_benjing_state = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_state);

            hoder.mTv_adapter_benjing_tixinstate = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_tixinstate);
            hoder.mTv_adapter_benjing_money = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_money);
            hoder.mTv_adapter_benjing_isok = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_isok);
            hoder.mTv_adapter_tixian_number = (TextView) convertView.findViewById(R.id.mTv_adapter_tixian_number);
            hoder.mTv_adapter_tixian_title = (TextView) convertView.findViewById(R.id.mTv_adapter_tixian_title);
            //积分
            hoder.mTv_adapter_benjing_action_time = (TextView) convertView.findViewById(R.id.mTv_benjing_time);
            hoder.mTv_adapter_benjing_action_score_nums = (TextView) convertView.findViewById(R.id.mTv_benjing_money);
            hoder.mTv_adapter_benjing_action_score_order_sn = (TextView) convertView.findViewById(R.id.mTv_benjing_description);
            hoder.mTv_adapter_benjing_action_score_action_note = (TextView) convertView.findViewById(R.id.mTv_benjing_title);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        info = mList.get(position);
        // The final local copy fixes the row for the dialog callback, so confirming cancels the
        // record shown when the user clicked and not whatever info holds later.
        final BenjinInfo.DataBean item = info;
        hoder.mTv_adapter_benjing_action_time.setText(info.getAction_time());
        hoder.mTv_adapter_benjing_action_score_nums.setText(info.getScore_nums());
        hoder.mTv_adapter_benjing_action_score_order_sn.setText("订单编号："+info.getOrder_sn());
        hoder.mTv_adapter_benjing_action_score_action_note.setText(info.getAction_note());

        // The listener is replaced on every bind, so a recycled row acts on its current record.
        hoder.mTv_adapter_benjing_tixinstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认要撤销吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no listener is set, confirming only closes the dialog. The negative
                        // button, which has a null handler, also just dismisses.
                        if (myAdapterClickLisener != null) {
                            myAdapterClickLisener.cancel(item.getWithdrawal_id());
                        }

                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });



        return convertView;
    }

    public MyAdapterClickLisener getMyAdapterClickLisener() {
        return myAdapterClickLisener;
    }

    public void setMyAdapterClickLisener(MyAdapterClickLisener myAdapterClickLisener) {
        this.myAdapterClickLisener = myAdapterClickLisener;
    }

    class ViewHoder {
        TextView mTv_adapter_benjing_time;
        TextView mTv_adapter_benjing_state;
        TextView mTv_adapter_benjing_tixinstate;
        TextView mTv_adapter_benjing_money;
        TextView mTv_adapter_benjing_isok;
        TextView mTv_adapter_tixian_number;
        TextView mTv_adapter_tixian_title;
        TextView mTv_adapter_benjing_action_time;
        TextView mTv_adapter_benjing_action_score_nums;
        TextView mTv_adapter_benjing_action_score_order_sn;
        TextView mTv_adapter_benjing_action_score_action_note;
    }
}
