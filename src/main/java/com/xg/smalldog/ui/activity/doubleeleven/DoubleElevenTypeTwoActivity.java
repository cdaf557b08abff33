/*
 * Runs one presale shopping task, looked up by the "order_id" intent extra: the presenter fetches
 * the order and hands back JSON, which getOrderInfoResult parses into info and spreads across the
 * screen. The user must first pass a shop-link check through the presenter. That sets isCheck,
 * starts a 200-second countdown that finally enables the submit button, and stores a per-order
 * first-check time in preferences. Screenshots picked with Matisse come back through
 * onActivityResult as local paths, and the presenter returns each one to the image handler with a
 * key and bitmap. Submitting validates amount, order number and screenshot times, then calls
 * commitOrder, whose result closes the screen.
 */
package com.xg.smalldog.ui.activity.doubleeleven;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.activity.AlertAddressActivity;
import com.xg.smalldog.ui.activity.doubleeleven.presenter.DoubleElevenTypeTwoCompl;
import com.xg.smalldog.ui.activity.doubleeleven.presenter.IDoubleElevenTypeTwoPresenter;
import com.xg.smalldog.ui.activity.doubleeleven.view.IDoubleElevenTypeTwoView;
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
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DoubleElevenTypeTwoActivity extends BaseActivity implements IDoubleElevenTypeTwoView,View.OnClickListener {

    private ImageView mImageView_title ;
    private TextView mTextView_title ;
    private TextView mTvDotaskAddress;
    private TextView mTvDotaskGmNumber;
    private TextView mTv_dotask_discount;
    private TextView mTvDotaskQujian;
    private TextView mTvDotaskFzName;
    private TextView mTvDotaskPxfs;
    /**
     * Presenter that does all network and image work; it calls back into this activity through the
     * IDoubleElevenTypeTwoView methods.
     */
    private IDoubleElevenTypeTwoPresenter iDoubleElevenTypeTwoPresenter;
    private TextView mTextView_title_right;
    private RelativeLayout mRelativeLayoutTitle;
    /**
     * Parsed order, null until getOrderInfoResult receives non-empty JSON; every click path that
     * reads it either checks for null or runs only after a successful link check.
     */
    private CommonTskInfo info;
    private TextView de_details_one_task_no;
    private TextView de_details_one_task_no_copy;
    private TextView de_details_two_html1;
    private TextView de_typetwo_html1;
    private TextView de_typetwo_html2;
    private TextView de_typetwo_html3;
    private TextView de_typetwo_html4;
    private TextView de_typetwo_html5;
    private TextView de_typetwo_link1;
    private TextView de_typetwo_link2;
    private TextView de_typetwo_link3;
    private TextView de_typetwo_link4;
    private TextView de_details_two_link1;
    private TextView de_details_two_link2;
    private TextView de_details_one_task_gu;
    private TextView de_details_one_task_title1;
    private TextView de_details_one_task_title2;
    private TextView de_details_one_task_title3;
    private TextView db_typetwo_task_accountname;
    private TextView db_typetwo_task_kwd_copy;
    String order_id = "";
    private LinearLayout de_details_two_ll;
    private TextView de_details_two_should;;
    private EditText de_details_two_no;
    private TextView de_details_two_money_title;
    private EditText de_details_two_money_result;
    private TextView de_details_two_receiver;
    private TextView de_details_two_receiver_edit;
    private TextView de_details_two_address;
    private TextView de_details_one_task_shopname;
    private TextView de_details_one_task_cd;
    private ImageView de_details_one_task_img1;
    private ImageView de_details_one_task_img2;
    private TextView de_details_one_task_result1;
    private TextView de_details_one_task_result2;
    private TextView de_details_one_task_result3;
    private TextView de_details_one_task_result4;
    private TextView de_details_one_task_result5;
    private TextView de_details_one_task_tip_tv;

    /**
     * Ticks once per second on the main thread for the submit countdown; when time reaches 0 it
     * enables the submit row, restores its label and stops both the task and the timer so no
     * further ticks arrive.
     */
    Handler handlerTj=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                time--;
                de_commit_tv.setText("倒计时:"+time+"秒");
                if(time==0){
                    de_commit_ll.setEnabled(true);
                    de_commit_tv.setText("提交审核");
                    timerTaskTj.cancel();
                    timerTj.cancel();
                }
            }
        }
    };
    /**
     * Countdown length in seconds; the first tick fires immediately, so 200 becomes 199 at once
     * and reaches 0 about 199 seconds after the link check succeeds.
     */
    private int time=200;
    private TextView de_typetwo_task_link_result;
    private TextView db_typetwo_task_shopname;
    private EditText db_typetwo_task_link;
    private TextView db_typetwo_task_link_check;
    private TextView de_commit_buy;
    private TextView de_commit_time;
    private LinearLayout de_commit_ll;
    private LinearLayout de_commit_ll_daojishi;
    private TextView de_commit_tv;
    /**
     * Scheduled only from checkLinkResult, and only on the first successful check, because a Timer
     * rejects a task that is already scheduled.
     */
    Timer timerTj = new Timer();
    TimerTask timerTaskTj = new TimerTask() {
        @Override
        public void run() {
            handlerTj.obtainMessage(0).sendToTarget();
        }
    };
    private ImageView de_typetwo_img1;
    private ImageView de_details_two_img1;
    private ImageView de_details_two_img2;

    /**
     * Keys returned by the presenter per slot: 0 for the first-step screenshot, 1 and 2 for the
     * two order screenshots; the whole array is passed to commitOrder.
     */
    private String[] imageArray = new String[3];
    /**
     * Local file paths for the same three slots, kept so checkImgTime can read each file's
     * last-modified time.
     */
    private String[] imageLocalArray = new String[3];
    /**
     * Receives finished images from the presenter: msg.what is the slot (0 to 2), and msg.obj must
     * be a Map holding "bitmap" and "key". Other slot numbers are only logged.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("test",msg.what+""+msg.obj);
            Map<String, Object> map= (Map<String, Object>) msg.obj;
            Bitmap bitmap= (Bitmap) map.get("bitmap");
            String key= (String) map.get("key");
            switch (msg.what){
                case 0:
                    imageArray[0]=key;
                    de_typetwo_img1.setImageBitmap(bitmap);
                    break;
                case 1:
                    imageArray[1]=key;
                    de_details_two_img1.setImageBitmap(bitmap);
                    break;
                case 2:
                    imageArray[2]=key;
                    de_details_two_img2.setImageBitmap(bitmap);
                    break;
            }
            Log.d("test",new Gson().toJson(imageArray));
        }
    };

    /**
     * Reference amount, set to the deposit (front money) when the order loads; submit rejects an
     * entered amount more than 20 above it.
     */
    private Double allprice=0.00;
    private Double etprice=0.00;
    private int recLen=0;
    /**
     * Becomes true after the first link check with status 0 and stays true; submit refuses to
     * proceed until then.
     */
    private boolean isCheck=false;
    private Timer timerTip = new Timer();
    private TimerTask timerTaskTip = new TimerTask(){
        @Override
        public void run() {
            handlerTip.obtainMessage(0).sendToTarget();
        }
    }; Handler handlerTip =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0) {
                if(dialogtime>0) {
                    dialogtime--;
                    tv_tishi_daojishi.setText(dialogtime + "S");
                }else {
                    PrefUtils.getprefUtils().putString("11","0");
                    customizeDialogtime.dismiss();
                    timerTip.cancel();
                    timerTaskTip.cancel();
                }
            }
        }
    };
    AlertDialog customizeDialogtime;
    TextView tv_tishi;
    TextView tv_tishi_daojishi;

    private String accountName="";
    /**
     * Starting value of the dialog countdown; with the immediate first tick the dialog shows 9S
     * down to 0S and closes on the eleventh tick, about 10 seconds after it opens.
     */
    private int dialogtime = 10;//弹窗提示时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_eleven_type_two);
        mRelativeLayoutTitle = (RelativeLayout) findViewById(R.id.rl_title_bar);
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
        // The presenter must exist before init(), because init() asks it to set up the example
        // links.
        iDoubleElevenTypeTwoPresenter=new DoubleElevenTypeTwoCompl(this,this);
        init();
        // Throws if the launching intent carries no extras; the order id is kept for every later
        // presenter call and preference key.
        order_id=getIntent().getExtras().getString("order_id");
        iDoubleElevenTypeTwoPresenter.getOrderInfo(order_id);
    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    @Override
    protected void onPageLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerTj!=null){
            timerTj.cancel();
        }
        if(timerTaskTj!=null){
            timerTaskTj.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_right:
                GiveUpTaskDialog dialog=new GiveUpTaskDialog(this,1);
                dialog.show();
                // The dialog returns the chosen reasons as an array; they go to giveUpOrder with a
                // progress dialog, which giveUpOrderResult later hides.
                dialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] array) {
                        showProgressDialog("放弃中。。。");
                        iDoubleElevenTypeTwoPresenter.giveUpOrder(order_id,array);
                    }
                });
                break;
            // Each upload slot opens the picker through the presenter with its slot number, which
            // comes back as the requestCode in onActivityResult.
            case R.id.iv_commontask_upload_img_1:
                iDoubleElevenTypeTwoPresenter.initPhoto(this,0);
                break;
            case R.id.de_details_two_img1:
                iDoubleElevenTypeTwoPresenter.initPhoto(this,1);
                break;
            case R.id.de_details_two_img2:
                iDoubleElevenTypeTwoPresenter.initPhoto(this,2);
                break;
            case R.id.de_details_two_receiver_edit:
                // Waits for the order to load because the current address comes from it; the
                // edited address returns with result code 0x3, handled in onActivityResult.
                if(info!=null) {
                    Intent intent = new Intent(this, AlertAddressActivity.class);
                    intent.putExtra("address", info.getBinding_account().getAddress());
                    intent.putExtra("orderid", order_id);
                    intent.putExtra("plat_id", "1");
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.de_details_one_task_no_copy:
                ClipboardCopyUtils.copyUrl(de_details_one_task_no.getText().toString());
                ToastUtil.showToast("复制成功");
                break;
            case R.id.db_typetwo_task_kwd_copy:
                ClipboardCopyUtils.copyUrl(mTvDotaskFzName.getText().toString());
                ToastUtil.showToast("复制成功");
                break;
            case R.id.de_commit_buylink:
                Intent intent_buy=new Intent(this, WebViewActivity.class);
                intent_buy.putExtra("weburl", Api.COMETOQQ);
                startActivity(intent_buy);
                break;
            case R.id.db_typetwo_task_link_check:
                String link=db_typetwo_task_link.getText().toString();
                // Without a loaded order there is no trade id to check against, so the tap does
                // nothing.
                if(info==null){
                    break;
                }
                if(!TextUtils.isEmpty(link)){
                    showProgressDialog("检验中。。。");
                    iDoubleElevenTypeTwoPresenter.checkLink(info.getTrade_search().getTrade_id(),link);
                }else {
                    ToastUtil.showToast("请先输入商家店铺链接");
                }
                break;
            // Checks run in this order and the first failure shows a toast and returns: link
            // checked, amount present and numeric, amount not too far above the deposit, order
            // number present, then screenshots when the shop requires them.
            case R.id.de_commit_ll:
                if(!isCheck){
                    ToastUtil.showToast("请核对商品链接");
                    return;
                }
                String money=de_details_two_money_result.getText().toString().trim();
                if(TextUtils.isEmpty(money)){
                    ToastUtil.showToast("请输入实际付款金额");
                    return;
                }
                // Text that is not a number, such as a lone decimal point, gets the same prompt as
                // empty input.
                try {
                    etprice=Double.parseDouble(de_details_two_money_result.getText().toString().trim());
                }catch (NumberFormatException e){
                    ToastUtil.showToast("请输入实际付款金额");
                    return;
                }
                // Only an excess counts: with a deposit of 95, entering 120 gives 25 and is
                // rejected, while entering 60 gives -35 and passes.
                double sys=etprice-allprice;
                Log.d("test","etprice="+etprice);
                Log.d("test","allprice="+allprice);
                Log.d("test","difference="+sys);
                if(sys>20){
                    ToastUtil.showToast("填入金额和参考金额差值大于20元,请联系客服");
                    return;
                }
                String orderNo=de_details_two_no.getText().toString().trim();
                if(TextUtils.isEmpty(orderNo)){
                    ToastUtil.showToast("请输入订单编号");
                    return;
                }
                // A value of 0 means screenshots are required: slot 1 must be uploaded and both
                // order screenshots must pass the time checks. Parsing throws
                // NumberFormatException if the field is not an integer.
                if(Integer.parseInt(info.getTrade_info().getShop_grant_auth())==0) {
                    if (imageArray[1] == null) {
                        ToastUtil.showToast("请上传订单截图一");
                        return;
                    }else {
                        if (!checkImgTime(imageLocalArray[1],"请保证订单截图一在任务时间之内")){
                            return;
                        }
                    }
                    // Slot 2 is optional here; an empty path makes checkImgTime return true.
                    if(!checkImgTime(imageLocalArray[2],"请保证订单截图二在任务时间之内")){
                        return;
                    }
                }
                showProgressDialog("提交中");
                // The trimmed amount text is sent as typed, not the parsed number.
                iDoubleElevenTypeTwoPresenter.commitOrder(imageArray,orderNo,money,order_id);
                break;
        }
    }

    /**
     * Returns true for an empty path. Otherwise the file must be modified no earlier than the
     * task's first start time, compared in whole seconds, and at least five minutes after the
     * stored first link-check time; each failure shows its own toast.
     */
    private boolean checkImgTime(String key,String msg) {
        if(!TextUtils.isEmpty(key)) {
            int timestamp = 0;
            timestamp = TimeUtils.getSecondTimestamp(info.getFirst_start_time());
            File file = new File(key);
            long time = file.lastModified();
            Log.d("test","time="+time);
            Log.d("test","timestamp="+timestamp);
            Log.d("test","time / 1000="+time/1000);
            if (time/1000 < timestamp) {
                ToastUtil.showToast(msg);
                return false;
            }else {
                //浏览时间判断
                if(time-PrefUtils.getprefUtils().getLong(order_id+"_time_check",0L)<300000){
                    ToastUtil.showToast("浏览时间不足5分钟，请重新获取图片，并保证足够的浏览时间");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is read as a Matisse selection; the requestCode picks the slot. If several
        // images are chosen, each is sent to the same slot, so the last one stays.
        if(resultCode==RESULT_OK) {
            List<Uri> mSelectedUri = Matisse.obtainResult(data);
            for (int i = 0; i < mSelectedUri.size(); i++) {
                Uri mUri = mSelectedUri.get(i);
                String srcPath= PhotoUtils.getRealFilePath(mSelectedUri.get(i));
                switch (requestCode){
                    case 0:
                        imageLocalArray[0]=srcPath;
                        iDoubleElevenTypeTwoPresenter.setImageBitmap(mUri, 0, handler);
                        break;
                    case 1:
                        imageLocalArray[1]=srcPath;
                        iDoubleElevenTypeTwoPresenter.setImageBitmap(mUri, 1, handler);
                        break;
                    case 2:
                        imageLocalArray[2]=srcPath;
                        iDoubleElevenTypeTwoPresenter.setImageBitmap(mUri, 2, handler);
                        break;
                }
            }
        }else if(resultCode==0x3){
            String province=data.getStringExtra("province");
            String city=data.getStringExtra("city");
            String region=data.getStringExtra("region");
            String address=data.getStringExtra("address");
            String phone=data.getStringExtra("phone");
            String receive_info=data.getStringExtra("name");
            de_details_two_address.setText(province+city+region+address+" "+phone);
            de_details_two_receiver.setText("收货人:"+receive_info);

        }
    }

    /**
     * Binds every view, fills the static HTML tips and wires the click listeners. The submit row
     * starts disabled until the countdown finishes, and the payment section starts hidden.
     */
    private void init() {
        de_details_one_task_no= (TextView) findViewById(R.id.de_details_one_task_no);
        de_details_one_task_no_copy= (TextView) findViewById(R.id.de_details_one_task_no_copy);
        de_details_one_task_gu= (TextView) findViewById(R.id.de_details_one_task_gu);
        de_details_one_task_shopname= (TextView) findViewById(R.id.de_details_one_task_shopname);
        de_details_one_task_cd= (TextView) findViewById(R.id.de_details_one_task_cd);
        de_details_one_task_img1= (ImageView) findViewById(R.id.de_details_one_task_img1);
        de_details_one_task_img2= (ImageView) findViewById(R.id.de_details_one_task_img2);
        de_details_one_task_title1= (TextView) findViewById(R.id.de_details_one_task_title1);
        de_details_one_task_result1= (TextView) findViewById(R.id.de_details_one_task_result1);
        de_details_one_task_title2= (TextView) findViewById(R.id.de_details_one_task_title2);
        de_details_one_task_result2= (TextView) findViewById(R.id.de_details_one_task_result2);
        de_details_one_task_title3= (TextView) findViewById(R.id.de_details_one_task_title3);
        de_details_one_task_result3= (TextView) findViewById(R.id.de_details_one_task_result3);
        de_details_one_task_result4= (TextView) findViewById(R.id.de_details_one_task_result4);
        de_details_one_task_result5= (TextView) findViewById(R.id.de_details_one_task_result5);
        de_details_one_task_tip_tv= (TextView) findViewById(R.id.de_details_one_task_tip_tv);
        db_typetwo_task_accountname= (TextView) findViewById(R.id.db_typetwo_task_accountname);
        db_typetwo_task_kwd_copy= (TextView) findViewById(R.id.db_typetwo_task_kwd_copy);
        mTvDotaskFzName= (TextView) findViewById(R.id.tv_dotask_fz_name);
        mTvDotaskGmNumber= (TextView) findViewById(R.id.tv_dotask_gm_number);
        mTvDotaskPxfs= (TextView) findViewById(R.id.tv_dotask_pxfs);
        mTvDotaskAddress= (TextView) findViewById(R.id.tv_dotask_address);
        mTvDotaskQujian= (TextView) findViewById(R.id.tv_dotask_qujian);
        mTv_dotask_discount= (TextView) findViewById(R.id.tv_dotask_discount);

        de_details_two_ll= (LinearLayout) findViewById(R.id.de_details_two_ll);
        de_details_two_address= (TextView) findViewById(R.id.de_details_two_address);
        de_details_two_receiver= (TextView) findViewById(R.id.de_details_two_receiver);
        de_details_two_receiver_edit= (TextView) findViewById(R.id.de_details_two_receiver_edit);
        de_details_two_should= (TextView) findViewById(R.id.de_details_two_should);
        de_details_two_no= (EditText) findViewById(R.id.de_details_two_no);
        de_details_two_money_title= (TextView) findViewById(R.id.de_details_two_money_title);
        de_details_two_money_result= (EditText) findViewById(R.id.de_details_two_money_result);
        de_details_two_img1= (ImageView) findViewById(R.id.de_details_two_img1);
        de_details_two_img2= (ImageView) findViewById(R.id.de_details_two_img2);
        db_typetwo_task_shopname= (TextView) findViewById(R.id.db_typetwo_task_shopname);
        db_typetwo_task_link= (EditText) findViewById(R.id.db_typetwo_task_link);
        db_typetwo_task_link_check= (TextView) findViewById(R.id.db_typetwo_task_link_check);
        de_typetwo_task_link_result=(TextView)findViewById(R.id.db_typetwo_task_link_result);
        de_commit_tv=(TextView)findViewById(R.id.de_commit_tv);
        de_commit_ll_daojishi=(LinearLayout)findViewById(R.id.de_commit_ll_daojishi) ;
        de_commit_buy= (TextView) findViewById(R.id.de_commit_buy);
        de_commit_time= (TextView) findViewById(R.id.de_commit_time);
        de_commit_ll= (LinearLayout) findViewById(R.id.de_commit_ll);
        de_commit_ll.setEnabled(false);

        mImageView_title = (ImageView) findViewById(R.id.iv_title_back);
        mTextView_title = (TextView) findViewById(R.id.tv_title_center);
        mTextView_title_right = (TextView) findViewById(R.id.tv_title_right);

        de_details_two_html1= (TextView) findViewById(R.id.de_details_two_html1);
        de_typetwo_html1= (TextView) findViewById(R.id.de_typetwo_html1);
        de_typetwo_html2= (TextView) findViewById(R.id.de_typetwo_html2);
        de_typetwo_html3= (TextView) findViewById(R.id.de_typetwo_html3);
        de_typetwo_html4= (TextView) findViewById(R.id.de_typetwo_html4);
        de_typetwo_html5= (TextView) findViewById(R.id.de_typetwo_html5);
        // This view carries the id that onClick treats as upload slot 0.
        de_typetwo_img1= (ImageView) findViewById(R.id.iv_commontask_upload_img_1);

        de_details_two_html1.setText(Html.fromHtml(getString(R.string.xiadanzhuyi)));
        de_typetwo_html1.setText(Html.fromHtml(getString(R.string.de_first_step_tips_of_common_task)));
        de_typetwo_html2.setText(Html.fromHtml(getString(R.string.shoucang)));
        de_typetwo_html3.setText(Html.fromHtml(getString(R.string.heduitishi)));
        de_typetwo_html4.setText(Html.fromHtml(getString(R.string.second_step_tips_of_common_task)));
        de_typetwo_html5.setText(Html.fromHtml(getString(R.string.third_step_tips_of_common_task)));
        de_typetwo_link1= (TextView) findViewById(R.id.de_typetwo_link1);
        de_typetwo_link2= (TextView) findViewById(R.id.de_typetwo_link2);
        de_typetwo_link3= (TextView) findViewById(R.id.de_typetwo_link3);
        de_typetwo_link4= (TextView) findViewById(R.id.de_typetwo_link4);
        de_details_two_link1= (TextView) findViewById(R.id.de_details_two_link1);
        de_details_two_link2= (TextView) findViewById(R.id.de_details_two_link2);
       // Each example link is handed to the presenter with the string resource that becomes its
       // text and click behaviour.
       iDoubleElevenTypeTwoPresenter.setMovementMethod(de_typetwo_link1, R.string.common_task_step_1_example);
        iDoubleElevenTypeTwoPresenter.setMovementMethod(de_typetwo_link2, R.string.common_task_check_link_example);
        iDoubleElevenTypeTwoPresenter.setMovementMethod(de_typetwo_link3, R.string.common_task_step_2_example);
        iDoubleElevenTypeTwoPresenter.setMovementMethod(de_typetwo_link4, R.string.common_task_step_3_example);
        iDoubleElevenTypeTwoPresenter.setMovementMethod(de_details_two_link1, R.string.is_there_amount_eror);
        iDoubleElevenTypeTwoPresenter.setMovementMethod(de_details_two_link2, R.string.common_task_step_taobao_tijiao);

        mTextView_title_right.setText("放弃任务");
        mTextView_title_right.setVisibility(View.VISIBLE);


        de_details_two_ll.setVisibility(View.GONE);

        mImageView_title.setOnClickListener(this);
        de_typetwo_img1.setOnClickListener(this);
        de_details_two_img1.setOnClickListener(this);
        de_details_two_img2.setOnClickListener(this);
        db_typetwo_task_link_check.setOnClickListener(this);
        de_commit_ll.setOnClickListener(this);
        de_details_two_receiver_edit.setOnClickListener(this);
        mTextView_title_right.setOnClickListener(this);
        de_details_one_task_no_copy.setOnClickListener(this);
        db_typetwo_task_kwd_copy.setOnClickListener(this);
        findViewById(R.id.de_commit_buylink).setOnClickListener(this);
    }

    @Override
    public void getOrderInfoResult(String jsonData) {
        // An empty response leaves info null and the screen unfilled.
        if(!TextUtils.isEmpty(jsonData)){
            info= JsonUtil.parseJsonToBean(jsonData,CommonTskInfo.class);
            //信息赋值
            de_details_one_task_no.setText(info.getTrade_info().getOrder_sn());
            if(!TextUtils.isEmpty(info.getTrade_double11().getGoods_img())){
                Picasso.with(this).load(info.getTrade_double11().getGoods_img()).into(de_details_one_task_img1);
            }
            if(!TextUtils.isEmpty(info.getTrade_search().getSearch_img2())){
                de_details_one_task_img2.setVisibility(View.VISIBLE);
                Picasso.with(this).load(info.getTrade_search().getSearch_img2()).into(de_details_one_task_img2);
            }else {
                de_details_one_task_img2.setVisibility(View.GONE);
            }
            // Trade type "111" is shown as a deposit task and "112" as deposit plus final payment.
            // Any other value leaves type at -1, so neither the tip nor the title is set; a null
            // type throws at the string switch.
            String s=info.getTrade_info().getTrade_type();
            int type=-1;
            switch (s){
                case "111":
                    type=0;
                    break;
                case "112":
                    type=1;
                    break;
            }
            switch (type){
                case 0:
                    de_details_one_task_tip_tv.setText(R.string.de_dj);
                    mTextView_title.setText("定金任务");
                    break;
                case 1:
                    de_details_one_task_tip_tv.setText(R.string.de_dj_wk);
                    mTextView_title.setText("定金+尾款任务");
                    break;
            }
            de_details_one_task_result1.setText(info.getTrade_double11().getFront_money()+"元");
            de_details_one_task_result2.setText(info.getTrade_double11().getFinal_payment()+"元");
            de_details_one_task_result4.setText(info.getTrade_item().getBuy_num()+"件");
            // The total is the sum of the two amounts parsed as doubles, e.g. deposit "50" and
            // final "30.5" display "80.5元".
            de_details_one_task_result3.setText((Double.valueOf(info.getTrade_double11().getFront_money()) + Double.valueOf(info.getTrade_double11().getFinal_payment()))+"元");
            de_details_one_task_result5.setText(info.getTrade_item().getSize());

            de_details_two_address.setText(info.getBinding_account().getAddress());
            de_details_two_receiver.setText("收货人:"+info.getBinding_account().getReceive_name());
            db_typetwo_task_shopname.setText("商家店铺名称："+info.getTrade_info().getShop_name());
            mTvDotaskGmNumber.setText("目标商品"+info.getTrade_item().getBuy_num()+"件");
            mTvDotaskFzName.setText(info.getTrade_search().getKwd());
            mTvDotaskPxfs.setText(info.getTrade_search().getOrder_way());
            mTvDotaskAddress.setText(info.getTrade_search().getArea());
            mTvDotaskQujian.setText(info.getPrice_section());
            mTv_dotask_discount.setText(info.getTrade_search().getDiscount());
            de_commit_buy.setText(info.getBinding_account().getAccount_name());
            de_details_one_task_shopname.setText(info.getTrade_info().getShop_name());
            // Must be set before showCustomizeDialog, whose message text includes the account
            // name.
            accountName=info.getBinding_account().getAccount_name();
            db_typetwo_task_accountname.setText(accountName);
            de_details_one_task_cd.setText("任务到期时间:"+ TimeUtils.stringToTimeForhg(String.valueOf(info.getTrade_info().getExpired_time())));
            // The notice dialog appears only the first time this trade id is seen, since the
            // dialog records the id when it opens.
            if(!SharedPreferenceUtil.getTradeId(this,info.getTrade_info().getTrade_id())){
                showCustomizeDialog();
            }
            // When the shop has granted authorization (1), the first-step screenshot slot and its
            // example link are hidden, and submit then skips the screenshot checks.
            if(Integer.parseInt(info.getTrade_info().getShop_grant_auth())==1){
                de_typetwo_img1.setVisibility(View.GONE);
                de_typetwo_link1.setVisibility(View.GONE);
            }
            // Only the deposit becomes the reference amount for the submit difference check, not
            // the total.
            allprice=Double.valueOf(info.getTrade_double11().getFront_money());//提交订单
            de_details_two_should.setText(String.valueOf(info.getTrade_double11().getFront_money()));
            de_commit_buy.setText(info.getBinding_account().getAccount_name());
            de_details_one_task_shopname.setText(info.getTrade_info().getShop_name());
        }
    }

    @Override
    public void giveUpOrderResult(String s) {
        hideProgressDialog();
        // An empty message keeps the screen open with the progress dialog already hidden.
        if(!TextUtils.isEmpty(s)){
            ToastUtil.showToast(s);
            finish();
        }
    }

    @Override
    public void checkLinkResult(String link,int status) {
        hideProgressDialog();
        if(!TextUtils.isEmpty(link)){
            ToastUtil.showToast(link);
            // Status 0 means the link passed. Later passing checks repaint the button but neither
            // restart the countdown nor move the stored check time, so the five-minute browse
            // window counts from the first success.
            if(status==0){
                boolean firstCheck=!isCheck;
                isCheck=true;
                de_commit_ll.setBackgroundColor(ContextCompat.getColor(this,R.color.main_select_color));
                if(firstCheck){
                    timerTj.schedule(timerTaskTj, 0, 1000);
                }
                if(PrefUtils.getprefUtils().getLong(order_id+"_time_check",0L)==0){
                    PrefUtils.getprefUtils().putLong(order_id+"_time_check",System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void commitOrderResult(String s) {
        hideProgressDialog();
        if(!TextUtils.isEmpty(s)){
            ToastUtil.showToast(s);
            // Lets the launching screen know the order was submitted before closing.
            setResult(RESULT_OK);
            finish();
        }
    }

    //tip进入显示对象
    private void showCustomizeDialog() {
        // The dialog cannot be cancelled by the user and closes only when handlerTip's countdown
        // runs out. It reads info and accountName, so it must be called after both are set.
        customizeDialogtime = new AlertDialog.Builder(this)
                .create();
        LayoutInflater inflater = LayoutInflater.from(this);
        final View customView = inflater.inflate(R.layout.dialog_gettesk, null);
        customizeDialogtime.setView(customView);
        customizeDialogtime.setCancelable(false);
        tv_tishi = (TextView) customView.findViewById(R.id.dialog_tv_tishi);
        tv_tishi_daojishi = (TextView) customView.findViewById(R.id.dialog_tv_daojishi);
        tv_tishi.setText(Html.fromHtml(getString(R.string.dialogtips, accountName)));
        customizeDialogtime.show();
        // Records the trade id before the countdown starts, so reopening this order does not show
        // the dialog again.
        SharedPreferenceUtil.setTradeId(this,info.getTrade_info().getTrade_id());
        timerTip.schedule(timerTaskTip, 0, 1000);
    }
}
