package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.TaobaoInfo;
import com.xg.smalldog.presenter.BindTaoBaoActivityInterfaceimp;
import com.xg.smalldog.ui.weigit.ChoicePopWindow;
import com.xg.smalldog.ui.weigit.CityThreePopWindow;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.DensityUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UIUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BindJingDongAccountActivity extends BaseActivity {

    @BindView(R.id.bind_jing_dong_order_tip_ll)
    LinearLayout bind_jing_dong_order_tip_ll;
    @BindView(R.id.bind_jing_dong_scan_tip_ll)
    LinearLayout bind_jing_dong_scan_tip_ll;
    /**
     * Tag of the tile last tapped (1000 plus its slot index), saved before the picker opens so
     * onActivityResult and initPhoto know which slot to fill first.
     */
    private Integer imaClickTag;
    private TaobaoInfo info;
    private String binding_id = "";//0首绑1修改
    /**
     * Tile captions in slot order; initView cuts this to the first three when order_id is "0", and
     * iniPic reads it by the same index as imageUris.
     */
    private String[] picTitle = new String[]{"京东自营订单截图", "京享值截图", "会员中心截图", "京东白条截图", "实名认证截图"};
    @BindView(R.id.mGridLayout)
    GridLayout mGridLayout;
    private List<UpLoadImageView> picts = new ArrayList<UpLoadImageView>();
    /**
     * Image path or URL per tile slot, filled from the fetched binding or from the picker; submit
     * refuses to run while any entry is null, empty or four characters or shorter.
     */
    private String[] imageUris = new String[5];
    /**
     * Number of tiles iniPic builds: 5 by default, 3 when order_id is "0"; it also caps how many
     * images one pick can return.
     */
    private int all = 5;
    /**
     * Running tile counter for iniPic, used as each tile's tag base and its position in picts; it
     * is never reset, so iniPic is meant to run once.
     */
    private int x = 0;
    @BindView(R.id.mRelativeLayout_Title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mImageView_Title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_Title)
    TextView mTextViewTitle;
    @BindView(R.id.mEt_band_jingdong_real_name)
    EditText mEt_band_jingdong_real_name;
    @BindView(R.id.mEt_band_jingdong_name)
    EditText mEt_band_jingdong_name;
    @BindView(R.id.mEt_band_jingdong_shr_phone)
    EditText mEt_band_jingdong_shr_phone;
    @BindView(R.id.mEt_band_jingdong_shr)
    EditText mEt_band_jingdong_shr;
    @BindView(R.id.mRl_band_city_two)
    RelativeLayout mRl_band_city_two;
    @BindView(R.id.mTv_bind_getCode_two_jingdong)
    TextView mTv_bind_getCode_two_jingdong;
    @BindView(R.id.mTv_bind_tijiao)
    TextView mTv_bind_tijiao;
    @BindView(R.id.mEt_bind_code_two)
    EditText mEt_bind_code_two;
    @BindView(R.id.mEt_bandtaobao_address)
    EditText tv_city_detail;
    @BindView(R.id.mLinearLayout_jindong)
    LinearLayout mLinearLayoutjindong;
    @BindView(R.id.tv_chakan_shili)
    TextView tv_chakan_shili;
    private List<Uri> mSelected = new ArrayList<Uri>();
    @BindView(R.id.tv_jingdongg_shr_rl)
    RelativeLayout tv_jingdongg_shr_rl;
    @BindView(R.id.tv_jingdongg_shr_phone_rl)
    RelativeLayout tv_jingdongg_shr_phone_rl;
    @BindView(R.id.mEt_bandtaobao_address_rl)
    RelativeLayout mEt_bandtaobao_address_rl;
    @BindView(R.id.mTv_bind_getCode_two_jingdong_rl)
    RelativeLayout mTv_bind_getCode_two_jingdong_rl;
    /**
     * "yes" means only the address may change: the grid and tiles are disabled and submit calls
     * setMOdifyBindJingDong instead of setBindJingDong.
     */
    private String modifyaddress = "no";
    /**
     * Region names from the fetched binding or the city picker, sent with the submit as province,
     * city and district.
     */
    private String CurrentProviceName = "";
    private String CurrentCityName = "";
    private String CurrentDistrictName = "";
    /**
     * Sent as the type argument of both submit calls; it is never reassigned here.
     */
    private String type = "taobao";
    private String alipay_name = "";
    private String order_id = "";
    @BindView(R.id.tv_set_city)
    TextView tv_set_city;
    private String real_name = "";
    private BindTaoBaoActivityInterfaceimp presenter;
    /**
     * Drives the SMS resend countdown; onDestroy cancels it so no task fires after the screen is
     * gone.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left before the code can be resent; the TimerTask shows it and then decrements it
     * once per tick.
     */
    private int time = 120;
    private TimerTask task;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    private ChoicePopWindow choicePopWindow;
    private int clickTag; //长按标记

    @Override
    protected void onPageLoading() {
        // A binding_id of "0" means a first binding, so there is nothing to fetch and the empty
        // form is shown right away.
        if ("0".equals(binding_id)) {
            setState(LoadingPager.LoadResult.success);
        } else {
            presenter.getJDAccountInfo(binding_id);
            // Polls once a second for up to ten seconds and switches to the success view as soon
            // as getSucessfulInfo has stored info. If nothing arrives in that window, onFinish
            // leaves the state alone, and only getInfoNet or getInfoErrorCode change it.
            new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (info != null) {
                        setState(LoadingPager.LoadResult.success);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_bind_jing_dong;
    }

    @Override
    protected void initActivity() {
        try {
            // order_id chooses the form layout ("0" for three tiles and no receiver fields, "1"
            // for the full form with its checks). binding_id is also passed to each presenter
            // call.
            order_id = getIntent().getStringExtra("order_id");
            binding_id = getIntent().getStringExtra("binding_id");
            // Concatenating with "" turns a missing extra into the text "null", so only an
            // explicitly empty extra hits the "no" default below.
            modifyaddress = getIntent().getStringExtra("binding_perfect_address")+"";
            if(modifyaddress.isEmpty() || modifyaddress==null){
                modifyaddress = "no";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter is built before show() so that onPageLoading, which may call
        // presenter.getJDAccountInfo, finds it ready.
        presenter = new BindTaoBaoActivityInterfaceimp(this, "jingdong");
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        // initView runs first so imageUris, all and picTitle are already cut down and filled from
        // info when iniPic builds the tiles from them.
        initView();
        iniPic();
    }

    private void initView() {
        tv_tishi.setSingleLine(false);

        tv_tishi.setHorizontallyScrolling(false);
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("绑定京东账号");
        //内容是http超链接的
        tv_chakan_shili.setMovementMethod(LinkMovementMethod.getInstance());
        tv_city_detail.setSingleLine(false);
        tv_city_detail.setHorizontallyScrolling(false);
        // Three-tile mode: the array, count and captions shrink together so later loops stay in
        // range, and the receiver, address, city and code rows are hidden.
        if (order_id.equals("0")) {
            imageUris = new String[3];
            all = 3;
            picTitle = new String[]{"京东自营订单截图", "京享值截图", "会员中心截图"};
            tv_jingdongg_shr_rl.setVisibility(View.GONE);
            tv_jingdongg_shr_phone_rl.setVisibility(View.GONE);
            mEt_bandtaobao_address_rl.setVisibility(View.GONE);
            mRl_band_city_two.setVisibility(View.GONE);
            mTv_bind_getCode_two_jingdong_rl.setVisibility(View.GONE);
            bind_jing_dong_scan_tip_ll.setVisibility(View.VISIBLE);
        } else {
            bind_jing_dong_order_tip_ll.setVisibility(View.VISIBLE);
        }
        // Turns off touch on the grid container. The single tiles are disabled separately in
        // iniPic.
        if (modifyaddress.equals("yes")) {
            //不可编辑设置
            mGridLayout.setClickable(false);
            mGridLayout.setFocusable(false);
            mGridLayout.setFocusableInTouchMode(false);
            mGridLayout.setEnabled(false);
        }
        // info is only set when an existing binding was fetched, so a first binding leaves the
        // fields empty.
        if (info != null) {
            CurrentProviceName = info.getProvince();
            CurrentCityName = info.getCity();
            CurrentDistrictName = info.getRegion();
            mEt_band_jingdong_real_name.setText(info.getTrueName());
            mEt_band_jingdong_name.setText(info.getAccountName());
            mEt_band_jingdong_shr.setText(info.getReceiverName());
            mEt_band_jingdong_shr_phone.setText(info.getPhoneNumber());
            tv_set_city.setText(info.getProvince() + info.getCity() + info.getRegion());
            tv_city_detail.setText(info.getAddress());
        }
        LogUtil.d("test", "length=" + imageUris.length);
        // Copies the stored screenshot URLs into imageUris; the catch ends the loop when info is
        // null or an index runs past the array or the still-empty picts list, leaving whatever
        // slots were already filled for iniPic to show.
        try {
            for (int i = 0; i < imageUris.length; i++) {
                imageUris[0] = info.getAlipay_img();//自营订单截图
                imageUris[1] = info.getAccount_img(); //京享值截图
                imageUris[2] = info.getShop_record_img();//消费记录截图
                imageUris[3] = info.getJd_baitiao_img();
                imageUris[4] = info.getJd_realname_img(); //实名认证截图
                picts.get(i).setImageViewUrl(imageUris[i]);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mImageView_Title, R.id.mTv_bind_getCode_two_jingdong, R.id.mRl_band_city_two, R.id.mTv_bind_tijiao})
    public void onViewClicked(View view) {
        // Handles back, region picking, submit and the SMS code request; the submit branch
        // validates in order and stops at the first failing field with a toast.
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mRl_band_city_two:
                //区域选择
                CityThreePopWindow dialog = new CityThreePopWindow(this);
                dialog.showAtLocation(mLinearLayoutjindong, Gravity.BOTTOM, 0, 0);
                dialog.setmMyCityPopWindowInterface(new CityThreePopWindow.MyCityPopWindowInterface() {

                    @Override
                    public void onpopChoiceClickListener(String proviceCode, String proName, String citName) {
                        CurrentProviceName = proviceCode;
                        CurrentCityName = proName;
                        CurrentDistrictName = citName;
                        // The callback's parameters arrive as province, city and district names.
                        // When province and city are the same name, it is shown only once, e.g.
                        // "A"+"A"+"B" displays as "AB".
                        if (CurrentProviceName.equals(CurrentCityName)) {
                            tv_set_city.setText(CurrentProviceName + CurrentDistrictName);
                        } else {
                            tv_set_city.setText(CurrentProviceName + CurrentCityName + CurrentDistrictName);
                        }
                    }
                });
                break;
            case R.id.mTv_bind_tijiao:
                String account = mEt_band_jingdong_name.getText().toString().trim();
                // Account and real name are required in every mode; the receiver, code and address
                // checks below apply only when order_id is "1".
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(BindJingDongAccountActivity.this, "京东账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String realname = mEt_band_jingdong_real_name.getText().toString().trim();
                if (TextUtils.isEmpty(realname)) {
                    Toast.makeText(BindJingDongAccountActivity.this, "京东实名认证", Toast.LENGTH_SHORT).show();
                    return;
                }
                String shrName = mEt_band_jingdong_shr.getText().toString().trim();

                String shrPhone = mEt_band_jingdong_shr_phone.getText().toString().trim();

                String msgCode = mEt_bind_code_two.getText().toString().trim();
                String addressCity = tv_set_city.getText().toString().trim();
                String addressCityDetail = tv_city_detail.getText().toString().trim();
                if (order_id.equals("1")) {
                    if (TextUtils.isEmpty(shrName)) {
                        Toast.makeText(BindJingDongAccountActivity.this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(shrPhone)) {
                        Toast.makeText(BindJingDongAccountActivity.this, "收货人手机不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(msgCode)) {
                        Toast.makeText(BindJingDongAccountActivity.this, "短信验证码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(addressCity)) {
                        Toast.makeText(BindJingDongAccountActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(addressCityDetail)) {
                        Toast.makeText(BindJingDongAccountActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //                图片是否点击
                for (int i = 0; i < imageUris.length; i++) {
                    // Every slot must hold a value longer than four characters, so in three-tile
                    // mode only the three kept slots are checked.
                    if (imageUris[i] == null || imageUris[i].toString() == "" || imageUris[i].length() <= 4) {
                        Toast.makeText(BindJingDongAccountActivity.this, "请添加图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //显示圆形对话框
                if (modifyaddress.equals("yes")) {
                    // Both branches send the same arguments, including the fixed empty strings and
                    // alipay_name, and differ only in the presenter method. The dialog is closed
                    // by setDataSucessful, getErrorCode or getFaildNet.
                    showProgressDialog("提交中。。。");
                    presenter.setMOdifyBindJingDong(imageUris, type, account, shrName, shrPhone, CurrentProviceName, CurrentCityName, CurrentDistrictName, addressCityDetail, msgCode, alipay_name, realname, "", "", "", "", "", binding_id, order_id);
                } else {
                    showProgressDialog("提交中。。。");
                    presenter.setBindJingDong(imageUris, type, account, shrName, shrPhone, CurrentProviceName, CurrentCityName, CurrentDistrictName, addressCityDetail, msgCode, alipay_name, realname, "", "", "", "", "", binding_id, order_id);
                }
                break;
            case R.id.mTv_bind_getCode_two_jingdong:
                // The code is requested for the receiver phone field; the countdown only starts
                // once getSucessfulCode reports success.
                String phone = mEt_band_jingdong_shr_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(BindJingDongAccountActivity.this, "收货人手机不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgressDialog("请等待。。。");
                presenter.getBindCodeJingDong(phone, binding_id);
                break;
        }
    }

    /**
     * 九宫格
     */
    private void iniPic() {
        // Builds one tile per slot with a tag of x+1000, so the first tile is 1000 and the third
        // is 1002.
        for (int i = 0; i < all; i++) {
            // 图片
            final UpLoadImageView pic = new UpLoadImageView(this);
            if (imageUris.length > 0) {
                pic.setImageViewUrl(imageUris[i]);
            }
            // The tag is the only link from a tile back to its slot in imageUris and picts.
            pic.setTag(x + 1000);

            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped slot before the permission check, since initPhoto may run
                    // later from onRequestPermissionsResult.
                    imaClickTag = (Integer) view.getTag();
                    initCamer();
                }
            });
            //长按查看大图
            pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Turns the tag back into a slot index, e.g. tag 1002 gives 2, and only opens
                    // ShowPictureActivity when that slot has an image.
                    clickTag = (Integer) view.getTag() - 1000;
                    if (imageUris.length > 0 && imageUris.length >= clickTag + 1) {
                        if (imageUris[clickTag] != null) {
                            Intent intent = new Intent(BindJingDongAccountActivity.this, ShowPictureActivity.class);
                            intent.putExtra("show_img1", imageUris[clickTag].toString());
                            intent.putExtra("show_type", "1");
                            startActivity(intent);
                        } else {
                            Toast.makeText(BindJingDongAccountActivity.this, "请添加图片", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(BindJingDongAccountActivity.this, "请添加图片", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });

            final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            final DisplayMetrics dm = getResources().getDisplayMetrics();
            final int screenWidth = dm.widthPixels;
            // Each tile gets a third of the screen width, so the grid shows three tiles per row.
            params.width = screenWidth / 3;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            pic.setLayoutParams(params);

            pic.setTextViewText(picTitle[i]);
            params.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            // picts is kept in slot order so onActivityResult can update a tile by the same index
            // it writes into imageUris.
            picts.add(x, pic);
            //不可编辑设置
            if (modifyaddress.equals("yes")) {
                // In address-only mode the tiles ignore taps and so cannot be replaced.
                pic.setFocusable(false);
                pic.setClickable(false);
            }
            mGridLayout.addView(pic);
            x++;
        }
    }

    //选择图片返回回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any successful result reaching this screen is read as a
        // Matisse pick.
        if (resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            // Picked images fill consecutive slots starting at the tapped one; with five tiles,
            // tapping tag 1003 and picking two fills slots 3 and 4.
            if (imaClickTag >= 1000) {
                for (int i = 0; i < mSelected.size(); i++) {
                    imageUris[imaClickTag + i - 1000] = PhotoUtils.getRealFilePath(mSelected.get(i));
                    picts.get(imaClickTag + i - 1000).setImageViewUri(mSelected.get(i));
                }
            }
        }
    }

    //图片拍照    
    private void initPhoto() {
        // Opens the Matisse picker with camera capture. maxSelectable is the number of slots from
        // the tapped one to the end (5 - 3 = 2 for tag 1003), so a multi-pick stays inside the
        // arrays. Results come back to onActivityResult under request code 99.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(all - (imaClickTag - 1000))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);

    }


    //调用相机
    private void initCamer() {
        // The picker opens only when camera and both storage permissions are held; otherwise they
        // are requested under code 98 and onRequestPermissionsResult resumes.
        if (checkPermissionAllGranted(new String[]
                {Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
        )) {
            initPhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 98);
        }
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, is checked before opening the picker; a
        // denial leaves the screen as it was.
        if (requestCode == 98 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPhoto();
            }
        }
    }

    /**
     * Starts the resend countdown: the code button is disabled and a task is scheduled on the
     * shared timer every second with no delay.
     */
    protected void Sendverification() {
        mTv_bind_getCode_two_jingdong.setEnabled(false);

        // The task body runs on the UI thread because it changes the button's view state.
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label shows the current count and then decrements it: 120 ticks show
                        // 120s down to 1s, and the 121st tick, at 0, re-enables the button and
                        // cancels the task.
                        if (time <= 0) {
                            mTv_bind_getCode_two_jingdong.setEnabled(true); //然后设置为可用
                            mTv_bind_getCode_two_jingdong.setText("重新发送");
                            mTv_bind_getCode_two_jingdong.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                            task.cancel();

                        } else {
                            mTv_bind_getCode_two_jingdong.setText(time + "s后重新发送");
                            mTv_bind_getCode_two_jingdong.setTextColor(getResources().getColor(R.color.color999999));

                        }
                        time--;
                    }
                });
            }
        };
        time = 120;
        // time is reset before scheduling so a repeated request counts down from 120 again.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Network failure during a code request or submit; it only closes the dialog and shows the
     * error text.
     */
    public void getFaildNet() {
        hideProgressDialog();
        Toast.makeText(BindJingDongAccountActivity.this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String codeMsg) {
        hideProgressDialog();
        Toast.makeText(BindJingDongAccountActivity.this, codeMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server message and starts the countdown, so resending is blocked only after a code
     * request succeeds.
     */
    public void getSucessfulCode(String bindCode) {
        hideProgressDialog();
        Toast.makeText(BindJingDongAccountActivity.this, bindCode, Toast.LENGTH_SHORT).show();
        Sendverification();
    }

    /**
     * Submit succeeded: the caller gets RESULT_OK and the screen closes.
     */
    public void setDataSucessful(String s) {
        hideProgressDialog();
        Toast.makeText(BindJingDongAccountActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Network failure while fetching the binding puts the pager into its error state rather than
     * showing the form.
     */
    public void getInfoNet() {
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(BindJingDongAccountActivity.this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    /**
     * A server error on the fetch still shows the form, left empty, so the user can enter the data
     * by hand.
     */
    public void getInfoErrorCode(String codeMsg) {
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(BindJingDongAccountActivity.this, codeMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only stores the result; the polling timer in onPageLoading notices it and switches to the
     * success view, whose inflation runs initView with this data.
     */
    public void getSucessfulInfo(TaobaoInfo taobaoInfo) {
        info = taobaoInfo;
        System.out.println("=" + info.toString());
    }

    //统计时长
    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent session timing is paired with the onPause call below.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the shared timer stops any running countdown task from touching views after
        // the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
