/*
 * Builds a menu list from parallel arrays of titles, icon resources and badge strings. The row
 * count comes from titles, so icons needs at least as many entries. Badge strings are only read
 * for the first four rows: "0" hides the dot and the count, and any other value is shown as the
 * count.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.smalldog.R;

public class MeOneItmeAdapter extends BaseAdapter {
    private String[] titles;
    private Context context;
    private int[] icons;
    private String[] index;

    /**
     * The arrays are kept as given; icons needs an entry for every title, and index needs one for
     * each of the first min(4, titles.length) rows.
     */
    public MeOneItmeAdapter(Context context, String[] titles, int[] icons, String[] index) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
        this.index = index;
    }

    @Override
    public int getCount() {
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
        // Children are looked up once per inflated view and cached in the tag for reuse.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.item_adapter_me, null);
            hoder.item_me = (View) convertView.findViewById(R.id.v_point);
            hoder.item_me_text = (TextView) convertView.findViewById(R.id.iv_message);
            hoder.item_me_icon = (ImageView) convertView.findViewById(R.id.item_me_icon);
            hoder.item_me_name = (TextView) convertView.findViewById(R.id.item_me_name);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        String title = titles[position];
        hoder.item_me_name.setText(title);
        // Rows at position 4 and above never change the badge views.
        if (position < 4) {
            // Example: index "3" shows the dot and the text "3", while "0" hides both; a null
            // entry throws NullPointerException on equals.
            if (index[position].equals("0")) {//判断是否有小红点
                hoder.item_me.setVisibility(View.GONE);
                hoder.item_me_text.setVisibility(View.GONE);

            } else {
                hoder.item_me_text.setText("" + index[position]);
                hoder.item_me.setVisibility(View.VISIBLE);
                hoder.item_me_text.setVisibility(View.VISIBLE);
            }
        }
        // icons[position] must be a valid drawable resource id, or setImageResource fails for that
        // row.
        hoder.item_me_icon.setImageResource(icons[position]);
        return convertView;
    }


    class ViewHoder {
        TextView item_me_name;
        ImageView item_me_icon;
        TextView item_me_text;
        View item_me;
    }
}
