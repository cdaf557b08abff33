/*
 * Builds a bottom sheet from a string array. The constructor inflates the layout, sizes the window
 * by item count, saves the host window's alpha and wires the list and cancel row. showAtLocation
 * dims the host, and dismiss puts back the saved alpha. An item tap, cancel, an outside tap and
 * the back key all close through dismiss, so the screen is always undimmed afterwards. A listener
 * set with setmMyChoicePopWindowInterface is told the choice before the window closes.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.smalldog.R;

/**
 * Bottom single-choice list (sex, reputation, bank, branch …): tapping an item reports its text
 * and position to the MyChoicePopWindowInterface and closes the window; "取消" or a tap outside
 * closes it without a choice. The host window is dimmed while it is shown.
 */
public class ChoicePopWindow extends PopupWindow {

    /** Lists longer than this get half the screen height and scroll. */
    private static final int MAX_ITEMS_WITHOUT_SCROLL = 6;

    private MyChoicePopWindowInterface mMyChoicePopWindowInterface;
    private final String[] items;
    private final Window window;
    private final float alphaOld;

    public ChoicePopWindow(Activity activity, String[] items) {
        super(activity);
        // A null array becomes an empty one, so the adapter and the item lookup never see null.
        // The window then shows only the cancel row.
        this.items = items == null ? new String[0] : items;

        View view = View.inflate(activity, R.layout.popwindow_choice, null);
        setContentView(view);
        // A non-null background lets a tap outside and the back key close the window.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Example: 7 items on a display 1920 pixels high give a 960-pixel window with a scrolling
        // list. Six items or fewer just wrap their content.
        if (this.items.length > MAX_ITEMS_WITHOUT_SCROLL) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            setHeight(size.y / 2);
        } else {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.main_menu_animstyle);

        window = activity.getWindow();
        // Read once, before any dimming, so dismiss can restore the host's own value. Showing
        // twice without a dismiss in between still restores this original.
        alphaOld = window.getAttributes().alpha;

        ListView listView = (ListView) view.findViewById(R.id.pop_choice_list);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, this.items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mMyChoicePopWindowInterface != null) {
                    // position indexes the same array the adapter shows, so the text reported is
                    // the row that was tapped.
                    mMyChoicePopWindowInterface.onpopChoiceClickListener(ChoicePopWindow.this.items[position], position);
                }
                dismiss();
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.pop_choice_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims only after a successful super call. Only showAtLocation is overridden, so showing
        // with showAsDropDown leaves the host undimmed.
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams params = window.getAttributes();
        // Every close path ends here, so the alpha is always put back after the window is gone.
        params.alpha = alphaOld;
        window.setAttributes(params);
    }

    public void setmMyChoicePopWindowInterface(MyChoicePopWindowInterface mMyChoicePopWindowInterface) {
        this.mMyChoicePopWindowInterface = mMyChoicePopWindowInterface;
    }

    /** Receives the chosen item's text and its position in the items array. */
    public interface MyChoicePopWindowInterface {
        void onpopChoiceClickListener(String name, int position);
    }
}
