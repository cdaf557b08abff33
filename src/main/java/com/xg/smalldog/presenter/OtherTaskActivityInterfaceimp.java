/*
 * Drives an in-progress order task for OtherTaskActivity: loading it, giving it up, checking a
 * shop link and submitting payment details with screenshot addresses. Each request clears and
 * refills the inherited params, then posts one encrypted "data" field tagged with this presenter.
 * The adapter's failure, error or success callback goes to the activity. Both submit paths use the
 * shared keys, index and imglist. After the server accepts a submission, the screenshots in
 * imglist are removed from the media store, either after a dialog or at once.
 */
package com.xg.smalldog.presenter;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.OtherTaskActivityInterface;
import com.xg.smalldog.ui.activity.OtherTaskActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class OtherTaskActivityInterfaceimp extends BasePresenter implements OtherTaskActivityInterface {
    private OtherTaskActivity commonTaskActivity;

    public OtherTaskActivityInterfaceimp(OtherTaskActivity commonTaskActivity) {
        this.commonTaskActivity = commonTaskActivity;
    }

    @Override
    public void getTaskInfo(String order_id, String task_type) {
        LoginInfo user = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", user.getUser_id());
        String url;
        // task_type picks the endpoint. "4" selects task_order_jhs_todo, and any other value, for
        // example "1", selects task_order_tqg_todo. Both receive the same order_id and user_id.
        if (task_type.equals("4")) {
            url = Api.BASEURL + "/ordertodo/task_order_jhs_todo";
        } else {
            url = Api.BASEURL + "/ordertodo/task_order_tqg_todo";
        }
        Log.d("test", url);
        OkGo.<String>post(url)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        LogUtil.d("test", "getFaildNet");
                        commonTaskActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        LogUtil.d("test", "getSucessfulData");
                        // The success path expects "resData" to be an object. It is logged, then
                        // mapped onto CommonTskInfo for the activity.
                        JSONObject object = jsonObject.optJSONObject("resData");
                        Log.d("test", new Gson().toJson(object));
                        CommonTskInfo task = JsonUtil.parseJsonToBean(object.toString(), CommonTskInfo.class);
                        commonTaskActivity.getSucessfulData(task);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        LogUtil.d("test", "getErrorCode");
                        commonTaskActivity.getErrorCode(msg);
                    }
                });
    }

    @Override
    public void getupTask(String[] reason, String order_id) {
        LoginInfo user = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", user.getUser_id());
        // The reason array is put in as the String[] itself, not joined into one string.
        params.put("reason", reason);
        OkGo.<String>post(Api.ORDERCANCEL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // Network failure goes to the give-up failure handler, while success and
                        // server errors have their own give-up methods.
                        commonTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        commonTaskActivity.getSucessfulDataforGiveUp(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivity.getErrorCodeForGiveUp(msg);
                    }
                });
    }

    @Override
    public void setShopNameIsOk(String trade_id, String tkl_url) {
        params.clear();
        params.put("trade_id", trade_id);
        params.put("tkl_url", tkl_url);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        // type is fixed to "order" for this link check. trade_id and tkl_url pass through from the
        // caller unchanged.
        params.put("type", "order");
        OkGo.<String>post(Api.CHECKTKLURL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // A network failure here reuses the give-up failure handler. Only success
                        // and server errors have shop-name-specific methods.
                        commonTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        commonTaskActivity.getSucessfulDataForShaoName(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivity.getErrorCodeForShopName(msg);
                    }
                });
    }

    /**
     * Maps an image's position to its request field: images[0] to kwd_img, images[1] to order_img,
     * images[2] to order_img2. Callers may pass at most three images, or the lookup goes out of
     * bounds.
     */
    private String[] keys = new String[]{"kwd_img", "order_img", "order_img2"};
    /**
     * Counts uploads that have finished successfully in the current upload-then-submit run. Each
     * submission resets it to 0 before any upload starts.
     */
    private int index = 0;
    /**
     * Local screenshot paths to remove from the device's media store once the server accepts a
     * submission.
     */
    private List<String> imglist=new ArrayList<>();

    @Override
    public void setPicToQiniuAndServer(String[] images, String pay_sn, String pay_money, String order_id) {
        index = 0;
        params.clear();
        // images holds the uploaded addresses; the screenshots to delete are the screen's files.
        imglist.clear();
        // The list is replaced with the activity's current image paths, so this submission offers
        // exactly those files for deletion.
        imglist.addAll(Arrays.asList(commonTaskActivity.getImageUris()));
        params.put("pay_sn", pay_sn);
        params.put("order_id", order_id);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("pay_money", pay_money);
        // This path always sends goods_bottom_img as "1"; the upload-first path does not send it.
        params.put("goods_bottom_img", "1");
        Log.d("test", "images=" + new Gson().toJson(images));
        // Each non-null address is sent as is, and a null slot becomes an empty string. For
        // example, images {a, null} sends kwd_img=a and order_img="", and order_img2 is not set.
        for (int i = 0; i < images.length; i++) {
            if (images[i] != null) {
                params.put(keys[i], images[i].toString());
            } else {
                params.put(keys[i], "");
            }
        }
        // No upload happens here, because the addresses are already final. The filled params go
        // straight to the pay-order endpoint.
        setKeyToOurServer();

    }

    @Override
    public void setPicToQiniuAndServerDeletePicture(String[] images, String pay_sn, String pay_money, String order_id) {
        index = 0;
        params.clear();
        params.put("pay_sn", pay_sn);
        params.put("order_id", order_id);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("pay_money", pay_money);
        params.put("talk_img", "");
        // For each local path, the photo is resized to bytes and a fresh storage key is made. The
        // key's address is stored under keys[i] right away, and the bytes are uploaded
        // asynchronously with the current token.
        for (int i = 0; i < images.length; i++) {
            // Paths are appended to imglist here without clearing it first.
            imglist.add(images[i]);
            byte[] data = PhotoUtils.resizePhoto(images[i]);
            String key = UploadManagerUtils.initPicInfoToSerVer();
            params.put(keys[i], UploadManagerUtils.getPicAddressInQiNiuServer(key));
            // params already holds every address before the first upload ends. Because params is
            // shared, another request from this presenter while uploads are pending would replace
            // the fields this submission sends.
            UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(data, key, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // Uploads can finish in any order, and only their count matters. With three
                    // images the submit starts when the third success raises index to 3. A failure
                    // reports info.error and leaves index short, so nothing is submitted.
                    if (info.isOK()) {
                        index = index + 1;
                        // submit to our server once every upload has succeeded
                        if (index == images.length) {
                            setKeyToOurServerDeletePicture();
                        }
                    } else {
                        commonTaskActivity.getErrorCodeForGiveUp(info.error);
                    }

                }
            }, null);
        }
    }

    /**
     * Posts whatever params holds at call time, so the caller must finish filling it first. On
     * success a dialog asks whether to delete the screenshots, and every way out of it reports the
     * same success message to the activity.
     */
    private void setKeyToOurServer() {
        OkGo.<String>post(Api.PAYORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(commonTaskActivity);
                        builder.setMessage("数据提交完成是否一键删除截屏图片");
                        // Non-cancelable, so neither the back key nor an outside touch can close
                        // it without a report; keys are handled by the listener below.
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each non-empty path is deleted from external image storage by
                                // matching the DATA column exactly. Empty entries are skipped.
                                for (int i = 0; i < imglist.size(); i++) {
                                    String imagePath = imglist.get(i);
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                        commonTaskActivity.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{imagePath});
                                    }
                                }
                                commonTaskActivity.getSucessfulDataforGiveUp(msg);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                commonTaskActivity.getSucessfulDataforGiveUp(msg);
                            }
                        });
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Any key event, back included, is consumed: it reports success
                                // and closes the dialog.
                                commonTaskActivity.getSucessfulDataforGiveUp(msg);
                                dialog.dismiss();

                                return true;
                            }
                        });
                        builder.show();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivity.getErrorCodeForGiveUp(msg);
                    }
                });
    }

    /**
     * Runs after all uploads have succeeded. On success it deletes the listed screenshots without
     * asking, then reports success. Failures use the give-up handlers.
     */
    private void setKeyToOurServerDeletePicture() {
        OkGo.<String>post(Api.PAYORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String msg) {
                        for (int i = 0; i < imglist.size(); i++) {
                            String imagePath = imglist.get(i);
                            if (!TextUtils.isEmpty(imagePath)) {
                                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                commonTaskActivity.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{imagePath});
                            }
                        }
                        commonTaskActivity.getSucessfulDataforGiveUp(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivity.getErrorCodeForGiveUp(msg);
                    }
                });
    }
}
