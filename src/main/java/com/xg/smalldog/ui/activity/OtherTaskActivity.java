/*
 * Fits the juhuasuan and taoqianggou flow into TaobaoTaskActivity by overriding its hooks. It
 * supplies this layout, three screenshot grids, and step texts set in code. The trade type from
 * the intent goes to the presenter's load request and decides which step-one block is shown, so
 * one activity serves both zones. Every server call is forwarded to OtherTaskActivityInterfaceimp
 * with orderId. Clicks not claimed by this class fall through to the base.
 */
package com.xg.smalldog.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xg.smalldog.R;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.presenter.OtherTaskActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.OtherTaskActivityInterface;
import com.xg.smalldog.utils.TimeUtils;

/**
 * Task screen of a juhuasuan (trade type "4") or taoqianggou ("5") order: shows the goods, how to
 * reach them (keyword search, the juhuasuan or the taoqianggou zone), runs the task countdown,
 * checks the shop link, collects the screenshots (each uploaded to Qiniu when picked) and submits
 * the paid amount and order number. RESULT_OK tells the caller that the task was submitted or
 * given up. Views are bound by the hand-kept OtherTaskActivity_ViewBinding; what both Taobao task screens
 * share is in TaobaoTaskActivity.
 */
public class OtherTaskActivity extends TaobaoTaskActivity {   //聚划算/淘抢购任务

    @BindView(R.id.othertask_customer_service_ll)
    LinearLayout othertask_customer_service_ll;
    @BindView(R.id.item_dotask_other_step1_tqg_zone)
    TextView item_dotask_other_step1_tqg_zone;
    @BindView(R.id.item_dotask_other_step1_tqg_type)
    TextView item_dotask_other_step1_tqg_type;
    @BindView(R.id.item_dotask_other_step1_tqg_time)
    TextView item_dotask_other_step1_tqg_time;
    @BindView(R.id.item_dotask_other_step1_search_type)
    TextView item_dotask_other_step1_search_type;
    @BindView(R.id.item_dotask_other_step1_search_zone)
    TextView item_dotask_other_step1_search_zone;
    @BindView(R.id.item_dotask_other_step1_tqg_teach)
    TextView item_dotask_other_step1_tqg_teach;
    @BindView(R.id.item_dotask_other_step1_search_teach)
    TextView item_dotask_other_step1_search_teach;
    @BindView(R.id.tv_othertask_step3_title)
    TextView tv_othertask_step3_title;
    @BindView(R.id.tv_othertask_step3)
    TextView tv_othertask_step3;
    @BindView(R.id.item_dotask_four_copy_btn)
    Button item_dotask_four_copy_btn;
    @BindView(R.id.item_dotask_four_copy)
    TextView item_dotask_four_copy;
    @BindView(R.id.dotask_3)
    TextView dotask_3;
    @BindView(R.id.dotask_3_title)
    TextView dotask_3_title;
    @BindView(R.id.item_dotask_four_money_ll)
    LinearLayout item_dotask_four_money_ll;
    @BindView(R.id.item_dotask_four_notice_ll)
    LinearLayout item_dotask_four_notice_ll;
    @BindView(R.id.item_dotask_four_address_ll)
    LinearLayout item_dotask_four_address_ll;
    /**
     * Three alternative step-one blocks. The link block shows only when a keyword exists, the tqg
     * block only for trade type "5", and the search block for every other type.
     */
    @BindView(R.id.item_dotask_other_step1_link)
    LinearLayout item_dotask_other_step1_link;
    @BindView(R.id.item_dotask_other_step1_search)
    LinearLayout item_dotask_other_step1_search;
    @BindView(R.id.item_dotask_other_step1_tqg)
    LinearLayout item_dotask_other_step1_tqg;

    private OtherTaskActivityInterface presenter;
    /** "4" juhuasuan, "5" taoqianggou. */
    private String tradeType;

    @Override
    protected void initActivity() {
        orderId = getIntent().getStringExtra("order_id");
        tradeType = getIntent().getStringExtra("trade_type");
        // A missing extra falls back to juhuasuan, so tradeType is never null afterwards.
        if (tradeType == null) {
            tradeType = "4";
        }
        presenter = new OtherTaskActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onPageLoading() {
        presenter.getTaskInfo(orderId, tradeType);
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_othertask;
    }

    @Override
    void initPics() {
        initPic(1, mGdGrid1);
        initPic(0, mGdDotask2);
        initPic(2, mGdDotask3);
    }

    @Override
    void initScreenView() {
        comteskthreetext.setText(Html.fromHtml(getString(R.string.xiadanzhuyi)));
        // The button copies whatever item_dotask_four_copy shows, which setViewWithScreenData
        // fills with the goods URL when one exists.
        item_dotask_four_copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(item_dotask_four_copy.getText().toString());
            }
        });
        // The step three and four headings and texts are written in code, replacing whatever
        // activity_othertask holds for those views.
        dotask_3_title.setText("第三步：下单");
        dotask_3.setText("在商品页选择任务要求的颜色规格和数量，按商家要求下单付款。");
        tv_othertask_step3_title.setText("第四步：上传截图并提交");
        tv_othertask_step3.setText("上传搜索截图和订单截图，填写实际付款金额与订单编号后提交审核。");
    }

    @Override
    void setViewWithScreenData() {
        CommonTskInfo.TradeInfoBean trade = info.getTrade_info();
        CommonTskInfo.TradeItemBean item = info.getTrade_item();
        CommonTskInfo.TradeSearchBean search = info.getTrade_search();
        if (trade != null) {
            // A null or empty type name falls back to the generic title 操作任务.
            mTextViewTitle.setText(TextUtils.isEmpty(trade.getTrade_type_name()) ? "操作任务" : trade.getTrade_type_name());
        }
        if (search != null) {
            // How to reach the goods: by keyword when there is one, and through the activity zone.
            item_dotask_other_step1_link.setVisibility(TextUtils.isEmpty(search.getKwd()) ? View.GONE : View.VISIBLE);
            // Any trade type other than "5" takes the juhuasuan branch, including the default "4"
            // and unknown values.
            if ("5".equals(tradeType)) {
                item_dotask_other_step1_tqg.setVisibility(View.VISIBLE);
                item_dotask_other_step1_tqg_zone.setText(orNone(search.getGoods_cate()));
                item_dotask_other_step1_tqg_type.setText(orNone(search.getType_way()));
                item_dotask_other_step1_tqg_time.setText(tqgTime(search.getTqg_time()));
                item_dotask_other_step1_tqg_teach.setText("打开手机淘宝首页进入“淘抢购”，在抢购时间内按以上专区和类型找到目标商品，核对店铺后下单。");
            } else {
                item_dotask_other_step1_search.setVisibility(View.VISIBLE);
                item_dotask_other_step1_search_type.setText(orNone(search.getType_way()));
                item_dotask_other_step1_search_zone.setText(orNone(joinNotEmpty(search.getJhs_type(), search.getGoods_cate())));
                item_dotask_other_step1_search_teach.setText("打开手机淘宝首页进入“聚划算”，按以上方式和专区找到目标商品，核对店铺后下单。");
            }
        }
        if (item != null) {
            // With no goods URL, the whole notice row is hidden; otherwise the URL becomes the
            // text the copy button copies. A null item leaves both as the layout has them.
            if (TextUtils.isEmpty(item.getGoods_url())) {
                item_dotask_four_notice_ll.setVisibility(View.GONE);
            } else {
                item_dotask_four_copy.setText(item.getGoods_url());
            }
        }
    }

    /** The taoqianggou time: a unix-seconds value is shown as a date, any other text as it is. */
    private static String tqgTime(String time) {
        // Examples: null or "" gives 不限. A digits-only string goes through
        // TimeUtils.stringToTimeForhg. "10:00" or "-5" contain non-digits and are shown unchanged.
        if (TextUtils.isEmpty(time)) {
            return "不限";
        }
        return TextUtils.isDigitsOnly(time) ? TimeUtils.stringToTimeForhg(time) : time;
    }

    /** Click target of every view the ViewBinding wires; the views both task layouts share go to the base. */
    @Override
    public void onViewClicked(View view) {
        // Ids here use this layout's spelling (mImageView_Title, mTextView_title_right), which is
        // distinct from CommonTaskActivity's.
        switch (view.getId()) {
            case R.id.mImageView_Title:
                finish();
                break;
            case R.id.mTextView_title_right: //放弃任务
                showGiveUpDialog();
                break;
            case R.id.othertask_customer_service_ll: //联系客服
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
        // orderId, the task id from the intent, goes last, after the user's order number and paid
        // amount.
        presenter.setPicToQiniuAndServer(pictures, orderNumber, setMoney, orderId);
    }
}
