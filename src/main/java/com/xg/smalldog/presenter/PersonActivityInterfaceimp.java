/*
 * Changes the user's profile picture in two stages. setLogo reads the image behind a Uri into
 * bytes and uploads them to Qiniu under a freshly made key, using the token from
 * UploadManagerUtils. Only if the upload reports success does it derive the stored address and
 * pass it to setPicToServer. setPicToServer posts that address as face for the current user, then
 * broadcasts the returned logo_img through EventBus as a HeadImgInfo and reports desc to
 * PersonActivity.
 */
package com.xg.smalldog.presenter;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.eventbus.HeadImgInfo;
import com.xg.smalldog.presenter.inter.PersonActivityInterface;
import com.xg.smalldog.ui.activity.PersonActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonActivityInterfaceimp extends BasePresenter implements PersonActivityInterface {
    private PersonActivity personActivity;

    public PersonActivityInterfaceimp(PersonActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void setLogo(Uri uri) {
        //需要上传的东西
        byte[] bytes = PhotoUtils.getBitmapFromUriAndBitMapToByte(uri);
        String key = UploadManagerUtils.initPicInfoToSerVer();
        UploadManager uploadManager = UploadManagerUtils.getUploadManagerUtils().getUploadManager();

        // The Qiniu completion handler receives the key the bytes were stored under, and that key
        // is used to build the address; the res object is not read. The final null passes no
        // upload options.
        uploadManager.put(bytes, key, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if (info.isOK()){
                    //将图片地址给服务器
                    String picAddressInQiNiuServer = UploadManagerUtils.getPicAddressInQiNiuServer(key);
                    setPicToServer(picAddressInQiNiuServer);

                }else {
                    // Upload failures are reported with Qiniu's error text through the same
                    // callback that receives server error codes.
                    personActivity.getErrorCode(info.error);
                }
            }
        }, null);


    }

    //给服务器设置图片
    private void setPicToServer(String address) {
        // Clearing the inherited params map drops anything left from an earlier request, so only
        // user_id and face are set for this call.
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("face", address);


        OkGo.<String>post(Api.SETLOGO)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                       personActivity.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject response, String desc) {
                        //修改头像
                        JSONObject res = response.optJSONObject("resData");
                        String logo = res.optString("logo_img");
                        // The event is posted before the activity is told, so EventBus subscribers
                        // elsewhere receive the new logo address.
                        EventBus.getDefault().post(new HeadImgInfo(logo));
                        personActivity.getSucessfulData(desc);

                    }

                    @Override
                    protected void getErrorCode(String errorCode) {
                        personActivity.getErrorCode(errorCode);
                    }
                });
    }
}
