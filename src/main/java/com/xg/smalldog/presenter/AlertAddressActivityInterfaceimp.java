package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.TaskNewAddress;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.AlertAddressActivityInterface;
import com.xg.smalldog.ui.activity.AlertAddressActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import org.json.JSONObject;

public class AlertAddressActivityInterfaceimp extends BasePresenter implements AlertAddressActivityInterface {
    private AlertAddressActivity alertAddressActivity;

    public AlertAddressActivityInterfaceimp(AlertAddressActivity alertAddressActivity) {
        this.alertAddressActivity = alertAddressActivity;
    }

    @Override
    public void getCode(String mobile) {
        params.clear();
        params.put("mobile", mobile);
        params.put("type", "6");
        ((PostRequest) OkGo.post(Api.SENDMSM).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {alertAddressActivity.getNetFaild();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        alertAddressActivity.getMsmSuccessful(tipToast);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {alertAddressActivity.getErrorCode(errorCode);}
                });
    }

    @Override
    public void setCityToSerVer(String orderId, String mProvinceCode, String mCityCode, String mCountyCode, String inputDetailAddress, String shPerson, String phone, String inputCode) {
        params.clear();
        params.put("order_id", orderId);
        params.put("province", mProvinceCode);
        params.put("city", mCityCode);
        params.put("region", mCountyCode);
        params.put("address", inputDetailAddress);
        params.put("receive_name", shPerson);
        params.put("receive_mobile", phone);
        params.put("phone_code", inputCode);
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        ((PostRequest) OkGo.post(Api.CHANGEADDRESS).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
        )
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {alertAddressActivity.getNetFaild();}

                    @Override
                    public void getSucessfulData(JSONObject result, String tipToast) {
                        JSONObject resData = result.optJSONObject("resData");
                        TaskNewAddress taskAddreess = JsonUtil.parseJsonToBean(resData.toString(), TaskNewAddress.class);
                        alertAddressActivity.setMsmSuccessful(tipToast, taskAddreess);
                    }

                    @Override
                    protected void getErrorCode(String errorCode) {alertAddressActivity.getErrorCode(errorCode);}
                });
    }
}
