/*
 * Loads the list of paid plans (month, price, bonus points, group) and submits a purchase
 * identified by pay_time, passing each result to VipActivity. Both requests clear and refill the
 * inherited params map before posting one "data" field from AesParamesUtils. getData reports
 * through getSuccessful and getErrorCode. setGolodToServer reports through the separate set*
 * callbacks, so the activity can tell plan loading from purchasing.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.VipInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.VipActivityInterface;
import com.xg.smalldog.ui.activity.VipActivity;
import com.xg.smalldog.utils.AesParamesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipActivityInterfaceimp extends BasePresenter implements VipActivityInterface {
    private VipActivity vipActivity;
    /**
     * This field is replaced by a new list on each successful load, so a list already handed to
     * the activity is not changed by later loads.
     */
    private List<VipInfo> list=new ArrayList<>();
    public VipActivityInterfaceimp(VipActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void getData() {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<VipInfo>post(Api.GETPAYGROUPLIST)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        vipActivity.getNetFaild();
                    }
                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {
                        try {
                            JSONObject resData = json.optJSONObject("resData");
                            // resData is an object keyed by plan, not an array. Its key names are
                            // walked, and each value object becomes one VipInfo in the order
                            // names() returns them.
                            JSONArray names = resData.names();
                            list = new ArrayList<>();
                            for (int i = 0; i < names.length(); i++) {
                                JSONObject jsonObject = resData.optJSONObject(names.optString(i));
                                VipInfo vipInfo=new VipInfo();
                                String give_point = jsonObject.optString("give_point");
                                // optInt gives 0 for a missing or non-numeric field, so group_id,
                                // month and price default to 0. A price sent as the string "30"
                                // still becomes 30.
                                int group_id = jsonObject.optInt("group_id");
                                String id = jsonObject.optString("id");
                                int  month = jsonObject.optInt("month");
                                int  price = jsonObject.optInt("price");
                                // The JSON key "default" is read with optBoolean, so a missing key
                                // gives false.
                                vipInfo.setDefaultX(jsonObject.optBoolean("default"));
                                vipInfo.setGive_point(give_point);
                                vipInfo.setGroup_id(group_id);
                                vipInfo.setId(id);
                                vipInfo.setMonth(month);
                                vipInfo.setPrice(price);
                                list.add(vipInfo);
                            }
                            vipActivity.getSuccessful(list);
                        } catch (Exception e) {
                            vipActivity.getErrorCode(e.getMessage().toString()+"...");
                        }

                    }

                    @Override
                    protected void getErrorCode(String mag) {
                        vipActivity.getErrorCode(mag);
                    }
                });
    }

    @Override
    public void setGolodToServer(int pay_time) {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        // pay_time is the only field besides user_id and is put in as the int received.
        params.put("pay_time", pay_time);
        OkGo.<VipInfo>post(Api.PAYGROUP)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // Purchase failures use setNetFaild and setErrorCode, keeping them apart
                        // from getData's failures.
                        vipActivity.setNetFaild();
                    }
                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {
                        // optJSONObject returns null when the response has no resData object;
                        // whatever it returns is passed on with msg.
                        JSONObject resData = json.optJSONObject("resData");
                        vipActivity.setSucessfulData(msg,resData);
                    }
                    @Override
                    protected void getErrorCode(String mag) {
                        vipActivity.setErrorCode(mag);
                    }
                });
    }
}
