/*
 * Backs the task progress screen: loading the order, giving it up, marking it complete, replacing
 * one screenshot and choosing which pay-return screen to open next. Requests clear and refill the
 * inherited params map with the order and the current user, post it encrypted under "data", and
 * report to the TaskProgressActivity given at construction. Replacing a screenshot runs in order:
 * setNewPic picks the field name and uploads the image to Qiniu. Only after a successful upload
 * does it call setPicToServer, which posts the params already prepared. getNowTime compares the
 * server clock with the task's second start time to choose between PayReturnNextActivity and
 * PayReturnProgressActivity.
 */
package com.xg.smalldog.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.R;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.taskbean.TaskDescriptionInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.TaskProgressActivityinterface;
import com.xg.smalldog.ui.activity.PayReturnNextActivity;
import com.xg.smalldog.ui.activity.PayReturnProgressActivity;
import com.xg.smalldog.ui.activity.TaskProgressActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UIUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import org.json.JSONObject;

public class TaskProgressActivityinterfaceimp extends BasePresenter implements TaskProgressActivityinterface {
    private TaskProgressActivity taskProgressActivity;

    public TaskProgressActivityinterfaceimp(TaskProgressActivity taskProgressActivity) {
        this.taskProgressActivity = taskProgressActivity;
    }

    @Override
    public void loadTaskInfo(final String order_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        OkGo.<String>post(Api.ORDERINFO).tag(this)
                .params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Log.d("test","getFaildNet");
                        taskProgressActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        Log.d("test","getSucessfulData");
                        JSONObject jsonObject = response.optJSONObject("resData");
                        Log.d("test",jsonObject.toString());
                        // resData is parsed into a TaskDescriptionInfo by JsonUtil; the
                        // surrounding Log.d calls print the raw and parsed forms under the tag
                        // "test".
                        TaskDescriptionInfo taskDescriptionInfo = JsonUtil.parseJsonToBean(jsonObject.toString(), TaskDescriptionInfo.class);
                        Log.d("test",new Gson().toJson(taskDescriptionInfo));
                        taskProgressActivity.getSuccessfulData(taskDescriptionInfo);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        taskProgressActivity.getErrorCode(errorCode);
                    }
                });

    }

    @Override
    public void getupTask(String[] cancel_content, String order_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("order_id", order_id);
        params.put("user_id", userInfo.getUser_id());
        // The cancel reasons are sent as a String array value, and the outcome is reported through
        // the give-up callbacks.
        params.put("reason", cancel_content);
        OkGo.<String>post(Api.ORDERCANCEL).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        taskProgressActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        taskProgressActivity.getSucessfulDataforGiveUp(desc);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        taskProgressActivity.getErrorCodeForGiveUp(errorCode);

                    }
                });
    }

    @Override
    public void orderComplete(String order_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        params.clear();
        params.put("user_id",userInfo.getUser_id());
        params.put("order_id",order_id);
        // Completion shares all three give-up callbacks, so the activity handles a finished order
        // and a cancelled one through the same success path.
        OkGo.<String>post(Api.ORDERCOMPLETE).tag(this)
                .params("data",AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        taskProgressActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        taskProgressActivity.getSucessfulDataforGiveUp(desc);

                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        taskProgressActivity.getErrorCodeForGiveUp(errorCode);
                    }
                });
    }

    /**
     * Field names for order screenshots; setNewPic reads only keys[0] ("kwd_img") and writes its
     * other names as literals.
     */
    private String[] keys = new String[]{"kwd_img", "view_goods_url1", "view_goods_url2", "goods_top_img", "goods_bottom_img",//5
            "view_goods_url3", "view_goods_url4", "talk_img", "order_img", "goods_eval_img", //10
            "delivery_img"};

    @Override
    public void setNewPic(String order_id, String type, Uri uri) {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("order_id", order_id);
        // type selects the key_words field; for example "3" sends order_img. A type outside "1" to
        // "7" puts no key_words at all, and the upload still goes ahead.
        switch (type) {
            case "1"://搜索关键字
                params.put("key_words", keys[0]);
                break;
            case "2"://商品下半部截图
                params.put("key_words", "goods_bottom_img");
                break;
            case "3"://订单截图
                params.put("key_words", "order_img");
                break;
            case "4"://评价截图
                params.put("key_words", "goods_eval_img");
                break;
            case "5"://签收截图
                params.put("key_words", "delivery_pic");
                break;
            case "6"://订单截图（支付页面）
                params.put("key_words", "order_img2");
                break;
            case "7"://下单后的旺旺对话截图
                params.put("key_words", "talk_img");
                break;
        }
        //需要上传的东西
        byte[] bytes = PhotoUtils.getBitmapFromUriAndBitMapToByte(uri);
        String key = UploadManagerUtils.initPicInfoToSerVer();
        UploadManager uploadManager = UploadManagerUtils.getUploadManagerUtils().getUploadManager();

        // img_url is computed from the key before uploading, so it is already in params when
        // setPicToServer runs in the completion handler.
        params.put("img_url", UploadManagerUtils.getPicAddressInQiNiuServer(key));
        // setPicToServer adds nothing to params. Calling another method of this presenter while
        // the upload is running would therefore clear the fields set above before this request is
        // sent.
        uploadManager.put(bytes, key, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if (info.isOK()) {
                    //将图片地址给服务器
                    setPicToServer();
                } else {
                    // A failed upload is reported with Qiniu's error text, and setPicToServer is
                    // not called.
                    taskProgressActivity.getErrorCodeForGiveUp(info.error);
                }
            }
        }, null);


    }

    @Override
    public void getNowTime(final TaskDescriptionInfo taskDescriptionInfo, final String order_id) {
        // Nothing is put into params here; the time request posts no data field and has no tag.
        Log.d("test", new Gson().toJson(taskDescriptionInfo));

        // 获取服务器时间
        OkGo.<String>post(Api.GETNOWTIME)
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Toast.makeText(taskProgressActivity, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        String systemTime = response.optString("resData");
                        Log.d("test", "systemTime=" + systemTime);
                        Log.d("test", "Second_start_time=" + taskDescriptionInfo.getSecond_start_time());
                        // An empty server time ends the callback with no navigation and no
                        // message.
                        if (!TextUtils.isEmpty(systemTime)) {
                            // Both values are parsed as long numbers, and the next-day screen
                            // opens only when the server time is strictly later. For example, a
                            // server time of 5000 against a second start of 4000 gives 1000 > 0
                            // and opens PayReturnNextActivity, while equal values open
                            // PayReturnProgressActivity. A non-numeric value makes Long.parseLong
                            // throw NumberFormatException.
                            if (Long.parseLong(systemTime) - Long.parseLong(taskDescriptionInfo.getSecond_start_time()) > 0) {
                                //跳转到下单第二天页面
                                Intent intent = new Intent(taskProgressActivity, PayReturnNextActivity.class);
                                intent.putExtra("order_id", order_id);
                                // Both branches use request code 99, so the activity's result
                                // handling cannot tell which screen returned.
                                taskProgressActivity.startActivityForResult(intent, 99);
                            } else {
                                //跳转到预计返款
                                Intent intent = new Intent(taskProgressActivity, PayReturnProgressActivity.class);
                                intent.putExtra("order_id", order_id);
                                taskProgressActivity.startActivityForResult(intent, 99);
                            }
                        }
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        Toast.makeText(taskProgressActivity, errorCode, Toast.LENGTH_LONG).show();
                    }
                });
    }

    //给服务器设置图片
    private void setPicToServer() {
        OkGo.<String>post(Api.CHANGEORDERIMAGE).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        taskProgressActivity.getFaildNetForGiveUp();
                    }
                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        // Success reports desc through setPicSuccessful; failures reuse the
                        // give-up callbacks.
                        taskProgressActivity.setPicSuccessful(desc);

                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        taskProgressActivity.getErrorCodeForGiveUp(errorCode);
                    }
                });
    }

}
