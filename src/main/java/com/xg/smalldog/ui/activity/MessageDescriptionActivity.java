/*
 * Shows one message's title, time and contents inside the base activity's loading-pager flow,
 * after fetching them by id through a presenter. initActivity reads msg_id from the intent and
 * creates the presenter before calling show(). onPageLoading passes that id to the presenter,
 * whose callbacks store the result and set the page state. onSuccessViewInflated fills the views
 * only when it holds a result with non-empty contents.
 */
package com.xg.smalldog.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.MessagedesInfo;
import com.xg.smalldog.presenter.MessageDescriptionActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.MessageDescriptionActivityInterface;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.TimeUtils;
import com.xg.smalldog.utils.UIUtils;

public class MessageDescriptionActivity extends BaseActivity {

    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.mTv_message_time)
    TextView mTvMessageTime;
    @BindView(R.id.mTv_message_dec)
    TextView mTvMessageDec;
    /**
     * Read from the msg_id extra. It is null if the extra is absent and is handed to the presenter
     * unchanged.
     */
    private String msgId;
    private MessageDescriptionActivityInterface presenter;
    /**
     * Set by getSucessfulData. It stays null after an error, which leaves the text views at their
     * layout defaults.
     */
    private MessagedesInfo info;

    @Override
    protected void onPageLoading() {
        presenter.loadData(msgId);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_message_description;
    }

    @Override
    protected void initActivity() {
        // Both msgId and presenter are assigned before show(), so both are in place if loading
        // starts from it.
        msgId = getIntent().getStringExtra("msg_id");
        presenter = new MessageDescriptionActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("消息详情");
        // A null info or empty contents skips the whole fill, for example after getErrorCode
        // switches to success with no data. Title and time are then left unset as well.
        if(info!=null&&!TextUtils.isEmpty(info.getContents())){
            mTvMessageTitle.setText(info.getTitle());
            mTvMessageTime.setText(TimeUtils.stringToTimeForhg(info.getCreated_time()));
            mTvMessageDec.setText(info.getContents());
        }
    }

    @OnClick({R.id.mImageView_title})
    public void onViewClicked() {
        finish();
    }

    public void getNetFaild() {
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();
        setState(LoadingPager.LoadResult.error);
    }

    /**
     * A server-side error still marks the page as a success, so the layout is shown with s in a
     * toast, not the error page that getNetFaild selects.
     */
    public void getErrorCode(String s) {
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    public void getSucessfulData(MessagedesInfo info) {
        // Stored before the state change, so the data is already present when the success view is
        // filled.
        this.info = info;
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
