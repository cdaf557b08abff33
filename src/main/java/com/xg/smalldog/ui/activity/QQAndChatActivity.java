/*
 * Edits either the user's QQ number or WeChat id on one shared screen, choosing the mode from the
 * Intent's "title" extra. onSuccessViewInflated sets the label, hint and tip and stores type as
 * "qq" or "weixin". The save button checks the trimmed input, and setDataToSerVer posts type, user
 * id and new account through OkGo. On success it toasts the server message, sets RESULT_OK and
 * finishes; on failure it only toasts and hides the progress dialog.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.UIUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改QQ号或微信号
 */
public class QQAndChatActivity extends BaseActivity {


    @BindView(R.id.mTv_qqchat)
    TextView mTvQqchat;
    @BindView(R.id.mTv_qqchat_accout)
    EditText mTvQqchatAccout;
    @BindView(R.id.mTv_qqchat_baocun)
    TextView mTvQqchatBaocun;
    @BindView(R.id.mTv_qqchat_tip)
    TextView mTv_qqchat_tip;
    /**
     * Sent as the "type" parameter; it is set in onSuccessViewInflated, so it holds a value only
     * after the layout has been inflated.
     */
    private String type;


    @Override
    protected void onPageLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void initActivity() {
        show();
    }

    @BindView(R.id.mImageView_Title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_Title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_Title)
    RelativeLayout mRelativeLayoutTitle;

    @Override
    protected void onSuccessViewInflated() {
        String title = getIntent().getStringExtra("title");
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText(title);
        // Only the exact title "QQ号" selects QQ mode; any other title, including a missing extra,
        // falls into WeChat mode.
        if ("QQ号".equals(title)) {
            type = "qq";
            mTvQqchat.setText("QQ");
            mTvQqchatAccout.setHint("请输入QQ号码");
            mTv_qqchat_tip.setText("为了方便与你联系,请务必填写真实的QQ号码");
        } else {
            type = "weixin";
            mTvQqchat.setText("微信号");
            mTvQqchatAccout.setHint("请输入微信号");
            mTv_qqchat_tip.setText("为了方便与你联系,请务必填写真实的微信号");
        }
    }


    @Override
    protected int getSuccessView() {
        return R.layout.activity_qqand_chat;
    }

    @OnClick({R.id.mImageView_Title, R.id.mTv_qqchat_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Title:
                finish();
                break;
            case R.id.mTv_qqchat_baocun:
                // Trimming first rejects input made only of spaces: "  " becomes "" and shows the
                // toast with no request, while " 12345 " is sent as "12345".
                String accout = mTvQqchatAccout.getText().toString().trim();
                if (TextUtils.isEmpty(accout)) {
                    Toast.makeText(this, "请输入号码", Toast.LENGTH_LONG).show();
                    return;
                }
                setDataToSerVer(accout);
                break;
        }
    }

    private void setDataToSerVer(String newaccount) {
        showProgressDialog("提交中。。。");
        // The params map is cleared before it is filled, so only type, user_id and new_account are
        // set; the request then carries the helper's AesParamsEncrypt output as its single "data"
        // field, tagged with this activity.
        HashMap<String, Object> map = AesParamesUtils.getAesParamesUtils().getParams();
        map.clear();
        map.put("type", type);
        map.put("user_id", MyApplication.getUserInfo().getUser_id());
        map.put("new_account", newaccount);
        ((PostRequest) ((PostRequest) OkGo.post(Api.SETWEIXINANDQQ).tag(this))
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt(), new boolean[0]))
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        QQAndChatActivity.this.hideProgressDialog();
                        Toast.makeText(QQAndChatActivity.this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        QQAndChatActivity.this.hideProgressDialog();
                        Toast.makeText(QQAndChatActivity.this, msg, Toast.LENGTH_LONG).show();
                        Intent intent=new Intent();
                        QQAndChatActivity.this.setResult(RESULT_OK,intent);
                        QQAndChatActivity.this.finish();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        QQAndChatActivity.this.hideProgressDialog();
                        Toast.makeText(QQAndChatActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
    }

    //Activity onResume 统计
    @Override
    public void onResume() {
        // Umeng analytics times this page from the paired onResume and onPause calls.
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }
    //Activity onPause 统计
    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

}
