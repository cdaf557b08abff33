/*
 * Presenter for binding an account on a shopping platform and changing its delivery address; it
 * reports results to BindJingDongAccountActivity. setPicToQiNiu and setModifyAddress both fill the
 * params map inherited from BasePresenter and upload any image given as a local path to Qiniu
 * storage. They store the resulting address under that image's key, then post to the app's server
 * through setKeyToOurServer or setKeyToOurServerModify. A value containing "http" counts as an
 * already stored address and is sent without uploading. The shared counters index and httpIndex
 * are reset at the start of each setPicToQiNiu call and decide when the binding post is sent.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.BindJingDongActivityInterface;
import com.xg.smalldog.ui.activity.BindJingDongAccountActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.DeviceUuidUtils;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.UploadManagerUtils;

import org.json.JSONObject;

/**
 * One setPicToQiNiu run should finish before another starts, because every run shares and resets
 * index and httpIndex.
 */
public class BindJingDongActivityInterfaceimp extends BasePresenter implements BindJingDongActivityInterface {
    private BindJingDongAccountActivity mBindJingDongAccountActivity;
    /**
     * Counts uploads that finished successfully in the current setPicToQiNiu call; it is compared
     * against the number of local images.
     */
    private int index = 0;//七牛上传文件索引
    private int httpIndex = 0;//已是网络地址的图片数量
    /**
     * Maps position i in imageUris to its params key, so imageUris may hold at most two entries; a
     * third would run past the end of this array.
     */
    private String[] keys = {"alipay_img", "shop_record_img"};

    public BindJingDongActivityInterfaceimp(BindJingDongAccountActivity mBindJingDongAccountActivity) {
        this.mBindJingDongAccountActivity = mBindJingDongAccountActivity;
    }



    //获取京东账号信息
    @Override
    public void getAccountInfo(String binding_id) {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("binding_id", binding_id);
        OkGo.<String>post(Api.USERBINGINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {

                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {
                        jsonObject.optJSONObject("resData");
                    }

                    @Override
                    protected void getErrorCode(String code) {
                    }
                });

    }

    //修改京东地址到服务器
    @Override
    public void setModifyAddress(String shop_record_img, String province, String city, String region, String address, String receive_mobile, String verify_code, String receive_name, String binding_id) {
        params.clear();
        params.put("imei", DeviceUuidUtils.getInstent().getID());
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        params.put("address", address);
        params.put("verify_code", verify_code);
        params.put("receive_mobile", receive_mobile);
        params.put("receive_name", receive_name);
        params.put("binding_id", binding_id);

        if (shop_record_img.contains("http")) {
            params.put("shop_record_img", shop_record_img);
            setKeyToOurServerModify();
        } else {
            byte[] bytes = PhotoUtils.resizePhoto(shop_record_img);
            String picInfoToSerVer = UploadManagerUtils.initPicInfoToSerVer();
            // The storage address is put into params before the upload starts, so the post made
            // from the callback already carries it.
            params.put("shop_record_img", UploadManagerUtils.getPicAddressInQiNiuServer(picInfoToSerVer));
            UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(bytes, picInfoToSerVer, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // The change is posted only after a successful upload. A failed upload posts
                    // nothing and shows its error.
                    if (info.isOK()) setKeyToOurServerModify();
                    else mBindJingDongAccountActivity.getErrorCode(info.error);
                }
            }, null);

        }

    }

    //获取验证码
    @Override
    public void getBindCode(String mobile, String binding_id) {
        params.clear();
        params.put("mobile", mobile);
        // Fixed values for the platform and the request type are sent with the code request. The
        // reply is not passed to the activity, because all three callbacks are empty.
        params.put("pingtai", "jd");
        params.put("type", "7");
        params.put("binding_id", binding_id);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<String>post(Api.CHECKMOBILE)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {

                    }

                    @Override
                    protected void getErrorCode(String code) {

                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {

                    }
                });

    }

    //绑定京东完整的url
    @Override
    public void setPicToQiNiu(String[] imageUris, String type, String account_name, String consignee, String receive_mobile, String province, String cityid, String region, String address, String verify_code, String alipay_name, String sex, String birth, String reputation, String taoqi, String taobao_order_sn, String binding_id, String is_order) {
        // Both counters are fields, so they are reset here. Values left from a previous call would
        // throw off the completion check in the callbacks.
        index = 0;
        httpIndex = 0;
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("type", type);//绑定类型
        params.put("account_name", account_name);//账户名称

        params.put("consignee", consignee);//买家联系人
        params.put("receive_mobile", receive_mobile);//收货人手机号码
        params.put("province", province);//收货地址
        params.put("city", cityid);
        params.put("region", region);
        params.put("address", address);
        params.put("verify_code", verify_code);
        params.put("alipay_name", alipay_name);
        params.put("sex", sex);
        params.put("birth", birth);
        params.put("reputation", reputation);
        params.put("taoqi", taoqi);
        params.put("taobao_order_sn", taobao_order_sn);
        params.put("binding_id", binding_id);
        params.put("is_order", is_order);
        // Each entry is either an existing address, kept under its key and counted in httpIndex,
        // or a local path that is resized, given a new storage key and uploaded.
        for (int i = 0; i < imageUris.length; i++) {
            if (imageUris[i].contains("http")) {
                params.put(keys[i], imageUris[i]);
                httpIndex++;
                continue;
            }
            byte[] bytes = PhotoUtils.resizePhoto(imageUris[i]);
            String picInfoToSerVer = UploadManagerUtils.initPicInfoToSerVer();
            // The address is stored before the upload, so the final post includes it whichever
            // upload finishes last.
            params.put(keys[i], UploadManagerUtils.getPicAddressInQiNiuServer(picInfoToSerVer));
            UploadManagerUtils.getUploadManagerUtils().getUploadManager().put(bytes, picInfoToSerVer, UploadManagerUtils.getUploadManagerUtils().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // index counts successful uploads, and the post is sent once it equals the
                    // number of local files. For example, two images of which one is a url give 2
                    // - 1 = 1 upload to wait for. A failed upload keeps the count short, so
                    // nothing is posted, and shows its error.
                    if (info.isOK() && ++index == imageUris.length - httpIndex)
                        setKeyToOurServer();
                    else if (!info.isOK())
                        mBindJingDongAccountActivity.getErrorCode(info.error);
                }
            }, null);
        }
        // When every entry was an address, no upload callback will run, so this is the only place
        // the post is sent. An empty imageUris (0 == 0) also posts here at once.
        if (imageUris.length == httpIndex) {//如果长度相同则为 全都Url就直接提交
            setKeyToOurServer();
        }
    }

    //修改完整的url到服务器
    private void setKeyToOurServerModify() {
        // Posts the address change collected by setModifyAddress. A failure is passed back to
        // the activity.
        OkGo.<String>post(Api.CHANGEADDRESSTWO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // Network failures and error codes go to the same activity callbacks that
                        // the binding post uses.
                        mBindJingDongAccountActivity.getFaildNet();
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindJingDongAccountActivity.getErrorCode(code);
                    }

                    // A successful address change calls nothing on the activity.
                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {

                    }


                });
    }

    //渠道 绑定 完整的url到服务器
    private void setKeyToOurServer() {
        // Posts the binding data collected by setPicToQiNiu. Its outcome is passed back to the
        // activity.
        OkGo.<String>post(Api.BINDINGTAOBAO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        mBindJingDongAccountActivity.getFaildNet();
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        mBindJingDongAccountActivity.getErrorCode(code);
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {
                        // Only the binding post reports success, passing the raw response text to
                        // setDataSucessful.
                        mBindJingDongAccountActivity.setDataSucessful(result);
                    }


                });

    }


}
