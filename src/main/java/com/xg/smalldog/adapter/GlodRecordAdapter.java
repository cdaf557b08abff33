/*
 * Shows RecordInfo entries in a ListView using a single row layout that holds several groups of
 * views. initData replaces the contents and stores a type string; when that type is "point",
 * getView hides the comment field. getView fills the second group of views (title, order number,
 * time with weekday, score, comment) and attaches a handler to the cancel control. The handler
 * asks for confirmation in a dialog and then passes the row's withdrawal id to the registered
 * MyAdapterClickLisener. The private helpers fill the other view groups, one of them from the
 * shared info field rather than from a parameter.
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

public class GlodRecordAdapter extends BaseAdapter {
    /**
     * Owned by the adapter. initData copies rows into it, so later changes to the caller's list
     * are not shown.
     */
    private List<RecordInfo> mList = new ArrayList<>();
    private Context context;
    /**
     * Shared mutable cursor that every getView call overwrites with the row being bound, so it
     * holds the last bound row, not necessarily the one on screen or the one that was clicked.
     */
    private RecordInfo info;
    /**
     * Null until initData runs. getView is only reached once mList has rows, and only initData
     * adds rows, so type is set by the time it is compared.
     */
    private String type;
    /**
     * Public and also reachable through the setter; it may stay null, and the confirm handler
     * checks for that.
     */
    public MyAdapterClickLisener myAdapterClickLisener;

    public GlodRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces the whole list and does not append; a null list
     * makes addAll throw before anything is notified.
     */
    public void initData(List<RecordInfo> list, String type) {
        this.type = type;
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
        // Every position reports a null item and id 0, so code that needs a row's record must use
        // the list passed to initData.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        // A new view is inflated and its children looked up only when there is nothing to recycle;
        // a recycled view brings its ViewHoder back through the tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_glodrecord, null);
            hoder.mTv_glodrecord_time = (TextView) convertView.findViewById(R.id.mTv_glodrecord_time);
            hoder.mTv_glodrecord_description = (TextView) convertView.findViewById(R.id.mTv_glodrecord_description);
            hoder.mTv_glodrecord_title = (TextView) convertView.findViewById(R.id.mTv_glodrecord_title);
            hoder.mTv_glodrecord_money = (TextView) convertView.findViewById(R.id.mTv_glodrecord_money);
            //本金提现
            hoder.mTv_adapter_benjing_time = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_time);
            hoder.mTv_adapter_benjing_state = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_state);
            hoder.mTv_adapter_benjing_tixinstate = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_tixinstate);
            hoder.mTv_adapter_benjing_money = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_money);
            hoder.mTv_adapter_benjing_isok = (TextView) convertView.findViewById(R.id.mTv_adapter_benjing_isok);

            hoder.mTv_glodrecord_title2 = (TextView) convertView.findViewById(R.id.mTv_glodrecord_title2);
            hoder.mTv_glodrecord_description2 = (TextView) convertView.findViewById(R.id.mTv_glodrecord_description2);
            hoder.mTv_glodrecord_time2 = (TextView) convertView.findViewById(R.id.mTv_glodrecord_time2);
            hoder.mTv_glodrecord_money2 = (TextView) convertView.findViewById(R.id.mTv_glodrecord_money2);
            hoder.mTv_glodrecord_comment2 = (TextView) convertView.findViewById(R.id.mTv_glodrecord_comment2);
            hoder.mRl_1 = (RelativeLayout) convertView.findViewById(R.id.mRl_1);
            hoder.mRl_2 = (RelativeLayout) convertView.findViewById(R.id.mRl_2);


            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        info = mList.get(position);
        // "point" hides the comment with INVISIBLE, which keeps its space in the layout; any other
        // type shows the row's comments text.
        if (type.equals("point")) {
            hoder.mTv_glodrecord_comment2.setVisibility(View.INVISIBLE);
        } else {
            hoder.mTv_glodrecord_comment2.setVisibility(View.VISIBLE);
            hoder.mTv_glodrecord_comment2.setText(info.getComments());
        }
        hoder.mTv_glodrecord_title2.setText(info.getAction_type());
        hoder.mTv_glodrecord_description2.setText("任务编号:" + info.getOrder_sn());
        // The time and weekday are joined with four spaces, e.g. "2:30 PM" and "Mon" become "2:30
        // PM    Mon".
        hoder.mTv_glodrecord_time2.setText(info.getAction_time() + "    " + info.getAction_week());
        hoder.mTv_glodrecord_money2.setText(info.getScore_nums());
        // The row is copied into a final local because the info field will have been overwritten
        // by later getView calls before the user clicks; reading info inside the dialog would
        // cancel the wrong record.
        final RecordInfo rowInfo = info;
        // A new listener is set on every bind, so a recycled view always cancels the row it
        // currently shows.
        hoder.mTv_adapter_benjing_tixinstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认要撤销吗？");

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // When no listener is registered, confirming only closes the dialog.
                        if (myAdapterClickLisener != null) {
                            myAdapterClickLisener.cancel(rowInfo.getWithdrawal_id());
                        }
                    }
                });

                // A null listener on the negative button just dismisses the dialog without any
                // callback.
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });
        return convertView;
    }

    /**
     * Reads the shared info field instead of taking the record as a parameter, so its output
     * depends on which row getView bound last.
     */
    private void initData3(ViewHoder hoder) {
        //积分
        hoder.mTv_adapter_benjing_time.setText(info.getAction_time());
        hoder.mTv_glodrecord_description.setText("任务编号：" + info.getOrder_sn());
        hoder.mTv_glodrecord_title.setText(info.getComments());
        hoder.mTv_glodrecord_money.setText(info.getScore_nums());
    }

    /**
     * Maps withdrawal_status codes "0" to "6" to state labels, e.g. "0" shows "待审核" and makes the
     * cancel control visible, and "6" shows "已撤销" and removes it. Only "0", "2" and "6" change
     * visibility. A code outside this range changes only time and money, and a null status throws
     * NullPointerException from the switch.
     */
    private void initData2(ViewHoder hoder, RecordInfo info) {
        hoder.mTv_adapter_benjing_time.setText(info.getAdd_time());
        hoder.mTv_adapter_benjing_money.setText(info.getUser_amount());
        switch (info.getWithdrawal_status()) {
            case "0":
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
     * Fills the first view group, joining time and weekday with a single space, unlike the four
     * spaces used in getView.
     */
    private void initData(ViewHoder hoder, RecordInfo info) {
        hoder.mTv_glodrecord_time.setText(info.getAction_time() + " " + info.getAction_week());
        hoder.mTv_glodrecord_money.setText(info.getScore_nums());
        hoder.mTv_glodrecord_title.setText(info.getAction_type());
        hoder.mTv_glodrecord_description.setText("任务编号：" + info.getOrder_sn());

    }

    /**
     * Holds three view groups from one layout: the first record group, the withdrawal group and
     * the second record group plus its two containers.
     */
    class ViewHoder {
        TextView mTv_glodrecord_time;
        TextView mTv_glodrecord_description;
        TextView mTv_glodrecord_title;
        TextView mTv_glodrecord_money;

        //本金提现
        TextView mTv_adapter_benjing_time;
        TextView mTv_adapter_benjing_state;
        TextView mTv_adapter_benjing_tixinstate;
        TextView mTv_adapter_benjing_money;
        TextView mTv_adapter_benjing_isok;

        TextView mTv_glodrecord_title2;
        TextView mTv_glodrecord_description2;
        TextView mTv_glodrecord_time2;
        TextView mTv_glodrecord_money2;
        TextView mTv_glodrecord_comment2;
        RelativeLayout mRl_2;
        RelativeLayout mRl_1;
    }

    public MyAdapterClickLisener getMyAdapterClickLisener() {
        return myAdapterClickLisener;
    }

    public void setMyAdapterClickLisener(MyAdapterClickLisener myAdapterClickLisener) {
        this.myAdapterClickLisener = myAdapterClickLisener;
    }

    /**
     * Receives the withdrawal id of the row whose cancellation the user confirmed in the dialog.
     */
    public interface MyAdapterClickLisener {
        void cancel(String withdrawal_id);
    }
}
