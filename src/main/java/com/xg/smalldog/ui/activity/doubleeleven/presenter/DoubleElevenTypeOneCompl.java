/*
 * Presenter for one order screen: it opens a one-image picker, uploads the chosen photo to Qiniu
 * storage and hands the resulting picture URL back through a Handler, and it sends order lookup,
 * cancel, link-check and payment requests whose outcomes go to the view interface. Every request
 * clears the inherited params map, fills it with the order and the logged-in user's id, then posts
 * one encrypted "data" field tagged with this presenter. Each OkGoAdapter callback handles one of
 * three outcomes: network failure, success or server error code. For photos, initPhoto starts the
 * picker; the picked Uri is then passed to setImageBitmap, which reads it and calls qiNiuToImg.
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
import com.xg.smalldog.ui.activity.doubleeleven.view.IDoubleElevenTypeOneView;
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

public class DoubleElevenTypeOneCompl extends BasePresenter implements IDoubleElevenTypeOnePresenter{

    /**
     * Used for permission checks, resources, bitmap decoding and every Toast; all request results
     * go to the view field below.
     */
    private Context context;
    private IDoubleElevenTypeOneView iDoubleElevenTypeOneView;

    public DoubleElevenTypeOneCompl(Context context, IDoubleElevenTypeOneView iDoubleElevenTypeOneView) {
        this.context = context;
        this.iDoubleElevenTypeOneView = iDoubleElevenTypeOneView;
    }

    /**
     * Returns false at the first permission that is not granted, so true means every entry is
     * granted; an empty array yields true.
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
     * Opens the picker only when camera and both storage permissions are already granted;
     * otherwise it only asks for them with request code 98, which the activity's permission result
     * callback receives, and a later call must open the picker. PHOTOKEY becomes the picker's
     * result request code, so the activity can match the result to this call.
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
     * The decoded bitmap is not shown here; it travels with the upload result to handler, and key
     * becomes that message's what value.
     */
    @Override
    public void setImageBitmap(Uri uri, final int key, Handler handler) {
        final Bitmap bitmap = PhotoUtils.getBitmapFromUri(context, uri);
        qiNiuToImg(PhotoUtils.getRealFilePath(uri),bitmap,key,handler);
    }

    /**
     * message is a string resource id, not literal text.
     */
    @Override
    public void setMovementMethod(TextView textView, int message) {
        textView.setText(message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());//要加上這個不然AutoLink無效
    }

    /**
     * On success the view gets the JSON text of the body's resData object, and on network failure
     * an empty string; a server error code only shows a Toast and gives the view no callback.
     */
    @Override
    public void getOrderInfo(String order_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        // params is shared by all requests on this presenter, so clearing it first keeps keys such
        // as reason or pay_money from an earlier call out of this one.
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id",userInfo.getUser_id());

        OkGo.<String>post(Api.TASKFISTDAY).tag(this).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                iDoubleElevenTypeOneView.getOrderInfoResult("");
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                    JSONObject jsonObject = bodyStr.optJSONObject("resData");
                    Log.d("test",""+jsonObject.toString());
                    iDoubleElevenTypeOneView.getOrderInfoResult(jsonObject.toString());
            }

            @Override
            protected void getErrorCode(String errorStr) {
                Toast.makeText(context,errorStr, Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * reason carries the whole array of chosen reasons as one value. The view gets resData on
     * success and an empty string on either failure path, each failure also showing a Toast.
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
                Toast.makeText(context,"请求失败,请检查网络", Toast.LENGTH_LONG).show();
                iDoubleElevenTypeOneView.giveUpOrderResult("");
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                iDoubleElevenTypeOneView.giveUpOrderResult(resData);
            }

            @Override
            protected void getErrorCode(String errorStr) {
                Toast.makeText(context,errorStr, Toast.LENGTH_LONG).show();
                iDoubleElevenTypeOneView.giveUpOrderResult("");
            }
        });
    }

    /**
     * goods_id is sent as trade_id and Link as tkl_url. The second argument to checkLinkResult
     * encodes the outcome: -1 for network failure with empty text, 0 for success with resData, 1
     * for a server error with the error text, which is left to the view since no Toast is shown
     * here.
     */
    @Override
    public void checkLink(String goods_id, String Link) {

        params.clear();
        params.put("trade_id", goods_id);
        params.put("tkl_url",Link);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type", "order");
        OkGo.<String>post(Api.CHECKTKLURL).tag(this).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context,"请求失败,请检查网络", Toast.LENGTH_LONG).show();
                iDoubleElevenTypeOneView.checkLinkResult("",-1);
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                iDoubleElevenTypeOneView.checkLinkResult(resData,0);
            }

            @Override
            protected void getErrorCode(String errorStr) {
                iDoubleElevenTypeOneView.checkLinkResult(errorStr,1);
            }
        });

    }

    /**
     * picUrls maps by index to kwd_img, order_img and order_img2, so it may hold at most three
     * entries; null entries go out as empty strings and absent ones are not sent. For example
     * {"u1", null} sends kwd_img=u1 and order_img="" with no order_img2.
     */
    @Override
    public void commitOrder(String chargePrice, String[] picUrls, String orderTodo, String orderTodoMoney, String ordersId) {
        params.clear();
        String url = "";
        params.put("pay_sn", orderTodo);
        params.put("order_id", ordersId);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("pay_money", orderTodoMoney);
        params.put("goods_bottom_img", "1");
        String[] picKey = {"kwd_img", "order_img", "order_img2"};
        for (int i = 0; i < picUrls.length; i++) {
            if (picUrls[i] == null) {
                params.put(picKey[i], "");
            } else {
                params.put(picKey[i], picUrls[i]);
            }
        }
        // chargePrice picks the endpoint: "113" posts to the full-payment URL, while "112" and
        // "111" both post to the deposit URL; any other value leaves url as it started.
        switch (chargePrice) {
            case "113":
                //全额付款
                url = Api.pay_order;
                break;
            case "112":
            case "111":
                url = Api.front_money_pay_order;
                //定金支付;
                break;
        }
        // Both failure paths show a Toast and give the view an empty string; success passes
        // resData as received.
        OkGo.<String>post(url).tag(this).params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt()).execute(new OkGoAdapter() {
            @Override
            protected void getFaildNet() {
                Toast.makeText(context,"请求失败,请检查网络", Toast.LENGTH_LONG).show();
                iDoubleElevenTypeOneView.commitOrderResult("");
            }

            @Override
            public void getSucessfulData(JSONObject bodyStr, String resData) {
                iDoubleElevenTypeOneView.commitOrderResult(resData);
            }

            @Override
            protected void getErrorCode(String errorStr) {
                Toast.makeText(context,errorStr, Toast.LENGTH_LONG).show();
                iDoubleElevenTypeOneView.commitOrderResult("");
            }
        });
    }


    /**
     * 七牛上传图片
     */
    private void qiNiuToImg(String pathFile, final Bitmap bitmap, final int PhotoKey, final Handler handler) {

        // A null path means the Uri gave no file, so nothing is uploaded and the bitmap is neither
        // sent nor recycled.
        if (pathFile == null) {
            Toast.makeText(context, "图片获取失败！", Toast.LENGTH_LONG).show();
            return;
        }
        // resizePhoto supplies the bytes that are uploaded; null means the image could not be
        // processed, and the upload is skipped.
        byte[] resizePhoto = PhotoUtils.resizePhoto(pathFile);
        if (resizePhoto == null) {
            Toast.makeText(context, "图片资源较大，处理失败", Toast.LENGTH_LONG).show();
            return;
        }
        // The stored upload helper is cleared before the key and token are taken from it.
        UploadManagerUtils.setUploadManagerUtils(null);
        String key = UploadManagerUtils.initPicInfoToSerVer();
        // Uploads the bytes under the generated key with the helper's token; the final null is the
        // upload options argument, so defaults apply.
        UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(
                resizePhoto,
                key,
                UploadManagerUtils.getUploadManagerUtils().getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // On success the handler gets a message whose what is PhotoKey and whose
                        // obj is a map holding the bitmap and the full picture URL; a key of
                        // "a.jpg" yields BASEURLPIC + "/a.jpg".
                        if (info.isOK()) {
                            Gson gson = new Gson();
                            String s = gson.toJson(res);
                            Log.d("test", "" + s);
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("bitmap", bitmap);
                            maps.put("key", Api.BASEURLPIC + "/" + key);
                            handler.obtainMessage(PhotoKey, maps).sendToTarget();
                        } else {
                            // After a failed upload the bitmap is recycled and must not be drawn
                            // again, so the user has to pick the image once more.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            // An expired token also clears the stored upload helper again; the
                            // message shown is the same in both branches.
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
                }
                , null
        );
    }
}
