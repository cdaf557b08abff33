/*
 * Runs one follow-up review from load to submit. Three fields carry state between the steps: info
 * from the load, picUrl from the Qiniu upload, and submitting as a guard against repeat sends. The
 * load switches to the success view before filling it, and the views' click handlers are set when
 * that view is inflated. Picking a picture first needs camera and storage permissions, and the
 * picker reopens itself once they are granted. A picked picture is previewed at once and uploaded
 * in the background; submit refuses to send until picUrl holds a real URL.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.CommentAxpendInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.ToastUtil;
import com.xg.smalldog.utils.UploadManagerUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Follow-up review (追评) of a finished order ("order_id"): loads the order and its review
 * requirement from Api.To_Comments_Axpend, lets the user copy the text, pick the screenshot of the
 * posted follow-up review (uploaded to Qiniu), and submits it to Api.Comments_Axpend. Success
 * returns RESULT_OK, which closes the progress page that started it.
 */
public class ReviewActivity extends BaseActivity {

    /**
     * onActivityResult acts only on this code with RESULT_OK, so results of other launches are
     * ignored.
     */
    private static final int REQUEST_PICK = 21;

    /**
     * Null when the extra is missing; it is then put into both requests as null.
     */
    private String orderId;
    /**
     * Null until a load succeeds, and also when the reply has no resData. In that case fill
     * returns early and the layout's placeholders stay.
     */
    private CommentAxpendInfo info;
    /**
     * Created in onSuccessViewInflated and used by onActivityResult to preview the picked picture.
     */
    private UpLoadImageView pict;
    /** Remote URL of the uploaded screenshot: null while none finished, "" when the upload failed. */
    private String picUrl;
    /**
     * Set when a submit starts and cleared only on a server error or network failure; on success
     * the activity finishes instead.
     */
    private boolean submitting = false;

    @Override
    protected int getSuccessView() {
        return R.layout.activity_review;
    }

    @Override
    protected void initActivity() {
        orderId = getIntent().getStringExtra("order_id");
        show();
    }

    /** Request {user_id, order_id}; reply resData = CommentAxpendInfo. */
    @Override
    protected void onPageLoading() {
        // AesParamsEncrypt takes no argument, so the fields are staged in the map that getParams
        // returns. Clearing first drops keys an earlier request left, such as comments_pic from a
        // submit.
        HashMap<String, Object> params = AesParamesUtils.getAesParamesUtils().getParams();
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("order_id", orderId);
        OkGo.<String>post(Api.To_Comments_Axpend)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        JSONObject resData = jsonObject.optJSONObject("resData");
                        // fill looks up views of the success layout, so the state switches before
                        // it runs. A missing resData still counts as success, with info left null.
                        info = resData == null ? null : CommentAxpendInfo.Companion.getData(resData.toString());
                        setState(LoadingPager.LoadResult.success);
                        fill();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        // Both failure paths show a toast and move the pager to its error state;
                        // nothing is filled.
                        ToastUtil.showToast(msg);
                        setState(LoadingPager.LoadResult.error);
                    }

                    @Override
                    protected void getFaildNet() {
                        ToastUtil.showToast(R.string.Error_net);
                        setState(LoadingPager.LoadResult.error);
                    }
                });
    }

    @Override
    protected void onSuccessViewInflated() {
        findViewById(R.id.review_title_rl).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.review_title)).setText("追评订单");
        findViewById(R.id.review_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.review_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardCopyUtils.copyUrl(((TextView) findViewById(R.id.review_content)).getText().toString());
                ToastUtil.showToast("复制成功");
            }
        });
        // The only upload slot is built in code and added to review_pic_grid. Tapping it starts
        // the permission check and then the picker.
        pict = new UpLoadImageView(this);
        pict.setTextViewText("追评截图");
        pict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });
        ((GridLayout) findViewById(R.id.review_pic_grid)).addView(pict);
        findViewById(R.id.review_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void fill() {
        if (info == null) {
            return;
        }
        setText(R.id.review_order_sn, info.getOrder_sn());
        setText(R.id.review_account, info.getAccount_name());
        setText(R.id.review_shop_name, info.getShop_name());
        setText(R.id.review_goods_name, info.getGoods_name());
        setText(R.id.review_spec, join(info.getColor(), info.getSize()));
        // Maps the platform code: "jd" shows 京东, "pdd" shows 拼多多, and anything else, null
        // included, shows 淘宝.
        String platform = "jd".equals(info.getPlat_name()) ? "京东" : "pdd".equals(info.getPlat_name()) ? "拼多多" : "淘宝";
        StringBuilder requirement = new StringBuilder("请登录" + platform + "，在该订单下追加评价，然后截图上传。");
        List<String> keywords = info.getKwds_comments();
        // Keywords are joined with 、, so ["好用","质量好"] adds a line ending in 好用、质量好. A null or
        // empty list adds nothing.
        if (keywords != null && !keywords.isEmpty()) {
            requirement.append("\n追评关键词：").append(TextUtils.join("、", keywords));
        }
        setText(R.id.review_requirement, requirement.toString());
        // An empty review text hides the whole content row instead of showing a blank field.
        if (TextUtils.isEmpty(info.getEval_content())) {
            findViewById(R.id.review_content_ll).setVisibility(View.GONE);
        } else {
            setText(R.id.review_content, info.getEval_content());
        }
        TextView prompt = (TextView) findViewById(R.id.review_prompt);
        if (TextUtils.isEmpty(info.getOrder_prompt())) {
            prompt.setVisibility(View.GONE);
        } else {
            prompt.setText(info.getOrder_prompt());
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    /**
     * Examples: ("红色","XL") gives "红色 XL"; (null,"XL") gives "XL" after the trim; both null give
     * "".
     */
    private static String join(String a, String b) {
        return ((a == null ? "" : a) + " " + (b == null ? "" : b)).trim();
    }

    private void pickPicture() {
        // All three permissions are checked. At the first one missing, the whole set is requested
        // with code 98 and the method stops. onRequestPermissionsResult calls it again once
        // everything is granted.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 98);
                return;
            }
        }
        // Single selection with camera capture off, so the result carries at most one Uri.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(REQUEST_PICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 98 with every permission granted reopens the picker. A single denial leaves
        // the screen as it was until the user taps the slot again.
        if (requestCode == 98 && allGranted(grantResults)) {
            pickPicture();
        }
    }

    private static boolean allGranted(int[] grantResults) {
        // An empty result array, which Android delivers when the permission request is
        // interrupted, counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker gives no RESULT_OK, so the previous picture and picUrl stay as
        // they were.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> selected = Matisse.obtainResult(data);
            if (selected == null || selected.isEmpty()) {
                return;
            }
            // The preview appears before the upload finishes, so a shown picture does not mean
            // picUrl is ready.
            pict.setImageViewUri(selected.get(0));
            // getRealFilePath may yield null, which upload treats as a failed read.
            upload(PhotoUtils.getRealFilePath(selected.get(0)));
        }
    }

    /** Uploads the resized screenshot to Qiniu; its URL is kept when the upload succeeds. */
    private void upload(String path) {
        // Reset to null while the upload runs. A submit tapped meanwhile gets the "upload first"
        // message rather than sending an older URL.
        picUrl = null;
        byte[] bytes = path == null ? null : PhotoUtils.resizePhoto(path);
        if (bytes == null) {
            // A failed read marks the slot with "", so submit asks the user to pick again.
            picUrl = "";
            ToastUtil.showToast("图片获取失败！");
            return;
        }
        UploadManagerUtils.setUploadManagerUtils(null);
        // The remote URL is derived from the key before the upload starts, and is kept in the
        // callback only if Qiniu reports success.
        String key = UploadManagerUtils.initPicInfoToSerVer();
        final String url = UploadManagerUtils.getPicAddressInQiNiuServer(key);
        UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(bytes, key, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Every completion assigns picUrl. If two pictures are picked in quick succession,
                // the upload that finishes last decides the value.
                if (info.isOK()) {
                    picUrl = url;
                } else {
                    picUrl = "";
                    UploadManagerUtils.setUploadManagerUtils(null);
                    ToastUtil.showToast("图片上传失败，请重新选择上传！");
                }
            }
        }, null);
    }

    /** Request {user_id, order_id, comments_pic}; reply: message only. */
    private void submit() {
        // null and "" both block the send but get different messages: null means no upload has
        // finished, "" means the last one failed.
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtil.showToast(picUrl == null ? "请上传追评截图" : "截图上传失败，请重新选择");
            return;
        }
        // A second tap while the request is in flight returns here, so only one submission is
        // sent.
        if (submitting) {
            return;
        }
        submitting = true;
        showProgressDialog("提交中。。。");
        HashMap<String, Object> params = AesParamesUtils.getAesParamesUtils().getParams();
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("order_id", orderId);
        params.put("comments_pic", picUrl);
        OkGo.<String>post(Api.Comments_Axpend)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        hideProgressDialog();
                        ToastUtil.showToast(msg);
                        // The result is set before finish so the starting page receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        // Clearing the guard lets the user tap submit again after a server error.
                        // picUrl is kept, so no re-upload is needed.
                        submitting = false;
                        hideProgressDialog();
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    protected void getFaildNet() {
                        submitting = false;
                        hideProgressDialog();
                        ToastUtil.showToast(R.string.Error_net);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics need onResume and onPause paired for each activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
