/*
 * Presenter for the bank-card binding screen. Each public method fills the params map inherited
 * from BasePresenter, sends a request and reports the outcome to the BindBankCardActivity it was
 * built with. Requests to the app's Api endpoints go through OkGo with a single form field, data,
 * which is taken from AesParamsEncrypt() after params is filled. OkGoAdapter splits each reply
 * into network-failure, error-code and success callbacks. getBankName instead calls an outside
 * card-lookup endpoint and reads that JSON itself. Because params is one shared map, each method
 * clears it before adding its own keys.
 */
package com.xg.smalldog.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.BankCardInfo;
import com.xg.smalldog.bean.ZhangInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.BindBankCardActivityinterface;
import com.xg.smalldog.ui.activity.BindBankCardActivity;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.DeviceUuidUtils;
import com.xg.smalldog.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindBankCardActivityinterfaceimp extends  BasePresenter implements BindBankCardActivityinterface
{

    /**
     * The view that receives every result and error; it is set once in the constructor.
     */
    private BindBankCardActivity bindBankCardActivity;

    public BindBankCardActivityinterfaceimp(BindBankCardActivity bindBankCardActivity) {
        this.bindBankCardActivity = bindBankCardActivity;
    }

    @Override
    public void getZhinfo(String shortName,String province,String city) {

        // Cleared first so that keys left by an earlier request from this presenter, such as
        // user_id, are not sent with this lookup.
        params.clear();
        params.put("short_name", shortName);
        params.put("province", province);
        params.put("city", city);

        // tag(this) marks the request with this presenter, so OkGo can cancel all of the
        // presenter's requests by that tag.
        OkGo.<String>post(Api.GETZHBANKINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                            bindBankCardActivity.getFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {
                        // resData is expected to be a JSON array. It is turned back into text,
                        // parsed as a list of ZhangInfo and handed to the activity unchanged.
                        String s = jsonObject.optJSONArray("resData").toString();
                        List list = JsonUtil.parseJsonToList(s, new TypeToken<List<ZhangInfo>>(){}.getType());
                        bindBankCardActivity.getSucessfulData(list);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        bindBankCardActivity.getErrorCode(code);
                    }
                });

    }

    @Override
    public void setDataToserVer(String account_name, String account_card, String operate_type, String province, String city, String device_uuid, String bank_short_name) {

        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("imei", DeviceUuidUtils.getInstent().getID());
        params.put("account_name", account_name);
        params.put("account_card",account_card);
        params.put("operate_type",operate_type);
        params.put("province",province);
        params.put("city",city);
        params.put("bank_short_name",bank_short_name);

    }

    @Override
    public void getBindInfo() {

        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());

        OkGo.<String>post(Api.BANDBANKINFO)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        bindBankCardActivity.getInitFaildNet();
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String result) {

                        // resData is read as one object and mapped onto BankCardInfo. The
                        // init-prefixed callbacks keep these results apart from the lookup results
                        // in getZhinfo.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("resData");
                        System.out.println("====ww===="+jsonObject1.toString());
                        BankCardInfo bankCardInfo = JsonUtil.parseJsonToBean(jsonObject1.toString(),BankCardInfo.class);
                        bindBankCardActivity.getInitSueecssful(bankCardInfo);
                    }

                    @Override
                    protected void getErrorCode(String code) {
                        bindBankCardActivity.getInitErrorCode(code);
                    }
                });
    }

    @Override
    public void getBankName(String cardno) {

        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        // The card number is appended directly to the query string of an outside card-lookup
        // endpoint. user_id is still put in params, and the encrypted data field is added as well.
        OkGo.<String>get("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardBinCheck=true&cardNo="+cardno)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // validated decides the result. When it is true, the bank field is
                            // passed on. Otherwise an empty string tells the activity the number
                            // was not recognised.
                            boolean validated = jsonObject.getBoolean("validated");
                            if(validated){
                                String key = jsonObject.getString("bank");
                                bindBankCardActivity.getBankName(key);
                            }else{
                                bindBankCardActivity.getBankName("");
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or that lacks validated or bank,
                            // only prints the stack trace, so the activity gets no getBankName
                            // call.
                            e.printStackTrace();
                        }
                    }
                });


    }


}
