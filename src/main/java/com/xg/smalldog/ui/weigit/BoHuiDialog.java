/*
 * Collects a refund rejection reason in a dialog and posts it. onCreate wires the views; submit
 * builds the reason through reasonText, fills the shared parameter map, encrypts it and sends one
 * request. The OK button stays disabled while a request is pending and is enabled again only after
 * an error reply or a network failure. On success the dialog shows the message and dismisses.
 */
package com.xg.smalldog.ui.weigit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.utils.AesParamesUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Dialog to reject the refund of an order (申请驳回): the user picks a reason, may add a remark, and
 * the rejection is sent to Api.ORDERRETURN. The server's message is shown; success closes it.
 */
public class BoHuiDialog extends Dialog {

    private final String orderId;
    private RadioGroup reasons;
    private EditText remark;
    private TextView ok;

    /**
     * orderId is read only in submit, as the order_id parameter.
     */
    public BoHuiDialog(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bohui);
        if (getWindow() != null) {
            // Widened after setting content so the dialog spans the screen width.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        reasons = (RadioGroup) findViewById(R.id.dialog_bohui_reasons);
        remark = (EditText) findViewById(R.id.dialog_bohui_remark);
        ok = (TextView) findViewById(R.id.dialog_bohui_ok);
        findViewById(R.id.dialog_bohui_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The picked reason, followed by the remark when one was typed; "" when neither is given. */
    private String reasonText() {
        String reason = "";
        // getCheckedRadioButtonId gives -1 when nothing is picked, and findViewById then returns
        // null.
        RadioButton checked = (RadioButton) findViewById(reasons.getCheckedRadioButtonId());
        if (checked != null) {
            reason = checked.getText().toString();
        }
        String extra = remark.getText().toString().trim();
        if (!TextUtils.isEmpty(extra)) {
            // E.g. picked "A" and remark "B" give "A：B", and remark "B" alone gives "B"; trim
            // drops a remark made only of spaces.
            reason = TextUtils.isEmpty(reason) ? extra : reason + "：" + extra;
        }
        return reason;
    }

    private void submit() {
        String reason = reasonText();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(getContext(), "请选择或填写驳回原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before sending so repeated taps can't post twice; only the two failure
        // callbacks enable it again.
        ok.setEnabled(false);
        HashMap<String, Object> params = AesParamesUtils.getAesParamesUtils().getParams();
        // The map is shared, so it is cleared first to keep keys left by other requests out of
        // this one; AesParamsEncrypt takes no map, so it must run after the puts.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("order_id", orderId);
        params.put("reason", reason);
        // Tagged with the dialog so the request can be cancelled by that tag through OkGo.
        OkGo.<String>post(Api.ORDERRETURN)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        // An empty server message falls back to a fixed success text.
                        Toast.makeText(getContext(), TextUtils.isEmpty(msg) ? "驳回成功" : msg, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        ok.setEnabled(true);
                        // Shows the server's error text unchanged.
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void getFaildNet() {
                        ok.setEnabled(true);
                        Toast.makeText(getContext(), R.string.Error_net, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
