/*
 * Shows the details of one traffic order, fetched by the order_id from the launching Intent, and
 * lets the user give the task up, start it, or replace a submitted screenshot. init binds the
 * views and asks the presenter for the order. getTrafficOrderInfoResult fills the views and builds
 * three parallel lists (row titles, image URLs and server field names) that share one index with
 * the adapter rows. A screenshot is replaced in steps: an image click stores mPosition and calls
 * initPhoto; onActivityResult checks the file time and hands the Uri to setImageBitmap with
 * handler; handler sends the uploaded key with its field name; getTrafficChangeOrderImageResult
 * then redraws row mPosition.
 */
package com.xg.smalldog.ui.activity.scanmission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.adapter.ScanMissionDetailsAdapter;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficOrderBean;
import com.xg.smalldog.ui.activity.scanmission.bean.TrafficOrderDetailsBean;
import com.xg.smalldog.ui.activity.scanmission.presenter.IScanMissionDetailsPresenter;
import com.xg.smalldog.ui.activity.scanmission.presenter.ScanMissionDetailsCompl;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionDetailsView;
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.TimeUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanMissionDetailctivity extends BaseActivity implements IScanMissionDetailsView {

    /**
     * Built in init with this activity as both context and view, so every server answer comes back
     * through the IScanMissionDetailsView callbacks below.
     */
    private IScanMissionDetailsPresenter iScanMissionDetailsPresenter;
    //顶部状态栏布局
    private RelativeLayout mRelativeLayoutTitle;
    //标题文字
    private TextView mTextView_title;
    //标题返回箭头
    private ImageView mImageView_title;
    private ImageView scan_mission_details_img;
    private TextView scan_mission_details_type;
    private TextView scan_mission_details_time;
    private TextView scan_mission_details_name;
    private TextView scan_mission_details_account;
    private TextView scan_mission_details_ordersn;
    private TextView scan_mission_details_status;
    private TextView scan_mission_details_reason;
    private TextView scan_mission_details_endtime;
    private RecyclerView scan_mission_details_recycleview;
    private TextView scan_mission_details_giveup;
    private TextView scan_mission_details_todo;
    private TextView scan_mission_details_reason_title;
    private TextView scan_mission_details_show_price;
    private TextView scan_mission_details_reward_points;
    private TextView scan_mission_details_color;
    private TextView scan_mission_details_size;
    /**
     * Stays null until the order info arrives, because it is created in getTrafficOrderInfoResult.
     */
    ScanMissionDetailsAdapter scanMissionDetailsAdapter;
    /**
     * Read from the Intent extras in init and sent with every request: info, cancel and image
     * change.
     */
    private String order_id = "";
    /**
     * Stays empty until the order arrives; checkImgTime parses it as the earliest allowed
     * screenshot time.
     */
    String first_start_time = "";
    /**
     * Row index of the last clicked image. It is set before initPhoto and read when the change
     * result arrives to pick the row to replace, so a second click before that result overwrites
     * it.
     */
    int mPosition = 0;
    /**
     * Key from the latest upload message, kept so getTrafficChangeOrderImageResult can show it in
     * the replaced row.
     */
    String imageUrl = "";
    String[] titleChangKeyArray = {"关键词搜索截图", "商品顶部截图", "商品底部截图", "收藏商品截图", "关注店铺截图", "加购物车截图", "优惠券截图"};
    String[] imageChangKeyArray = {"key_words_img", "goods_top_img", "goods_bottom_img", "collect_goods_img", "collect_shop_img", "shop_cart_img", "goods_eval_img"};
    /**
     * listName, listImg and listImgName are filled together, so index i in each describes the same
     * row: its title, its current image URL and the field name the server expects.
     */
    List<String> listName = new ArrayList<>();
    List<String> listImg = new ArrayList<>();
    List<String> listImgName = new ArrayList<>();
    /**
     * Rows handed to the adapter; their positions match the indices of the three lists above.
     */
    List<TrafficOrderDetailsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mission_detailctivity);
        mRelativeLayoutTitle = findViewById(R.id.include_title);
        // Pads the title bar down by the status bar height so its content sits below the status
        // bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        init();
    }

    private void init() {
        // getExtras() is null when the Intent carries no extras, so callers must put "order_id" or
        // this line throws.
        order_id = getIntent().getExtras().getString("order_id");
        iScanMissionDetailsPresenter = new ScanMissionDetailsCompl(this, this);
        scan_mission_details_type = (TextView) findViewById(R.id.scan_mission_details_type);
        scan_mission_details_time = (TextView) findViewById(R.id.scan_mission_details_time);
        scan_mission_details_name = (TextView) findViewById(R.id.scan_mission_details_name);
        scan_mission_details_account = (TextView) findViewById(R.id.scan_mission_details_account);
        scan_mission_details_img = (ImageView) findViewById(R.id.scan_mission_details_img);
        scan_mission_details_ordersn = (TextView) findViewById(R.id.scan_mission_details_ordersn);
        scan_mission_details_status = (TextView) findViewById(R.id.scan_mission_details_status);
        scan_mission_details_reason = (TextView) findViewById(R.id.scan_mission_details_reason);
        scan_mission_details_endtime = (TextView) findViewById(R.id.scan_mission_details_endtime);
        scan_mission_details_recycleview = (RecyclerView) findViewById(R.id.scan_mission_details_recycleview);
        scan_mission_details_giveup = (TextView) findViewById(R.id.scan_mission_details_giveup);
        scan_mission_details_todo = (TextView) findViewById(R.id.scan_mission_details_todo);
        scan_mission_details_reason_title = (TextView) findViewById(R.id.scan_mission_details_reason_title);
        // The give-up button is made visible only for order status "0", in
        // getTrafficOrderInfoResult.
        scan_mission_details_giveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //放弃当前任务
                GiveUpTaskDialog giveUpTaskDialog = new GiveUpTaskDialog(ScanMissionDetailctivity.this, 0);
                giveUpTaskDialog.show();
                giveUpTaskDialog.setOnGiveUpTaskDialogLisener(new GiveUpTaskDialog.GiveUpTaskDialogLisener() {
                    @Override
                    public void onGiveUpTaskDialogLisenerReason(String[] reason) {
                        // Sends the reasons chosen in the dialog along with the order id;
                        // getTrafficCancelResult closes the screen on a non-empty reply.
                        iScanMissionDetailsPresenter.getTrafficCancel(reason, order_id);
                    }
                });
            }
        });
        scan_mission_details_show_price = (TextView) findViewById(R.id.scan_mission_details_show_price);
        scan_mission_details_reward_points = (TextView) findViewById(R.id.scan_mission_details_reward_points);
        scan_mission_details_color = (TextView) findViewById(R.id.scan_mission_details_color);
        scan_mission_details_size = (TextView) findViewById(R.id.scan_mission_details_size);
        mImageView_title = (ImageView) findViewById(R.id.back_img);
        mTextView_title = (TextView) findViewById(R.id.back_title);
        mImageView_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Issued last, after every view is bound, because the result callback writes into those
        // views.
        iScanMissionDetailsPresenter.getTrafficOrderInfo(order_id);
    }

    @Override
    public void getTrafficOrderInfoResult(String result) {
        // An empty reply is ignored, so the views keep their layout defaults.
        if (!TextUtils.isEmpty(result)) {
            TrafficOrderBean trafficOrderBean = TrafficOrderBean.getData(result);
            //刷单类型
            scan_mission_details_type.setText(trafficOrderBean.getTrade_type_txt());
            //开始时间
            scan_mission_details_time.setText(TimeUtils.stringToTimeForhg(trafficOrderBean.getFirst_start_time()));
            //买号
            scan_mission_details_account.setText("买号:" + trafficOrderBean.getAccount_name());
            //店铺名称
            scan_mission_details_name.setText(trafficOrderBean.getShop_name());
            //商品图片
            if (!TextUtils.isEmpty(trafficOrderBean.getSearch_img())) {
                Picasso.with(this).load(trafficOrderBean.getSearch_img()).into(scan_mission_details_img);
            }
            //订单编号
            scan_mission_details_ordersn.setText(trafficOrderBean.getOrder_sn());
            //未审核的原因
            if (trafficOrderBean.getUnchecked_reason().size() > 0) {
                scan_mission_details_reason_title.setVisibility(View.VISIBLE);
                scan_mission_details_reason.setVisibility(View.VISIBLE);
                StringBuffer reasonBuffer = new StringBuffer();
                //循环将多个原因拼接
                for (int m = 0; m < trafficOrderBean.getUnchecked_reason().size(); m++) {
                    reasonBuffer.append(trafficOrderBean.getUnchecked_reason().get(m));
                }
                scan_mission_details_reason.setText(reasonBuffer.toString());
            }
            //订单状态
            scan_mission_details_status.setText(trafficOrderBean.getOrder_status_txt());
            // 结束时间显示
            switch (trafficOrderBean.getOrder_status()) {
                case "0":
                    // Status "0" shows a deadline built from cancel_time, formatted the same way
                    // as the start time.
                    scan_mission_details_endtime.setText("请在" + TimeUtils.stringToTimeForhg(String.valueOf(trafficOrderBean.getCancel_time())) + "之前完成任务, 否则会处罚0.5金币");
                    break;
                case "1":
                    scan_mission_details_endtime.setText("任务已经提交,等待商家审核,预计审核时间:24小时内.");
                    break;
                case "2":
                    scan_mission_details_endtime.setText("预计在" + trafficOrderBean.getPre_check_time() + "之内发放佣金");
                    break;
                case "3":
                    scan_mission_details_endtime.setVisibility(View.GONE);
                    break;
                case "7":
                    scan_mission_details_endtime.setText("佣金已发放:" + trafficOrderBean.getReward_points() + "元");
                    break;
                case "97":
                    scan_mission_details_endtime.setText("此任务已取消，扣除冻结的1金币，操作任务时请注意任务完成时间");
                    break;
                case "99":
                    scan_mission_details_endtime.setText("已取消");
                    break;
                // Any status code not listed above, including an unknown one, shows the "given up"
                // text.
                default:
                    scan_mission_details_endtime.setText("已放弃");
                    break;
            }
            scan_mission_details_color.setText(trafficOrderBean.getColor());
            scan_mission_details_size.setText(trafficOrderBean.getSize());
            // Kept for checkImgTime, which rejects screenshots older than this start time.
            first_start_time = trafficOrderBean.getFirst_start_time();
            TrafficOrderBean.OrderImagesBean imagesBean = trafficOrderBean.getOrder_images();

            // The first three screenshots are always listed; the later ones are added only when
            // their flag equals 1.
            listImg.add(imagesBean.getKey_words_img());
            listName.add("关键词搜索截图");
            listImgName.add("key_words_img");
            listImg.add(imagesBean.getGoods_top_img());
            listName.add("商品顶部截图");
            listImgName.add("goods_top_img");
            listImg.add(imagesBean.getGoods_bottom_img());
            listName.add("商品底部截图");
            listImgName.add("goods_bottom_img");
            // For example, with only collect_goods and add_to_cart set to 1, the rows are key
            // words, goods top, goods bottom, collect goods and shop cart, so row 4 maps to
            // "shop_cart_img".
            if (trafficOrderBean.getCollect_goods() == 1) {
                listImg.add(imagesBean.getCollect_goods_img());
                listName.add("收藏商品截图");
                listImgName.add("collect_goods_img");
            }
            if (trafficOrderBean.getCollect_shop() == 1) {
                listImg.add(imagesBean.getCollect_shop_img());
                listName.add("关注店铺截图");
                listImgName.add("collect_shop_img");
            }
            if (trafficOrderBean.getAdd_to_cart() == 1) {
                listImg.add(imagesBean.getShop_cart_img());
                listName.add("加购物车截图");
                listImgName.add("shop_cart_img");
            }
            if (trafficOrderBean.getGet_coupon() == 1) {
                listImg.add(imagesBean.getCoupon_img());
                listName.add("优惠券截图");
                listImgName.add("coupon_img");
            }

            if (trafficOrderBean.getItem_evaluate() == 1) {
                listImg.add(imagesBean.getGoods_eval_img());
                listName.add("商品评价截图");
                listImgName.add("goods_eval_img");
            }
            // Merges titles and URLs into row beans; listImgName stays apart and is used only when
            // an upload is sent.
            for (int i = 0; i < listImg.size(); i++) {
                TrafficOrderDetailsBean trafficOrderDetailsBean = new TrafficOrderDetailsBean();
                trafficOrderDetailsBean.setDescribe(listName.get(i));
                trafficOrderDetailsBean.setImgUrl(listImg.get(i));
                list.add(trafficOrderDetailsBean);
            }
            scanMissionDetailsAdapter = new ScanMissionDetailsAdapter(this, list);
            scan_mission_details_recycleview.setAdapter(scanMissionDetailsAdapter);
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            scan_mission_details_recycleview.setLayoutManager(new LinearLayoutManager(this));
            scan_mission_details_recycleview.setNestedScrollingEnabled(false);
            scanMissionDetailsAdapter.setOnItemImgClickListener(new ScanMissionDetailsAdapter.OnItemImgClickListener() {
                @Override
                public void OnItemImgClickListener(View item, int position) {
                    // Only status "1" allows replacing an image; clicks in any other status do
                    // nothing.
                    if (trafficOrderBean.getOrder_status().equals("1")) {
                        mPosition = position;
                        // The position is passed to the presenter, and onActivityResult later uses
                        // the returned request code as the row index.
                        iScanMissionDetailsPresenter.initPhoto(ScanMissionDetailctivity.this, position);
                    }
                }
            });
            scan_mission_details_show_price.setText("展示价格:" + trafficOrderBean.getShow_price() + "元");
            scan_mission_details_reward_points.setText(String.valueOf(trafficOrderBean.getReward_points()) + "金币");
            mTextView_title.setText(trafficOrderBean.getTrade_type_txt());
            // Give-up and start are shown only while the status is "0". Start opens
            // ScanMissionOperateActivity with the order id and status, then finishes so Back does
            // not return here.
            if (trafficOrderBean.getOrder_status().equals("0")) {
                scan_mission_details_giveup.setVisibility(View.VISIBLE);
                scan_mission_details_todo.setVisibility(View.VISIBLE);
                scan_mission_details_todo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ScanMissionDetailctivity.this, ScanMissionOperateActivity.class);
                        intent.putExtra("order_id", trafficOrderBean.getOrder_id());
                        intent.putExtra("order_status", trafficOrderBean.getOrder_status());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onPageLoading() {

    }

    @Override
    protected int getSuccessView() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the result is not RESULT_OK, nothing happens and no upload starts.
        List<Uri> mSelected = null;
        //解析选中图片路径的集合
        if (resultCode == RESULT_OK) {
            // Matisse.obtainResult gives the Uris the user picked in the picker.
            mSelected = Matisse.obtainResult(data);
            for (int m = 0; m < mSelected.size(); m++) {
                Uri uri = mSelected.get(m);
                // The first picked image that fails the time check stops the whole loop, so the
                // images after it are not uploaded either.
                if (checkImgTime(PhotoUtils.getRealFilePath(mSelected.get(m)), "请保证截图在任务时间之内")) {
                } else {
                    return;
                }
                // The request code is forwarded unchanged as the row index for setImageBitmap;
                // codes outside 0 to 8 are skipped without a call.
                switch (requestCode) {
                    case 0:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 0, handler);
                        break;
                    case 1:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 1, handler);
                        break;
                    case 2:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 2, handler);
                        break;
                    case 3:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 3, handler);
                        break;
                    case 4:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 4, handler);
                        break;
                    case 5:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 5, handler);
                        break;
                    case 6:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 6, handler);
                        break;
                    case 7:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 7, handler);
                        break;
                    case 8:
                        iScanMissionDetailsPresenter.setImageBitmap(uri, 8, handler);
                        break;
                }
            }
        }
    }

    /**
     * 通过图片信息来判断是不是在任务时间之内
     *
     * @param path  图片文件路径
     * @param toast 不在任务时间之内时的提示
     * @return 图片是否可用
     */
    private boolean checkImgTime(String path, String toast) {
        // An empty path skips the check and counts as usable.
        if (!TextUtils.isEmpty(path)) {
            // Compares in seconds: lastModified is in milliseconds, so it is divided by 1000
            // first. For example, 1600000000500 ms becomes 1600000000 s, which is rejected if the
            // task started at 1600000100.
            int timestamp = TimeUtils.getSecondTimestamp(first_start_time);
            long time = new File(path).lastModified();
            Log.d("test", "time=" + time);
            Log.d("test", "timestamp=" + timestamp);
            Log.d("test", "time / 1000=" + time / 1000);
            if ((time / 1000) < timestamp) {
                Toast.makeText(ScanMissionDetailctivity.this, toast, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Created on the main thread as the activity is built, so handleMessage runs there and can
     * touch the views and lists directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("test", msg.what + "" + msg.obj);
            // Expects msg.obj to be a Map whose "key" entry holds the uploaded image path.
            Map<String, String> map = (Map<String, String>) msg.obj;
            String imgPath = map.get("key");
            // Stored before the change request is sent, because getTrafficChangeOrderImageResult
            // reads it to build the new row.
            imageUrl = imgPath;

            // msg.what is the row index and picks the field name from listImgName. With the
            // example rows above, what = 4 sends "shop_cart_img".
            switch (msg.what) {
                case 0:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(0), imgPath);
                    break;
                case 1:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(1), imgPath);
                    break;
                case 2:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(2), imgPath);
                    break;
                case 3:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(3), imgPath);
                    break;
                case 4:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(4), imgPath);
                    break;
                case 5:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(5), imgPath);
                    break;
                case 6:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(6), imgPath);
                    break;
                case 7:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(7), imgPath);
                    break;
                case 8:
                    iScanMissionDetailsPresenter.getTrafficChangeOrderImage(order_id, listImgName.get(8), imgPath);
                    break;
            }
        }
    };

    @Override
    public void getTrafficCancelResult(String result) {
        // Any non-empty reply to the cancel request closes the screen.
        if (!TextUtils.isEmpty(result)) {
            finish();
        }
    }

    @Override
    public void getTrafficChangeOrderImageResult(String result) {
        // Replaces row mPosition with a new bean that keeps the row's title and takes imageUrl as
        // its image. notifyItemChanged redraws only that row.
        if (!TextUtils.isEmpty(result)) {
            TrafficOrderDetailsBean trafficOrderDetailsBean = new TrafficOrderDetailsBean();
            trafficOrderDetailsBean.setImgUrl(imageUrl);
            trafficOrderDetailsBean.setDescribe(listName.get(mPosition));
            list.set(mPosition, trafficOrderDetailsBean);
            scanMissionDetailsAdapter.notifyItemChanged(mPosition);

        }
    }
}
