/*
 * Presenter for an order screen: it opens a Matisse photo picker once camera and storage
 * permissions are granted, resizes the chosen image, uploads it to Qiniu and posts the bitmap and
 * its URL back through the caller's Handler. The four order requests (fetch info, give up, check a
 * link, commit) each clear and fill the inherited params map. Each then posts a single encrypted
 * "data" field with OkGo, tagged with this presenter, and hands the outcome to
 * IDoubleElevenTypeTwoView. A network failure always reaches the view as an empty string.
 */
package com.xg.smalldog.ui.activity.doubleeleven.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.ui.activity.doubleeleven.view.IDoubleElevenTypeTwoView;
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

public class DoubleElevenTypeTwoCompl extends BasePresenter implements IDoubleElevenTypeTwoPresenter {
    private Context context;
    /**
     * Receives the outcome of every order request, called from the OkGo callbacks below.
     */
    private IDoubleElevenTypeTwoView iDoubleElevenTypeTwoView;

    public DoubleElevenTypeTwoCompl(Context context, IDoubleElevenTypeTwoView iDoubleElevenTypeTwoView) {
        this.context = context;
        this.iDoubleElevenTypeTwoView = iDoubleElevenTypeTwoView;
    }

    @Override
    public void initPhoto(Activity activity, int requestCode) {
        // A single missing permission is enough to take the request branch instead of opening the
        // picker.
        String[] PermissionsGroup = new String[]{//权限组
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//外部读写
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The picker allows one item of any MIME type with camera capture off, and returns the
        // choice to the activity's result handler under requestCode.
        if (checkPermissionAllGranted(PermissionsGroup)) {
            // start MatisseActivity
            Matisse.from(activity)
                    .choose(MimeType.allOf())
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.dp120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .theme(R.style.Matisse_Dracula)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                    .forResult(requestCode);
        } else {
            // The picker is not opened here; the hosting activity sees request code 98 in its
            // permission result and has to call initPhoto again after a grant.
            ActivityCompat.requestPermissions(activity, PermissionsGroup, 98);
        }
    }

    @Override
    public void setImageBitmap(Uri uri, int requestCode, Handler handler) {
        // The decoded bitmap only rides along in the result message; the resolved file path is
        // what gets resized and uploaded.
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(context, uri);
        String realFilePath = PhotoUtils.getRealFilePath(uri);
        qiNiuToImg(realFilePath, bitmap, requestCode, handler);
    }

    @Override
    public void setMovementMethod(TextView textView, int id) {
        // Loads the text from the string resource id, then LinkMovementMethod makes any links in
        // that text respond to taps.
        textView.setText(id);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void getOrderInfo(String orderSn) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        // params is the map inherited from BasePresenter; clearing it first keeps fields from an
        // earlier request on this presenter out of this one.
        params.clear();
        params.put("order_id", orderSn);
        params.put("user_id", userInfo.getUser_id());
        PostRequest sendPOST = OkGo.post(Api.TASKFISTDAY).tag(this);
        // Only one form field, "data", is sent; its value comes from AesParamsEncrypt, called
        // after params has been filled.
        PostRequest postRequest = sendPOST.params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt(), new boolean[0]);
        postRequest.execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                // On a network failure the view gets an empty string, but a server error code
                // below only shows a toast and leaves the view unnotified.
                iDoubleElevenTypeTwoView.getOrderInfoResult("");
            }

            @Override
            public void getSucessfulData(JSONObject jsonObject, String s) {
                // The view receives only the "resData" object, serialised back to a JSON string,
                // not the whole response.
                JSONObject orderInfo = jsonObject.optJSONObject("resData");
                Log.d("test", orderInfo.toString());
                iDoubleElevenTypeTwoView.getOrderInfoResult(orderInfo.toString());
            }

            @Override
            protected void getErrorCode(String errorCode) {
                Toast.makeText(context, errorCode, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void giveUpOrder(String order_id, String[] rea) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        // The reason array is stored as is under "reason".
        params.put("reason", rea);
        PostRequest sendPOST = OkGo.post(Api.ORDERCANCEL).tag(this);
        PostRequest postRequest = sendPOST.params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt(), new boolean[0]);
        postRequest.execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                iDoubleElevenTypeTwoView.giveUpOrderResult("");
            }

            @Override
            public void getSucessfulData(JSONObject jsonObject, String s) {
                iDoubleElevenTypeTwoView.giveUpOrderResult(s);
            }

            @Override
            protected void getErrorCode(String errorCode) {
                Toast.makeText(context, errorCode, Toast.LENGTH_LONG).show();
                // Unlike getOrderInfo, a server error here also reports an empty string to the
                // view, the same as a network failure.
                iDoubleElevenTypeTwoView.giveUpOrderResult("");
            }
        });
    }

    @Override
    public void checkLink(String orderTkl, String url) {
        params.clear();
        params.put("trade_id", orderTkl);
        params.put("tkl_url", url);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        // type is fixed to "order" for this check.
        params.put("type", "order");
        PostRequest sendPOST = OkGo.post(Api.CHECKTKLURL).tag(this);
        PostRequest postRequest = sendPOST.params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt(), new boolean[0]);
        postRequest.execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                // checkLinkResult takes a status with the text: -1 is a network failure with empty
                // text, 0 is success with the raw response, and 1 is a server error with the error
                // code as text, shown without a toast.
                iDoubleElevenTypeTwoView.checkLinkResult("", -1);
            }

            @Override
            public void getSucessfulData(JSONObject jsonObject, String s) {
                iDoubleElevenTypeTwoView.checkLinkResult(s, 0);
            }

            @Override
            protected void getErrorCode(String errorCode) {
                iDoubleElevenTypeTwoView.checkLinkResult(errorCode, 1);
            }
        });
    }

    @Override
    public void commitOrder(String[] images, String ddh, String je, String orderSn) {
        params.clear();
        params.put("pay_sn", ddh);
        params.put("order_id", orderSn);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("pay_money", je);
        // goods_bottom_img is always sent as "1", whatever images holds.
        params.put("goods_bottom_img", "1");
        // Images map by position onto these three keys, a null slot is sent as "", and keys past
        // images.length are left out; for {"u1", null} the request gets kwd_img="u1", order_img=""
        // and no order_img2.
        String[] imgType = {"kwd_img", "order_img", "order_img2"};
        for (int i = 0; i < images.length; i++) {
            if (images[i] == null)
                params.put(imgType[i], "");
            else
                params.put(imgType[i], images[i].toString());
        }
        PostRequest sendPOST = OkGo.post(Api.front_money_pay_order).tag(this);
        PostRequest postRequest = sendPOST.params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt(), new boolean[0]);
        postRequest.execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context, "请求失败,请检查网络", Toast.LENGTH_LONG).show();
                iDoubleElevenTypeTwoView.commitOrderResult("");
            }

            @Override
            public void getSucessfulData(JSONObject jsonObject, String s) {
                iDoubleElevenTypeTwoView.commitOrderResult(s);
            }

            @Override
            protected void getErrorCode(String errorCode) {
                Toast.makeText(context, errorCode, Toast.LENGTH_LONG).show();
                iDoubleElevenTypeTwoView.commitOrderResult("");
            }
        });
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void qiNiuToImg(String path, final Bitmap bitmap, final int what, final Handler handler) {
        // Each of the two early exits shows a toast and sends no Handler message, so the caller
        // gets no result for that pick.
        if (path == null) {
            Toast.makeText(context, "图片获取失败！", Toast.LENGTH_LONG).show();
            return;
        }
        byte[] bytes = PhotoUtils.resizePhoto(path);
        if (bytes == null) {
            Toast.makeText(context, "图片资源较大，处理失败", Toast.LENGTH_LONG).show();
            return;
        }
        // The held upload helper is set to null before a key is made; the helper is then read back
        // for its upload manager and token.
        UploadManagerUtils.setUploadManagerUtils(null);
        String key = UploadManagerUtils.initPicInfoToSerVer();
        // Qiniu uploads the resized bytes under key with the helper's token, and the completion
        // callback decides what the caller receives.
        UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(bytes, key, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("bitmap", bitmap);
                    // The message carries the bitmap and the URL built as BASEURLPIC + "/" + key,
                    // with what set to the caller's requestCode.
                    map.put("key", Api.BASEURLPIC + "/" + key);
                    handler.obtainMessage(what, map).sendToTarget();
                } else {
                    // No message will hand the bitmap over on failure, so it is recycled here.
                    if (bitmap != null)
                        bitmap.recycle();
                    // An "expiredtoken" error also resets the held helper to null before the same
                    // toast the other failure branch shows.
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
