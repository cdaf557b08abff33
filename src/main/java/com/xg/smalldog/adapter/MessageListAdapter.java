/*
 * Shows MessageInfo entries in a ListView, each row giving the title, the body text and the
 * creation time. initData copies the given messages into the adapter's own list and refreshes the
 * view. The time goes through TimeUtils.stringToTime before it is displayed.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.MessageInfo;
import com.xg.smalldog.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    /**
     * Owned copy of the messages; the caller's list is copied in, not kept, so later changes to it
     * are not shown.
     */
    private List<MessageInfo> mList = new ArrayList<>();
    private Context context;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the current messages entirely rather than appending; a null list makes addAll
     * throw.
     */
    public void initData(List<MessageInfo> list) {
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
        // Every position reports a null item and id 0, so row data is only reachable through the
        // list given to initData.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none can be recycled; otherwise the cached holder is read
        // back from the tag.
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_message, null);
            hoder.item_tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);
            hoder.item_tv_title = (TextView) convertView.findViewById(R.id.item_tv_title);
            hoder.item_tv_neirong = (TextView) convertView.findViewById(R.id.item_tv_neirong);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        MessageInfo info = mList.get(position);
        hoder.item_tv_title.setText(info.getTitle());
        hoder.item_tv_neirong.setText(info.getContents());
        // The raw created_time string is converted by TimeUtils.stringToTime, so the format shown
        // is whatever that helper returns.
        hoder.item_tv_time.setText(TimeUtils.stringToTime(info.getCreated_time()));
        return convertView;
    }


    class ViewHoder {
        TextView item_tv_neirong;
        TextView item_tv_time;
        TextView item_tv_title;
    }
}
