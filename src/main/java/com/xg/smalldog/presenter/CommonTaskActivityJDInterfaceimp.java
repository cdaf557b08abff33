/*
 * Sends the same task lookup, cancellation, link check and payment requests for the JD task
 * screen, reporting to CommonTaskActivityJD and naming pictures with a single key array. Each
 * request refills the inherited params map and sends one encrypted "data" field, and each result
 * goes to the activity's success, error-code or network-failure callback. setPicToQiniuAndServer
 * posts the addresses it is given and then offers to delete the screen's screenshots.
 * setPicToQiniuAndServerDeletePicture uploads local pictures to Qiniu, posts once all uploads
 * succeed, and then deletes those images from the media store.
 */
package com.xg.smalldog.presenter;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.xg.smalldog.presenter.inter.CommonTaskActivityJDInterface;
import com.xg.smalldog.ui.activity.CommonTaskActivityJD;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CommonTaskActivityJDInterfaceimp extends BasePresenter implements CommonTaskActivityJDInterface {
    /**
     * The only view; every network, upload and dialog callback below calls into it.
     */
    private CommonTaskActivityJD commonTaskActivityjd;
    /**
     * Successful uploads in the current batch; it is reset at each submission and compared with
     * the picture count before posting.
     */
    private int index=0;
    /**
     * Parameter names by picture position: 0 goods_bottom_img, 1 kwd_img, 2 order_img, 3
     * order_img2. Picture arrays passed in may therefore hold at most four entries.
     */
    private String [] keys={"goods_bottom_img","kwd_img","order_img","order_img2"};
    /**
     * Local image paths of the current submission, deleted from the media store after the payment
     * post succeeds.
     */
    private List<String> imglist=new ArrayList<String>();
    public CommonTaskActivityJDInterfaceimp(CommonTaskActivityJD act){
        this.commonTaskActivityjd=act;
    }

    @Override
    public void getTaskInfo(String orderId) {
        LoginInfo loginInfo= MyApplication.getUserInfo();
        // The inherited params map is shared across requests, so it is cleared before this
        // request's fields are added.
        params.clear();
        params.put("order_id",orderId);
        params.put("user_id",loginInfo.getUser_id());
        OkGo.<String>post(Api.TASKFISTDAY)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivityjd.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        // The resData object is logged as text, parsed into CommonTskInfo, and
                        // logged again after Gson turns the bean back into JSON, before the bean
                        // reaches the activity.
                        String resData=object.optJSONObject("resData").toString();
                        LogUtil.d("test",resData);
                        CommonTskInfo commonTskInfo= JsonUtil.parseJsonToBean(resData,CommonTskInfo.class);
                        LogUtil.d("test",new Gson().toJson(commonTskInfo));
                        commonTaskActivityjd.getSucessfulData(commonTskInfo);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivityjd.getErrorCode(msg);
                    }
                });
    }

    @Override
    public void getupTask(String[] reason, String orderId) {
        LoginInfo loginInfo=MyApplication.getUserInfo();
        params.clear();
        params.put("order_id",orderId);
        params.put("user_id",loginInfo.getUser_id());
        params.put("reason",reason);//选择放弃订单理由
        OkGo.<String>post(Api.ORDERCANCEL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivityjd.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        commonTaskActivityjd.getSucessfulDataforGiveUp(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivityjd.getErrorCodeForGiveUp(msg);
                    }
                });
    }

    @Override
    public void setShopNameIsOk(String trade_id, String tkl_url) {
        params.clear();
        params.put("trade_id",trade_id);
        params.put("tkl_url",tkl_url);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type","order");
        OkGo.<String>post(Api.CHECKTKLURL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivityjd.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        commonTaskActivityjd.getSucessfulDataForShaoName(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivityjd.getErrorCodeForShopName(msg);
                    }
                });

    }

    @Override
    public void setPicToQiniuAndServer(String[] bitmaps, String pay_sn, String pay_money, String orderId) {
        index=0;
        params.clear();
        // bitmaps holds the uploaded addresses; the screenshots to delete are the screen's files.
        imglist.clear();
        imglist.addAll(Arrays.asList(commonTaskActivityjd.getImageUris()));
        params.put("pay_sn",pay_sn);
        params.put("order_id",orderId);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("pay_money",pay_money);
        for(int i=0;i<bitmaps.length;i++){
            // A null slot becomes an empty string, so every position up to the array length is
            // still sent.
            if(bitmaps[i]!=null) {
                params.put(keys[i], bitmaps[i].toString());
            }else {
                params.put(keys[i],"");
            }
        }
        setKeyToOurServer();
    }

    @Override
    public void setPicToQiniuAndServerDeletePicture(String[] bitmaps, String pay_sn, String pay_money, String orderId) {
        index=0;
        params.clear();
        params.put("pay_sn",pay_sn);
        params.put("order_id",orderId);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("pay_money",pay_money);
        // talk_img is always sent empty, since keys has no slot for it.
        params.put("talk_img","");
        for(int i=0;i<bitmaps.length;i++){
            // Each local path is kept so its image can be deleted after the server accepts the
            // payment.
            imglist.add(bitmaps[i]);
            byte[] d= PhotoUtils.resizePhoto(bitmaps[i]);
            // The same generated key names the Qiniu upload and, through
            // getPicAddressInQiNiuServer, the address placed in params before the upload
            // completes.
            String nowTime=UploadManagerUtils.initPicInfoToSerVer();
            params.put(keys[i], UploadManagerUtils.getPicAddressInQiNiuServer(nowTime));
            // Asynchronous upload with the shared token and null options. The success that brings
            // index to bitmaps.length (for example the third of three) fires the payment post. A
            // failed upload reports its error and index stops short, so no post is sent.
            UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(d, nowTime, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if(info.isOK()){
                        index++;
                        if(bitmaps.length==index){
                            setKeyToOurServerDeletePicture();
                        }
                    }else{
                        commonTaskActivityjd.getErrorCodeForGiveUp(info.error);
                    }
                }
            },null);
        }
    }

    /**
     * Posts the payment from setPicToQiniuAndServer. On success a dialog offers to delete the
     * screenshots, and every way of closing it reports the server message to the activity.
     */
    private void setKeyToOurServer(){
        OkGo.<String>post(Api.PAYORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivityjd.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, final String msg) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(commonTaskActivityjd);
                        // The dialog cannot be cancelled by back or an outside touch; key events
                        // reach the key listener below.
                        dialog.setCancelable(false);
                        dialog.setMessage("数据提交完成是否一键删除截屏图片");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Non-empty paths are matched against the DATA column of external
                                // images, and the matching media store entries are deleted.
                                for(int i=0;i<imglist.size();i++){
                                    String path=imglist.get(i);
                                    if (!TextUtils.isEmpty(path)) {
                                        Uri imageUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                        commonTaskActivityjd.getContentResolver().delete(imageUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                                    }
                                }
                                commonTaskActivityjd.getSucessfulDataforGiveUp(msg);
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                commonTaskActivityjd.getSucessfulDataforGiveUp(msg);
                            }
                        });
                        // Every key event is consumed: it reports success and dismisses the dialog
                        // without deleting, the same as Cancel.
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                commonTaskActivityjd.getSucessfulDataforGiveUp(msg);
                                dialog.dismiss();
                                return true;
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivityjd.getErrorCodeForGiveUp(msg);
                    }
                });
    }

    /**
     * Posts the payment after all uploads succeeded; on success the stored images are deleted at
     * once, with no dialog, before the message is reported.
     */
    private void setKeyToOurServerDeletePicture() {
        OkGo.<String>post(Api.PAYORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivityjd.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        for(int i=0;i<imglist.size();i++){
                            String path=imglist.get(i);
                            if (!TextUtils.isEmpty(path)) {
                                Uri imageUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                commonTaskActivityjd.getContentResolver().delete(imageUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                            }
                        }
                        commonTaskActivityjd.getSucessfulDataforGiveUp(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivityjd.getErrorCodeForGiveUp(msg);
                    }
                });
    }


}
