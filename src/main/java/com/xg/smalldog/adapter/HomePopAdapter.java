/*
 * Lists the given title strings in a popup list and marks one position as selected. The selected
 * row shows its icon and takes one color; every other row hides the icon and takes a second color.
 * The selected position is fixed when the adapter is constructed.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.smalldog.R;
import com.xg.smalldog.utils.UIUtils;

public class HomePopAdapter extends BaseAdapter {
    private String[] titles;
    private Context context;
    /**
     * Index of the highlighted row; a value outside 0 to titles.length - 1 leaves every row
     * unhighlighted.
     */
    private int mPosTask;

    public HomePopAdapter(Context context, String[] titles, int mPosTask) {
        this.context = context;
        this.titles = titles;
        this.mPosTask = mPosTask;
    }

    @Override
    public int getCount() {
        // Row count is the length of titles, so a null array throws here.
        return titles.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_home_pop, null);
            hoder.mIv_home_pop_icon = (ImageView) convertView.findViewById(R.id.mIv_home_pop_icon);
            hoder.mTv_home_pop_title = (TextView) convertView.findViewById(R.id.mTv_home_pop_title);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // Both branches set icon visibility and text color, so a recycled view never keeps the
        // highlight from its previous position.
        if (mPosTask == position) {
            hoder.mIv_home_pop_icon.setVisibility(View.VISIBLE);
            hoder.mTv_home_pop_title.setTextColor(UIUtils.getColor(R.color.color00a1fe));
        } else {
            // INVISIBLE keeps the icon's space, so titles stay aligned whether or not their row is
            // selected.
            hoder.mIv_home_pop_icon.setVisibility(View.INVISIBLE);
            hoder.mTv_home_pop_title.setTextColor(UIUtils.getColor(R.color.color000000));
        }
        hoder.mTv_home_pop_title.setText(titles[position]);
        return convertView;
    }


    class ViewHoder {
        ImageView mIv_home_pop_icon;
        TextView mTv_home_pop_title;

    }
}
