/*
 * Drives the screen for one double-eleven order task: it loads the order, shows its goods, prices
 * and buyer address, and collects the amount paid, the order number and screenshots before the
 * order is submitted through the presenter. The presenter is built first, because init() already
 * calls it, and its callbacks (getOrderInfoResult, checkLinkResult, commitOrderResult,
 * giveUpOrderResult) fill the views and the shared fields info, allprice and isCheck. Submitting
 * works only after a successful shop-link check, which starts a 200-second countdown that enables
 * the submit button and stores a per-order timestamp that later screenshot checks compare against.
 * Chosen pictures come back through onActivityResult, are decoded by the presenter and posted to
 * handler, which records each uploaded image key in imageArray.
 */
package com.xg.smalldog.ui.activity.doubleeleven;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.activity.AlertAddressActivity;
import com.xg.smalldog.ui.activity.doubleeleven.presenter.DoubleElevenTypeOneCompl;
import com.xg.smalldog.ui.activity.doubleeleven.presenter.IDoubleElevenTypeOnePresenter;
import com.xg.smalldog.ui.activity.doubleeleven.view.IDoubleElevenTypeOneView;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.PrefUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;
import com.xg.smalldog.utils.TimeUtils;
import com.xg.smalldog.utils.ToastUtil;
import com.xg.smalldog.webview.WebViewActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DoubleElevenTypeOneActivity extends BaseActivity implements IDoubleElevenTypeOneView, View.OnClickListener {

    private RelativeLayout mRelativeLayoutTitle;//标题
    private ImageView mImageView_title;//标题
    private TextView mTextView_title;//标题
    private TextView mTextView_title_right;//放弃任务
    private TextView de_details_one_task_no;//代购单号
    private TextView de_details_one_task_no_copy;//复制
    private TextView de_details_one_task_gu;//备注
    private TextView de_details_one_task_shopname;//店铺名称
    private TextView de_details_one_task_cd;//任务到期时间
    private ImageView de_details_one_task_img1; //商品图片
    private ImageView de_details_one_task_img2;//商品信息
    private TextView de_details_one_task_title1;//任务流程分为多少金额（定金等）
    private TextView de_details_one_task_result1;//任务流程金额值
    private TextView de_details_one_task_title2;
    private TextView de_details_one_task_result2;
    private TextView de_details_one_task_title3;
    private TextView de_details_one_task_result3;
    private TextView de_details_one_task_result4;//商品件数
    private TextView de_details_one_task_result5;//商品规格
    private TextView de_details_one_task_tip_tv;//提示信息
    private LinearLayout de_details_one_task_tip_ll;//提示信息
    private LinearLayout de_details_two_ll;
    private TextView de_details_two_address;//默认收货地址
    private TextView de_details_two_receiver;//收货人
    private TextView de_details_two_receiver_edit;//编辑收货人信息
    private TextView de_details_two_should;//应付定金
    private EditText de_details_two_no;//订单号
    private TextView de_details_two_money_title;
    private EditText de_details_two_money_result;//输入实际定金
    private ImageView de_details_two_img1;//截图1
    private ImageView de_details_two_img2;//截图2
    private TextView de_commit_tv;
    private LinearLayout de_commit_ll_daojishi;//倒计时
    private TextView de_commit_buy;//下单买手
    private TextView de_commit_time;//预计返款时间
    private LinearLayout de_commit_ll;

    private TextView db_typeone_teach1;//草稿代购教程说明
    private ImageView db_typeone_img1;//活动规则
    private ImageView db_typeone_img2;
    private TextView db_typeone_img2_tv;//是否需要上传截图二
    private ConstraintLayout de_details_two_cl;//是否需要提交最后返款

    private TextView db_typeone_task_shopname;//当天访问店铺名称
    private EditText db_typeone_task_link;//链接
    private TextView db_typeone_task_link_check;
    private TextView db_typeone_task_link_result;

    private TextView db_typeone_task_cate;
    private TextView db_typeone_task_pwd;

    private TextView de_details_two_html1;
    private TextView de_typeone_html1;
    private TextView de_typeone_html2;

    private TextView de_details_two_link1;
    private TextView de_details_two_link2;

    private IDoubleElevenTypeOnePresenter iDoubleElevenTypeOnePresenter;//presenter接口

    /**
     * Read from the launching intent in onCreate and sent with every presenter request (fetch,
     * give up, commit) and used as the prefix of the stored link-check timestamp key.
     */
    String order_id = "";
    /**
     * Stays null until getOrderInfoResult parses a non-empty reply; clicks that read it either
     * check for null or can only be reached after a link check, which itself needs info.
     */
    private CommonTskInfo info;
    /**
     * Seconds left before submitting is allowed; handlerTj lowers it once per tick, so a full
     * countdown takes about 200 seconds.
     */
    int time = 200;

    //提交
    Handler handlerTj = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                time--;
                de_commit_tv.setText("倒计时:" + time + "秒");
                // At zero the button is enabled and both the task and the timer are cancelled, so
                // time never goes below zero and no more ticks arrive.
                if (time == 0) {
                    de_commit_ll.setEnabled(true);
                    de_commit_tv.setText("提交审核");
                    timerTaskTj.cancel();
                    timerTj.cancel();
                }
            }
        }
    };
    Timer timerTj = new Timer();
    /**
     * Scheduled only from checkLinkResult, with no delay and a 1000 ms period, so the first tick
     * turns 200 into 199 straight away.
     */
    TimerTask timerTaskTj = new TimerTask() {
        public void run() {
            handlerTj.obtainMessage(0).sendToTarget();
        }
    };

    /**
     * Receives the decoded picture from the presenter: what is the slot number passed to
     * setImageBitmap, and obj is a map holding the bitmap under "bitmap" and the image key under
     * "key".
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg2) {
            super.handleMessage(msg2);
            Log.d("test", "" + msg2.what + msg2.obj);
            Map<String, Object> map = (Map<String, Object>) msg2.obj;
            Bitmap bitmap = (Bitmap) map.get("bitmap");
            String image = (String) map.get("key");
            switch (msg2.what) {
                // Slots 0 and 1 both write index 0, so whichever of the two pictures arrives last
                // is the one sent with the order.
                case 0:
                    imageArray[0] = image;
                    db_typeone_img1.setImageBitmap(bitmap);
                    break;
                case 1:
                    imageArray[0] = image;
                    db_typeone_img2.setImageBitmap(bitmap);
                    break;
                case 2:
                    imageArray[1] = image;
                    de_details_two_img1.setImageBitmap(bitmap);
                    break;
                case 3:
                    imageArray[2] = image;
                    de_details_two_img2.setImageBitmap(bitmap);
                    break;
            }
            String json = new Gson().toJson(imageArray);
            Log.d("test", json);
        }
    };

    /**
     * Image keys sent to commitOrder: index 0 for the db_typeone picture, 1 for order screenshot
     * one, 2 for order screenshot two; a slot stays null until its picture arrives in handler.
     */
    private String[] imageArray = new String[3];
    /**
     * Local file paths parallel to imageArray, filled in onActivityResult; checkImgTime reads the
     * file times from these paths, not from the uploaded keys.
     */
    private String[] imageLocalArray = new String[3];
    /**
     * Reference amount the entered payment is compared with at submit time; set in
     * getOrderInfoResult and left at 0.0 for trade types other than 111, 112 and 113.
     */
    private Double allprice = 0.0;
    private Double etprice = 0.0;
    private int recLen = 0;
    /**
     * Turns true on the first link check that returns flag 0 and never back; submit is refused
     * while it is false.
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_eleven_type_one);
        mRelativeLayoutTitle = ((RelativeLayout) findViewById(R.id.rl_title));
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        // The presenter must exist before init(), because init() calls setMovementMethod on it.
        iDoubleElevenTypeOnePresenter = new DoubleElevenTypeOneCompl(this, this);
        init();
        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with an "order_id" extra.
        order_id = getIntent().getExtras().getString("order_id");
        // Requested only after init() has found every view, since the result callback writes
        // straight into them.
        iDoubleElevenTypeOnePresenter.getOrderInfo(order_id);
    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    @Override
    protected void onPageLoading() {

    }

    /**
     * Cancelling stops further ticks, so nothing is posted to handlerTj or handlerTip after the
     * views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timerTj)
            timerTj.cancel();
        if (null != timerTaskTj)
            timerTaskTj.cancel();
        if (null != timerTip)
            timerTip.cancel();
        if (null != timerTaskTip)
            timerTaskTip.cancel();
        handlerTip.removeMessages(0);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Picture slots 1, 2 and 3 go to initPhoto; their chosen files come back through
        // onActivityResult with the same number as request code and end up in handler.
        switch (v.getId()) {
            case R.id.db_typeone_img2:
                iDoubleElevenTypeOnePresenter.initPhoto(this, 1);
                break;
            case R.id.db_typeone_task_link_check:

                String link = db_typeone_task_link.getText().toString();
                if (!TextUtils.isEmpty(link)) {
                    // info is null while the order is still loading; the click is then ignored
                    // rather than sending a check without a trade id.
                    if (info == null)
                        break;
                    showProgressDialog("检验中。。。");
                    iDoubleElevenTypeOnePresenter.checkLink(info.getTrade_search().getTrade_id(), link);
                } else {
                    Toast.makeText(this, "请先输入商家店铺链接", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.de_commit_ll://提交
                // isCheck set means checkLinkResult has run with flag 0, which could only be
                // reached after info was loaded, so info is non-null from here on.
                if (!isCheck) {
                    Toast.makeText(this, "请核对商品链接", Toast.LENGTH_LONG).show();
                    return;
                }

                String price = de_details_two_money_result.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(this, "请输入实际付款金额", Toast.LENGTH_LONG).show();
                    return;
                }
                // The text was already checked for emptiness; text that is not a number gets the
                // same prompt.
                try {
                    etprice = Double.parseDouble(de_details_two_money_result.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入实际付款金额", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only overpayment is limited: with allprice 100.0, entering 125 gives 25 and is
                // refused, entering 118 gives 18 and passes, and any amount below the reference
                // gives a negative value and passes.
                double subtract = etprice - allprice;

                Log.d("test", "etprice=" + etprice);
                Log.d("test", "allprice=" + allprice);

                if (subtract > 20) {
                    Toast.makeText(this, "填入金额和参考金额差值大于20元,请联系客服", Toast.LENGTH_LONG).show();
                    return;
                }

                String no = de_details_two_no.getText().toString().trim();
                if (TextUtils.isEmpty(no)) {
                    Toast.makeText(this, "请输入订单编号", Toast.LENGTH_LONG).show();
                    return;
                }

                // A value of 0 means screenshots are required; with 1 the screenshot area is
                // hidden in getOrderInfoResult and these checks are skipped. Text that is not an
                // integer makes parseInt throw.
                if (Integer.parseInt(info.getTrade_info().getShop_grant_auth()) == 0) {//控制是否需要上传截图反馈
                    if (imageArray[1] == null) {
                        Toast.makeText(this, "请上传订单截图一", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!checkImgTime(imageLocalArray[1], "请保证订单截图一在任务时间之内")) {
                        return;
                    }

                    // Screenshot two is not required to exist: with no chosen file its path is
                    // null and checkImgTime returns true.
                    if (!checkImgTime(imageLocalArray[2], "请保证订单截图二在任务时间之内")) {
                        return;
                    }
                }
                showProgressDialog("提交中。。。");
                // The trimmed text is sent as price, not the parsed etprice, so a value like
                // "12.50" reaches the server as typed.
                iDoubleElevenTypeOnePresenter.commitOrder(info.getTrade_info().getTrade_type(), imageArray, no, price, order_id);
                break;

            case R.id.de_details_two_img1:
                iDoubleElevenTypeOnePresenter.initPhoto(this, 2);
                break;
            case R.id.de_details_two_img2:
                iDoubleElevenTypeOnePresenter.initPhoto(this, 3);
                break;

            case R.id.titlebar_right_tv:
//                放弃任务
                final GiveUpTaskDialog giveUpTaskDialog = new GiveUpTaskDialog(this, 1);
                giveUpTaskDialog.show();
                // The listener is attached after show(); the request is only sent once the dialog
                // reports the chosen reasons, and giveUpOrderResult closes the page.
                giveUpTaskDialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] reason) {
                        showProgressDialog("放弃中。。。");
                        iDoubleElevenTypeOnePresenter.giveUpOrder(order_id, reason);
                    }
                });
                break;
            case R.id.de_details_two_receiver_edit:
                if (info != null) {
                    intent = new Intent(this, AlertAddressActivity.class);
                    intent.putExtra("address", info.getBinding_account().getAddress());
                    intent.putExtra("orderid", order_id);
                    intent.putExtra("plat_id", "1");
                    // Request code 9; AlertAddressActivity answering with result code 3 sends the
                    // edited address back to onActivityResult.
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.de_details_one_task_no_copy:
                String no1 = de_details_one_task_no.getText().toString();
                ClipboardCopyUtils.copyUrl(no1);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.db_typeone_img1_tv:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("weburl", Api.COMETOQQ);
                startActivity(intent);

                break;
        }
    }

    /**
     * Returns true when the path is empty, so a missing screenshot is not rejected here. Otherwise
     * the file's last-modified time must be no earlier than the task start (compared in seconds)
     * and at least five minutes after the stored link-check time (compared in milliseconds).
     */
    private boolean checkImgTime(String imgurl, String toastString) {
        if (!TextUtils.isEmpty(imgurl)) {
            int timestamp = TimeUtils.getSecondTimestamp(info.getFirst_start_time());
            //文件最后修改时间
            long time = new File(imgurl).lastModified();
            Log.d("test", "time=" + time);
            Log.d("test", "timestamp=" + timestamp);
            Log.d("test", "time / 1000=" + time / 1000);
            // lastModified is in milliseconds and the start timestamp in seconds, so the file time
            // is divided by 1000 first; a missing file gives 0 and fails this test.
            if (time / 1000 < timestamp) {
                Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
                return false;
            }

            // Example: link checked at T and screenshot saved at T + 4 minutes gives 240000 ms,
            // below 300000, so it is refused. If no check time was stored the default 0 makes the
            // difference huge, and the test passes.
            if (time - PrefUtils.getprefUtils().getLong(order_id + "_time_check", 0L) < (5 * 60 * 1000) ) {
                Toast.makeText(this, "浏览时间不足5分钟，请重新获取图片，并保证足够的浏览时间", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is treated as a picture result from Matisse; every returned Uri is handled,
        // and with several Uris the later ones overwrite the same slot.
        if (resultCode == RESULT_OK) {

            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                String realFilePath = PhotoUtils.getRealFilePath(uris.get(i));

                // The request code selects both the local path slot and the handler slot, keeping
                // imageLocalArray and imageArray at the same index for each screenshot.
                switch (requestCode) {
                    case 0:
                        imageLocalArray[0] = realFilePath;
                        iDoubleElevenTypeOnePresenter.setImageBitmap(uri, 0, handler);
                        break;
                    case 1:
                        imageLocalArray[0] = realFilePath;
                        iDoubleElevenTypeOnePresenter.setImageBitmap(uri, 1, handler);
                        break;
                    case 2:
                        imageLocalArray[1] = realFilePath;
                        iDoubleElevenTypeOnePresenter.setImageBitmap(uri, 2, handler);
                        break;
                    case 3:
                        imageLocalArray[2] = realFilePath;
                        iDoubleElevenTypeOnePresenter.setImageBitmap(uri, 3, handler);
                        break;
                }
            }

        } else if (resultCode == 3) {
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String region = data.getStringExtra("region");
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            String name = data.getStringExtra("name");
            // Only the on-screen text is updated here; info still holds the address that was
            // loaded from the server.
            de_details_two_address.setText(province + city + region + address + " " + phone);
            de_details_two_receiver.setText("收货人:" + name);
        }
    }

    /**
     * Called at the end of init(), after every view has been found, so each listener target
     * exists. onClick tells the clicked views apart by id.
     */
    private void listener() {
        mImageView_title.setOnClickListener(this);
        db_typeone_img1.setOnClickListener(this);
        db_typeone_img2.setOnClickListener(this);
        de_details_two_img1.setOnClickListener(this);
        de_details_two_img2.setOnClickListener(this);
        mTextView_title_right.setOnClickListener(this);
        db_typeone_task_link_check.setOnClickListener(this);
        de_commit_ll.setOnClickListener(this);
        de_details_two_receiver_edit.setOnClickListener(this);
        de_details_one_task_no_copy.setOnClickListener(this);
        findViewById(R.id.db_typeone_img1_tv).setOnClickListener(this);
    }

    private void init() {
        de_details_one_task_no = ((TextView) findViewById(R.id.de_details_one_task_no));
        de_details_one_task_no_copy = ((TextView) findViewById(R.id.de_details_one_task_no_copy));
        de_details_one_task_gu = ((TextView) findViewById(R.id.de_details_one_task_gu));
        de_details_one_task_shopname = ((TextView) findViewById(R.id.de_details_one_task_shopname));
        de_details_one_task_cd = ((TextView) findViewById(R.id.de_details_one_task_cd));
        de_details_one_task_img1 = findViewById(R.id.de_details_one_task_img1);
        de_details_one_task_img2 = findViewById(R.id.de_details_one_task_img2);
        de_details_one_task_title1 = findViewById(R.id.de_details_one_task_title1);
        de_details_one_task_result1 = findViewById(R.id.de_details_one_task_result1);
        de_details_one_task_title2 = findViewById(R.id.de_details_one_task_title2);
        de_details_one_task_result2 = findViewById(R.id.de_details_one_task_result2);
        de_details_one_task_title3 = findViewById(R.id.de_details_one_task_title3);
        de_details_one_task_result3 = findViewById(R.id.de_details_one_task_result3);
        de_details_one_task_result4 = findViewById(R.id.de_details_one_task_result4);
        de_details_one_task_result5 = findViewById(R.id.de_details_one_task_result5);
        de_details_one_task_tip_tv = findViewById(R.id.de_details_one_task_tip_tv);
        de_details_one_task_tip_ll = findViewById(R.id.de_details_one_task_tip_ll);
        de_details_two_ll = findViewById(R.id.de_details_two_ll);
        de_details_two_address = (TextView) findViewById(R.id.de_details_two_address);
        de_details_two_receiver = (TextView) findViewById(R.id.de_details_two_receiver);
        de_details_two_receiver_edit = (TextView) findViewById(R.id.de_details_two_receiver_edit);
        de_details_two_should = (TextView) findViewById(R.id.de_details_two_should);
        de_details_two_no = (EditText) findViewById(R.id.de_details_two_no);
        de_details_two_money_title = (TextView) findViewById(R.id.de_details_two_money_title);
        de_details_two_money_result = (EditText) findViewById(R.id.de_details_two_money_result);
        de_details_two_img1 = (ImageView) findViewById(R.id.de_details_two_img1);
        de_details_two_img2 = (ImageView) findViewById(R.id.de_details_two_img2);
        de_commit_tv = (TextView) findViewById(R.id.de_commit_tv);
        de_commit_ll_daojishi = (LinearLayout) findViewById(R.id.de_commit_ll_daojishi);
        de_commit_buy = (TextView) findViewById(R.id.de_commit_buy);
        de_commit_time = (TextView) findViewById(R.id.de_commit_time);
        de_commit_ll = (LinearLayout) findViewById(R.id.de_commit_ll);
        // Disabled until the countdown started by a successful link check reaches zero in
        // handlerTj.
        de_commit_ll.setEnabled(false);

        db_typeone_teach1 = (TextView) findViewById(R.id.db_typeone_teach1);
        db_typeone_img1 = (ImageView) findViewById(R.id.db_typeone_img1);
        db_typeone_img2 = (ImageView) findViewById(R.id.db_typeone_img2);
        db_typeone_img2_tv = (TextView) findViewById(R.id.db_typeone_img2_tv);
        de_details_two_cl = (ConstraintLayout) findViewById(R.id.de_details_two_cl);

        db_typeone_task_shopname = (TextView) findViewById(R.id.db_typeone_task_shopname);
        db_typeone_task_link = (EditText) findViewById(R.id.db_typeone_task_link);
        db_typeone_task_link_check = (TextView) findViewById(R.id.db_typeone_task_link_check);
        db_typeone_task_link_result = (TextView) findViewById(R.id.db_typeone_task_link_result);


        mImageView_title = (ImageView) findViewById(R.id.titlebar_back);
        mTextView_title = (TextView) findViewById(R.id.titlebar_title_tv);
        mTextView_title_right = (TextView) findViewById(R.id.titlebar_right_tv);

        de_details_two_html1 = (TextView) findViewById(R.id.de_details_two_html1);
        de_typeone_html1 = (TextView) findViewById(R.id.de_typeone_html1);
        de_typeone_html2 = (TextView) findViewById(R.id.de_typeone_html2);

        de_details_two_link1 = (TextView) findViewById(R.id.de_details_two_link1);
        de_details_two_link2 = (TextView) findViewById(R.id.de_details_two_link2);

        db_typeone_task_cate = (TextView) findViewById(R.id.db_typeone_task_cate);
        db_typeone_task_pwd = (TextView) findViewById(R.id.db_typeone_task_pwd);
        // Both link texts are prepared by the presenter with the given string resources.
        iDoubleElevenTypeOnePresenter.setMovementMethod(de_details_two_link1, R.string.is_there_amount_eror);
        iDoubleElevenTypeOnePresenter.setMovementMethod(de_details_two_link2, R.string.common_task_step_taobao_tijiao);

        mTextView_title.setText("");
        mTextView_title_right.setText("放弃任务");
        mTextView_title_right.setVisibility(View.VISIBLE);
        de_details_two_html1.setText(Html.fromHtml(getString(R.string.xiadanzhuyi)));
        de_typeone_html1.setText(Html.fromHtml(getString(R.string.de_shoucang)));
        de_typeone_html2.setText(Html.fromHtml(getString(R.string.heduitishi)));

        listener();
    }

    @Override
    public void getOrderInfoResult(String orderData) {

        // An empty reply leaves info null and the page empty; the link check and address edit
        // buttons then do nothing.
        if (!TextUtils.isEmpty(orderData)) {

            info = JsonUtil.parseJsonToBean(orderData, CommonTskInfo.class);
            de_details_one_task_no.setText(info.getTrade_info().getOrder_sn());

            if (!TextUtils.isEmpty(info.getTrade_double11().getGoods_img())) {
                Picasso.with(this).load(info.getTrade_double11().getGoods_img()).into(de_details_one_task_img1);
            }

            if (!TextUtils.isEmpty(info.getTrade_search().getSearch_img2())) {
                de_details_one_task_img2.setVisibility(View.VISIBLE);
                Picasso.with(this).load(info.getTrade_search().getSearch_img2()).into(de_details_one_task_img2);
            } else {
                de_details_one_task_img2.setVisibility(View.GONE);
            }

            // The trade type chooses the labels and the reference amount; a type not listed leaves
            // the price rows untouched and allprice at 0.0.
            switch (info.getTrade_info().getTrade_type()) {
                case "111": //定金
                    mTextView_title.setText("定金任务");
                    de_details_one_task_tip_tv.setText(R.string.de_dj);
                    de_details_two_money_title.setText("请输入实付定金");
                    de_details_one_task_title1.setText("定金");
                    de_details_one_task_result1.setText(info.getTrade_double11().getFront_money() + "元");
                    de_details_one_task_title2.setText("尾款");
                    de_details_one_task_result2.setText(info.getTrade_double11().getFinal_payment() + "元");
                    de_details_one_task_result4.setText(info.getTrade_item().getBuy_num() + "件");
                    de_details_one_task_result3.setText((Double.valueOf(info.getTrade_double11().getFront_money()) + Double.valueOf(info.getTrade_double11().getFinal_payment())) + "元");
                    de_details_one_task_result5.setText(info.getTrade_item().getSize());
                    // For deposit tasks the entered amount is compared with the deposit only, not
                    // with deposit plus final payment shown in result3.
                    allprice = Double.valueOf(info.getTrade_double11().getFront_money());
                    de_details_two_should.setText(String.valueOf(info.getTrade_double11().getFront_money()));

                    break;
                case "112"://定金+尾款
                    mTextView_title.setText("定金+尾款任务");
                    de_details_one_task_tip_tv.setText(R.string.de_dj_wk);
                    de_details_two_money_title.setText("请输入实付定金");
                    de_details_one_task_title1.setText("定金");
                    de_details_one_task_result1.setText(info.getTrade_double11().getFront_money() + "元");
                    de_details_one_task_title2.setText("尾款");
                    de_details_one_task_result2.setText(info.getTrade_double11().getFinal_payment() + "元");
                    de_details_one_task_result4.setText(info.getTrade_item().getBuy_num() + "件");
                    de_details_one_task_result3.setText((Double.valueOf(info.getTrade_double11().getFront_money()) + Double.valueOf(info.getTrade_double11().getFinal_payment())) + "元");
                    de_details_one_task_result5.setText(info.getTrade_item().getSize());
                    allprice = Double.valueOf(info.getTrade_double11().getFront_money());
                    de_details_two_should.setText(String.valueOf(info.getTrade_double11().getFront_money()));

                    break;
                case "113"://当天任务
                    mTextView_title.setText("当天任务");
                    de_details_one_task_tip_ll.setVisibility(View.GONE);
                    de_details_one_task_result1.setText(info.getTrade_item().getShow_price() + "元");
                    de_details_one_task_result2.setText(info.getTrade_item().getPrice() + "元");
                    de_details_one_task_result4.setText(info.getTrade_item().getBuy_num() + "件");
                    de_details_one_task_result3.setText((Integer.parseInt(info.getTrade_item().getBuy_num()) * Double.parseDouble(info.getTrade_item().getPrice())) + "元");
                    de_details_one_task_result5.setText(info.getTrade_item().getSize());
                    // Example: price "19.9" and buy_num "3" give 59.699999999999996 in allprice;
                    // it is rounded half-up to 59.7 only for display, and the unrounded value is
                    // used at submit.
                    if (!TextUtils.isEmpty(info.getTrade_item().getBuy_num()) && !TextUtils.isEmpty(info.getTrade_item().getPrice())) {
                        Double price = Double.parseDouble(info.getTrade_item().getPrice());
                        Double buy_num = Double.parseDouble(info.getTrade_item().getBuy_num());
                        allprice = price * buy_num;
                    }
                    double decimal = new BigDecimal(allprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    de_details_two_should.setText(String.valueOf(decimal));

                    break;
            }

            de_details_two_address.setText(info.getBinding_account().getAddress());
            de_details_two_receiver.setText("收货人:" + info.getBinding_account().getReceive_name());
            db_typeone_task_shopname.setText("商家店铺名称：" + info.getTrade_info().getShop_name());
            db_typeone_task_cate.setText(info.getTrade_double11().getActivity_cate());
            db_typeone_task_pwd.setText(info.getTrade_search().getKwd());
            de_commit_buy.setText(info.getBinding_account().getAccount_name());
            de_details_one_task_shopname.setText(info.getTrade_info().getShop_name());
            if (!TextUtils.isEmpty(info.getTrade_double11().getActivity_img())) {
                Picasso.with(this).load(info.getTrade_double11().getActivity_img()).into(db_typeone_img1);
            }

            de_details_one_task_cd.setText("任务到期时间:" + TimeUtils.stringToTimeForhg(String.valueOf(info.getTrade_info().getExpired_time())));
            // Must be set before showCustomizeDialog below, which puts accountName into the dialog
            // text.
            accountName = info.getBinding_account().getAccount_name();
            // Value 1 hides the screenshot area, matching the check in onClick that skips
            // screenshot rules for anything other than 0.
            if (Integer.parseInt(info.getTrade_info().getShop_grant_auth()) == 1) {
                de_details_two_cl.setVisibility(View.GONE);
            }

            // The dialog is shown only if this trade id has not been stored yet;
            // showCustomizeDialog stores it, so it appears once per trade.
            if (!SharedPreferenceUtil.getTradeId(this, info.getTrade_info().getTrade_id())) {//判断是否是第一次进入任务
                showCustomizeDialog();
            }
        }
    }

    @Override
    public void giveUpOrderResult(String result) {
        hideProgressDialog();

        // An empty result keeps the page open, so the user can try again; any non-empty message
        // closes it.
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void checkLinkResult(String result, int flag) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(result)) {
            ToastUtil.showToast(result);
            // Only flag 0 counts as a passed check; other flags just show the message and leave
            // isCheck unchanged.
            if (flag == 0) {
                // the countdown timer can only be scheduled once
                boolean firstCheck = !isCheck;
                isCheck = true;
                de_commit_ll.setBackgroundColor(ContextCompat.getColor(this, R.color.main_select_color));
                if (firstCheck)
                    timerTj.schedule(timerTaskTj, 0, 1000);
                // The first successful check time is stored once per order and kept across visits,
                // so later checks do not move the five-minute window used by checkImgTime.
                if (PrefUtils.getprefUtils().getLong(order_id + "_time_check", 0L) == 0)
                    PrefUtils.getprefUtils().putLong(order_id + "_time_check", System.currentTimeMillis());
            }
        }
    }

    @Override
    public void commitOrderResult(String result) {
        hideProgressDialog();
        // On success the caller receives RESULT_OK before this page closes; an empty result keeps
        // the page and its inputs.
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();

            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Built in showCustomizeDialog; handlerTip dismisses it when dialogtime runs out.
     */
    AlertDialog customizeDialogtime;
    TextView tv_tishi;
    TextView tv_tishi_daojishi;

    //提示弹窗倒计时
    Handler handlerTip = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (dialogtime > 0) {
                    dialogtime--;
                    tv_tishi_daojishi.setText(dialogtime + "S");
                } else {
                    PrefUtils.getprefUtils().putString("11", "0");
                    customizeDialogtime.dismiss();
                    timerTip.cancel();
                    timerTaskTip.cancel();
                }
            }
        }
    };

    /**
     * The dialog cannot be cancelled, so it stays until handlerTip closes it at the end of the
     * countdown.
     */
    private void showCustomizeDialog() {
        //使用自定义的dialog
        customizeDialogtime =
                new AlertDialog.Builder(this).create();

        View view= LayoutInflater.from(this).inflate(R.layout.dialog_gettesk,null);
        customizeDialogtime.setView(view);
        customizeDialogtime.setCancelable(false);
        tv_tishi = view.findViewById(R.id.dialog_tv_tishi);
        tv_tishi_daojishi = view.findViewById(R.id.dialog_tv_daojishi);
        tv_tishi.setText(Html.fromHtml(getString(R.string.dialogtips,accountName)));
        customizeDialogtime.show();
        // Stored before the countdown starts, so leaving the page early still counts as having
        // seen the tip.
        SharedPreferenceUtil.setTradeId(this, info.getTrade_info().getTrade_id());

        // Scheduled at most once per activity, since getOrderInfoResult only calls this method
        // when the trade id was not yet stored.
        timerTip.schedule(timerTaskTip, 0, 1000);//当前用户任务防误操作提示
    }

    private Timer timerTip = new Timer();
    private TimerTask timerTaskTip = new TimerTask() {
        public void run() {
            handlerTip.obtainMessage(0).sendToTarget();
        }
    };

    private String accountName = "";

    /**
     * Seconds shown in the tip dialog; handlerTip lowers it once per tick until it reaches 0.
     */
    private int dialogtime = 10;

}
