/*
 * Displays one accepted browsing-task order, lets the user verify a shop link and pick up to eight
 * screenshots, then submits them or gives the task up. init binds the views and asks the presenter
 * for the order; getTrafficTaskOrderToDoResult fills the views, decides which optional screenshots
 * are required, starts a countdown and may show a one-time tip dialog. A picked image returns
 * through onActivityResult, which stores its local path and asks the presenter to load it; the
 * presenter's reply reaches the handler, which stores a key string and shows the bitmap. The
 * submit click checks the link flag, the required slots and the file times before sending
 * imageArray to the presenter. One slot index from 0 to 7 ties together the click handler, the
 * request code, the handler's message code and both image arrays.
 */
package com.xg.smalldog.ui.activity.scanmission;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.xg.smalldog.adapter.ScanMissionOperateAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficToDoBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionOperatePresenter;
import com.xg.smalldog.ui.activity.scanmission.presenter.ScanMissionOperateCompl;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionOperateView;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.PrefUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;
import com.xg.smalldog.utils.TimeUtils;
import com.xg.smalldog.utils.ToastUtil;
import com.xg.smalldog.webview.WebViewActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the view callbacks the presenter reports back to, and one shared click listener for
 * the eight screenshot views and the copy and customer-service buttons.
 */
public class ScanMissionOperateActivity extends BaseActivity implements
        IScanMissionOperateView, View.OnClickListener {

    /**
     * Screenshot slots by index: keyimg 0, topimg 1, bottomimg 2, userimg 3, collectiongoodimg 4,
     * shopcartimg 5, focusshopimg 6, goodevalimg 7.
     */
    private ImageView scan_mission_operate_keyimg;  //@关键字截图
    private ImageView scan_mission_operate_topimg;  //@商品顶部截图
    private ImageView scan_mission_operate_bottomimg;   //@商品最底部截图
    private ImageView scan_mission_operate_userimg;  //@个人资料截图
    private ImageView scan_mission_operate_collectiongoodimg;    //@收藏商品截图
    private LinearLayout scan_mission_operate_collectiongoodimg_ll;  //@收藏商品截图（层级）
    /**
     * The focus-shop view is slot 6 and the shop-cart view below it is slot 5, so field order does
     * not follow slot order.
     */
    private ImageView scan_mission_operate_focusshopimg;  //@关注店铺截图
    private LinearLayout scan_mission_operate_focusshopimg_ll;  //@关注店铺截图（层级）
    private ImageView scan_mission_operate_shopcartimg;    //@加入购物车截图
    private LinearLayout scan_mission_operate_shopcartimg_ll;    //@加入购物车截图（层级）
    private ImageView scan_mission_operate_goodevalimg;    //@商品评价截图
    private LinearLayout scan_mission_operate_goodevalimg_ll;    //@商品评价截图（层级）
    /**
     * Title over slot 7. It is set to a coupon or an evaluation label depending on the service
     * flags, and its current text is reused in the submit toast when slot 7 is missing.
     */
    private TextView scan_mission_operate_goodevalimg_tv;

    private TextView scan_mission_operate_step_upload;  //@步骤数-图片上传

    private EditText db_typetwo_task_link;  //@商品链接
    private TextView db_typetwo_task_link_check;  //@检测商品链接
    private TextView db_typetwo_task_link_result;  //@检测商品链接的结果

    /**
     * Filled from HTML string resources in init and not changed afterwards.
     */
    private TextView de_typetwo_html2;
    private TextView de_typetwo_html3;
    private TextView de_typetwo_html4;


    private TextView db_typetwo_task_shopname;  //@任务二店铺名称
    private TextView de_details_one_task_shopname;  //@任务一店铺名称

    /**
     * Platform icon, replaced only when the order's plat id is "4".
     */
    ImageView scan_mission_operate_iv_plat;

    private IScanMissionOperatePresenter iScanMissionOperatePresenter;

    private TextView de_commit_buy;
    private LinearLayout de_commit_ll;  //@提交
    String first_start_time = ""; //@接单时间
    /**
     * Taken from the order result. It is sent with every link check and keys the one-time tip
     * dialog. It stays empty until the result arrives.
     */
    String trade_id = "";
    /**
     * These tip-dialog views stay null until showCustomizeDialog inflates the dialog.
     */
    TextView tv_tishi;
    TextView tv_tishi_daojishi;
    AlertDialog customizeDialogtime;
    /**
     * Read from the launching intent in init and passed to every presenter request for this order.
     */
    String order_id = "";
    /**
     * Becomes true only after checkLinkResult reports status 0 and is never reset. Submission is
     * blocked while it is false.
     */
    private boolean isCheck = false;
    /**
     * Key strings delivered by handler, indexed by slot. A null entry means no image has been
     * processed for that slot, and the whole array is sent on submit.
     */
    private String[] imageArray = new String[8];
    /**
     * Used only for the file modification-time checks before submit.
     */
    private String[] imageLocalArray = new String[8];   //@存储图片的本地路径
    /**
     * Index 0 requires slot 4, 1 requires slot 5, 2 requires slot 6 and 3 requires slot 7. The
     * service flags in the order result set each entry.
     */
    private Boolean[] imageCheck = new Boolean[]{false, false, false, false};   //@是否有收藏商品，加入购物车，关注店铺，评价截图

    /**
     * Parallel lists that always grow together, one title and one content string per extra step,
     * and are handed to the step adapter.
     */
    private List<String> listStepTitle = new ArrayList<>();
    private List<String> listStepContent = new ArrayList<>();
    /**
     * Sent with the completion request. It is true only when the order asks for the evaluation
     * screenshot rather than the coupon one.
     */
    private boolean isItemEvaluate = false;

    private TextView de_details_one_task_cd;
    /**
     * Runs on the thread that built the activity and receives one message per second from
     * timerTask, so the view can be updated here rather than on the Timer thread.
     */
    Handler handlerCountDown = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once time reaches 0, later ticks do nothing and the last text stays. This includes a
            // deadline already past when the order loaded.
            if (msg.what == 0 && time > 0) {
                time--;

                String min;
                String seconds;

                // Minutes are taken modulo 60 and hours are dropped, so the value is always two
                // digits. For example, time 124 gives min "02" and seconds "04", shown as
                // 任务倒计时：02分04秒.
                if (((time / 60) % 60) < 10) {
                    min = "0" + ((time / 60) % 60);
                } else {
                    min = "" + ((time / 60) % 60);
                }

                if ((time % 60) < 10) {
                    seconds = "0" + (time % 60);
                } else {
                    seconds = "" + (time % 60);
                }

                de_details_one_task_cd.setText("任务倒计时：" + min + "分" + seconds + "秒");

                // The six-character prefix puts the minute digits at offsets 6 to 8 and the second
                // digits at 9 to 11, so only those four digits turn red.
                SpannableStringBuilder style = new SpannableStringBuilder(de_details_one_task_cd.getText().toString());

                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.RED);
                style.setSpan(foregroundColorSpan1, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(foregroundColorSpan2, 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                de_details_one_task_cd.setText(style);
            }

        }
    };

    /**
     * Seconds left until the order's cancel time. It is set once in getTrafficTaskOrderToDoResult
     * and decremented by the countdown handler.
     */
    private int time = 0;
    Timer timer = new Timer();

    /**
     * A TimerTask can be scheduled only once, and it is scheduled when the order result arrives,
     * so that method relies on a single successful result per activity.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handlerCountDown.obtainMessage(0).sendToTarget();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mission_operate);
        // The title bar is padded by the status-bar height so its content starts below the status
        // bar.
        mRelativeLayoutTitle = (RelativeLayout) findViewById(R.id.trafficorder_title_rl);
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        init();
    }

    /**
     * Receives each loaded screenshot from the presenter. msg.what is the slot index and msg.obj
     * is a Map holding "bitmap" and "key".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("test", "" + msg.what + msg.obj);
            Map map = ((Map) msg.obj);
            Bitmap bitmap = (Bitmap) map.get("bitmap");
            String key = (String) map.get("key");

            // Storing the key is what later lets submit treat a slot as filled, and the bitmap
            // only updates the preview. A code outside 0 to 7 is ignored.
            switch (msg.what) {
                case 0:
                    imageArray[0] = key;
                    scan_mission_operate_keyimg.setImageBitmap(bitmap);
                    break;
                case 1:
                    imageArray[1] = key;

                    scan_mission_operate_topimg.setImageBitmap(bitmap);
                    break;
                case 2:
                    imageArray[2] = key;
                    scan_mission_operate_bottomimg.setImageBitmap(bitmap);
                    break;
                case 3:
                    imageArray[3] = key;
                    scan_mission_operate_userimg.setImageBitmap(bitmap);
                    break;
                case 4:
                    imageArray[4] = key;
                    scan_mission_operate_collectiongoodimg.setImageBitmap(bitmap);
                    break;
                case 5:
                    imageArray[5] = key;
                    scan_mission_operate_shopcartimg.setImageBitmap(bitmap);
                    break;
                case 6:
                    imageArray[6] = key;
                    scan_mission_operate_focusshopimg.setImageBitmap(bitmap);
                    break;
                case 7:
                    imageArray[7] = key;
                    scan_mission_operate_goodevalimg.setImageBitmap(bitmap);
                    break;
                default:
                    break;
            }

            Log.d("test", new Gson().toJson(imageArray));
        }
    };

    String[] imageChangKeyArray = new String[]{"key_words_img", "goods_top_img", "goods_bottom_img", "user_info_img"
            , "collect_goods_img", "collect_shop_img", "shop_cart_img", "goods_eval_img"};

    /**
     * The presenter is created first because the click listeners call it. The order request is
     * sent last, after every view it fills has been bound.
     */
    private void init() {
        // The activity needs an "order_id" extra. Without extras, getExtras() returns null and
        // this line throws.
        order_id = getIntent().getExtras().getString("order_id");
        iScanMissionOperatePresenter = new ScanMissionOperateCompl(this, this);

        de_commit_ll = (LinearLayout) findViewById(R.id.de_commit_ll);
        // Checks run from first to last and stop at the first failure, each failure showing its
        // own toast. The link check comes first, then the mandatory slots 0 to 2, then the
        // optional slots, then the time checks. Slot 3 is never required here.
        de_commit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck) {
                    ToastUtil.showToast("请核对商品链接");
                    return;
                }
                if (imageArray[0] == null) {
                    ToastUtil.showToast("请上传关键词截图");
                    return;
                }
                if (imageArray[1] == null) {
                    ToastUtil.showToast("请上传商品顶部截图");
                    return;
                }
                if (imageArray[2] == null) {
                    ToastUtil.showToast("请上传商品底部截图");
                    return;
                }

                // Each imageCheck entry is set only by the order result, so an order that has not
                // loaded requires none of the optional slots.
                if (imageCheck[0]) {
                    if (imageArray[4] == null) {
                        ToastUtil.showToast("请上传收藏商品截图");
                        return;
                    }
                }

                if (imageCheck[1]) {
                    if (imageArray[5] == null) {
                        ToastUtil.showToast("请上传购物车截图");
                        return;
                    }
                }

                if (imageCheck[2]) {
                    if (imageArray[6] == null) {
                        ToastUtil.showToast("请上传关注店铺截图");
                        return;
                    }
                }

                if (imageCheck[3]) {
                    if (imageArray[7] == null) {
                        ToastUtil.showToast("请上传" + scan_mission_operate_goodevalimg_tv.getText().toString());
                        return;
                    }
                }

                // This passes only when both the top and bottom local paths are set and their
                // modification times are more than three minutes apart.
                if (!checkTopAndBottomImg(imageLocalArray[1], imageLocalArray[2]))
                    return;

                // Each slot's local file must be modified no earlier than the order's first start
                // time. Slots with no local path pass.
                if (!checkImgTime(imageLocalArray[0], "请保证关键词截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[1], "请保证商品顶部截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[2], "请保证商品底部截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[3], "请保证个人资料截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[4], "请保证收藏商品截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[5], "请保证关注店铺截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[6], "请保证购物车截图在任务时间之内"))
                    return;

                if (!checkImgTime(imageLocalArray[7], "请保证商品评价截图在任务时间之内"))
                    return;

                // imageArray is sent as-is, so unused optional slots go out as null entries.
                iScanMissionOperatePresenter.getTrafficComplete(order_id, imageArray, isItemEvaluate);
            }
        });
        //@任务倒计时
        de_details_one_task_cd = (TextView) findViewById(R.id.de_details_one_task_cd);
        //@关键词截图
        scan_mission_operate_keyimg = (ImageView) findViewById(R.id.scan_mission_operate_keyimg);
        //@商品顶部截图
        scan_mission_operate_topimg = (ImageView) findViewById(R.id.scan_mission_operate_topimg);
        //@商品底部截图
        scan_mission_operate_bottomimg = (ImageView) findViewById(R.id.scan_mission_operate_bottomimg);
        //@个人资料截图
        scan_mission_operate_userimg = (ImageView) findViewById(R.id.scan_mission_operate_userimg);
        //@收藏商品
        scan_mission_operate_collectiongoodimg = (ImageView) findViewById(R.id.scan_mission_operate_collectiongoodimg);
        //@关注店铺
        scan_mission_operate_focusshopimg = (ImageView) findViewById(R.id.scan_mission_operate_focusshopimg);
        //@加入购物车
        scan_mission_operate_shopcartimg = (ImageView) findViewById(R.id.scan_mission_operate_shopcartimg);
        //@商品评价
        scan_mission_operate_goodevalimg = (ImageView) findViewById(R.id.scan_mission_operate_goodevalimg);
        mTv_dotask_order_prompt = (TextView) findViewById(R.id.mTv_dotask_order_prompt);
        ll_dotask_order_prompt = (LinearLayout) findViewById(R.id.ll_dotask_order_prompt);

        scan_mission_operate_iv_plat = (ImageView) findViewById(R.id.scan_mission_operate_iv_plat);
        db_typetwo_task_accountname_title = (TextView) findViewById(R.id.db_typetwo_task_accountname_title);
        de_details_one_task_tip_tv = (TextView) findViewById(R.id.de_details_one_task_tip_tv);


        //@第几步截图上传的步骤数
        scan_mission_operate_step_upload = (TextView) findViewById(R.id.scan_mission_operate_step_upload);
        //@商品链接
        db_typetwo_task_link = (EditText) findViewById(R.id.db_typetwo_task_link);
        //@检测商品链接
        db_typetwo_task_link_check = (TextView) findViewById(R.id.db_typetwo_task_link_check);
        // The link is checked against trade_id, which stays empty until the order result has
        // loaded. A blank input only shows a toast.
        db_typetwo_task_link_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = db_typetwo_task_link.getText().toString();
                if (!TextUtils.isEmpty(link))
                    iScanMissionOperatePresenter.checkLink(trade_id, link);
                else
                    ToastUtil.showToast("请先输入商家店铺链接");
            }
        });
        //@标题
        ImageView mImageView_back = (ImageView) findViewById(R.id.trafficorder_title_iv_back);
        mTextView_title = (TextView) findViewById(R.id.trafficorder_title_tv_title);
        mTextView_title_right = (TextView) findViewById(R.id.trafficorder_title_tv_title_right);
        mTextView_title_right.setVisibility(View.VISIBLE);
        mTextView_title_right.setText("放弃任务");
        // The right title action opens the give-up dialog. The cancel request is sent only when
        // that dialog returns reasons, and getTrafficCancelResult closes the screen.
        mTextView_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiveUpTaskDialog giveUpTaskDialog = new GiveUpTaskDialog(ScanMissionOperateActivity.this, 0);
                giveUpTaskDialog.show();
                giveUpTaskDialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] reason) {
                        iScanMissionOperatePresenter.getTrafficCancel(reason, order_id);
                    }
                });

            }
        });
        mImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        de_commit_buy = (TextView) findViewById(R.id.de_commit_buy);
        //@订单号
        de_details_one_task_no = (TextView) findViewById(R.id.de_details_one_task_no);
        //@复制订单号（title）
        de_details_one_task_no_copy = (TextView) findViewById(R.id.de_details_one_task_no_copy);
        //@店铺名字
        de_details_one_task_shopname = (TextView) findViewById(R.id.de_details_one_task_shopname);
        //@商品名称
        de_details_one_task_goodname = (TextView) findViewById(R.id.de_details_one_task_goodname);
        //@商品价格
        de_details_one_task_goodprice = (TextView) findViewById(R.id.de_details_one_task_goodprice);
        //@关键词
        mTv_dotask_fzName = (TextView) findViewById(R.id.mTv_dotask_fzName);
        //@复制关键词
        db_typetwo_task_kwd_copy = (TextView) findViewById(R.id.db_typetwo_task_kwd_copy);
        //@排序方式
        mTv_dotask_pxfs = (TextView) findViewById(R.id.mTv_dotask_pxfs);
        //@指定区域
        mTv_dotask_address = (TextView) findViewById(R.id.mTv_dotask_address);
        //@价格区间
        mTv_dotask_qujian = (TextView) findViewById(R.id.mTv_dotask_qujian);
        //@尺寸
        mTv_dotask_size = (TextView) findViewById(R.id.mTv_dotask_size);
        //@折扣
        mTv_dotask_discount = (TextView) findViewById(R.id.mTv_dotask_discount);
        //@图片
        de_details_one_task_img1 = (ImageView) findViewById(R.id.de_details_one_task_img1);
        //@绑定的账号名
        db_typetwo_task_accountname = (TextView) findViewById(R.id.db_typetwo_task_accountname);
        //@店铺名称
        db_typetwo_task_shopname = (TextView) findViewById(R.id.db_typetwo_task_shopname);
        // These three texts come from HTML-formatted string resources, so Html.fromHtml turns
        // their markup into styled text.
        de_typetwo_html2 = (TextView) findViewById(R.id.de_typetwo_html2);
        de_typetwo_html2.setText(Html.fromHtml(getString(R.string.shoucang)));

        de_typetwo_html3 = (TextView) findViewById(R.id.de_typetwo_html3);
        de_typetwo_html3.setText(Html.fromHtml(getString(R.string.heduitishi)));

        de_typetwo_html4 = (TextView) findViewById(R.id.de_typetwo_html4);
        de_typetwo_html4.setText(Html.fromHtml(getString(R.string.second_step_tips_of_scan_task)));

        //@商品颜色
        de_details_one_task_goodcolor = (TextView) findViewById(R.id.de_details_one_task_goodcolor);
        //@商品尺寸
        de_details_one_task_goodsize = (TextView) findViewById(R.id.de_details_one_task_goodsize);
        //@购物车数量
        de_details_one_task_cartnum = (TextView) findViewById(R.id.de_details_one_task_cartnum);
        de_details_one_task_cartnum_ll = (LinearLayout) findViewById(R.id.de_details_one_task_cartnum_ll);

        //@步骤显示
        scan_mission_operate_recycleview = (RecyclerView) findViewById(R.id.scan_mission_operate_recycleview);

        //@点击收藏商品_ll
        scan_mission_operate_collectiongoodimg_ll = (LinearLayout) findViewById(R.id.scan_mission_operate_collectiongoodimg_ll);
        //@点击关注店铺_ll
        scan_mission_operate_focusshopimg_ll = (LinearLayout) findViewById(R.id.scan_mission_operate_focusshopimg_ll);
        //@点击加入购物车_ll
        scan_mission_operate_shopcartimg_ll = (LinearLayout) findViewById(R.id.scan_mission_operate_shopcartimg_ll);
        //@点击商品评价_ll
        scan_mission_operate_goodevalimg_ll = (LinearLayout) findViewById(R.id.scan_mission_operate_goodevalimg_ll);
        //@商品评价截图标题
        scan_mission_operate_goodevalimg_tv = (TextView) findViewById(R.id.scan_mission_operate_goodevalimg_tv);

        de_commit_customer_service_ll = (LinearLayout) findViewById(R.id.de_commit_customer_service_ll);

        // All these views share this activity's onClick, which branches on the view id.
        scan_mission_operate_keyimg.setOnClickListener(this);
        scan_mission_operate_topimg.setOnClickListener(this);
        scan_mission_operate_bottomimg.setOnClickListener(this);

        scan_mission_operate_userimg.setOnClickListener(this);
        scan_mission_operate_collectiongoodimg.setOnClickListener(this);
        scan_mission_operate_focusshopimg.setOnClickListener(this);
        scan_mission_operate_shopcartimg.setOnClickListener(this);
        scan_mission_operate_goodevalimg.setOnClickListener(this);


        de_details_one_task_no_copy.setOnClickListener(this);
        db_typetwo_task_kwd_copy.setOnClickListener(this);
        de_commit_customer_service_ll.setOnClickListener(this);
        de_typetwo_link1 = (TextView) findViewById(R.id.de_typetwo_link1);
        de_typetwo_link2 = (TextView) findViewById(R.id.de_typetwo_link2);
        de_typetwo_link3 = (TextView) findViewById(R.id.de_typetwo_link3);

        db_typetwo_task_link_result = (TextView) findViewById(R.id.db_typetwo_task_link_result);

        // The link3 text gets the common example string now. link1 and link2 wait for the order
        // result because their text depends on the platform.
        iScanMissionOperatePresenter.setMovementMethod(de_typetwo_link3, R.string.common_task_step_2_example);

        iScanMissionOperatePresenter.getTrafficTaskOrderToDo(order_id);
    }

    /**
     * Compares the file's last-modified time, in seconds, with first_start_time converted to
     * seconds. For example, a start of 1,000,000 s and a file modified at 999,990,000 ms gives
     * 999,990, which is below the start, so the toast shows and false is returned. A missing file
     * reports 0 from lastModified and fails the same way.
     */
    private boolean checkImgTime(String imgUrl, String errorMessage) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // If the order has not loaded, first_start_time is still empty and is passed to
            // TimeUtils unchanged.
            int timestamp = TimeUtils.getSecondTimestamp(first_start_time);

            long time = new File(imgUrl).lastModified();

            Log.d("test", "time=" + time);
            Log.d("test", "timestamp=" + timestamp);
            Log.d("test", "time / 1000=" + time / 1000);

            // A file time equal to the start second passes. Only a strictly earlier time fails.
            if (time / 1000 < timestamp) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when both paths are non-empty and the two modification times differ by
     * more than 180,000 ms. For example, files modified 150 s apart give 150,000 ms, which fails.
     * The order of the two files does not matter because of Math.abs.
     */
    private boolean checkTopAndBottomImg(String topImgUrl, String bottomImgUrl) {
        if (!TextUtils.isEmpty(topImgUrl) && !TextUtils.isEmpty(bottomImgUrl)) {
            long topTime = new File(topImgUrl).lastModified();
            long bottomTime = new File(bottomImgUrl).lastModified();

            // The limit is 3 × 60 × 1000 = 180,000 ms, and the test is a strict greater-than.
            long minute = 1000 * 3 * 60;

            if ((Math.abs(topTime - bottomTime) > minute))
                return true;
        }

        // Reached both when a path is missing and when the gap is too small. The caller stops
        // submitting on false.
        ToastUtil.showToast("关键词截图和商品最底部截图间隔两分钟");


        return false;
    }

    /**
     * Called with the raw order response. An empty result leaves the whole screen untouched, which
     * means the countdown is not started and no optional slot is required.
     */
    @Override
    public void getTrafficTaskOrderToDoResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            TrafficToDoBean trafficToDoBean = TrafficToDoBean.getData(result);

            TrafficToDoBean.ServiceListBean serviceListBean = trafficToDoBean.getService_list();

            // accountName must be set before showCustomizeDialog runs further down, because the
            // dialog text embeds it.
            accountName = trafficToDoBean.getBinding_account().getAccount_name();

            de_details_one_task_no.setText(trafficToDoBean.getTrade_info().getOrder_sn());
            de_details_one_task_shopname.setText(trafficToDoBean.getTrade_info().getShop_name());
            de_details_one_task_goodname.setText(trafficToDoBean.getTrade_item().getGoods_name());
            de_details_one_task_goodprice.setText(trafficToDoBean.getTrade_item().getShow_price());
            mTv_dotask_fzName.setText(trafficToDoBean.getTrade_search().getKwd());
            mTv_dotask_pxfs.setText(trafficToDoBean.getTrade_search().getOrder_way());
            mTv_dotask_address.setText(trafficToDoBean.getTrade_search().getArea());
            mTv_dotask_qujian.setText(trafficToDoBean.getPrice_section());
            mTv_dotask_size.setText(trafficToDoBean.getTrade_item().getColor());
            mTv_dotask_discount.setText(trafficToDoBean.getTrade_search().getDiscount());
            de_details_one_task_goodcolor.setText(trafficToDoBean.getTrade_item().getColor());
            de_details_one_task_goodsize.setText(trafficToDoBean.getTrade_item().getSize());

            // The order-prompt row is hidden when the prompt is empty and otherwise shows the
            // text.
            if(!TextUtils.isEmpty(trafficToDoBean.getTrade_item().getOrder_prompt())){
                mTv_dotask_order_prompt.setText(trafficToDoBean.getTrade_item().getOrder_prompt());
            }else{
                ll_dotask_order_prompt.setVisibility(View.GONE);
            }

            // Plat id "4" switches the icon, the account title and the tip text. Any other id
            // keeps the default icon and uses the other tip text.
            if (trafficToDoBean.getTrade_info().getPlat_id().equals("4")) {
                scan_mission_operate_iv_plat.setImageResource(R.drawable.ic_icon_bd_jd);
                db_typetwo_task_accountname_title.setText("核对登录的京东号账号：");

                de_details_one_task_tip_tv.setText("请确认手机京东APP登录的账号为：" + accountName + "，" +
                        "用错京东账号接单，活动奖 励将不发放并扣除1金币，接单后1小时内必须完成，否则平台会扣除0.5金 币作为处罚，如找不到商品，可点击【放弃活动任务】（不扣金币），不可 擅自卡筛选条件，否则将扣除0.5金币，平台禁止使用外挂，一经查实直接封号并清空金币。");
            } else {
                de_details_one_task_tip_tv.setText("请确认手机淘宝APP登录的账号为：" + accountName + "，" +
                        "用错淘宝账号接单，活动奖 励将不发放并扣除1金币，接单后1小时内必须完成，否则平台会扣除0.5金 币作为处罚，如找不到商品，可点击【放弃活动任务】（不扣金币），不可 擅自卡筛选条件，否则将扣除0.5金币，平台禁止使用外挂，一经查实直接封号并清空金币。");
            }

            // The search image is loaded asynchronously by Picasso and only when its URL is
            // non-empty.
            if (!TextUtils.isEmpty(trafficToDoBean.getTrade_search().getSearch_img()))
                Picasso.with(this).load(trafficToDoBean.getTrade_search().getSearch_img()).into(de_details_one_task_img1);
            if (trafficToDoBean.getTrade_info().getPlat_id().equals("4")) {
                iScanMissionOperatePresenter.setMovementMethod(de_typetwo_link1, R.string.scanmission_link1_jd);
                iScanMissionOperatePresenter.setMovementMethod(de_typetwo_link2, R.string.scanmission_link2_jd);
            } else {
                iScanMissionOperatePresenter.setMovementMethod(de_typetwo_link1, R.string.scanmission_link1_taobao);
                iScanMissionOperatePresenter.setMovementMethod(de_typetwo_link2, R.string.scanmission_link2_taobao);
            }

            db_typetwo_task_accountname.setText(trafficToDoBean.getBinding_account().getAccount_name());
            db_typetwo_task_shopname.setText(trafficToDoBean.getTrade_info().getShop_name());
            de_commit_buy.setText(trafficToDoBean.getBinding_account().getAccount_name());

            mTextView_title.setText(trafficToDoBean.getTrade_info().getTrade_type_name());
            // trade_id must be assigned before the preference check and the dialog, because both
            // use it.
            trade_id = trafficToDoBean.getTrade_info().getTrade_id();
            // The tip dialog appears only when getTradeId returns false for this trade id.
            // showCustomizeDialog then records the id.
            if (!SharedPreferenceUtil.getTradeId(this, trade_id)) {
                showCustomizeDialog();
            }

            // Stored for checkImgTime, which compares every screenshot against this start time.
            first_start_time = trafficToDoBean.getTrade_info().getFirst_start_time();
            // Both values are in epoch seconds. For example, a cancel time of 1,000,600 at a
            // current time of 1,000,000 gives time = 600, shown as 10分00秒 one tick later as
            // 09分59秒.
            time = trafficToDoBean.getTrade_info().getCancel_time() - (int) (System.currentTimeMillis() / 1000);
            // Delay 0 and period 1000 ms, so the first tick comes at once and decrements time
            // before the first display.
            timer.schedule(timerTask, 0, 1000);


            // For each service flag, 0 hides that screenshot panel and 1 marks it required and
            // adds a step. Any other value leaves the panel visible but not required.
            switch (serviceListBean.getCollect_goods()) {
                case 0:
                    scan_mission_operate_collectiongoodimg_ll.setVisibility(View.GONE);
                    break;
                case 1:
                    imageCheck[0] = true;

                    listStepTitle.add("收藏商品");
                    listStepContent.add("商品页面左下角点击收藏，在我的淘宝一收藏夹截图带上商品信息");

                    break;
            }

            switch (serviceListBean.getAdd_to_cart()) {
                case 0:
                    scan_mission_operate_shopcartimg_ll.setVisibility(View.GONE);
                    break;
                case 1:
                    de_details_one_task_cartnum_ll.setVisibility(View.VISIBLE);
                    // Cart_nums is shown as text and also built into the step description.
                    de_details_one_task_cartnum.setText(trafficToDoBean.getTrade_info().getCart_nums());
                    imageCheck[1] = true;

                    listStepTitle.add("加入购物车");
                    listStepContent.add("点击加入购物车，随机选择商品规格，在我的购物车截图此订单加车" + trafficToDoBean.getTrade_info().getCart_nums() + "件");

                    break;
            }

            switch (serviceListBean.getCollect_shop()) {
                case 0:
                    scan_mission_operate_focusshopimg_ll.setVisibility(View.GONE);
                    break;
                case 1:
                    imageCheck[2] = true;

                    listStepTitle.add("关注店铺");
                    listStepContent.add("浏览宝贝，点击【进店逛逛】进入店铺首页，在店铺首页顶部点击【关注】过后，浏览店铺首页即可");

                    break;
            }

            // Coupon and evaluation share slot 7. Only the 0/0, 1/0 and 0/1 combinations are
            // handled; for any other combination, such as both set to 1, the panel stays visible,
            // its title keeps the layout text and it is not required.
            if (serviceListBean.getGet_coupon() == 0 && serviceListBean.getItem_evaluate() == 0) {
                scan_mission_operate_goodevalimg_ll.setVisibility(View.GONE);
            } else if (serviceListBean.getGet_coupon() == 1 && serviceListBean.getItem_evaluate() == 0) {
                imageCheck[3] = true;
                isItemEvaluate = false;
                scan_mission_operate_goodevalimg_tv.setText("优惠券截图");

                listStepTitle.add("领取优惠券");
                listStepContent.add("随机领取店铺里商品优惠券，打开手机淘宝，我的淘宝一红包卡卷一优惠券，截图店铺优惠券信息");

            } else if (serviceListBean.getGet_coupon() == 0 && serviceListBean.getItem_evaluate() == 1) {
                imageCheck[3] = true;
                isItemEvaluate = true;
                scan_mission_operate_goodevalimg_tv.setText("浏览评价截图");

                listStepTitle.add("浏览评价");
                listStepContent.add("打开宝贝评价，浏览商品好评内容，截图即可");

            }

            // Comparing goods adds a step but has no screenshot panel, so it sets no imageCheck
            // entry.
            switch (serviceListBean.getCompare_goods()) {
                case 0:
                    break;
                case 1:

                    listStepTitle.add("货比三家");
                    listStepContent.add("根据关键词搜索先随机浏览同类商品3个以上：每个商品必须从页头到页尾浏览1分钟以上");

                    break;
            }

            // The upload step follows two fixed steps plus one step per extra item, so n extra
            // steps give step n + 3. For example, collecting goods and adding to cart give size 2,
            // case 4 and the label 第五步.
            switch (listStepTitle.size()+2) {
                case 2:
                    scan_mission_operate_step_upload.setText("第三步");
                    break;
                case 3:
                    scan_mission_operate_step_upload.setText("第四步");
                    break;
                case 4:
                    scan_mission_operate_step_upload.setText("第五步");
                    break;
                case 5:
                    scan_mission_operate_step_upload.setText("第六步");
                    break;
                case 6:
                    scan_mission_operate_step_upload.setText("第七步");
                    break;
                case 7:
                    scan_mission_operate_step_upload.setText("第八步");
                    break;
                case 8:
                    scan_mission_operate_step_upload.setText("第八步");
                    break;
            }

            // The adapter and layout manager are attached only when there is at least one extra
            // step, so with none the list is left empty.
            if (listStepTitle.size() > 0) {
                ScanMissionOperateAdapter scanMissionOperateAdapter = new ScanMissionOperateAdapter(this, listStepTitle, listStepContent);

                scan_mission_operate_recycleview.setAdapter(scanMissionOperateAdapter);
                scan_mission_operate_recycleview.setLayoutManager(new LinearLayoutManager(this));
            }
        }
    }


    /**
     * Any non-empty response closes the screen. An empty one leaves it open and shows nothing
     * here.
     */
    @Override
    public void getTrafficCompleteResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            finish();
        }
    }

    @Override
    public void getTrafficChangeOrderImageResult(String result) {
        if (!TextUtils.isEmpty(result)) {

        }
    }

    /**
     * Every non-empty message is toasted, but only status 0 marks the link as checked and
     * recolours the submit bar.
     */
    @Override
    public void checkLinkResult(String message, int status) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
            if (status == 0) {
                isCheck = true;
                de_commit_ll.setBackgroundColor(ContextCompat.getColor(this, R.color.main_select_color));
            }
        }
    }

    /**
     * As with completion, any non-empty response closes the screen.
     */
    @Override
    public void getTrafficCancelResult(String message) {
        if (!TextUtils.isEmpty(message)) {
            finish();
        }
    }

    /**
     * Each screenshot view passes its fixed slot index to initPhoto. That same index is matched as
     * the request code in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.db_typetwo_task_kwd_copy:
                ClipboardCopyUtils.copyUrl(mTv_dotask_fzName.getText().toString());
                ToastUtil.showToast("复制成功");
                break;

            case R.id.de_commit_customer_service_ll:
                // Opens the in-app web view on the customer-service address from Api, passed under
                // the "weburl" extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("weburl", Api.COMETOQQ);
                startActivity(intent);
                break;

            case R.id.de_details_one_task_no_copy:
                ClipboardCopyUtils.copyUrl(de_details_one_task_no.getText().toString());
                ToastUtil.showToast("复制成功");
                break;

            case R.id.scan_mission_operate_keyimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 0);
                break;
            case R.id.scan_mission_operate_topimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 1);
                break;
            case R.id.scan_mission_operate_bottomimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 2);
                break;


            case R.id.scan_mission_operate_userimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 3);
                break;
            case R.id.scan_mission_operate_collectiongoodimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 4);
                break;
            // Focus-shop uses slot 6 and shop-cart uses slot 5, matching the handler and the
            // imageCheck mapping.
            case R.id.scan_mission_operate_focusshopimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 6);
                break;
            case R.id.scan_mission_operate_shopcartimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 5);
                break;
            case R.id.scan_mission_operate_goodevalimg:
                iScanMissionOperatePresenter.initPhoto(ScanMissionOperateActivity.this, 7);
                break;
        }
    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    @Override
    protected void onPageLoading() {

    }

    /**
     * requestCode is the slot index used in onClick. Cancelled or failed picks leave both arrays
     * as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Matisse.obtainResult reads the selected image URIs out of the result intent.
            List<Uri> mSelected = Matisse.obtainResult(data);

            // If several images come back, each one overwrites the same slot, so the last one wins
            // both the local path and the loaded image.
            for (int i = 0; i < mSelected.size(); i++) {
                Uri uri = mSelected.get(i);
                // The local path is stored at once, while the key only arrives later through
                // handler after the presenter has loaded the image.
                String uriPath = PhotoUtils.getRealFilePath(mSelected.get(i));

                switch (requestCode) {
                    case 0:
                        imageLocalArray[0] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 0, handler);
                        break;
                    case 1:
                        imageLocalArray[1] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 1, handler);
                        break;
                    case 2:
                        imageLocalArray[2] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 2, handler);
                        break;
                    case 3:
                        imageLocalArray[3] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 3, handler);
                        break;
                    case 4:
                        imageLocalArray[4] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 4, handler);
                        break;
                    case 5:
                        imageLocalArray[5] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 5, handler);
                        break;
                    case 6:
                        imageLocalArray[6] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 6, handler);
                        break;
                    case 7:
                        imageLocalArray[7] = uriPath;
                        iScanMissionOperatePresenter.setImageBitmap(uri, 7, handler);
                        break;
                }
            }
        }
    }

    /**
     * Cancelling the timer and its task stops the Timer thread from posting more countdown ticks
     * once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("test", timer + "/" + timerTask);

        if (timer != null)
            timer.cancel();

        if (timerTask != null)
            timerTask.cancel();
    }

    //@提示弹框倒计时
    private Timer timerTip = new Timer();
    /**
     * Ticks every second once showCustomizeDialog schedules it, and posts to handlerTip on the UI
     * thread.
     */
    private TimerTask timerTaskTip = new TimerTask() {
        @Override
        public void run() {
            handlerTip.obtainMessage(0).sendToTarget();
        }
    };

    /**
     * Counts dialogtime down from 10 and shows the seconds left. On the tick after it reaches 0,
     * it dismisses the dialog and stops both tip timer objects.
     */
    Handler handlerTip = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The first tick fires immediately, so the label goes 9S, 8S and so on down to 0S,
                // and the eleventh tick closes the dialog.
                if (dialogtime > 0) {
                    dialogtime--;
                    tv_tishi_daojishi.setText(dialogtime + "S");
                } else {
                    // Writes the value "0" under the key "11" through PrefUtils just before the
                    // dialog closes.
                    PrefUtils.getprefUtils().putString("11", "0");
                    customizeDialogtime.dismiss();
                    timerTip.cancel();
                    timerTaskTip.cancel();
                }
            }
        }
    };
    private String accountName = "";
    /**
     * Seconds the tip dialog stays open. It is only decremented and never reset, so the dialog can
     * run its count once per activity.
     */
    private int dialogtime = 10;

    /**
     * Shows a dialog that cannot be cancelled, showing the bound account name, and starts the
     * per-second countdown that closes it. It must run after accountName and trade_id are set.
     */
    private void showCustomizeDialog() {
        customizeDialogtime = new AlertDialog.Builder(this).create();
        View viewss = LayoutInflater.from(this).inflate(R.layout.dialog_gettesk, null);
        customizeDialogtime.setView(viewss);
        // Back presses and outside taps do not close it, so only the countdown dismisses it.
        customizeDialogtime.setCancelable(false);
        tv_tishi = (TextView) viewss.findViewById(R.id.dialog_tv_tishi);
        tv_tishi_daojishi = (TextView) viewss.findViewById(R.id.dialog_tv_daojishi);
        tv_tishi.setText(Html.fromHtml(getString(R.string.dialogtips, accountName)));

        customizeDialogtime.show();

        // The trade id is recorded as soon as the dialog shows, so a later load of the same trade
        // skips the dialog even if this one never finished counting.
        SharedPreferenceUtil.setTradeId(this, trade_id);

        // timerTaskTip can be scheduled only once, which matches this method being reached only
        // when getTradeId returns false.
        timerTip.schedule(timerTaskTip, 0, 1000);
    }

    private TextView mTextView_title;
    private RelativeLayout mRelativeLayoutTitle;
    private TextView mTextView_title_right;
    private TextView mTv_dotask_fzName;
    private TextView mTv_dotask_pxfs;
    private TextView mTv_dotask_address;
    private TextView mTv_dotask_qujian;
    private TextView mTv_dotask_size;
    private TextView mTv_dotask_discount;
    private TextView db_typetwo_task_accountname;
    private TextView db_typetwo_task_kwd_copy;
    private TextView de_typetwo_link1;
    private TextView de_typetwo_link2;
    private TextView de_typetwo_link3;

    private TextView de_details_one_task_goodname;
    private TextView de_details_one_task_goodprice;
    private TextView de_details_one_task_goodcolor;
    private TextView de_details_one_task_goodsize;
    private LinearLayout de_details_one_task_cartnum_ll;
    private TextView de_details_one_task_cartnum;
    private LinearLayout de_commit_customer_service_ll;
    private RecyclerView scan_mission_operate_recycleview;


    private TextView de_details_one_task_no;
    private TextView de_details_one_task_no_copy;
    private TextView mTv_dotask_order_prompt;
    private LinearLayout ll_dotask_order_prompt;
    private ImageView de_details_one_task_img1;
    /**
     * Both are set per platform in the order result: the account title only for plat id "4", the
     * tip text in both branches.
     */
    TextView de_details_one_task_tip_tv;
    TextView db_typetwo_task_accountname_title;

}
