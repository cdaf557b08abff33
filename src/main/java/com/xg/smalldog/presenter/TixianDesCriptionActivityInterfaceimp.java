/*
 * Fetches the list of orders offered for withdrawal and hands it to TixianDesCriptionActivity as
 * WithdrawInfo beans. The request clears params, puts only user_id in it, and posts the "data"
 * field built by AesParamesUtils. On success, each object in the resData array is copied field by
 * field into a new bean. Network failures and server errors are forwarded unchanged to the
 * activity's getNetFaild or getErrorCode.
 */
package com.xg.smalldog.presenter;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.WithdrawInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.inter.TixianDesCriptionActivityInterface;
import com.xg.smalldog.ui.activity.TixianDesCriptionActivity;
import com.xg.smalldog.utils.AesParamesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 本金提现
 */
public class TixianDesCriptionActivityInterfaceimp extends BasePresenter implements TixianDesCriptionActivityInterface {
    /**
     * This list is reused across responses: it is cleared and refilled on each success and always
     * passed on as the same instance. Any reference the activity keeps will therefore show the
     * next response's rows.
     */
    private List<WithdrawInfo> list=new ArrayList<>();
    private TixianDesCriptionActivity tixianDesCriptionActivity;
    public TixianDesCriptionActivityInterfaceimp(TixianDesCriptionActivity tixianDesCriptionActivity) {
        this.tixianDesCriptionActivity = tixianDesCriptionActivity;
    }

    @Override
    public void getListForTiXian() {
        params.clear();
        params.put("user_id", MyApplication.getUserInfo().getUser_id());
        OkGo.<WithdrawInfo>post(Api.WITHLISTARRAY)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    @Override
                    protected void getFaildNet() {
                        tixianDesCriptionActivity.getNetFaild();
                    }

                    @Override
                    public void getSucessfulData(JSONObject json, String msg) {
                        JSONArray array = json.optJSONArray("resData");
                        // The list is cleared before the null/length check. As a result, a missing
                        // or empty resData array still delivers an empty list rather than the
                        // previous rows.
                        list.clear();
                        if(null != array&&array.length()>0) {
                            for (int i = 0; i < array.length(); i++) {
                                WithdrawInfo withdrawInfo = new WithdrawInfo();
                                JSONObject re = array.optJSONObject(i);
                                String  account_name = re.optString("account_name");//提现账号
                                String  complete_time = re.optString("complete_time");//完成时间
                                String goods_img = re.optString("goods_img");//图片地址
                                String order_money = re.optString("order_money");//金额
                                String  order_sn = re.optString("order_sn");//订单编号
                                String  shop_name = re.optString("shop_name");//商品标题
                                String binding_type = re.optString("binding_type");//账号类型
                                // optBoolean gives false when isCaptialstate is missing or not a
                                // boolean, so such an order is passed on with the flag false.
                                boolean captialstate = re.optBoolean("isCaptialstate");//是否可提现
                                // order_id is copied straight into the bean without a local
                                // variable, like the other fields.
                                withdrawInfo.setOrder_id(re.optString("order_id"));
                                withdrawInfo.setAccount_name(account_name); //提现账号
                                withdrawInfo.setComplete_time(complete_time);//完成时间
                                withdrawInfo.setShop_name(shop_name);      //商品标题
                                withdrawInfo.setOrder_sn(order_sn);        //订单编号
                                withdrawInfo.setOrder_money(order_money);  //订单金额
                                withdrawInfo.setGoods_img(goods_img);      //商品照片
                                withdrawInfo.setCaptialstate(captialstate);//是否可提现
                                withdrawInfo.setBinding_type(binding_type);//账号类型
                                list.add(withdrawInfo);
                            }
                        }
                        // This runs on every success, including when the list is empty, so the
                        // activity is always told the load finished.
                        tixianDesCriptionActivity.getSuccessfulData(list);
                    }
                    @Override
                    protected void getErrorCode(String mag) {
                        tixianDesCriptionActivity.getErrorCode(mag);
                    }
                });
    }

}
