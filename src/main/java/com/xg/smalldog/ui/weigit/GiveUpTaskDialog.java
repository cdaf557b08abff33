/*
 * The reason list is fixed at construction from the type. onCreate turns it into one CheckBox per
 * reason, and confirm reads them back together with the trimmed free text. confirm refuses an
 * empty selection with a toast and keeps the dialog open. Otherwise it closes the dialog and
 * passes the chosen texts to the listener, in display order with the free text last.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xg.smalldog.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog to give up a task: the user ticks one or more reasons (the list of order tasks for type
 * 1, of browse tasks for type 0) and may type another one; confirming hands the reasons to the
 * listener and closes the dialog. The screen then sends them with its cancel request.
 */
public class GiveUpTaskDialog extends Dialog {

    /** Receives the chosen reasons when the user confirms. */
    public interface GiveUpTaskDialogLisener {
        void onGiveUpTaskDialogLisenerReason(String[] reasons);
    }

    private static final String[] ORDER_REASONS = {
            "找不到任务商品", "商品价格与任务不符", "商品已下架或缺货", "买号无法下单", "不想做了"};
    private static final String[] BROWSE_REASONS = {
            "找不到任务商品", "店铺名称核对不上", "没有时间浏览", "不想做了"};

    private final String[] reasons;
    private final List<CheckBox> boxes = new ArrayList<>();
    private EditText other;
    private GiveUpTaskDialogLisener lisener;

    /** type 1: an order task; 0: a browse task. */
    public GiveUpTaskDialog(Activity activity, int type) {
        super(activity);
        // Every type other than 0 gets the order-task reasons, 2 as well as 1.
        reasons = type == 0 ? BROWSE_REASONS : ORDER_REASONS;
    }

    public void setOnGiveUpTaskDialogLisener(GiveUpTaskDialogLisener lisener) {
        this.lisener = lisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_give_up_task);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout list = (LinearLayout) findViewById(R.id.dialog_giveup_reasons);
        // boxes keeps the CheckBoxes in the order of the reasons array. confirm relies on that
        // order for the reasons it reports.
        for (String reason : reasons) {
            CheckBox box = new CheckBox(getContext());
            box.setText(reason);
            list.addView(box);
            boxes.add(box);
        }
        other = (EditText) findViewById(R.id.dialog_giveup_other);
        findViewById(R.id.dialog_giveup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_giveup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        List<String> chosen = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                chosen.add(box.getText().toString());
            }
        }
        // Input made only of whitespace trims to empty and is not counted as a reason.
        String text = other.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            chosen.add(text);
        }
        // Example: nothing ticked and only spaces typed give an empty list. The toast shows and
        // the dialog stays open for another try.
        if (chosen.isEmpty()) {
            Toast.makeText(getContext(), "请选择放弃任务的理由", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before the callback, so the listener's own UI does not appear under
        // it. With no listener set, the reasons are dropped.
        dismiss();
        if (lisener != null) {
            lisener.onGiveUpTaskDialogLisenerReason(chosen.toArray(new String[0]));
        }
    }
}
