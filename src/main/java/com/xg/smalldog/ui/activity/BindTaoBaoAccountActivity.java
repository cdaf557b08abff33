package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.TaobaoInfo;
import com.xg.smalldog.presenter.BindTaoBaoActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.BindTaoBaoActivityInterface;
import com.xg.smalldog.ui.weigit.ChoicePopWindow;
import com.xg.smalldog.ui.weigit.CityThreePopWindow;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.DensityUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.ToastUtil;
import com.xg.smalldog.utils.UIUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定淘宝账号
 */
public class BindTaoBaoAccountActivity extends BaseActivity {


    /**
     * Display labels for the level picker; taoqiNumber below holds the matching value for the same
     * index.
     */
    private String[] taoqi = new String[]{"500—1000", "1000—1500", "1500—2000", "2000—2500", "2500—3000", "3000以上"};
    private String[] taoqiNumber = new String[]{"500", "1000", "1500", "2000", "2500", "3000"};
    /**
     * Ten labels for the level chooser; the chosen position is sent as a 0-based index string, not
     * as text.
     */
    private String[] xunyu = new String[]{"二心", "三心", "四心", "五心", "一钻", "二钻", "三钻", "四钻", "五钻", "皇冠以上"};
    /**
     * Only the first three titles are used, because iniPic creates exactly all (3) tiles.
     */
    private String[] picTitle = new String[]{"会员中心截图", "购物订单截图", "支付宝实名截图", "", "", ""};
    /**
     * sexs and sexsNumber are parallel: picking index 0 stores "1", index 1 stores "2".
     */
    private String[] sexs = new String[]{"男", "女"};
    private String[] sexsNumber = new String[]{"1", "2"};

    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mLinearLayout_taobao)
    LinearLayout mLinearLayout_taobao;
    @BindView(R.id.mEt_bandtaobao_account)
    EditText mEtBandtaobaoAccount;
    @BindView(R.id.mEt_bandtaobao_bianhao)
    EditText mEtBandtaobaoBianhao;
    @BindView(R.id.et_shr_name)
    EditText mEtBandtaobaoName;
    @BindView(R.id.et_shr_phone)
    EditText mEtBandtaobaoPhone;
    @BindView(R.id.mEt_bind_code_two)
    EditText mEtBindCode;
    @BindView(R.id.mEt_bandtaobao_address)
    EditText mEtBandtaobaoAddress;
    @BindView(R.id.mEt_bandtaobao_payname)
    EditText mEtBandtaobaoPayname;
    @BindView(R.id.mEt_bandtaobao_sex)
    TextView mEtBandtaobaoSex;
    @BindView(R.id.mEt_bandtaobao_age)
    TextView mEtBandtaobaoAge;
    @BindView(R.id.mEt_bandtaobao_xunyu)
    TextView mEtBandtaobaoXunyu;
    @BindView(R.id.mEt_bandtaobao_taoqizhi)
    TextView mEtBandtaobaoTaoqizhi;
    @BindView(R.id.tv_set_city)
    TextView mEtBandtaobaoCity;
    @BindView(R.id.mGridLayout)
    GridLayout mGridLayout;
    @BindView(R.id.mTv_bind_getCode_two)
    TextView mTvBindGetCode;
    @BindView(R.id.mTv_bind_tijiao)
    TextView mTvBindTijiao;
    @BindView(R.id.click_to_view_example)
    TextView mClickToViewExample;
    @BindView(R.id.bind_taobao_scan_tip_ll)
    LinearLayout bind_taobao_scan_tip_ll;
    @BindView(R.id.et_shr_title)
    TextView et_shr_title;
    @BindView(R.id.tv_shr_name_ll)
    RelativeLayout tv_shr_name_ll;
    @BindView(R.id.tv_shr_phone_ll)
    RelativeLayout tv_shr_phone_ll;
    @BindView(R.id.mEt_bandtaobao_address_ll)
    LinearLayout mEt_bandtaobao_address_ll;
    @BindView(R.id.mEt_bandtaobao_address_rl)
    RelativeLayout mEt_bandtaobao_address_rl;
    @BindView(R.id.mRl_band_city_two)
    RelativeLayout mRlBandCity;
    @BindView(R.id.mRl_band_taoqizhi)
    RelativeLayout mRlBandTaoqizhi;
    @BindView(R.id.mRl_band_year)
    RelativeLayout mRlBandYear;
    @BindView(R.id.mRl_band_xunyu)
    RelativeLayout mRlBandXunyu;
    @BindView(R.id.mRl_band_sex)
    RelativeLayout mRlBandSex;
    @BindView(R.id.mTv_bind_getCode_rl)
    RelativeLayout mTv_bind_getCode_rl;
    @BindView(R.id.bangtaobao_rl_dingdan)
    RelativeLayout bangtaobao_rl_dingdan;
    @BindView(R.id.mGridLayout_layout)
    RelativeLayout mgridlayoutlayout;
    private ChoicePopWindow choicePopWindow;
    private String sexIndex;
    private String xunyuIndex;
    /**
     * Upload tiles in grid order; filled by iniPic, which must run before initView reads them by
     * index.
     */
    private List<UpLoadImageView> picts = new ArrayList<UpLoadImageView>();
    /**
     * Slot index (tag minus 1000) of the tile last long-pressed, used to pick which image to
     * preview.
     */
    private int clickTag;
    /**
     * Raw tag (1000 + slot) of the tile last tapped; stays null until a tile is tapped, and drives
     * both the picker limit and where results are stored.
     */
    private Integer imaClickTag;
    /**
     * One path or URL per tile; submission requires all three to be present and longer than four
     * characters.
     */
    private String[] imageUris = new String[3];
    private String imageUrisModify = "";
    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Counter of tiles created so far, used both as the tag offset and as the insertion index into
     * picts.
     */
    private int x = 0;
    /**
     * Number of upload tiles and the upper bound for how many images one picker call may return.
     */
    private int all = 3;
    private String CurrentProviceName = "";
    private String CurrentCityName = "";
    private String CurrentDistrictName = "";
    /**
     * Account type string passed unchanged to the full submission call.
     */
    private String type = "taobao";
    private String taoqiIndex = "";//淘气指
    private TaobaoInfo info;
    private BindTaoBaoActivityInterface presenter;
    private String binding_id;
    private String province = "";//省份
    private String city = "";//城市
    private String region = "";//地区
    private String alipay_name = "";
    private String modify_account_name = "";//1是开放，0锁定
    private String order_id = "";
    private String modifyaddress = "no";
    AlertDialog customizeDialogtime;


    /**
     * When binding_id is "0", the form is new and the page shows at once. Otherwise it asks the
     * presenter for the saved binding and polls once a second for up to ten seconds. The page
     * turns to success as soon as the callback has stored info.
     */
    @Override
    protected void onPageLoading() {
        if ("0".equals(binding_id)) {
            setState(LoadingPager.LoadResult.success);
        } else {
            presenter.getAccountInfo(binding_id);
            // Ten ticks of one second each; onFinish does nothing, so an answer arriving later
            // relies on getSucessfulInfo to switch the page itself.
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

    /**
     * Reads the launch extras before the presenter is built, so the values are already set when
     * loading and view setup run.
     */
    @Override
    protected void initActivity() {
        try {
            // Prefixing "" gives a non-null String (a missing extra becomes the text "null"), so
            // the equals checks in initView cannot hit a null receiver.
            modify_account_name = "" + getIntent().getStringExtra("modify_account_name");
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            region = getIntent().getStringExtra("region");
            alipay_name = getIntent().getStringExtra("alipay_name");
            order_id = getIntent().getStringExtra("order_id");
            Log.d("test", "order_id" + order_id);
            binding_id = getIntent().getStringExtra("binding_id");
            modifyaddress = "" + getIntent().getStringExtra("binding_perfect_address");
            // Any other value, including "null" from a missing extra, is kept as is and only "yes"
            // enables the locked mode.
            if (modifyaddress.isEmpty() || modifyaddress == null) {
                modifyaddress = "no";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new BindTaoBaoActivityInterfaceimp(this);
        show();
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_bind_tao_bao;
    }

    /**
     * Order matters: iniPic builds the three tiles first, so initView can write saved image URLs
     * into picts by index.
     */
    @Override
    protected void onSuccessViewInflated() {
        iniPic();
        initView();
    }

    /**
     * Applies the launch mode to the layout, then pre-fills the fields from info if the saved
     * binding has already arrived.
     */
    private void initView() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("绑定淘宝账号");
        mClickToViewExample.setMovementMethod(LinkMovementMethod.getInstance());
        // Locked mode: the account, payment name and order number stop taking focus, and two rows
        // are hidden. The image grid stays visible but cannot be used, so the saved screenshots
        // are shown read-only.
        if (modifyaddress.equals("yes")) {
            mEtBandtaobaoAccount.setFocusable(false);
            mEtBandtaobaoPayname.setFocusable(false);
            mRlBandTaoqizhi.setVisibility(View.GONE);
            bangtaobao_rl_dingdan.setVisibility(View.GONE);
            mRlBandTaoqizhi.setClickable(false);
            mEtBandtaobaoBianhao.setFocusable(false);
            mgridlayoutlayout.setVisibility(View.VISIBLE);
            mgridlayoutlayout.setClickable(false);
            mgridlayoutlayout.setFocusable(false);
            mgridlayoutlayout.setFocusableInTouchMode(false);
            mgridlayoutlayout.setEnabled(false);
            mGridLayout.setClickable(false);
            mGridLayout.setFocusable(false);
            mGridLayout.setFocusableInTouchMode(false);
            mGridLayout.setEnabled(false);

        }
        // Runs after the block above, so its focusable setting for the account field overrides the
        // one set in locked mode.
        if (modify_account_name.equals("0")) {
            mEtBandtaobaoAccount.setFocusable(false);
            mEtBandtaobaoAccount.setClickable(false);
        } else {
            mEtBandtaobaoAccount.setFocusable(true);
            mEtBandtaobaoAccount.setClickable(true);
        }
        // An order_id of "0" hides the whole receiver section (name, phone, SMS code, region,
        // address) and shows the order row and the scan tip instead.
        if (order_id.equals("0")){
            et_shr_title.setVisibility(View.GONE);
            tv_shr_phone_ll.setVisibility(View.GONE);
            tv_shr_name_ll.setVisibility(View.GONE);
            mTv_bind_getCode_rl.setVisibility(View.GONE);
            mRlBandCity.setVisibility(View.GONE);
            mEt_bandtaobao_address_rl.setVisibility(View.GONE);
            mEt_bandtaobao_address_ll.setVisibility(View.GONE);
            bangtaobao_rl_dingdan.setVisibility(View.VISIBLE);
            bind_taobao_scan_tip_ll.setVisibility(View.VISIBLE);
        }
        // The Current* region parts are seeded here as well as on the label, so a resubmission
        // without reopening the region picker still sends the saved values.
        if (info != null) {
            CurrentProviceName = info.getProvince();
            CurrentCityName = info.getCity();
            CurrentDistrictName = info.getRegion();
            mEtBandtaobaoAccount.setText(info.getAccountName());
            mEtBandtaobaoName.setText(info.getReceiverName());
            mEtBandtaobaoPhone.setText(info.getPhoneNumber());
            mEtBandtaobaoCity.setText(info.getProvince() + info.getCity() + info.getRegion());
            mEtBandtaobaoAddress.setText(info.getAddress());
            mEtBandtaobaoPayname.setText(info.getTrueName());
            mEtBandtaobaoBianhao.setText(info.getTaobao_order_sn());

            try {
                // Every pass reassigns the same three slots, from three getters in a fixed order,
                // before setting tile i from slot i. An error, such as a tile missing from picts,
                // is logged and stops filling the remaining tiles.
                for (int i = 0; i < imageUris.length; i++) {
                    imageUris[0] = info.getAlipay_img();
                    imageUris[1] = info.getShop_record_img();
                    imageUris[2] = info.getAccount_img();
                    picts.get(i).setImageViewUrl(imageUris[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.mImageView_title, R.id.mRl_band_city_two, R.id.mRl_band_sex, R.id.mRl_band_year,
            R.id.mRl_band_xunyu,
            R.id.mTv_bind_getCode_two, R.id.mTv_bind_tijiao, R.id.mRl_band_taoqizhi})
    public void onViewClicked(View view) {
        // Each picker case updates both the visible label and the hidden value that submission
        // reads, so both stay in step.
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mRl_band_city_two:
                CityThreePopWindow cityThreePopWindow = null;
                cityThreePopWindow = new CityThreePopWindow(this);
                // Passes the region from the launch extras (the fields, not the local names in the
                // submit case) so the popup can start from them.
                cityThreePopWindow.getTwoTaobao(2, province, city, region);
                cityThreePopWindow.showAtLocation(mLinearLayout_taobao, Gravity.BOTTOM, 0, 0);
                // 监听选择城市确定事件
                cityThreePopWindow.setmMyCityPopWindowInterface(new CityThreePopWindow.MyCityPopWindowInterface() {
                    @Override
                    public void onpopChoiceClickListener(String provinceName, String cityName, String districtName) {
                        CurrentProviceName = provinceName;
                        CurrentCityName = cityName;
                        CurrentDistrictName = districtName;
                        // When province and city names match, the city is left out of the label.
                        // Province "A", city "A", district "B" shows "AB", while the three
                        // Current* fields still keep all three parts.
                        if (CurrentProviceName.equals(CurrentCityName)) {
                            mEtBandtaobaoCity.setText(CurrentProviceName + CurrentDistrictName);
                        } else {
                            mEtBandtaobaoCity.setText(CurrentProviceName + CurrentCityName + CurrentDistrictName);
                        }

                    }
                });
                break;
            case R.id.mRl_band_sex:
                choicePopWindow = new ChoicePopWindow(this, sexs);
                choicePopWindow.showAtLocation(mLinearLayout_taobao, Gravity.BOTTOM, 0, 0);
                choicePopWindow.setmMyChoicePopWindowInterface(new ChoicePopWindow.MyChoicePopWindowInterface() {
                    @Override
                    public void onpopChoiceClickListener(String text, int index) {
                        mEtBandtaobaoSex.setText(text);
                        // Maps the picked position to its code, for example index 1 stores "2".
                        sexIndex = sexsNumber[index];
                    }
                });
                break;
            case R.id.mRl_band_year:
                // The year limit, title and type are handed to the dialog; only the confirm
                // callback writes back, as a yyyy-MM-dd string on the age label.
                DatePickDialog dialog = new DatePickDialog(this);
                //设置上下年分限制
                dialog.setYearLimt(50);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMD);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String sd = dateFormat.format(date);
                        mEtBandtaobaoAge.setText(sd);

                    }
                });
                dialog.show();
                break;
            case R.id.mRl_band_xunyu:
                choicePopWindow = new ChoicePopWindow(this, xunyu);
                choicePopWindow.showAtLocation(mLinearLayout_taobao, Gravity.BOTTOM, 0, 0);
                choicePopWindow.setmMyChoicePopWindowInterface(new ChoicePopWindow.MyChoicePopWindowInterface() {
                    @Override
                    public void onpopChoiceClickListener(String text, int index) {
                        mEtBandtaobaoXunyu.setText(text);
                        xunyuIndex = String.valueOf(index);
                    }
                });
                break;
            // Asks the presenter to send an SMS code to the receiver phone; the countdown only
            // starts later, from getSucessfulCode.
            case R.id.mTv_bind_getCode_two:
                String phoneTwo = mEtBandtaobaoPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneTwo)) {
                    ToastUtil.showToast("收货人手机不能为空");
                    return;
                } else {
                    showProgressDialog("请等待。。。");
                    presenter.getBindCode(phoneTwo, binding_id);
                }
                break;
            // Validates in a fixed order and stops at the first failure with a toast. The order
            // is: payment name differs from the one already bound, account present, receiver
            // fields (only when order_id is "1"), payment name, sex, order number, then all three
            // images. Only after every check does it choose which presenter call to make.
            case R.id.mTv_bind_tijiao:
                if (!TextUtils.isEmpty(alipay_name)) {
                    String name = mEtBandtaobaoPayname.getText().toString().trim();
                    if (name.equals(alipay_name)) {
                        ToastUtil.showToast("此支付宝认证名称已绑定");
                        return;
                    }
                }
                String account = mEtBandtaobaoAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("淘宝账号不能为空");
                    return;
                }
                String receivername = mEtBandtaobaoName.getText().toString().trim();
                String phone = mEtBandtaobaoPhone.getText().toString().trim();
                String code = mEtBindCode.getText().toString().trim();
                // This local shadows the city field for the rest of the case; only the label text
                // is checked here, while the region parts sent are the Current* fields.
                String city = mEtBandtaobaoCity.getText().toString().trim();
                String address = mEtBandtaobaoAddress.getText().toString().trim();
                // The receiver checks apply only when order_id is exactly "1"; any other value
                // skips them and sends whatever the fields hold.
                if (order_id.equals("1")) {
                    if (TextUtils.isEmpty(receivername)) {
                        ToastUtil.showToast("收货人姓名");
                        return;
                    } else if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("收货人手机不能为空");
                        return;
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtil.showToast("短信验证码不能为空");
                        return;
                    } else if (TextUtils.isEmpty(city)) {
                        ToastUtil.showToast("请选择城市");
                        return;
                    } else if (TextUtils.isEmpty(address)) {
                        ToastUtil.showToast("请输入详细地址");
                        return;
                    }
                }
                String payname = mEtBandtaobaoPayname.getText().toString().trim();
                if (TextUtils.isEmpty(payname)) {
                    ToastUtil.showToast("支付宝认证姓名不能为空");
                    return;
                } else {
                    String sex = mEtBandtaobaoSex.getText().toString().trim();
                    if (TextUtils.isEmpty(sex)) {
                        ToastUtil.showToast("请选择性别");
                        return;
                    }
                }
                String age = mEtBandtaobaoAge.getText().toString().trim();
                // This local shadows the xunyu label array; the submission sends xunyuIndex, not
                // this text.
                String xunyu = mEtBandtaobaoXunyu.getText().toString().trim();
                String bianhao = mEtBandtaobaoBianhao.getText().toString().trim();
                if (TextUtils.isEmpty(bianhao)) {
                    ToastUtil.showToast("请输入订单编号");
                    return;
                } else {
                    for (int i = 0; i < imageUris.length; i++) {
                        // A slot passes only if it is non-null and longer than four characters.
                        // One empty slot blocks the whole submission.
                        if (imageUris[i] == null || imageUris[i].toString() == "" || imageUris[i].length() <= 4) {
                            ToastUtil.showToast("请添加图片");
                            return;
                        }
                    }
                    Log.d("test", modifyaddress);
                    // In locked mode with order_id "0" the full data set is resubmitted. In locked
                    // mode with any other order_id, only the address data is sent, together with
                    // the image from slot 1 and the SMS code.
                    if (modifyaddress.equals("yes")) {
                        showProgressDialog("提交中。。。");
                        if (order_id.equals("0")){
                            presenter.setPicToQiNiu(imageUris, type, account, receivername, phone,
                                    CurrentProviceName, CurrentCityName, CurrentDistrictName, address,
                                    code, payname, sexIndex, age, xunyuIndex,taoqiIndex
                                    , bianhao, binding_id, order_id);
                        }else {
                            presenter.setModifyAddress(imageUris[1], CurrentProviceName, CurrentCityName, CurrentDistrictName, address,
                                    phone, code, receivername, binding_id, order_id);
                        }

                    } else {
                        showProgressDialog("提交中。。。");
                        presenter.setPicToQiNiu(imageUris, type, account, receivername, phone,
                                CurrentProviceName, CurrentCityName, CurrentDistrictName, address,
                                code, payname, sexIndex, age, xunyuIndex,taoqiIndex
                                , bianhao, binding_id, order_id);
                    }

                }
                break;
        }


    }

    /**
     * Builds the three upload tiles, each tagged 1000 + its index. The same tag identifies the
     * slot in the tap handler, the long-press handler and onActivityResult.
     */
    private void iniPic() {
        for (int i = 0; i < all; i++) {
            UpLoadImageView upLoadImageView = new UpLoadImageView(this);
            upLoadImageView.setTag(x + 1000);
            upLoadImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which tile started the picker, so onActivityResult knows where to
                    // put the chosen images.
                    imaClickTag = ((Integer) v.getTag());
                    initCamer();
                }
            });

            upLoadImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Turns the tag back into a slot index, for example tag 1002 gives slot 2. The
                    // long press opens the stored image in a viewer, or asks the user to add one
                    // first.
                    clickTag = ((Integer) v.getTag()) - 1000;
                    if (imageUris.length > 0 && imageUris.length >= clickTag + 1) {
                        if (imageUris[clickTag] != null) {
                            Intent intent = new Intent(BindTaoBaoAccountActivity.this, ShowPictureActivity.class);
                            intent.putExtra("show_img1", imageUris[clickTag].toString());
                            intent.putExtra("show_type", "1");
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("请添加图片");
                        }
                    } else {
                        ToastUtil.showToast("请添加图片");
                    }
                    return true;
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Each tile takes a third of the screen width, for example 360 px on a 1080 px screen,
            // so the three tiles fill one row.
            int w = getResources().getDisplayMetrics().widthPixels / 3;
            params.width = w;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            upLoadImageView.setLayoutParams(params);
            upLoadImageView.setTextViewText(picTitle[i]);
            params.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            picts.add(x, upLoadImageView);
            // In locked mode the tiles are made non-clickable as they are created, in addition to
            // the grid being disabled in initView.
            if (modifyaddress.equals("yes")) {
                upLoadImageView.setFocusable(false);
                upLoadImageView.setClickable(false);
            }
            mGridLayout.addView(upLoadImageView);
            x++;
        }
    }

    /**
     * Opens the Matisse picker with the camera enabled. It allows as many images as there are
     * slots from the tapped one to the end. Tapping tag 1001 allows 3 - 1 = 2 images, which then
     * fill slots 1 and 2.
     */
    private void initPhoto() {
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
                .captureStrategy(
                        new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared; any OK result is read as a Matisse selection, and a
        // cancel changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            if (imaClickTag >= 1000) {
                for (int i = 0; i < mSelected.size(); i++) {
                    // Selected images fill consecutive slots starting at the tapped one. The path
                    // goes into imageUris and the Uri goes to the matching tile, keeping both
                    // lists aligned.
                    imageUris[imaClickTag + i - 1000] = PhotoUtils.getRealFilePath(mSelected.get(i));
                    picts.get(imaClickTag + i - 1000).setImageViewUri(mSelected.get(i));
                }
            }
        }
    }

    //拍照或者取图的选择
    private void initCamer() {
        // Camera plus storage read and write are all needed before the picker opens. If any is
        // missing, the request goes out under code 98.
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (checkPermissionAllGranted(permission)) {
            initPhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 98);
        }
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permission) {
        for (int i = 0; i < permission.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, permission[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
// 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for the camera permission, is checked before opening the picker.
        if (requestCode == 98 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限申请成功
            initPhoto();
        }
    }

    /**
     * Starts the resend countdown on the shared Timer and posts each tick to the UI thread. time
     * is shown and then decreased, so the label runs from "120s" down to "1s". On the next tick,
     * at 0, it turns back into the resend button and the task cancels itself.
     */
    protected void Sendverification() {
        // The button stays disabled for the whole countdown, so a second task cannot start while
        // one is running.
        mTvBindGetCode.setEnabled(false);
        task = new TimerTask() {
            @Override
            public void run() {
                BindTaoBaoAccountActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //倒数120秒
                        if (time <= 0) {
                            mTvBindGetCode.setEnabled(true);
                            mTvBindGetCode.setText("重新发送");
                            mTvBindGetCode.setTextColor(UIUtils.getColor(R.color.color00a1fe));
                            task.cancel();
                        } else {
                            mTvBindGetCode.setText(time + "s后重新发送");
                            mTvBindGetCode.setTextColor(getResources().getColor(R.color.color999999));
                        }
                        time--;
                    }
                });

            }
        };
        // Reset before scheduling so each new countdown starts again at 120 seconds.
        time = 120;
        // A delay of 0 shows the first label at once, then repeats every second.
        timer.schedule(task, 0, 1000);

    }

    /**
     * Current countdown task, kept so the task can cancel itself when time runs out.
     */
    private TimerTask task;
    /**
     * One Timer for the screen's lifetime; each countdown schedules a new task on it.
     */
    private Timer timer = new Timer();
    private int time = 120;

    /**
     * Presenter callback for a network failure on the code request or submission: closes the
     * progress dialog and shows the network error text.
     */
    public void getFaildNet() {
        hideProgressDialog();
        ToastUtil.showToast(R.string.Error_net);
    }

    public void getErrorCode(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * Presenter callback after the SMS code was sent; only this path starts the countdown.
     */
    public void getSucessfulCode(String msg) {
        hideProgressDialog();
        ToastUtil.showToast(msg);
        Sendverification();
    }

    /**
     * The server message is not shown; a fixed toast appears, followed by the non-cancelable
     * result dialog.
     */
    public void setDataSucessful(String msg) {
        hideProgressDialog();
        ToastUtil.showToast("提交成功，请等待审核");
        showCustomizeDialog();
    }

    /**
     * A load failure puts the page in its error state, unlike getInfoErrorCode, which still shows
     * the form.
     */
    public void getInfoNet() {
        setState(LoadingPager.LoadResult.error);
        ToastUtil.showToast(R.string.Error_net);
    }

    /**
     * A server-side error on loading still shows the form, empty, with the message as a toast.
     */
    public void getInfoErrorCode(String msg) {
        setState(LoadingPager.LoadResult.success);
        ToastUtil.showToast(msg);
    }

    public void getSucessfulInfo(TaobaoInfo msg) {
        // Stores the result and switches the page to success, also when it arrives after the
        // polling timer in onPageLoading has ended.
        info = msg;
        setState(LoadingPager.LoadResult.success);
    }

    /**
     * Shows the post-submit notice as a dialog that cannot be dismissed by back or an outside tap.
     * Both buttons do the same thing: close it, return RESULT_OK with an empty intent and finish
     * the screen.
     */
    private void showCustomizeDialog() {
        customizeDialogtime = new AlertDialog.Builder(this).create();
        View mCamera_View = LayoutInflater.from(this).inflate(R.layout.dialog_waitrequest, null);
        customizeDialogtime.setView(mCamera_View);
        customizeDialogtime.setCancelable(false);
        TextView dialog_waitqr_tv_tishi = (TextView) mCamera_View.findViewById(R.id.dialog_waitqr_tv_tishi);
        TextView dialog_waitqr_quxiao = (TextView) mCamera_View.findViewById(R.id.dialog_waitqr_quxiao);
        TextView dialog_waitqr_quren = (TextView) mCamera_View.findViewById(R.id.dialog_waitqr_quren);
        TextView dialog_waitqr_tv_tishi_title = (TextView) mCamera_View.findViewById(R.id.dialog_waitqr_tv_tishi_title);
        dialog_waitqr_tv_tishi_title.setVisibility(View.VISIBLE);
        dialog_waitqr_tv_tishi.setTextSize(12);
        dialog_waitqr_quxiao.setTextSize(13);
        dialog_waitqr_quren.setTextSize(13);
        dialog_waitqr_quren.setTextColor(Color.parseColor("#00a1fe"));
        dialog_waitqr_quxiao.setText("取消");
        dialog_waitqr_quren.setText("确定");
        // The notice is HTML, so each <br/> becomes a line break in the text view.
        dialog_waitqr_tv_tishi.setText(Html.fromHtml("快速审核买号通道：<br/>"
                +"您已经成功提交买号目前需要您联系管理员帮您审核买号，" +
                "审核买号请加QQ公众号100000000，发送审核买号即可 <br/>"
                +"请注意不联系客服QQ公众号100000000处理的，买号将不予审核哦！！！<br/>"
                +"请注意不联系客服QQ公众号100000000处理的，买号将不予审核哦！！！<br/>"
                +"请注意不联系客服QQ公众号100000000处理的，买号将不予审核哦！！！<br/>"
        ));
        dialog_waitqr_tv_tishi.setGravity(Gravity.CENTER_VERTICAL);
        dialog_waitqr_tv_tishi.setMovementMethod(LinkMovementMethod.getInstance());
        customizeDialogtime.show();
        dialog_waitqr_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialogtime.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);//返回调用页面的值
                finish();
            }
        });
        dialog_waitqr_quren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialogtime.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);//返回调用页面的值
                finish();
            }
        });
    }
    /**
     * Pairs with onPause to report this screen's visible periods to the analytics agent.
     */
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
