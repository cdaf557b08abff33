/*
 * Drives binding and lookup of Taobao and JD shopping accounts for the signed-in user, and reports
 * each result back to one of two screens. Every request method clears the inherited params map,
 * fills it with user, address and form fields, and posts to an Api endpoint with a single form
 * field, data, taken from AesParamesUtils. The bind and modify methods first sort their image
 * paths. Values containing "http" are stored as they are, while local files are resized, uploaded
 * to Qiniu, and referenced by their Qiniu address. The final binding post is sent only once every
 * upload has reported success. Because params, index and httpIndex are shared fields, one bind
 * flow has to reach its final post before another method clears and refills them.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.TaobaoInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.BindTaoBaoActivityInterface;
import com.xg.smalldog.ui.activity.BindJingDongAccountActivity;
import com.xg.smalldog.ui.activity.BindTaoBaoAccountActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.DeviceUuidUtils;
import com.xg.smalldog.utils.JsonUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import org.json.JSONObject;

public class BindTaoBaoActivityInterfaceimp extends BasePresenter implements BindTaoBaoActivityInterface{
    // number of finished uploads and number of images that are already remote URLs
    private int index = 0;
    /**
     * Receives callbacks from the Taobao-side methods (getAccountInfo, getBindCode,
     * setModifyAddress, setPicToQiNiu); it stays null when the JD constructor was used.
     */
    private BindTaoBaoAccountActivity mBindTaoBaoAccountActivity;
    /**
     * Receives callbacks from the JD-side methods (getJDAccountInfo, getBindCodeJingDong,
     * setBindJingDong, setMOdifyBindJingDong); it stays null when the Taobao constructor was used.
     */
    private BindJingDongAccountActivity mBindJingDongAccountActivity;
    /**
     * An upload callback fires the final post when index equals img.length minus this value, so
     * with 3 images of which 1 is remote the post goes out after the 2nd successful upload.
     */
    private int httpIndex = 0;

    /**
     * Only the Taobao-side methods can be called on an instance built here, since the JD screen
     * field stays null.
     */
    public BindTaoBaoActivityInterfaceimp(BindTaoBaoAccountActivity bindTaoBaoAccountActivity){
        mBindTaoBaoAccountActivity = bindTaoBaoAccountActivity;
    }

    /**
     * Only the JD-side methods can be called on an instance built here, since the Taobao screen
     * field stays null.
     */
    public BindTaoBaoActivityInterfaceimp(BindJingDongAccountActivity bindJingDongAccountActivity ,String mege){
        mBindJingDongAccountActivity = bindJingDongAccountActivity;
    }


    @Override
    public void getAccountInfo(String bingId) {
        // Cleared first so fields left by an earlier request, such as address or image keys, are
        // not sent along with this lookup.
        params.clear();
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("binding_id",bingId);
        // Every request in this class uses the presenter itself as its OkGo tag, so they all share
        // one tag.
        OkGo.<String>post(Api.USERBINGINFO).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mBindTaoBaoAccountActivity.getInfoNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        // The success payload nests the account record under a "resData" key; that
                        // inner object is turned back into a JSON string and mapped onto
                        // TaobaoInfo.
                        TaobaoInfo info = JsonUtil.parseJsonToBean(resData.optJSONObject("resData").toString(),TaobaoInfo.class);
                        mBindTaoBaoAccountActivity.getSucessfulInfo(info);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindTaoBaoAccountActivity.getInfoErrorCode(code);
                    }
                });
    }

    @Override
    public void getJDAccountInfo(String bingId) {
        params.clear();
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("binding_id",bingId);
        OkGo.<String>post(Api.USERBINGINFO).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        LogUtil.d("test","getFaildNet");
                        mBindJingDongAccountActivity.getInfoNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        LogUtil.d("test","getSucessfulData");
                        TaobaoInfo info = JsonUtil.parseJsonToBean(resData.optJSONObject("resData").toString(),TaobaoInfo.class);
                        mBindJingDongAccountActivity.getSucessfulInfo(info);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        LogUtil.d("test","getErrorCode");
                        mBindJingDongAccountActivity.getInfoErrorCode(code);
                    }
                });
    }

    @Override
    public void setModifyAddress(String img, String receiveProvince, String reveiveCity, String receiveDistrict, String receiveDetailAddress, String reveiveMobile, String verifyCode, String receiveName,String bingId,String isOrder) {
        params.clear();
        params.put("plat_id","1");
        // account_img is always sent empty by this method.
        params.put("account_img","");
        params.put("imei", DeviceUuidUtils.getInstent().getID());
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("province",receiveProvince);
        params.put("city",reveiveCity);
        params.put("region",receiveDistrict);
        params.put("address",receiveDetailAddress);
        params.put("verify_code",verifyCode);
        params.put("receive_mobile",reveiveMobile);
        params.put("receive_name",receiveName);
        params.put("binding_id",bingId);
        params.put("is_order",isOrder);
        if (img.contains("http")){
            params.put("shop_record_img",img);
            setKeyToOurServerModify();
        }else {
            byte[] pic = PhotoUtils.resizePhoto(img);
            // The key is generated before the upload so the shop_record_img value can be written
            // into params now; the server then receives the Qiniu address that this upload fills.
            String key = UploadManagerUtils.initPicInfoToSerVer();
            params.put("shop_record_img", UploadManagerUtils.getPicAddressInQiNiuServer(key));
            UploadManagerUtils.getUploadManagerUtils().getUploadManager()
                    .put(pic,key, UploadManagerUtils.getUploadManagerUtils().getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // Only on success is the address post sent; on failure params
                                    // keep the Qiniu address but no post is made.
                                    if (info.isOK()){
                                        setKeyToOurServerModify();
                                    }
                                    else {
                                        mBindTaoBaoAccountActivity.getErrorCode(info.error);
                                    }
                                }
                            }, null);
        }
    }

    @Override
    public void setBindJingDong(String[] img, String imgAccount, String userNameJD, String consigneeJD, String receive_mobileJD, String provinceJD, String cityJD, String districtJD, String addressJD, String verifyCodeJD, String alipayName, String realNameJD, String sexTBJD, String birthTBJD, String reputationTBJD, String taoqiTBJD, String taobao_order_snTBJD,String bindingId,String isOrder) {
        // Both counters restart so a count left from a previous bind cannot trigger or block this
        // flow's final post.
        index = 0;
        httpIndex = 0;
        params.clear();
        params.put("plat_id","4");
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("account_name",userNameJD);
        params.put("alipay_name","0");
        params.put("real_name",realNameJD);
        params.put("receive_name",consigneeJD);
        // The consignee value is sent twice, as receive_name and as consignee.
        params.put("consignee",consigneeJD);
        params.put("receive_mobile",receive_mobileJD);
        params.put("province",provinceJD);
        params.put("city",cityJD);
        params.put("region",districtJD);
        params.put("address",addressJD);
        params.put("verify_code",verifyCodeJD);
        params.put("sex","0");
        params.put("birth","0");
        params.put("reputation","0");
        params.put("taoqi","0");
        params.put("taobao_order_sn","0");
        params.put("binding_id",bindingId);
        params.put("is_order",isOrder);
        // Images already hosted are counted in httpIndex, and each other image starts its own
        // asynchronous upload whose Qiniu address is stored in params before that upload finishes.
        for (int i = 0; i<img.length; i++){
            if (img[i].contains("http")){
                params.put(keystwo[i],img[i]);
                httpIndex++;
            }else {
                byte[] pic = PhotoUtils.resizePhoto(img[i]);
                // Here each image is preceded by passing null to setUploadManagerUtils before a
                // key and token are taken; setMOdifyBindJingDong skips this call.
                UploadManagerUtils.setUploadManagerUtils(null);
                final String key = UploadManagerUtils.initPicInfoToSerVer();
                params.put(keystwo[i],UploadManagerUtils.getPicAddressInQiNiuServer(key));
                UploadManagerUtils.getUploadManagerUtils().getUploadManager()
                        .put(pic,key, UploadManagerUtils.getUploadManagerUtils().getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()){
                                            // With 5 images and 2 already remote, the post fires
                                            // when index reaches 3. A failed upload never
                                            // increments index, so one failure means the binding
                                            // post is not sent and the JD screen gets the Qiniu
                                            // error text instead.
                                            index++;
                                            if (index == img.length-httpIndex){
                                                setKeyToOurServerToJD();
                                            }
                                        }
                                        else {
                                            mBindJingDongAccountActivity.getErrorCode(info.error);
                                        }
                                    }
                                }, null);
            }
        }
        // When every image was remote no upload callback will run, so the post is sent right here;
        // for example, 5 of 5 URLs gives httpIndex 5, equal to img.length.
        if (img.length == httpIndex){
            setKeyToOurServerToJD();
        }
    }

    @Override
    public void setMOdifyBindJingDong(String[] img, String imgAccount, String userNameJD, String consigneeJD, String receive_mobileJD, String provinceJD, String cityJD, String districtJD, String addressJD, String verifyCodeJD, String alipayName, String realNameJD, String sexTBJD, String birthTBJD, String reputationTBJD, String taoqiTBJD, String taobao_order_snTBJD,String bindingId,String isOrder) {
        index = 0;
        httpIndex = 0;
        params.clear();
        params.put("plat_id","4");
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("account_name",userNameJD);
        params.put("real_name",realNameJD);
        params.put("alipay_name","0");
        params.put("receive_name",consigneeJD);
        params.put("consignee",consigneeJD);
        params.put("receive_mobile",receive_mobileJD);
        params.put("province",provinceJD);
        params.put("city",cityJD);
        params.put("region",districtJD);
        params.put("address",addressJD);
        params.put("verify_code",verifyCodeJD);
        params.put("sex","0");
        params.put("birth","0");
        params.put("reputation","0");
        params.put("taoqi","0");
        params.put("taobao_order_sn","0");
        params.put("binding_id",bindingId);
        params.put("is_order",isOrder);
        for (int i = 0; i<img.length; i++){
            if (img[i].contains("http")){
                params.put(keystwo[i],img[i]);
                httpIndex++;
            }else {
                byte[] pic = PhotoUtils.resizePhoto(img[i]);
                String key = UploadManagerUtils.initPicInfoToSerVer();
                params.put(keystwo[i],UploadManagerUtils.getPicAddressInQiNiuServer(key));
                UploadManagerUtils.getUploadManagerUtils().getUploadManager()
                        .put(pic,key, UploadManagerUtils.getUploadManagerUtils().getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()){
                                            index++;
                                            if (index == img.length-httpIndex){
                                                setKeyToOurServerToJD();
                                            }
                                        }
                                        else {
                                            mBindJingDongAccountActivity.getErrorCode(info.error);
                                        }
                                    }
                                }, null);
            }
        }
        if (img.length == httpIndex){
            setKeyToOurServerToJD();
        }
    }

    @Override
    public void getBindCode(String phone,String bingId) {
        params.clear();
        params.put("mobile",phone);
        params.put("pingtai","taobao");
        params.put("type","7");
        params.put("binding_id",bingId);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.CHECKMOBILE).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mBindTaoBaoAccountActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        mBindTaoBaoAccountActivity.getSucessfulCode(msg);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindTaoBaoAccountActivity.getErrorCode(code);
                    }
                });

    }

    @Override
    public void getBindCodeJingDong(String phone,String bingId) {
        params.clear();
        params.put("mobile",phone);
        params.put("pingtai","jd");
        params.put("type","7");
        params.put("binding_id",bingId);
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.CHECKMOBILE).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mBindJingDongAccountActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        mBindJingDongAccountActivity.getSucessfulCode(msg);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindJingDongAccountActivity.getErrorCode(code);
                    }
                });

    }

    @Override
    public void setPicToQiNiu(final String[] img, final String imgAccount, final String userNameTb, String consigneeTb, String receive_mobileTb, String provinceTb, String cityTb, String districtTb, String addressTb, String verifyCodeTb, String alipayName, String sexTb, String birthTb, String reputationTb, String taoqiTb, String taobao_order_snTb,String bindingId,String isOrder) {
        index = 0;
        httpIndex = 0;
        params.clear();
        params.put("plat_id","1");
        params.put("user_id",MyApplication.getUserInfo().getUser_id());
        params.put("account_name",userNameTb);
        params.put("consignee",consigneeTb);
        params.put("receive_mobile",receive_mobileTb);
        params.put("province",provinceTb);
        params.put("city",cityTb);
        params.put("region",districtTb);
        params.put("address",addressTb);
        params.put("verify_code",verifyCodeTb);
        params.put("alipay_name",alipayName);
        params.put("sex",sexTb);
        params.put("birth",birthTb);
        params.put("reputation",reputationTb);
        params.put("taoqi",taoqiTb);
        params.put("taobao_order_sn",taobao_order_snTb);
        params.put("binding_id",bindingId);
        params.put("is_order",isOrder);
        for (int i = 0; i<img.length; i++){
            if (img[i].contains("http")){
                params.put(keys[i],img[i]);
                httpIndex++;
            }else {
                byte[] pic = PhotoUtils.resizePhoto(img[i]);
                UploadManagerUtils.setUploadManagerUtils(null);
                final String key = UploadManagerUtils.initPicInfoToSerVer();
                params.put(keys[i],UploadManagerUtils.getPicAddressInQiNiuServer(key));
                UploadManagerUtils.getUploadManagerUtils().getUploadManager()
                        .put(pic,key, UploadManagerUtils.getUploadManagerUtils().getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()){
                                            index++;
                                            // Same countdown as the JD flow: 3 images with 1
                                            // remote sends the binding after the 2nd successful
                                            // upload, and any failure stops it and reports the
                                            // Qiniu error.
                                            if (index == img.length-httpIndex){
                                                setKeyToOurServer();
                                            }
                                        }
                                        else {
                                            mBindTaoBaoAccountActivity.getErrorCode(info.error);
                                        }
                                    }
                                }, null);

            }
        }
        // All images remote means no upload callback will fire, so this is the only place the post
        // is sent in that case.
        if (img.length == httpIndex){
            setKeyToOurServer();

        }
    }

    /**
     * Posts the address change built by setModifyAddress. On the upload path it runs some time
     * later, so it relies on params still holding that method's values.
     */
    private void setKeyToOurServerModify(){
        OkGo.<String>post(Api.CHANGEADDRESSTWO).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mBindTaoBaoAccountActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        mBindTaoBaoAccountActivity.setDataSucessful(msg);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindTaoBaoAccountActivity.getErrorCode(code);
                    }
                });

    }

    /**
     * Final step of setPicToQiNiu. On success the server message goes to setDataSucessful, and
     * network failures and error codes go to the Taobao screen's handlers.
     */
    private void setKeyToOurServer(){
        OkGo.<String>post(Api.Taobao_Account_Binding).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mBindTaoBaoAccountActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        mBindTaoBaoAccountActivity.setDataSucessful(msg);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindTaoBaoAccountActivity.getErrorCode(code);
                    }
                });
    }

    /**
     * Final step of both JD bind methods, called either from the upload callback that completes
     * the count or directly when all images were remote.
     */
    private void setKeyToOurServerToJD(){
        OkGo.<String>post(Api.Jd_Account_Binding).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    public void getSucessfulData(JSONObject resData, String msg) {
                        mBindJingDongAccountActivity.setDataSucessful(msg);
                    }

                    @Override
                    protected void getFaildNet() {
                        mBindJingDongAccountActivity.getFaildNet();
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindJingDongAccountActivity.getErrorCode(code);
                    }
                });
    }

    /**
     * Param names for Taobao images, matched by position to the img array passed to setPicToQiNiu.
     */
    private    String[] keys = {
            "member_info_img",
            "shop_record_img",
            "real_name_auth_img"};

    /**
     * Param names for JD images, matched by position to img in both JD bind methods;
     * shop_record_img appears here at position 0, while in keys it is at position 1.
     */
    private    String[] keystwo = {
            "shop_record_img",
            "jd_account_img",
            "member_info_img",
            "jd_baitiao_img",
            "jd_realname_img"};




}
