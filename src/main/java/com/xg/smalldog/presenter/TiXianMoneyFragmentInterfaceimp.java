/*
 * Loads a withdrawal summary (totals, pending amounts and order ids) and submits a withdrawal for
 * chosen deposit orders, passing each result to TiXianMoneyFragment. Both requests clear and
 * refill the inherited params map before posting one "data" field from AesParamsEncrypt.
 * getTixianInfo reports success through getSucessfulData and setDataToSerVer through
 * setSucessfulData. Network and error failures of both requests go to the same getNetFaild and
 * getErrorCode callbacks.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.OrderIdInfo;
import com.xg.smalldog.bean.TixianInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.TiXianMoneyFragmentInterface;
import com.xg.smalldog.ui.fragment.TiXianMoneyFragment;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TiXianMoneyFragmentInterfaceimp extends BasePresenter implements TiXianMoneyFragmentInterface {
    private TiXianMoneyFragment TiXianMoneyFragment;
    /**
     * Holds the order ids of the latest submission. setDataToSerVer clears and refills it, then
     * puts it into params as-is, so it is the same list instance on every call.
     */
    private List<String> list=new ArrayList<>();
    public TiXianMoneyFragmentInterfaceimp(TiXianMoneyFragment tiXianMoneyFragment) {
        TiXianMoneyFragment = tiXianMoneyFragment;
    }

    @Override
    public void getTixianInfo() {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<TixianInfo>post(Api.BENJINGTIXIAN)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        TiXianMoneyFragment.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {
                        JSONObject resData = json.optJSONObject("resData");
                        System.out.println("======>>>>>" + resData.toString());
                        // A hand-built bean is used when account is empty, missing, or the empty
                        // JSON array text "[]". In that case the four summary fields are copied as
                        // strings, order_list is copied entry by entry, and account stays null.
                        // Any other account value, such as an object, lets JsonUtil parse the
                        // whole resData into TixianInfo.
                        if (resData.optString("account").toString().equals("")||resData.optString("account")==null || resData.optString("account").toString().equals("[]")) {
                            TixianInfo tixianInfo = new TixianInfo();

                            tixianInfo.setAccount(null);
                            tixianInfo.setOrder_money_all(resData.optString("order_money_all"));
                            tixianInfo.setOrder_nums_all(resData.optString("order_nums_all"));
                            tixianInfo.setOrder_nums_wait(resData.optString("order_nums_wait"));
                            tixianInfo.setOrder_money_wait(resData.optString("order_money_wait"));
                            JSONArray array = resData.optJSONArray("order_list");

                            System.out.println("======>>>>>"+array);
                            List<String> orderId=new ArrayList<String>();
                            // Each order_list entry is added at its own index in its string form,
                            // so ["a","b"] becomes the list "a", "b" in the same order.
                            for (int  i = 0;  i < array.length();  i++) {
                                orderId.add(i,array.optString(i));
                            }
                            tixianInfo.setOrder_list(orderId);
                            TiXianMoneyFragment.getSucessfulData(tixianInfo);
                        } else {
                            TixianInfo tixianInfo = JsonUtil.parseJsonToBean(resData.toString(), TixianInfo.class);
                            TiXianMoneyFragment.getSucessfulData(tixianInfo);
                        }
                    }

                    @Override
                    protected void getErrorCode(String mag) {
                        TiXianMoneyFragment.getErrorCode(mag);
                    }
                });

    }

    @Override
    public void setDataToSerVer(ArrayList<OrderIdInfo> idInfos, String et_psw) {
        list.clear();
        // Only getOrderid of each OrderIdInfo is sent, in the order given. Two selected orders
        // with ids "11" and "12" send deposit_orders as ["11", "12"]. An empty selection sends an
        // empty list.
        for (int i = 0; i < idInfos.size(); i++) {
            list.add(idInfos.get(i).getOrderid());
        }
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        params.put("with_password",et_psw);
        params.put("deposit_orders",list);
        OkGo.<TixianInfo>post(Api.WITHDRAWALDEPOSIT)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        // A network failure during submission uses getNetFaild, the same callback
                        // that the summary load uses.
                        TiXianMoneyFragment.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {
                        TiXianMoneyFragment.setSucessfulData(msg);
                    }

                    @Override
                    protected void getErrorCode(String mag) {
                        // A server error during submission also lands in getErrorCode, shared with
                        // getTixianInfo.
                        TiXianMoneyFragment.getErrorCode(mag);
                    }
                });
    }
}
