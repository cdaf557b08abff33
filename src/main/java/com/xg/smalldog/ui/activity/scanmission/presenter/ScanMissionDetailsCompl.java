/*
 * Drives the scan-mission details screen: it loads an order, cancels it, sends a changed image for
 * it, and lets the user pick and upload a photo. Each request method clears the inherited params
 * map and adds the order id and the logged-in user's id. It then posts the encrypted "data" field
 * through OkGo and answers through the matching IScanMissionDetailsView callback, with the resData
 * JSON text on success or an empty string on any failure. Photo handling is a chain: initPhoto
 * opens the picker, the activity passes the chosen Uri to setImageBitmap, and qiNiuToImg uploads
 * the resized bytes and posts the image URL and bitmap to the caller's Handler.
 */
package com.xg.smalldog.ui.activity.scanmission.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.ui.activity.scanmission.view.IScanMissionDetailsView;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScanMissionDetailsCompl extends BasePresenter implements IScanMissionDetailsPresenter {
    /**
     * Used for toasts, permission checks and the picker's grid-size resource; it is captured by
     * the request and upload callbacks, which can run after the calling method has returned.
     */
    private Context context;
    /**
     * Receives every result as a String, which is empty when the request failed.
     */
    private IScanMissionDetailsView iScanMissionDetailsView;

    public ScanMissionDetailsCompl(Context context, IScanMissionDetailsView iScanMissionDetailsView) {
        this.context = context;
        this.iScanMissionDetailsView = iScanMissionDetailsView;
    }


    @Override
    public void getTrafficOrderInfo(String order_id) {
        // The user id is read without a null check, so a logged-in user must exist before this is
        // called.
        LoginInfo userInfo = MyApplication.getUserInfo();
        // params is shared by every request method of this presenter, so it is cleared first;
        // otherwise keys such as reason or img_url from an earlier call would be sent again.
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        // Tagging with this presenter groups all of its requests under one OkGo tag, so they can
        // be cancelled together by that tag.
        OkGo.<String>post(Api.Traffic_OrderInfo)//
                .tag(this) //
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())//
                .execute(new OkGoAdapter() {

                    @Override
                    protected void getFaildNet() {
                        // Network failure and server error codes both end with "" so the view has
                        // a single failure signal; only the toast text differs.
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionDetailsView.getTrafficOrderInfoResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        // Only the resData object is forwarded, as JSON text; unlike cancel and
                        // change-image, a successful load shows no toast.
                        JSONObject jsonObject = object.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionDetailsView.getTrafficOrderInfoResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        iScanMissionDetailsView.getTrafficOrderInfoResult("");
                    }
                });
    }

    @Override
    public void getTrafficCancel(String[] reason, String order_id) {
        // The reason array is put into params as an array, not joined into one string.
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        params.put("reason", reason);
        OkGo.<String>post(Api.Traffic_Cancel)//
                .tag(this) //
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())//
                .execute(new OkGoAdapter() {

                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionDetailsView.getTrafficCancelResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        // The server's message is shown on success as well as on error, so the
                        // user sees the outcome of the cancel.
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        JSONObject jsonObject = object.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionDetailsView.getTrafficCancelResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        iScanMissionDetailsView.getTrafficCancelResult("");
                    }
                });
    }

    @Override
    public void initPhoto(Activity activity, int requestCode) {
        // The picker opens only if all three permissions are already granted; otherwise they are
        // requested with code 98 and nothing opens, so the caller has to invoke initPhoto again
        // after the grant.
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }
        )) {
            // Allows one item of any MIME type, with in-picker camera capture turned off; the pick
            // comes back to the activity under requestCode.
            Matisse.from(activity)
                    .choose(MimeType.allOf()) // 选择 mime 的类型
                    .countable(true)  // 是否显示选中数字
                    .maxSelectable(1)   // 图片选择的最多数量
                    .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.dp120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 屏幕方向
                    .thumbnailScale(0.85f)  // 缩略图的比例
                    .imageEngine(new PicassoEngine())   // 使用的图片加载引擎
                    .theme(R.style.Matisse_Dracula) // 主题，黑色主题
                    .capture(false)     // 是否提供拍照功能，兼容7.0系统需要下面的配置
                    .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))     // 兼容7.0需要用到FileProvider
                    .forResult(requestCode); // 请求码
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 98);
        }
    }

    @Override
    public void setImageBitmap(Uri fileUri,int requestCode,Handler handler) {
        // The bitmap is decoded for display and the file path is resolved for upload; if the path
        // is null, qiNiuToImg only shows a toast and the bitmap is never handed on.
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(context, fileUri);
        String path = PhotoUtils.getRealFilePath(fileUri);
        qiNiuToImg(path, bitmap,requestCode,handler);
    }

    @Override
    public void getTrafficChangeOrderImage(String order_id, String key_words, String img) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("user_id", userInfo.getUser_id());
        params.put("order_id", order_id);
        params.put("key_words", key_words);
        params.put("img_url", img);
        OkGo.<String>post(Api.Traffic_ChangeOrderImage)//
                .tag(this) //
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())//
                .execute(new OkGoAdapter() {

                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                        iScanMissionDetailsView.getTrafficChangeOrderImageResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        JSONObject jsonObject = object.optJSONObject("resData");
                        Log.d("test", jsonObject.toString());
                        iScanMissionDetailsView.getTrafficChangeOrderImageResult(jsonObject.toString());
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        iScanMissionDetailsView.getTrafficChangeOrderImageResult("");
                    }
                });
    }



    // 判断是否全部获取权限
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted; an empty array would yield true.
        for (String permission : permissions) {
            // 只要有一个权限没有被授予, 则直接返回 false
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    //照片处理并上传
    private void qiNiuToImg(String path, final Bitmap bitmap,int requestCode,Handler handler) {
        // Without a file path there is nothing to resize, so the upload is skipped after a toast.
        if (path == null) {
            Toast.makeText(context, "图片获取失败！", Toast.LENGTH_LONG).show();
            return;
        }
        // The upload sends these resized bytes, not the decoded bitmap; null means the photo could
        // not be processed.
        final byte[] data = PhotoUtils.resizePhoto(path);
        if (data == null) {
            Toast.makeText(context, "图片资源较大，处理失败！", Toast.LENGTH_LONG).show();
            return;
        }
        // The shared upload helper is reset to null on every upload, before the file key is made
        // and the manager and token are taken from it.
        UploadManagerUtils.setUploadManagerUtils(null);
        String fileNameKey = UploadManagerUtils.initPicInfoToSerVer();

        // The bytes go up under fileNameKey with the helper's token; the trailing null passes no
        // upload options.
        UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(data,
                fileNameKey,
                UploadManagerUtils.getUploadManagerUtils().getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject
                            response) {
                        //res可能为null，不一定是json
                        if (info.isOK()) {//判断是否成功
                            Log.d("test", new Gson().toJson(response));
                            Map<String, Object> objectMap = new HashMap<>();
                            // On success the bitmap and the public URL travel together in one map,
                            // so the Handler gets both what to show and what to submit; e.g. a key
                            // of a.jpg becomes BASEURLPIC + "/a.jpg".
                            objectMap.put("bitmap", bitmap);
                            objectMap.put("key", Api.BASEURLPIC + "/" + key);
                            // The message's what field is the requestCode given to setImageBitmap,
                            // which lets one Handler tell several uploads apart.
                            handler.obtainMessage(requestCode, objectMap).sendToTarget();
                        } else {
                            if (bitmap != null) {
                                // On failure the bitmap is recycled here, so it must not be drawn
                                // afterwards, and nothing is sent to the Handler.
                                bitmap.recycle();
                            }
                            // An expired token also clears the cached upload helper; both branches
                            // show the same retry toast.
                            if (info.error.toString().trim().equals("expiredtoken")) {
                                try {
                                    UploadManagerUtils.setUploadManagerUtils(null);
                                    Toast.makeText(context, "图片上传失败，请重新选择上传！", Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(context, "图片上传失败，请重新选择上传！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }, null);
    }
}
