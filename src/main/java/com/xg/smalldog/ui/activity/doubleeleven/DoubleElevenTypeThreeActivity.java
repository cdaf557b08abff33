/*
 * Pays the balance of a Double-11 order once the deposit is in. onCreate builds the presenter,
 * binds the views and asks for the order; getOrderInfoResult fills `info` and `allprice`, and
 * submission waits until `info` is set. Screenshots go out through `presenter.initPhoto` with the
 * slot as request code and come back in onActivityResult, which keeps the local path and asks the
 * presenter to upload. Upload results reach `handler`, which stores each key in `imageArray`.
 * commit checks the amount, the order number and, unless the shop granted access, the screenshots,
 * then submits; the give-up and commit replies close the screen.
 */
package com.xg.smalldog.ui.activity.doubleeleven;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.ui.activity.doubleeleven.presenter.DoubleElevenTypeThreeCompl;
import com.xg.smalldog.ui.activity.doubleeleven.presenter.IDoubleElevenTypeThreePresenter;
import com.xg.smalldog.ui.activity.doubleeleven.view.IDoubleElevenTypeThreeView;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.TimeUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Double-11 balance payment (trade type 112 after the deposit was paid; started by
 * TaskProgressActivity with "order_id", request 99). Shows the order, the balance due and the
 * delivery address; the user enters the amount paid and the order number, adds up to two order
 * screenshots (required when shop_grant_auth is 0) and submits; RESULT_OK on success.
 */
public class DoubleElevenTypeThreeActivity extends BaseActivity implements IDoubleElevenTypeThreeView, View.OnClickListener {

    private IDoubleElevenTypeThreePresenter presenter;

    private TextView mTextView_title;
    private TextView mTextView_title_right;
    private TextView de_three_order_no;
    private TextView de_three_shopname;
    private TextView de_three_cd;
    private ImageView de_three_goods_img;
    private TextView de_three_front_money;
    private TextView de_three_final_payment;
    private TextView de_three_buy_num;
    private TextView de_three_size;
    private TextView de_three_account;
    private TextView de_three_address;
    private TextView de_three_receiver;
    private TextView de_three_should;
    private EditText de_three_no;
    private EditText de_three_money;
    private LinearLayout de_three_img_ll;
    private ImageView de_three_img1;
    private ImageView de_three_img2;

    /**
     * Read from the intent in onCreate and sent with every presenter request: load, give up and
     * commit.
     */
    private String order_id = "";
    /**
     * Null until getOrderInfoResult parses a non-empty reply; commit refuses to run while it is
     * null.
     */
    private CommonTskInfo info;
    /** Balance due, the reference for the 20-yuan overpayment limit. */
    private double allprice = 0.0;
    /** Uploaded screenshot addresses: 0 → order_img, 1 → order_img2. */
    private String[] imageArray = new String[2];
    /** Local paths of the picked screenshots, for the task-time check. */
    private String[] imageLocalArray = new String[2];

    /**
     * Receives the presenter's upload results: what = slot, obj = map of "bitmap" and "key".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The map's "bitmap" value is shown as the preview and its "key" is what commit sends
            // for that slot.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            Bitmap bitmap = (Bitmap) map.get("bitmap");
            String key = (String) map.get("key");
            // `what` is the slot that onActivityResult passed to setImageBitmap, so 0 fills the
            // first preview and 1 the second.
            switch (msg.what) {
                case 0:
                    imageArray[0] = key;
                    de_three_img1.setImageBitmap(bitmap);
                    break;
                case 1:
                    imageArray[1] = key;
                    de_three_img2.setImageBitmap(bitmap);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_eleven_type_three);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.de_three_title_rl);
        // Top padding equal to the status bar height keeps the title row clear of the status bar
        // area.
        title.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        // Built before init because init already calls presenter.setMovementMethod on the two link
        // texts.
        presenter = new DoubleElevenTypeThreeCompl(this, this);
        init();
        order_id = getIntent().getStringExtra("order_id");
        // The reply arrives in getOrderInfoResult, which fills the views and sets the balance
        // reference.
        presenter.getOrderInfo(order_id);
    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    @Override
    protected void onPageLoading() {

    }

    private void init() {
        ImageView back = (ImageView) findViewById(R.id.de_three_title_back);
        mTextView_title = (TextView) findViewById(R.id.de_three_title_tv);
        mTextView_title_right = (TextView) findViewById(R.id.de_three_title_right);
        de_three_order_no = (TextView) findViewById(R.id.de_three_order_no);
        de_three_shopname = (TextView) findViewById(R.id.de_three_shopname);
        de_three_cd = (TextView) findViewById(R.id.de_three_cd);
        de_three_goods_img = (ImageView) findViewById(R.id.de_three_goods_img);
        de_three_front_money = (TextView) findViewById(R.id.de_three_front_money);
        de_three_final_payment = (TextView) findViewById(R.id.de_three_final_payment);
        de_three_buy_num = (TextView) findViewById(R.id.de_three_buy_num);
        de_three_size = (TextView) findViewById(R.id.de_three_size);
        de_three_account = (TextView) findViewById(R.id.de_three_account);
        de_three_address = (TextView) findViewById(R.id.de_three_address);
        de_three_receiver = (TextView) findViewById(R.id.de_three_receiver);
        de_three_should = (TextView) findViewById(R.id.de_three_should);
        de_three_no = (EditText) findViewById(R.id.de_three_no);
        de_three_money = (EditText) findViewById(R.id.de_three_money);
        de_three_img_ll = (LinearLayout) findViewById(R.id.de_three_img_ll);
        de_three_img1 = (ImageView) findViewById(R.id.de_three_img1);
        de_three_img2 = (ImageView) findViewById(R.id.de_three_img2);

        mTextView_title.setText("尾款任务");
        mTextView_title_right.setText("放弃任务");
        // The presenter sets up each link text from the given string resource.
        presenter.setMovementMethod((TextView) findViewById(R.id.de_three_link1), R.string.is_there_amount_eror);
        presenter.setMovementMethod((TextView) findViewById(R.id.de_three_link2), R.string.common_task_step_taobao_tijiao);

        back.setOnClickListener(this);
        mTextView_title_right.setOnClickListener(this);
        findViewById(R.id.de_three_order_no_copy).setOnClickListener(this);
        de_three_img1.setOnClickListener(this);
        de_three_img2.setOnClickListener(this);
        findViewById(R.id.de_three_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.de_three_title_back:
                finish();
                break;
            case R.id.de_three_title_right:
                GiveUpTaskDialog dialog = new GiveUpTaskDialog(this, 1);
                dialog.show();
                dialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] reasons) {
                        // Dismissed in giveUpOrderResult, whatever the reply.
                        showProgressDialog("放弃中。。。");
                        presenter.giveUpOrder(order_id, reasons);
                    }
                });
                break;
            case R.id.de_three_order_no_copy:
                ClipboardCopyUtils.copyUrl(de_three_order_no.getText().toString());
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.de_three_img1:
                // The slot number doubles as the request code, so onActivityResult knows which
                // preview the picked image belongs to.
                presenter.initPhoto(this, 0);
                break;
            case R.id.de_three_img2:
                presenter.initPhoto(this, 1);
                break;
            case R.id.de_three_commit:
                commit();
                break;
        }
    }

    private void commit() {
        if (info == null) {
            // Submitting before the order loads would leave no balance reference and no grant flag
            // to check against.
            Toast.makeText(this, "订单信息加载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        String money = de_three_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "请输入实付尾款金额", Toast.LENGTH_LONG).show();
            return;
        }
        double paid;
        try {
            // Text that is not a number, such as "12a", is caught below and rejected.
            paid = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_LONG).show();
            return;
        }
        // Same rule as the deposit step: paying more than 20 over the reference needs support.
        if (paid - allprice > 20) {
            // Reached only when the amount paid is more than 20 above the balance. With 100 due,
            // 120 passes and 120.5 is rejected; paying less is never blocked here. If the balance
            // failed to parse, allprice is 0, so anything above 20 is rejected.
            Toast.makeText(this, "填入金额和参考金额差值大于20元,请联系客服", Toast.LENGTH_LONG).show();
            return;
        }
        String no = de_three_no.getText().toString().trim();
        if (TextUtils.isEmpty(no)) {
            Toast.makeText(this, "请输入订单编号", Toast.LENGTH_LONG).show();
            return;
        }
        if (needScreenshots()) {
            // Only the first screenshot is required; the second is optional.
            if (imageArray[0] == null) {
                Toast.makeText(this, "请上传订单截图一", Toast.LENGTH_LONG).show();
                return;
            }
            // A slot with no picked image has an empty path and passes, so the unused second slot
            // never blocks submission.
            if (!checkImgTime(imageLocalArray[0], "请保证订单截图一在任务时间之内")
                    || !checkImgTime(imageLocalArray[1], "请保证订单截图二在任务时间之内")) {
                return;
            }
        }
        showProgressDialog("提交中。。。");
        // The amount goes out as the trimmed text the user typed, not as the parsed number.
        presenter.commitOrder(imageArray, no, money, order_id);
    }

    /** Screenshots are asked for unless the shop granted access (shop_grant_auth "1"). */
    private boolean needScreenshots() {
        // While the order is unknown, screenshots count as required.
        return info == null || info.getTrade_info() == null
                || !"1".equals(info.getTrade_info().getShop_grant_auth());
    }

    /**
     * A picked screenshot must be newer than the task start; an empty path passes.
     */
    private boolean checkImgTime(String path, String toast) {
        // The check is skipped when no image was picked or the order has no start time.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(info.getFirst_start_time())) {
            int start = TimeUtils.getSecondTimestamp(info.getFirst_start_time());
            long modified = new File(path).lastModified();
            // lastModified is in milliseconds and start is in seconds. With start 1000, a file
            // modified at 999500 ms gives 999 and is rejected. A missing file reports 0 and is
            // rejected too.
            if (modified / 1000 < start) {
                Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two screenshot slots use request codes 0 and 1.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && uris.size() > 0) {
                // If several images come back, the last one is used.
                Uri uri = uris.get(uris.size() - 1);
                // The local path is kept for checkImgTime, while the upload fills imageArray later
                // through handler.
                imageLocalArray[requestCode] = PhotoUtils.getRealFilePath(uri);
                presenter.setImageBitmap(uri, requestCode, handler);
            }
        }
    }

    @Override
    public void getOrderInfoResult(String result) {
        // An empty reply leaves `info` null, so commit keeps asking the user to wait.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        info = JsonUtil.parseJsonToBean(result, CommonTskInfo.class);
        CommonTskInfo.TradeInfoBean tradeInfo = info.getTrade_info();
        CommonTskInfo.TradeDouble11 double11 = info.getTrade_double11();
        CommonTskInfo.TradeItemBean item = info.getTrade_item();
        CommonTskInfo.BindingAccountBean account = info.getBinding_account();

        // Each section is filled only if present, so a partial reply still shows what it has.
        if (tradeInfo != null) {
            de_three_order_no.setText(tradeInfo.getOrder_sn());
            de_three_shopname.setText(tradeInfo.getShop_name());
            if (tradeInfo.getExpired_time() != null) {
                de_three_cd.setText("任务到期时间:" + TimeUtils.stringToTimeForhg(String.valueOf(tradeInfo.getExpired_time())));
            }
        }
        if (double11 != null) {
            if (!TextUtils.isEmpty(double11.getGoods_img())) {
                Picasso.with(this).load(double11.getGoods_img()).into(de_three_goods_img);
            }
            de_three_front_money.setText("已付定金:" + double11.getFront_money() + "元");
            de_three_final_payment.setText("应付尾款:" + double11.getFinal_payment() + "元");
            // Shows the balance as the raw string, unformatted.
            de_three_should.setText(double11.getFinal_payment());
            try {
                // An unparsable balance falls back to 0, which commit then uses as the reference.
                allprice = Double.parseDouble(double11.getFinal_payment());
            } catch (Exception e) {
                allprice = 0.0;
            }
        }
        if (item != null) {
            de_three_buy_num.setText("件数:" + item.getBuy_num() + "件");
            de_three_size.setText("规格:" + item.getSize());
        }
        if (account != null) {
            de_three_account.setText(account.getAccount_name());
            de_three_address.setText(account.getAddress());
            de_three_receiver.setText("收货人:" + account.getReceive_name() + " " + account.getReceive_mobile());
        }
        // Matches commit's needScreenshots rule: when no screenshots are needed, the upload row is
        // hidden.
        if (!needScreenshots()) {
            de_three_img_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void giveUpOrderResult(String result) {
        // The dialog always closes; the screen closes only on a non-empty server message.
        hideProgressDialog();
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void commitOrderResult(String result) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            // Tells the caller that the balance was submitted.
            setResult(RESULT_OK);
            finish();
        }
    }
}
