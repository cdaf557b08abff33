/*
 * Presenter for the identity-card binding screen. It loads the saved card details and submits a
 * name, a card number and two images to the app's server, reporting each outcome to
 * BindIdCardActivity. initPicToSerVer treats each image as either a new Bitmap, which must first
 * be uploaded to Qiniu storage, or a passed-in address, which is reused. Each upload's storage
 * address is written into the shared params map before the upload starts. The final post runs only
 * through initPicToOurSerVer: at once when nothing needs uploading, or from the upload callbacks
 * once every upload has succeeded.
 */
package com.xg.smalldog.presenter;

import android.graphics.Bitmap;

import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.IdCardInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.BindIdCardActivityInter;
import com.xg.smalldog.ui.activity.BindIdCardActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindIdCardActivityInterfaceimp extends BasePresenter implements BindIdCardActivityInter {

    private BindIdCardActivity bindIdCardActivity;

    public BindIdCardActivityInterfaceimp(BindIdCardActivity bindIdCardActivity) {
        this.bindIdCardActivity = bindIdCardActivity;
    }

    @Override
    public void getBindCardInfo() {

        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.IDCARDINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        bindIdCardActivity.getInitFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {

                        // resData is mapped onto IdCardInfo. Results go to the init-prefixed
                        // callbacks, which are separate from the ones used after a submit.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("resData");
                        IdCardInfo idCardInfo = JsonUtil.parseJsonToBean(jsonObject1.toString(),IdCardInfo.class);
                        bindIdCardActivity.getinitSucessfulData(idCardInfo);

                    }

                    @Override
                    protected void getErrorCode(String code) {
                            bindIdCardActivity.getInitErrorCode(code);
                    }
                });

    }

    /**
     * Counts successful uploads during initPicName and is compared with list.size() to tell when
     * all images are stored.
     */
    private int uploadedCount = 0;
    /**
     * Compressed bytes of the Bitmaps to upload in the current submit, first image first. It is
     * cleared at the start of each initPicToSerVer, so its size (0 to 2) picks the branch below.
     */
    private List<byte[]> list = new ArrayList<>();

    @Override
    public void initPicToSerVer(String account_name, String id_card_no, Bitmap idCardBitmap, Bitmap idcardbackimg, String idcardimgurl, String idcardofhgurl) {

        list.clear();

        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("account_name", account_name);
        params.put("id_card_no", id_card_no);


        if(idCardBitmap != null){

            byte[] bytes = PhotoUtils.setBitMapToByte(idCardBitmap);
            list.add(bytes);
        }

        if(idcardbackimg != null){

            byte[] bytes1 = PhotoUtils.setBitMapToByte(idcardbackimg);
            list.add(bytes1);
        }


        // Example: a non-null first Bitmap and a null second one give size 1. The first image is
        // uploaded, and id_gesture keeps idcardofhgurl.
        switch (list.size()){

            case 0:

                // Nothing needs uploading, so both given addresses go into params and the post is
                // sent at once.
                params.put("id_card_img",idcardimgurl);
                params.put("id_gesture",idcardofhgurl);

                initPicToOurSerVer();


                break;

            case 1:

                // With a single entry in list, whichever Bitmap was non-null decides which key
                // gets the new storage address and which keeps the passed-in address.
                if(idCardBitmap != null){

                    // A new storage key is made and its address is put into params before the
                    // upload, so the post that follows a successful upload already carries it.
                    String picInfoToSerVer = UploadManagerUtils.initPicInfoToSerVer();

                    String picAddressInQiNiuServer = UploadManagerUtils.getPicAddressInQiNiuServer(picInfoToSerVer);
                    params.put("id_card_img",picAddressInQiNiuServer);
                    params.put("id_gesture",idcardofhgurl);


                    UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(list.get(0), picInfoToSerVer, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                initPicToOurSerVer();
                            } else {
                                initPicError(info.error);
                            }
                        }
                    }, null);

                }else{
                    String picInfoToSerVer = UploadManagerUtils.initPicInfoToSerVer();
                    params.put("id_card_img",idcardimgurl);
                    params.put("id_gesture",UploadManagerUtils.getPicAddressInQiNiuServer(picInfoToSerVer));


                    UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(list.get(0), picInfoToSerVer, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                initPicToOurSerVer();
                            } else {
                                initPicError(info.error);
                            }
                        }
                    }, null);

                }


                break;

            case 2:
                initPicName();
                break;

        }





    }

    private void initPicName(){

        // Reset here because the field outlives calls. A count left from an earlier submit would
        // make the size check fire too early or never.
        uploadedCount = 0;
        for (int i = 0; i < list.size(); i++) {

            String picInfoToSerVer = UploadManagerUtils.initPicInfoToSerVer();

            // Index 0 is the first Bitmap and index 1 the second, matching the order list was
            // filled in, so they map to id_card_img and id_gesture.
            if (i == 0) {

                String headimageurl = UploadManagerUtils.getPicAddressInQiNiuServer(picInfoToSerVer);
                params.put("id_card_img", headimageurl);

            }
            if (i == 1) {
                String backimageurl = UploadManagerUtils.getPicAddressInQiNiuServer(picInfoToSerVer);
                params.put("id_gesture", backimageurl);

            }
                UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(list.get(i), picInfoToSerVer, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        // Uploads finish in any order. Only the callback that brings uploadedCount
                        // up to list.size() sends the post. For example, the first success gives 1
                        // and waits; the second gives 2 and posts.
                        uploadedCount++;
                        if (list.size() == uploadedCount) {
                            //最后的一个 如果回调成功则 回调接口
                            initPicToOurSerVer();
                        }
                    } else {
                        // A failed upload is not counted, so the post is never sent for this
                        // submit. Each failure is reported separately.
                        initPicError(info.error);
                    }
                }
            }, null);
        }
    }
    private void initPicError(String error){
        bindIdCardActivity.getErrorCode(error);
    }

    private void initPicToOurSerVer(){


        // Sends whatever params holds at this moment, so it must run only after every image
        // address has been put in.
        OkGo.<String>post(Api.IDCARDADD)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        bindIdCardActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {
                          // Passes the raw response text to the activity, not the parsed object.
                          bindIdCardActivity.getSucessfulData(result);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        bindIdCardActivity.getErrorCode(code);
                    }
                });



    }

}
