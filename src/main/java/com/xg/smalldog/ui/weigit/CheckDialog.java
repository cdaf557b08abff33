/*
 * Shows a full-width, untitled notice dialog. Its only button closes it, and nothing is reported
 * back to the caller.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.xg.smalldog.R;

/**
 * Notice shown on day one of a pay-return task once the shop check has passed: today the buyer
 * only browses, collects and adds to the cart; the order is placed on the second day.
 */
public class CheckDialog extends Dialog {

    public CheckDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because a window rejects
        // feature requests once content is set. Keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check);
        if (getWindow() != null) {
            // The width is stretched after the content is set, so the layout's own width does not
            // decide it. The height still follows the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.dialog_check_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
