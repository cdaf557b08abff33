/*
 * The content is a vertical LinearLayout tinted with the bantouming colour, with a white ListView
 * at its top. The part of the root below the list is the dimmed area, and the window height toY
 * decides how much of it shows. An item click closes the window first and then reports the
 * position to MyHomePopWindowClickLisener.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xg.smalldog.R;
import com.xg.smalldog.adapter.HomePopAdapter;
import com.xg.smalldog.utils.UIUtils;

/**
 * Drop-down list of the home filters and account switch: the items (the selected one marked by
 * HomePopAdapter) over a dimmed area that fills the toY pixels below the anchor. Picking an item
 * reports its position and closes the pop-up; tapping the dimmed area only closes it.
 */
public class HomePopWindow extends PopupWindow {

    private MyHomePopWindowClickLisener myHomePopWindowClickLisener;

    public HomePopWindow(Activity activity, String[] items, int toY, int selectedPos) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(UIUtils.getColor(R.color.bantouming));
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new HomePopAdapter(activity, items == null ? new String[0] : items, selectedPos));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes before reporting, so a listener that opens another pop-up does so after
                // this one is gone.
                dismiss();
                if (myHomePopWindowClickLisener != null) {
                    myHomePopWindowClickLisener.onMyHomePopWindowClickLisener(position);
                }
            }
        });
        // Clicks on the root outside the list land here. This gives the tap-to-close area below
        // the list.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a toY of 800 makes the window 800 pixels tall, with the list at its natural
        // height and the rest tinted. A toY of 0 or less wraps the content, which leaves no tinted
        // area.
        setHeight(toY > 0 ? toY : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is transparent but non-null. Outside touches and the back key still close
        // the window, and the root's tint is not painted over.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMyHomePopWindowClickLisener(MyHomePopWindowClickLisener lisener) {
        this.myHomePopWindowClickLisener = lisener;
    }

    /** Told the position of the item picked. */
    public interface MyHomePopWindowClickLisener {
        void onMyHomePopWindowClickLisener(int pos);
    }
}
