/*
 * Builds and sends the order requests for the common task screen: task lookup, order cancellation,
 * link check and payment submission. Each result goes back to CommonTaskActivity through a
 * success, error-code or network-failure callback. Each request refills the inherited params map
 * and sends a single encrypted "data" field. Payment has two paths: setPicToQiniuAndServer posts
 * picture addresses it is given, while setPicToQiniuAndServerDeletePicture first uploads local
 * pictures to Qiniu and posts only after every upload succeeds. Both paths keep image paths in
 * imglist so the images can be removed from the media store once the server accepts the payment.
 */
package com.xg.smalldog.presenter;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.bean.taskbean.CommonTskInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.CommonTaskActivityInterface;
import com.xg.smalldog.ui.activity.CommonTaskActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Every network and upload callback in this class calls back into the one activity passed to the
 * constructor.
 */
public class CommonTaskActivityInterfaceimp extends BasePresenter implements CommonTaskActivityInterface {
    private CommonTaskActivity commonTaskActivity;
    /**
     * Counts successful Qiniu uploads in the current batch; it is reset to 0 at the start of each
     * submission and compared with the picture count to decide when to post the payment.
     */
    private int index=0;
    /**
     * Parameter names by picture position, used for batches of two or four pictures: position 0 is
     * order_img, 1 order_img2, 2 kwd_img, 3 talk_img.
     */
    private String [] keys_tb={"order_img","order_img2","kwd_img","talk_img"};
    /**
     * Parameter names by position for batches of three pictures: position 0 is kwd_img, then
     * order_img, then order_img2.
     */
    private String [] keys_jd={"kwd_img","order_img","order_img2"};
    /**
     * Local image paths of the current submission, read after a successful payment post to delete
     * those images from the media store.
     */
    private List<String> imglist=new ArrayList<String>();
    public CommonTaskActivityInterfaceimp(CommonTaskActivity act){
        this.commonTaskActivity=act;
    }


    @Override
    public void getTaskInfo(String orderId) {
        // Fetches the task details of one order; the request is tagged with this presenter so OkGo
        // can cancel it by that tag.
        LoginInfo loginInfo= MyApplication.getUserInfo();
        // params is shared by every request of this presenter, so it is cleared first to keep
        // fields from an earlier request out of this body.
        params.clear();
        params.put("order_id",orderId);
        params.put("user_id",loginInfo.getUser_id());
        OkGo.<String>post(Api.TASKFISTDAY)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        // The task details sit under resData; that object is turned back into text
                        // and parsed into CommonTskInfo before it reaches the activity.
                        String resData=object.optJSONObject("resData").toString();
                        CommonTskInfo commonTskInfo= JsonUtil.parseJsonToBean(resData,CommonTskInfo.class);
                        commonTaskActivity.getSucessfulData(commonTskInfo);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivity.getErrorCode(msg);
                    }
                });
    }

    @Override
    public void getupTask(String [] reason,String orderid) {
        // Cancels the order with the chosen reasons; all three outcomes go to the activity's
        // give-up callbacks.
        LoginInfo loginInfo=MyApplication.getUserInfo();
        params.clear();
        params.put("order_id",orderid);
        params.put("user_id",loginInfo.getUser_id());
        params.put("reason",reason);//选择放弃订单理由
        OkGo.<String>post(Api.ORDERCANCEL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                            commonTaskActivity.getFaildNetForGiveUp();
                        }

                        @Override
                        public void getSucessfulData(JSONObject object, String msg) {
                            commonTaskActivity.getSucessfulDataforGiveUp(msg);
                        }

                        @Override
                        protected void getErrorCode(String msg) {
                            commonTaskActivity.getErrorCodeForGiveUp(msg);
                        }
                    });
    }

    @Override
    public void setShopNameIsOk(String orderId, String tkl_url) {
        // Checks the tkl_url link for the given trade with type "order". A network failure reports
        // through the give-up callback, while success and error codes use the shop-name callbacks.
        params.clear();
        params.put("trade_id",orderId);
        params.put("tkl_url",tkl_url);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type","order");
        OkGo.<String>post(Api.CHECKTKLURL)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        Log.d("test","getFaildNet");
                        commonTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, String msg) {
                        Log.d("test","getSucessfulData");
                        commonTaskActivity.getSucessfulDataForShaoName(msg);
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        Log.d("test","getErrorCode");
                        commonTaskActivity.getErrorCodeForShopName(msg);
                    }
                });
    }

    @Override
    public void setPicToQiniuAndServer(String [] Pictures, String caln,String money, String orderid) {
         // Submits payment with picture addresses already in hand; nothing is uploaded here, so
         // the post goes out at once.
         index=0;
        params.clear();
        // Pictures holds the uploaded addresses; the screenshots to delete are the screen's files.
        imglist.clear();
        imglist.addAll(Arrays.asList(commonTaskActivity.getImageUris()));
        params.put("pay_sn",caln);
        params.put("order_id",orderid);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("pay_money",money);
        // goods_bottom_img is fixed at "1" on this path, whatever pictures are passed.
        params.put("goods_bottom_img","1");
        // The picture count picks the key layout. Example with {"a", null}: order_img=a and
        // order_img2 is empty, then kwd_img and talk_img are added as empty. Three entries map to
        // kwd_img, order_img and order_img2 through keys_jd. Any other count adds no picture
        // fields, but the payment is still posted.
        switch (Pictures.length){
            case 2:
                for(int i=0;i<Pictures.length;i++){
                    // A null slot is sent as an empty string, so every key of the layout still
                    // appears in the body.
                    if(Pictures[i]!=null){
                        params.put(keys_tb[i],Pictures[i].toString());
                    }else{
                        params.put(keys_tb[i],"");
                    }
                }
                params.put("kwd_img","");
                params.put("talk_img","");
                break;
           case 3:
                for(int i=0;i<Pictures.length;i++){
                    if(Pictures[i]!=null) {
                        params.put(keys_jd[i], Pictures[i].toString());
                    }else {
                        params.put(keys_jd[i],"");
                    }
                    }
                break;
        }
        setKeyToOurServer();
    }

    @Override
    public void setPicToQiniuAndServerDeletePicture(String[] Pictures, String caln, String money, String orderid) {
        index=0;
        params.clear();
        params.put("pay_sn",caln);
        params.put("order_id",orderid);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("pay_money",money);
        // Four pictures are named by keys_tb (order_img, order_img2, kwd_img, talk_img) and three
        // by keys_jd; for any other count nothing is uploaded and no payment is posted.
        switch (Pictures.length){
            case 4:
                for(int i=0;i<Pictures.length;i++){
                    // The local path is kept so the image can be deleted once the server accepts
                    // the payment.
                    imglist.add(Pictures[i]);
                    byte[] d= PhotoUtils.resizePhoto(Pictures[i]);
                    // The upload key comes from initPicInfoToSerVer, and the same key is turned
                    // into the stored address, so the address sent to the server matches the
                    // uploaded file.
                    String nowTime=UploadManagerUtils.initPicInfoToSerVer();
                    params.put(keys_tb[i], UploadManagerUtils.getPicAddressInQiNiuServer(nowTime));
                    // Uploads run asynchronously with the shared token and null options. Each
                    // success increments index, and the success that brings it to the picture
                    // count (for example the fourth of four) triggers the payment post. A failed
                    // upload reports its error; index then never reaches the count, so no post is
                    // sent.
                    UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(d, nowTime, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if(info.isOK()){
                                index++;
                                if(Pictures.length==index){
                                    setKeyToOurServerDeletePicture();
                                }
                            }else{
                                commonTaskActivity.getErrorCodeForGiveUp(info.error);
                            }
                        }
                    },null);
                }
                break;
            // Same upload-then-post flow for three pictures, with keys_jd naming them.
            case 3:
                for(int i=0;i<Pictures.length;i++){
                    imglist.add(Pictures[i]);
                    byte[] d= PhotoUtils.resizePhoto(Pictures[i]);
                    String nowTime=UploadManagerUtils.initPicInfoToSerVer();
                    params.put(keys_jd[i],UploadManagerUtils.getPicAddressInQiNiuServer(nowTime));
                    UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(d, nowTime, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if(info.isOK()){
                                index++;
                                if(Pictures.length==index){
                                    setKeyToOurServerDeletePicture();
                                }
                            }else{
                                commonTaskActivity.getErrorCodeForGiveUp(info.error);
                            }
                        }
                    },null);
                }
                break;
        }

    }

    /**
     * Posts the payment built by setPicToQiniuAndServer. On success a dialog asks whether to
     * delete the screenshots; whichever way it closes, the activity receives the server message
     * through getSucessfulDataforGiveUp.
     */
    private void setKeyToOurServer(){
        OkGo.<String>post(Api.PAYORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        commonTaskActivity.getFaildNetForGiveUp();
                    }

                    @Override
                    public void getSucessfulData(JSONObject object, final String msg) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(commonTaskActivity);
                        dialog.setMessage("数据提交完成是否一键删除截屏图片");
                        // The dialog cannot be cancelled by back or an outside touch; key events
                        // go to the key listener below instead.
                        dialog.setCancelable(false);
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each non-empty path is matched against the DATA column of
                                // external images, which removes that media store entry.
                                for(int i=0;i<imglist.size();i++){
                                    String path=imglist.get(i);
                                    if (!TextUtils.isEmpty(path)) {
                                        Uri imageUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                        commonTaskActivity.getContentResolver().delete(imageUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
                                    }
                                }
                                commonTaskActivity.getSucessfulDataforGiveUp(msg);
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                commonTaskActivity.getSucessfulDataforGiveUp(msg);
                            }
                        });
                        // Every key event is consumed: it reports the success message and
                        // dismisses the dialog, so a key press acts like Cancel and deletes
                        // nothing.
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                commonTaskActivity.getSucessfulDataforGiveUp(msg);
                                dialog.dismiss();
                                return true;
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void getErrorCode(String msg) {
                        commonTaskActivity.getErrorCodeForGiveUp(msg);
                    }
        });

    }

    /**
     * Posts the payment after every upload has succeeded. On success it deletes the stored images
     * straight away, with no dialog, and then reports the message.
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
                    public void getSucessfulData(JSONObject object, String msg) {
                        for(int i=0;i<imglist.size();i++){
                            String path=imglist.get(i);
                            if (!TextUtils.isEmpty(path)) {
                                Uri imageUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                commonTaskActivity.getContentResolver().delete(imageUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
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
