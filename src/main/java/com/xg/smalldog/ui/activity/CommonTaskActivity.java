/*
 * Plugs the general Taobao order flow into TaobaoTaskActivity by overriding its hooks. It supplies
 * the layout, the four screenshot grids, the three confirmation radio groups and the requirement
 * labels. orderId comes from the "order_id" extra and keys every presenter call. Loading, give-up,
 * the shop check and submit are all forwarded to CommonTaskActivityInterfaceimp. The yes/no
 * answers live in flags that checkConfirmations reads, so only the latest choice in each group
 * counts. Clicks not handled here fall through to the base class.
 */
package com.xg.smalldog.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.presenter.CommonTaskActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.CommonTaskActivityInterface;
import com.xg.smalldog.utils.ToastUtil;

/**
 * Task screen of a Taobao/Tmall order (trade types 1, 3, 6 and 115): shows the goods, the search
 * data and the order requirements, runs the task countdown, checks the shop link, takes the three
 * yes/no confirmations, collects the screenshots (each uploaded to Qiniu when picked) and submits
 * the paid amount and order number. RESULT_OK tells the caller that the task was submitted or
 * given up. Views are bound by the hand-kept CommonTaskActivity_ViewBinding; what both Taobao task screens
 * share is in TaobaoTaskActivity.
 */
public class CommonTaskActivity extends TaobaoTaskActivity {   //淘宝/天猫通用任务

    @BindView(R.id.rg_dotask_three_1)
    RadioGroup rg_dotask_three_1;
    @BindView(R.id.rg_dotask_three_2)
    RadioGroup rg_dotask_three_2;
    @BindView(R.id.rg_dotask_three_3)
    RadioGroup rg_dotask_three_3;
    @BindView(R.id.mTv_dotask_ispost)
    TextView mTv_dotask_ispost;
    @BindView(R.id.mTv_dotask_chat)
    TextView mTv_dotask_chat;
    @BindView(R.id.mTv_dotask_coupon)
    TextView mTv_dotask_coupon;
    @BindView(R.id.mTv_dotask_credit)
    TextView mTv_dotask_credit;
    @BindView(R.id.mTv_dotask_fzcoupon)
    TextView mTv_dotask_fzcoupon;
    @BindView(R.id.commontask_customer_service_ll)
    LinearLayout commontask_customer_service_ll;
    @BindView(R.id.mGd_dotask_4)
    GridLayout mGd_dotask_4;

    private CommonTaskActivityInterface presenter;
    /**
     * Each flag is true only while its group has the yes button checked. All start false, so
     * submitting before answering fails the first check.
     */
    private boolean isCheck1 = false, isCheck2 = false, isCheck3 = false;

    @Override
    protected void initActivity() {
        // orderId is inherited. It stays null when the caller omits the extra and is then passed
        // on to the presenter as null.
        orderId = getIntent().getStringExtra("order_id");
        // Assigned before show(), because onPageLoading dereferences presenter.
        presenter = new CommonTaskActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onPageLoading() {
        presenter.getTaskInfo(orderId);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_commontask;
    }

    @Override
    void initPics() {
        initPic(1, mGdGrid1);
        initPic(0, mGdDotask2);
        initPic(1, mGdDotask3);
        initPic(1, mGd_dotask_4);
    }

    @Override
    void initScreenView() {
        comteskthreetext.setText(Html.fromHtml(getString(R.string.third_step_tips_of_common_task)));
        rg_dotask_three_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking yes sets the flag and checking no clears it again; for example, yes
                // then no leaves isCheck1 false.
                isCheck1 = checkedId == R.id.rb_dotask_three_1_yes;
            }
        });
        rg_dotask_three_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isCheck2 = checkedId == R.id.rb_dotask_three_2_yes;
            }
        });
        rg_dotask_three_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isCheck3 = checkedId == R.id.rb_dotask_three_3_yes;
            }
        });
    }

    @Override
    void setViewWithScreenData() {
        CommonTskInfo.TaskRequirementsBean requirements = info.getTask_requirements();
        if (requirements != null) {
            // Only the value 1 changes a label; 0 or any other value leaves the layout's own text
            // in place.
            if (requirements.getIs_post() == 1) {
                mTv_dotask_ispost.setText("包邮");
            }
            if (requirements.getChat() == 1) {
                mTv_dotask_chat.setText("需要聊天");
            }
            if (requirements.getCoupon() == 1) {
                // The copy button is revealed together with the coupon link, and its click copies
                // mTv_dotask_coupon's text.
                mTv_dotask_fzcoupon.setVisibility(View.VISIBLE);
                mTv_dotask_coupon.setText(requirements.getCoupon_link());
            }
            if (requirements.getCredit() == 1) {
                mTv_dotask_credit.setText("可以使用");
            }
        }
    }

    /** The three yes/no confirmations must all be yes. */
    @Override
    boolean checkConfirmations() {
        // Checked in order, stopping at the first no. With yes, no, no, the user sees only the
        // second message.
        if (!isCheck1) {
            ToastUtil.showToast("请确认已货比三家");
            return false;
        }
        if (!isCheck2) {
            ToastUtil.showToast("请确认已浏览目标商品3分钟以上");
            return false;
        }
        if (!isCheck3) {
            ToastUtil.showToast("请确认已随机浏览其他商品3个及以上");
            return false;
        }
        return true;
    }

    /** Click target of every view the ViewBinding wires; the views both task layouts share go to the base. */
    @Override
    public void onViewClicked(View view) {
        // These ids use this layout's spelling (mImage_view_title, mText_view_title_right), which
        // differs from OtherTaskActivity's, so each subclass matches its own title bar.
        switch (view.getId()) {
            case R.id.mImage_view_title:
                finish();
                break;
            case R.id.mText_view_title_right: //放弃任务
                showGiveUpDialog();
                break;
            case R.id.mTv_dotask_fzcoupon: //复制优惠券
                copy(mTv_dotask_coupon.getText().toString());
                break;
            case R.id.commontask_customer_service_ll: //联系客服
                openCustomerService();
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    void giveUpTask(String[] reasons) {
        presenter.getupTask(reasons, orderId);
    }

    @Override
    void checkShopName(String tradeId, String link) {
        presenter.setShopNameIsOk(tradeId, link);
    }

    @Override
    void submitTask(String[] pictures, String orderNumber, String setMoney) {
        // orderNumber and setMoney are what the user entered for the shop order. orderId, the task
        // id from the intent, goes last.
        presenter.setPicToQiniuAndServer(pictures, orderNumber, setMoney, orderId);
    }
}
