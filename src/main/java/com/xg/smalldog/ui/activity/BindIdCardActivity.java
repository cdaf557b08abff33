/*
 * Lets the user submit a name, an ID number and two photos (the card front and a gesture shot) for
 * identity binding, and shows the review state of any earlier submission. Loading starts in
 * onPageLoading through the presenter. Its callbacks store the fetched IdCardInfo in info and
 * switch the page state, and onSuccessViewInflated then fills the form from info and, by binding
 * status, either locks it or shows the rejection reason. Tapping a photo slot either previews the
 * stored image or checks permissions and opens the camera, whose results land in bitmap1 and
 * bitmap2. Submitting hands the fields, the new bitmaps and the stored URLs to the presenter, and
 * the result comes back through the get* callback methods.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.IdCardInfo;
import com.xg.smalldog.presenter.BindIdCardActivityInterfaceimp;
import com.xg.smalldog.presenter.inter.BindIdCardActivityInter;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ImageUtil;
import com.xg.smalldog.utils.UIUtils;

public class BindIdCardActivity extends BaseActivity {
    /**
     * These request codes also serve as permission request codes in initCamer, so
     * onRequestPermissionsResult and onActivityResult can tell which of the two photo slots is
     * being filled.
     */
    private static final int REQUEST_PIC_ONE = 1;
    private static final int REQUEST_PIC_TWO = 2;
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mEt_idcard_name)
    EditText mEtIdcardName;
    @BindView(R.id.mEt_idcard_idcard)
    EditText mEtIdcardIdcard;
    @BindView(R.id.mIv_idcard_pic_one)
    ImageView mIvIdcardPicOne;
    @BindView(R.id.mIv_idcard_pic_two)
    ImageView mIvIdcardPicTwo;
    @BindView(R.id.mIv_idcard_pic_eg)
    ImageView mIvIdcardPicEg;
    @BindView(R.id.mTv_idcard_tj)
    TextView mTvIdcardTj;
    @BindView(R.id.mTv_idcard_reason)
    TextView mTvIdcardReason;
    /**
     * Index into egTitle chosen by initPic; it is also sent to BigPicActivity when the example
     * image is tapped.
     */
    private int index;
    /**
     * Watermarked camera captures for the front and gesture slots; each stays null until a photo
     * is taken on this page.
     */
    private Bitmap bitmap1;
    private Bitmap bitmap2;

    private BindIdCardActivityInter presenter;
    /**
     * Six example drawables; initPic always picks one with an index from 0 to 5.
     */
    private int[] egTitle = {R.drawable.eg_one, R.drawable.eg_two, R.drawable.eg_three, R.drawable.eg_four, R.drawable.eg_five, R.drawable.eg_sex};
    /**
     * Binding record from the server; null until getinitSucessfulData runs, and it stays null if
     * loading ended with an error code.
     */
    private IdCardInfo info;
    /**
     * URLs of already uploaded images, copied from info in initView and passed along on submit.
     */
    private String pic1 = null;
    private String pic2 = null;
    /**
     * True while no binding status has been seen, and while it is true, submit demands both new
     * photos. initIsD clears it for any non-empty status, so a resubmission may go ahead with null
     * bitmaps next to the stored URLs.
     */
    private boolean isfirst=true;
    @Override
    protected void onPageLoading() {
        presenter.getBindCardInfo();
    }

    @Override
    protected int getSuccessView() {
        return R.layout.activity_bind_id_card;
    }

    @Override
    protected void initActivity() {
        // Creates the presenter that both onPageLoading and the submit click call.
        presenter = new BindIdCardActivityInterfaceimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        // Each of the three copes with a null info, which is the case when loading returned an
        // error code; the form then starts empty.
        initView();
        initPic();
        initIsD();
    }

    private void initIsD() {
        // Status "1" (pending) and "2" (passed) disable submit and make both text fields
        // non-focusable so they can't be edited. "3" (rejected) keeps the form editable and shows
        // check_reason. Any other non-empty value only clears isfirst.
        if (info != null && !TextUtils.isEmpty(info.getBinding_status())) {
                isfirst=false;
            switch (info.getBinding_status()) {
                case "1":
                    //审核中
                    mTvIdcardTj.setEnabled(false);
                    mTvIdcardReason.setVisibility(View.GONE);
                    mTvIdcardTj.setText("待审核");
                    mEtIdcardIdcard.setFocusable(false);
                    mEtIdcardIdcard.setFocusableInTouchMode(false);
                    mEtIdcardName.setFocusableInTouchMode(false);
                    mEtIdcardName.setFocusable(false);
                    break;
                case "2":
                    //绑定成功
                    mTvIdcardTj.setEnabled(false);
                    mTvIdcardReason.setVisibility(View.GONE);
                    mTvIdcardTj.setText("通过");
                    mEtIdcardIdcard.setFocusable(false);
                    mEtIdcardIdcard.setFocusableInTouchMode(false);
                    mEtIdcardName.setFocusableInTouchMode(false);
                    mEtIdcardName.setFocusable(false);
                    break;
                case "3":
                    mTvIdcardTj.setText("不通过");
                    mTvIdcardReason.setVisibility(View.VISIBLE);
                    mTvIdcardReason.setText(info.getCheck_reason());
                    break;
            }
        }
    }

    private void initView() {
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("绑定身份证");
        // The fields and images are filled only when a front image URL exists; if pic2 is empty,
        // the second image view keeps its default.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getId_card_img())) {
                pic1 = info.getId_card_img();
                pic2 = info.getId_gesture();
                mEtIdcardName.setText(info.getAccount_name());
                mEtIdcardIdcard.setText(info.getId_card_no());
                if (!TextUtils.isEmpty(pic1)) {
                    Picasso.with(this).load(pic1).into(mIvIdcardPicOne);
                }
                if (!TextUtils.isEmpty(pic2)) {
                    Picasso.with(this).load(pic2).into(mIvIdcardPicTwo);
                }
            }

        }
    }

    //小猪图获取
    private void initPic() {
        // Reads the last character of the user name as a digit and maps it to one of six examples.
        // For example, a name ending in "7" gives 7 % 6 = 1, so egTitle[1] is shown; digits 0 to 9
        // give indexes 0 to 5.
        String user_name = MyApplication.getUserInfo().getUser_name();
        int last3=Integer.parseInt(user_name.substring(user_name.length()-1,user_name.length()));
        index = last3 %6;
        mIvIdcardPicEg.setImageResource(egTitle[index]);
    }

    /**
     * One handler serves every clickable view: the binding class routes all five listeners here,
     * and the view id selects the action.
     */
    @OnClick({R.id.mImageView_title, R.id.mIv_idcard_pic_eg, R.id.mTv_idcard_tj, R.id.mIv_idcard_pic_one, R.id.mIv_idcard_pic_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mIv_idcard_pic_eg:
                Intent intent = new Intent(this, BigPicActivity.class);
                // The index travels as a string, for example "1", under the same picurl key that
                // the photo slots use for URLs.
                intent.putExtra("picurl", "" + index);
                startActivity(intent);
                break;
            case R.id.mTv_idcard_tj:
                String name = mEtIdcardName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                String idcard = mEtIdcardIdcard.getText().toString().trim();
                if (TextUtils.isEmpty(idcard)) {
                    Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only a first-time submission requires fresh photos. Once a status is known, a
                // null bitmap may be passed, with the stored URL sent beside it.
                if (isfirst) {
                    if (bitmap1 == null) {
                        Toast.makeText(this, "身份正面照不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (bitmap2 == null) {
                        Toast.makeText(this, "手势截图不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The dialog is hidden again in getSucessfulData, getFaildNet and getErrorCode.
                showProgressDialog("提交中");
                presenter.initPicToSerVer(name, idcard, bitmap1, bitmap2,pic1,pic2);
                break;
            case R.id.mIv_idcard_pic_one:
                // The status maps to 0 (pending), 1 (passed), 2 (rejected) or -1 (anything else).
                // Pending and passed open the stored front image in BigPicActivity. Rejected, an
                // unknown status, or no status at all open the camera for a new shot.
                if (info!=null&&!TextUtils.isEmpty(info.getBinding_status())){
                    String binding_status = info.getBinding_status();
                    int index=-1;
                    switch (binding_status){
                        case "1":
                            index=0;
                            //待审核
                            break;
                        case "2":
                            index=1;
                            //通过
                            break;
                        case "3":
                            //不通过
                            index=2;
                            break;
                    }
                    switch (index){
                        case 0:
                            //去预览图片
                            Intent intentOne = new Intent(this, BigPicActivity.class);
                            intentOne.putExtra("picurl", info.getId_card_img());
                            startActivity(intentOne);
                            break;
                        case 1:
                            //通过
                            Intent intentTwo = new Intent(this, BigPicActivity.class);
                            intentTwo.putExtra("picurl", info.getId_card_img());
                            startActivity(intentTwo);

                            break;
                        case 2:
                            //不通过
                            initCamer(REQUEST_PIC_ONE);
                            break;
                       default:
                           initCamer(REQUEST_PIC_ONE);
                           break;
                    }
                }else{

                    initCamer(REQUEST_PIC_ONE);
                }
                break;
            case R.id.mIv_idcard_pic_two:
                // Same mapping as the front slot, but it previews the stored gesture image and
                // captures under REQUEST_PIC_TWO.
                if (info!=null&&!TextUtils.isEmpty(info.getBinding_status())){
                    String binding_status = info.getBinding_status();
                    int index=-1;
                    switch (binding_status){
                        case "1":
                            index=0;
                            //待审核
                            break;
                        case "2":
                            index=1;
                            //通过
                            break;
                        case "3":
                            //不通过
                            index=2;
                            break;
                    }
                    switch (index){
                        case 0:
                            //去预览图片
                            Intent intentOne = new Intent(this, BigPicActivity.class);
                            intentOne.putExtra("picurl", info.getId_gesture());
                            startActivity(intentOne);
                            break;
                        case 1:
                            //通过
                            Intent intentTwo = new Intent(this, BigPicActivity.class);
                            intentTwo.putExtra("picurl", info.getId_gesture());
                            startActivity(intentTwo);

                            break;
                        case 2:
                            //不通过
                            initCamer(REQUEST_PIC_TWO);
                            break;
                        default:
                            initCamer(REQUEST_PIC_TWO);
                            break;
                    }
                }else{

                    initCamer(REQUEST_PIC_TWO);
                }
                break;
        }
    }

    private void initCamer(int num) {
        // Capture starts at once only when camera and both storage permissions are all granted.
        // Otherwise the slot's request code is reused for the permission request, so the callback
        // knows which capture to start.
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        })) {
            initPhoto(num);
        } else {
            // 如果不够权限则去请求相应的权限
            ActivityCompat.requestPermissions(BindIdCardActivity.this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, num);
        }
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * With no output URI given, the camera app returns only a small Bitmap in the result extras
     * under "data", which onActivityResult reads.
     */
    private void initPhoto(int num) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, num);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PIC_ONE:
                // Only the first result decides whether capture goes ahead; that is CAMERA, the
                // first permission in the requested array. A denial leaves the slot unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initPhoto(REQUEST_PIC_ONE);
                }
                break;
            case REQUEST_PIC_TWO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initPhoto(REQUEST_PIC_TWO);

                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other result code leaves the previous bitmap in place. The
        // thumbnail gets a red caption stamped at its top-left before it is stored and shown, so
        // the stamped copy is what gets submitted.
        if (requestCode == REQUEST_PIC_ONE && resultCode == RESULT_OK) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            bitmap1 = ImageUtil.drawTextToLeftTop(MyApplication.getContext(), bitmap, "图片仅供蓝鲸审核使用", 4, Color.RED, 0, 0);
            mIvIdcardPicOne.setImageBitmap(bitmap1);
        } else if (requestCode == REQUEST_PIC_TWO && resultCode == RESULT_OK) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            bitmap2 = ImageUtil.drawTextToLeftTop(MyApplication.getContext(), bitmap, "图片仅供蓝鲸审核使用", 4, Color.RED, 0, 0);
            mIvIdcardPicTwo.setImageBitmap(bitmap2);
        }
    }

    public void getFaildNet() {
        hideProgressDialog();
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();
    }

    /**
     * Reports success to the caller with RESULT_OK and closes the page; state is the message shown
     * to the user.
     */
    public void getSucessfulData(String state) {
        Toast.makeText(this, state, Toast.LENGTH_LONG).show();
        hideProgressDialog();
        setResult(RESULT_OK,new Intent());
        finish();
    }

    public void getErrorCode(String msg) {
        hideProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 实名认证初始化
     */
    //加载初始化数据出错
    public void getInitFaildNet() {
        // A network failure during the initial load puts the page into the error state instead of
        // showing the form.
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();

    }

    public void getInitErrorCode(String msg) {
        // A server error code still shows the form. info is not set here, so the user fills it in
        // as a first submission.
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    //加载初始化数据成功
    public void getinitSucessfulData(IdCardInfo bean) {
        // info is assigned before the state change so it is in place for the form setup in
        // onSuccessViewInflated.
        this.info = bean;
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics SDK can measure time spent on this
        // page.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
