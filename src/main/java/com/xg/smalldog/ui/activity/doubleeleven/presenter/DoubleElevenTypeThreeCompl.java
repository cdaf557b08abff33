/*
 * Presenter for a final-payment order screen: it loads and cancels an order, submits the final
 * payment with two proof pictures, and lets the user pick one photo that is uploaded to Qiniu
 * storage, its URL returned through a Handler. Each request empties the inherited params map,
 * refills it with the order and the logged-in user's id, and posts one encrypted "data" field
 * tagged with this presenter. In every request callback here the view gets an empty string after a
 * short Toast when the request fails, and the server data on success. For photos, initPhoto opens
 * the picker, and the picked Uri later goes to setImageBitmap, which calls qiNiuToImg.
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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.ui.activity.doubleeleven.view.IDoubleElevenTypeThreeView;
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

public class DoubleElevenTypeThreeCompl extends BasePresenter implements IDoubleElevenTypeThreePresenter {

    /**
     * Used for permission checks, resources, bitmap decoding and every Toast.
     */
    private Context context;
    private IDoubleElevenTypeThreeView iDoubleElevenTypeThreeView;

    public DoubleElevenTypeThreeCompl(Context context, IDoubleElevenTypeThreeView iDoubleElevenTypeThreeView) {
        this.context = context;
        this.iDoubleElevenTypeThreeView = iDoubleElevenTypeThreeView;
    }

    /**
     * Stops at the first permission that is not granted; only when none is denied does it return
     * true, including for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * message is a string resource id; the movement method makes links in that text respond to
     * taps.
     */
    @Override
    public void setMovementMethod(TextView textView, int message) {
        textView.setText(message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());//要加上這個不然AutoLink無效
    }

    /**
     * The view receives the JSON text of the body's resData object on success, and an empty string
     * on network failure or a server error code.
     */
    @Override
    public void getOrderInfo(String order_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        // Clearing params first matters because the same map serves every request on this
        // presenter.
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id",userInfo.getUser_id());

        OkGo.<String>post(Api.TASKFISTDAY).tag(this).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Log.d("test", "getFaildNet");
                Toast.makeText(context,"请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                iDoubleElevenTypeThreeView.getOrderInfoResult("");
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                Log.d("test", "getSucessfulData");
                JSONObject jsonObject = bodyStr.optJSONObject("resData");
                Log.d("test",""+jsonObject.toString());
                iDoubleElevenTypeThreeView.getOrderInfoResult(jsonObject.toString());
            }

            @Override
            protected void getErrorCode(String errorStr) {
                Toast.makeText(context,errorStr, Toast.LENGTH_SHORT).show();
                iDoubleElevenTypeThreeView.getOrderInfoResult("");
            }

        });
    }

    /**
     * reason carries the whole array of selected reasons as one value; the view gets resData on
     * success and an empty string after a Toast on either failure.
     */
    @Override
    public void giveUpOrder(String ordersId, String[] cancerReasons) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", ordersId);
        params.put("user_id",userInfo.getUser_id());
        params.put("reason", cancerReasons);
        OkGo.<String>post(Api.ORDERCANCEL).tag(this).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context,"请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                iDoubleElevenTypeThreeView.giveUpOrderResult("");
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                iDoubleElevenTypeThreeView.giveUpOrderResult(resData);
            }

            @Override
            protected void getErrorCode(String errorStr) {
                Toast.makeText(context,errorStr, Toast.LENGTH_SHORT).show();
                iDoubleElevenTypeThreeView.giveUpOrderResult("");
            }
        });
    }

    /**
     * The endpoint is always the final-payment URL. picUrls maps by index to order_img and
     * order_img2, so it may hold at most two entries; a null entry is sent as an empty string, so
     * {null, "u2"} sends order_img="" and order_img2=u2.
     */
    @Override
    public void commitOrder(String[] picUrls, String orderTodo, String orderTodoMoney, String ordersId) {
        params.clear();
        //尾款支付
        String url = Api.final_payment_pay_order;
        params.put("pay_sn", orderTodo);
        params.put("order_id", ordersId);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("pay_money", orderTodoMoney);
        params.put("goods_bottom_img", "1");
        String[] picKey = {"order_img", "order_img2"};
        for (int i = 0; i < picUrls.length; i++) {
            if (picUrls[i] == null) {
                params.put(picKey[i], "");
            } else {
                params.put(picKey[i], picUrls[i].toString());
            }
        }
        // Both failure paths show a Toast and hand the view an empty string; success passes
        // resData unchanged.
        OkGo.<String>post(url).tag(this).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context,"请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                iDoubleElevenTypeThreeView.commitOrderResult("");
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                iDoubleElevenTypeThreeView.commitOrderResult(resData);
            }

            @Override
            protected void getErrorCode(String errorStr) {
                Toast.makeText(context,errorStr, Toast.LENGTH_SHORT).show();
                iDoubleElevenTypeThreeView.commitOrderResult("");
            }
        });
    }

    /**
     * Only with camera and both storage permissions already granted does the one-image picker
     * open, returning under request code PHOTOKEY; otherwise the permissions are requested with
     * code 98, and a later call must open the picker.
     */
    @Override
    public void initPhoto(Activity activity, int PHOTOKEY) {
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }))
            Matisse.from(activity)
                    .choose(MimeType.allOf())
                    .countable(true)//显示数量
                    .maxSelectable(1)//可选的最大数
                    .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.dp120))//图片显示表格的大小
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向android screenOrientation属性
                    .thumbnailScale(0.85f)//缩略图的比例
                    .imageEngine(new PicassoEngine())//使用的图片加载引擎
                    .theme(R.style.Matisse_Dracula)
                    .capture(false) //是否提供拍照功能
                    .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                    .forResult(PHOTOKEY);//回调的请求代码
        else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 98);
        }
    }

    /**
     * The bitmap decoded here is not displayed yet; it is carried to handler along with the
     * uploaded picture's URL, and key becomes the message's what value.
     */
    @Override
    public void setImageBitmap(Uri uri, final int key, Handler handler) {
        final Bitmap bitmap = PhotoUtils.getBitmapFromUri(context, uri);
        qiNiuToImg(PhotoUtils.getRealFilePath(uri),bitmap,key,handler);
    }

    /**
     * 七牛上传图片
     */
    private void qiNiuToImg(String pathFile, final Bitmap bitmap, final int PhotoKey, final Handler handler) {

        // Without a real file path there is nothing to upload, so the method stops after the
        // Toast.
        if (pathFile == null) {
            Toast.makeText(context, "图片获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Null from resizePhoto means the image could not be turned into upload bytes.
        byte[] resizePhoto = PhotoUtils.resizePhoto(pathFile);
        if (resizePhoto == null) {
            Toast.makeText(context, "图片资源较大，处理失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears the stored upload helper before a key and token are taken from it.
        UploadManagerUtils.setUploadManagerUtils(null);
        String key = UploadManagerUtils.initPicInfoToSerVer();
        // The trailing null is the upload options argument, so the upload runs with defaults.
        UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(
                resizePhoto,
                key,
                UploadManagerUtils.getUploadManagerUtils().getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The handler's message has what set to PhotoKey and obj set to a map with
                        // the bitmap and the picture URL, built as BASEURLPIC + "/" + key.
                        if (info.isOK()) {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("bitmap", bitmap);
                            maps.put("key", Api.BASEURLPIC + "/" + key);
                            handler.obtainMessage(PhotoKey, maps).sendToTarget();
                        } else {
                            // A failed upload recycles the bitmap, so it cannot be shown
                            // afterwards and the user must choose the image again.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            // An "expiredtoken" error also clears the stored upload helper; both
                            // branches show the same message.
                            if (info.error.toString().trim().equals("expiredtoken")) {
                                try {
                                    UploadManagerUtils.setUploadManagerUtils(null);
                                    Toast.makeText(context, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(context, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                , null
        );
    }
}
