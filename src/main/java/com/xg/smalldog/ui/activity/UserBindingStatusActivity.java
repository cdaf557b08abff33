/*
 * Shows which of the user's accounts are bound and opens the screen for binding each one. The
 * presenter is created in initActivity, and onPageLoading and every later refresh fetch data
 * through it. It answers through getSucessfulData, getErrorCode or getFaildNet, which set the page
 * state and, on success, fill the status texts. A click on a row opens the matching binding
 * screen. When the bank card, ID card, QQ or WeChat screen returns RESULT_OK, the data is fetched
 * again so the shown status matches the server.
 */
package com.xg.smalldog.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.xg.smalldog.bean.BandingInfo;
import com.xg.smalldog.presenter.BandingActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.BandingActivityInterface;
import com.xg.smalldog.ui.activity.info.BindBankNewActivity;
import com.xg.smalldog.ui.activity.pinduoduo.PinDuoDuoAcountListActivity;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.UIUtils;

/**
 * 绑定信息
 */
public class UserBindingStatusActivity extends BaseActivity {

    /**
     * Holds the bank binding status from the last response, and is -1 until data arrives. A click
     * on the bank row checks it: 0 opens BindBankNewActivity for a result, and any other value,
     * including the initial -1, opens BindBankCardActivity.
     */
    private int bank_account = -1;
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    //淘宝
    @BindView(R.id.mRl_band_tb)
    RelativeLayout mRlBandTb;
    @BindView(R.id.mRl_band_jingdong)
    RelativeLayout mRlBandJindong;
    @BindView(R.id.mRl_band_jd)
    RelativeLayout mRlBandJd;
    @BindView(R.id.mRl_band_bankcard)
    RelativeLayout mRlBandBankcard;
    @BindView(R.id.mRl_band_shenfz)
    RelativeLayout mRlBandShenfz;
    @BindView(R.id.mRl_band_qq)
    RelativeLayout mRlBandQq;
    @BindView(R.id.mRl_band_chat)
    RelativeLayout mRlBandChat;
    @BindView(R.id.mTv_isband_tb)
    TextView mTvIsbandTb;
    @BindView(R.id.mTv_isband_jd)
    TextView mTvIsbandJd;
    @BindView(R.id.mTv_isband_bankcard)
    TextView mTvIsbandBankcard;
    @BindView(R.id.mTv_isband_idcard)
    TextView mTvIsbandIdcard;
    @BindView(R.id.mTv_isband_qq)
    TextView mTvIsbandQq;
    @BindView(R.id.mTv_isband_chat)
    TextView mTvIsbandChat;
    @BindView(R.id.mTv_isband_jingdong)
    TextView mTv_isband_jingdong;
    @BindView(R.id.mRl_band_pinduoduo) //拼多多
    RelativeLayout mRl_band_pinduoduo;
    @BindView(R.id.mTv_isband_pinduoduo)
    TextView mTv_isband_pinduoduo;
    @BindView(R.id.mTv_isband_tb_scan)
    TextView mTv_isband_tb_scan;
    @BindView(R.id.mTv_isband_jingdong_scan)
    TextView mTv_isband_jingdong_scan;

    /**
     * Assigned in initActivity. Both onPageLoading and onActivityResult use it, so both rely on
     * initActivity having run first.
     */
    private BandingActivityInterface presenter;

    @Override
    protected void onPageLoading() {
        presenter.initSerVerData();
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_banding;
    }

    @Override
    protected void initActivity() {
        // The presenter must exist before show is called, because loading goes through it.
        presenter = new BandingActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        initView();
    }

    private void initView() {
        // Pads the title bar by the status bar height so that its content sits below the status
        // bar, not under it.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("绑定信息");
    }

    @OnClick({R.id.mRl_band_pinduoduo,R.id.mImageView_title, R.id.mRl_band_tb, R.id.mRl_band_jingdong, R.id.mRl_band_jd,
            R.id.mRl_band_bankcard, R.id.mRl_band_shenfz, R.id.mRl_band_qq, R.id.mRl_band_chat,
            R.id.mRl_band_jingdong_scan, R.id.mRl_band_tb_scan})
    public void onViewClicked(View view) {
        // The Taobao and JD list screens are opened from two rows each: the plain rows send
        // is_order "1", and the _scan rows send "2".
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mRl_band_tb:
                Intent intent = new Intent(UserBindingStatusActivity.this, BoundTaoBaoListActivity.class);
                intent.putExtra("is_order", "1");
                startActivity(intent);
                break;
            case R.id.mRl_band_jingdong:
                Intent intent_jingdong = new Intent(UserBindingStatusActivity.this, BoundJingDongListActivity.class);
                intent_jingdong.putExtra("is_order", "1");
                startActivity(intent_jingdong);
                break;
            case R.id.mRl_band_bankcard:
                // Example: if the last response gave bank_account 0, this opens
                // BindBankNewActivity with request code 49, and a RESULT_OK reloads the data.
                if (bank_account == 0) {
                    startActivityForResult(new Intent(this, BindBankNewActivity.class), 49);
                } else {
                    startActivity(new Intent(this, BindBankCardActivity.class));
                }
                break;
            case R.id.mRl_band_shenfz:
                // The request codes are 49 for the bank card, 50 for the ID card, and 51 shared by
                // QQ and WeChat. onActivityResult handles all three the same way.
                startActivityForResult(new Intent(this, BindIdCardActivity.class), 50);
                break;
            case R.id.mRl_band_qq:
                Intent intentTwo = new Intent(this, QQAndChatActivity.class);
                // The title extra is the only difference between the QQ and WeChat launches, and
                // both use request code 51.
                intentTwo.putExtra("title", "QQ号");
                startActivityForResult(intentTwo, 51);
                break;
            case R.id.mRl_band_chat:
                Intent intentTwo_chat = new Intent(this, QQAndChatActivity.class);
                intentTwo_chat.putExtra("title", "微信号");
                startActivityForResult(intentTwo_chat, 51);
                break;
            case R.id.mRl_band_jingdong_scan:
                Intent intent_jd_scan = new Intent(UserBindingStatusActivity.this, BoundJingDongListActivity.class);
                intent_jd_scan.putExtra("is_order", "2");
                startActivity(intent_jd_scan);
                break;
            case R.id.mRl_band_tb_scan:
                Intent intent_tb_scan = new Intent(UserBindingStatusActivity.this, BoundTaoBaoListActivity.class);
                intent_tb_scan.putExtra("is_order", "2");
                startActivity(intent_tb_scan);
                break;
                //拼多多
            case R.id.mRl_band_pinduoduo:
                Intent intent_pinduoduo = new Intent(this,PinDuoDuoAcountListActivity.class);
                startActivity(intent_pinduoduo);
                break;

        }
    }

    /******************
     * 交互接口回调的
     *********************************/

    public void getFaildNet () {
        // A network failure switches the page to its error state and shows the shared
        // network-error text.
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    public void getSucessfulData (BandingInfo dataSource) {
        setState(LoadingPager.LoadResult.success);
        initIsBind(dataSource);
    }

    public void getErrorCode (String msg) {
        // A server error message still switches the page to the success state, so the layout stays
        // visible, but the status texts are left as they were.
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /****************
     * 辅助方法
     ********************************/

    private void initIsBind (BandingInfo data) {
        // Each status value is used as an index into account_status_list, so it must lie between 0
        // and the list length minus one. For example, a Taobao value of 1 shows
        // account_status_list[1].
        String[] account_status_list = data.getAccount_status_list();
        // Stored so that a later click on the bank row can pick its target screen.
        bank_account = data.getBank_account();
        //淘宝绑定
        mTvIsbandTb.setText(account_status_list[data.getPayment_tb_binding()]);
        //京东绑定
        mTv_isband_jingdong.setText(account_status_list[data.getPayment_jd_binding()]);
        //银行卡绑定
        mTvIsbandBankcard.setText(account_status_list[data.getBank_account()]);
        //拼多多绑定
        mTv_isband_pinduoduo.setText(account_status_list[data.getPayment_pdd_binding()]);
        //淘宝浏览绑定
        mTv_isband_tb_scan.setText(account_status_list[data.getBrowse_tb_binding()]);
        //京东浏览绑定
        mTv_isband_jingdong_scan.setText(account_status_list[data.getBrowse_jd_binding()]);
        String qq = data.getQq();
        // QQ and WeChat show the bound id itself, or 未绑定 when the value is null or empty, since
        // TextUtils.isEmpty counts both as empty.
        if (TextUtils.isEmpty(qq)) {
            mTvIsbandQq.setText("未绑定");
        } else {
            mTvIsbandQq.setText(qq);
        }
        String weixin = data.getWeixin();
        if (TextUtils.isEmpty(weixin)) {
            mTvIsbandChat.setText("未绑定");
        } else {
            mTvIsbandChat.setText(weixin);
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // The three branches act the same way: a RESULT_OK under code 49, 50 or 51 reloads the
        // data. Other codes, and cancelled results, change nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                presenter.initSerVerData();
            }
        } else if (requestCode == 49) {
            if (resultCode == RESULT_OK) {
                presenter.initSerVerData();
            }
        } else if (requestCode == 51) {
            if (resultCode == RESULT_OK) {
                presenter.initSerVerData();
            }
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause () {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
