/*
 * Shows withdrawal records one row each, with number, time, amount, status text and a cancel
 * button that is visible only for status "0". initData stores a type string and replaces the list,
 * and getView binds each record. Tapping cancel opens a confirmation dialog; confirming passes
 * that row's withdrawal id to the listener set through setMyAdapterClickLisener, and with no
 * listener set nothing happens. The adapter does not change its own list after a cancel, so the
 * caller must call initData again for the row to update.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.record.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class CashAdapter extends BaseAdapter {
    private java.util.List<RecordInfo> mList = new ArrayList<>();
    private Context context;
    public CashAdapter(Context context) {
        this.context = context;
    }
/**
 * Shared by all rows and overwritten on each getView call, so it always holds whichever record was
 * bound last rather than any particular row.
 */
private RecordInfo info;
    private String type;
    /**
     * Records type, then replaces the list contents; a null list makes addAll throw.
     */
    public void initData(List<RecordInfo> list,String type) {
        this.type=type;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHoder hoder;
        // Inflates and looks up the child views only when no row is offered for reuse; a reused
        // row brings its holder back through getTag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_cash, null);
            hoder.item_adapter_cash_sn= (TextView) convertView.findViewById(R.id.item_adapter_cash_sn);
            hoder.item_adapter_cash_time= (TextView) convertView.findViewById(R.id.item_adapter_cash_time);
            hoder.item_adapter_cash_num= (TextView) convertView.findViewById(R.id.item_adapter_cash_num);
            hoder.item_adapter_cash_status= (TextView) convertView.findViewById(R.id.item_adapter_cash_status);
            hoder.item_adapter_cash_cancel= (TextView) convertView.findViewById(R.id.item_adapter_cash_cancel);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        info=mList.get(position);
        // the row's own record, so the cancel button acts on this row
        final RecordInfo item = info;
        hoder.item_adapter_cash_sn.setText("提现编号:"+info.getWithdrawal_sn());
        hoder.item_adapter_cash_time.setText("提现时间:"+info.getAdd_time());
        hoder.item_adapter_cash_num.setText(info.getUser_amount());
        hoder.item_adapter_cash_status.setText(info.getStatus_txt());
        // Only "0" shows the cancel button; "1" to "6" use INVISIBLE, which keeps its space so the
        // row layout does not shift. A code outside "0" to "6" leaves the visibility a recycled
        // row already had.
        switch (info.getWithdrawal_status()){
            case "0":  // 0未审核 1已审核 2已完成 3提现失败 4返款中 5返款失败 6提现撤销
               hoder.item_adapter_cash_cancel.setVisibility(View.VISIBLE);
                break;
            case "1":
                hoder.item_adapter_cash_cancel.setVisibility(View.INVISIBLE);
                break;
            case "2":
                hoder.item_adapter_cash_cancel.setVisibility(View.INVISIBLE);
                break;
            case "3":
                hoder.item_adapter_cash_cancel.setVisibility(View.INVISIBLE);
                break;
            case "4":
                hoder.item_adapter_cash_cancel.setVisibility(View.INVISIBLE);
                break;
            case "5":
                hoder.item_adapter_cash_cancel.setVisibility(View.INVISIBLE);
                break;
            case "6":
                hoder.item_adapter_cash_cancel.setVisibility(View.INVISIBLE);
                break;
        }

        // A new listener is set on every bind and replaces the one from the row's previous record,
        // so a recycled button cancels the record now shown.
        hoder.item_adapter_cash_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setMessage("确认要撤销吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Read at click time, so a listener set after the rows were drawn is still
                        // used.
                        if (myAdapterClickLisener!=null) {
                            myAdapterClickLisener.cancel(item.getWithdrawal_id());
                        }
                    }
                });
                // A null listener on the negative button makes it simply close the dialog.
                builder.setNegativeButton("取消",null);
                builder.show();
            }
        });
        return convertView;
    }

    /**
     * getView fills only the five item_adapter_cash_ views; the other fields are read only by
     * initData(ViewHoder, RecordInfo), initData2 and initData3.
     */
    class ViewHoder {
        TextView item_adapter_cash_sn,item_adapter_cash_time,item_adapter_cash_num,item_adapter_cash_status,item_adapter_cash_cancel;
        RelativeLayout mRl_1, mRl_2;
        TextView mTv_glodrecord_time, mTv_glodrecord_title, mTv_glodrecord_description, mTv_glodrecord_money;
        TextView mTv_glodrecord_time2, mTv_glodrecord_title2, mTv_glodrecord_description2, mTv_glodrecord_money2, mTv_glodrecord_comment2;
        TextView mTv_adapter_benjing_time, mTv_adapter_benjing_state, mTv_adapter_benjing_money, mTv_adapter_benjing_isok, mTv_adapter_benjing_tixinstate;
    }

    private void initData(ViewHoder hoder, RecordInfo info) {
        // Time and weekday are joined with one space, so "T" and "W" give "T W".
        hoder.mTv_glodrecord_time.setText(info.getAction_time() + " " + info.getAction_week());
        hoder.mTv_glodrecord_money.setText(info.getScore_nums());
        hoder.mTv_glodrecord_title.setText(info.getAction_type());
        hoder.mTv_glodrecord_description.setText("任务编号：" + info.getOrder_sn());
    }

    private void initData2(ViewHoder hoder, RecordInfo info) {
        hoder.mTv_adapter_benjing_time.setText(info.getAdd_time());
        hoder.mTv_adapter_benjing_money.setText(info.getUser_amount());
        // Maps each status code to a label; "0" shows the tixinstate view, "2" shows isok and "6"
        // hides tixinstate, while the other codes leave those two views as they were.
        switch (info.getWithdrawal_status()){
            case "0":  // 0未审核 1已审核 2已完成 3提现失败 4返款中 5返款失败 6提现撤销
                hoder.mTv_adapter_benjing_state.setText("待审核");
                hoder.mTv_adapter_benjing_tixinstate.setVisibility(View.VISIBLE);
                break;
            case "1":
                hoder.mTv_adapter_benjing_state.setText("已审核");
                break;
            case "2":
                hoder.mTv_adapter_benjing_isok.setVisibility(View.VISIBLE);
                hoder.mTv_adapter_benjing_state.setText("已完成");
                break;
            case "3":
                hoder.mTv_adapter_benjing_state.setText("提现失败");
                break;
            case "4":
                hoder.mTv_adapter_benjing_state.setText("返款中");
                break;
            case "5":
                hoder.mTv_adapter_benjing_state.setText("返款失败");
                break;
            case "6":
                hoder.mTv_adapter_benjing_tixinstate.setVisibility(View.GONE);
                hoder.mTv_adapter_benjing_state.setText("已撤销");
                 break;
        }
    }

    /**
     * Reads the shared info field instead of a parameter, so it shows the record most recently
     * bound by getView.
     */
    private void initData3(ViewHoder hoder) {
        hoder.mTv_adapter_benjing_time.setText(info.getAction_time());
        hoder.mTv_glodrecord_description.setText("任务编号："+info.getOrder_sn());
        hoder.mTv_glodrecord_title.setText(info.getComments());
        hoder.mTv_glodrecord_money.setText(info.getScore_nums());
    }

    /**
     * Receives the withdrawal id once the user confirms a cancel; it may stay null, and the click
     * handler checks for that.
     */
    public MyAdapterClickLisener myAdapterClickLisener;

    public MyAdapterClickLisener getMyAdapterClickLisener() {
        return myAdapterClickLisener;
    }

    public void setMyAdapterClickLisener(MyAdapterClickLisener myAdapterClickLisener) {
        this.myAdapterClickLisener = myAdapterClickLisener;
    }

    /**
     * cancel gets the withdrawal_id of the row whose cancel was confirmed.
     */
    public interface MyAdapterClickLisener {
       void cancel(String id);
    }
}
