/*
 * Presenter for a task-list screen: it fills request parameters, posts them encrypted with OkGo,
 * and turns each JSON reply into calls on the IDoubleElevenChildView given to the constructor.
 * getTask claims a task and answers the view only on success; on known error codes it shows
 * dialogs or toasts through the stored Context. getOrderList fetches one page of tasks and answers
 * the view on every path, with an empty string when the request fails. Both methods clear and
 * refill the inherited params map, so each call's fill must finish before the next call begins.
 */
package com.xg.smalldog.ui.fragment.doubleeleven.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.xg.smalldog.App.MyApplication;
import com.xg.smalldog.base.OkGoAdapter;
import com.xg.smalldog.bean.LoginInfo;
import com.xg.smalldog.config.Api;
import com.xg.smalldog.presenter.BasePresenter;
import com.xg.smalldog.ui.activity.BoundTaoBaoListActivity;
import com.xg.smalldog.ui.activity.UserBindingStatusActivity;
import com.xg.smalldog.ui.fragment.doubleeleven.view.IDoubleElevenChildView;
import com.xg.smalldog.utils.AesParamesUtils;
import com.xg.smalldog.utils.SharedPreferenceUtil;

import org.json.JSONObject;

public class DoubleElevenChildCompl extends BasePresenter implements IDoubleElevenChildPresenter {

    private IDoubleElevenChildView iDoubleElevenChildView;

    /**
     * Used for dialogs, toasts and starting activities; AlertDialog.Builder needs a themed
     * Activity context, so this should be one.
     */
    private Context context;

    public DoubleElevenChildCompl(Context context, IDoubleElevenChildView iDoubleElevenChildView) {
        this.context = context;
        this.iDoubleElevenChildView = iDoubleElevenChildView;
    }

    /**
     * 领取任务
     */
    @Override
    public void getTask(String trade_id, String account_id, String plat_id, String type) {
        // A logged-in user is a precondition, since user_id is read from it without a check.
        LoginInfo userInfo = MyApplication.getUserInfo();
        // Clearing first keeps fields from an earlier request, such as the sort keys of
        // getOrderList, out of this one.
        params.clear();
        params.put("plat_id", plat_id);
        params.put("user_id", userInfo.getUser_id());
        params.put("account_id", account_id);
        params.put("trade_id", trade_id);
        params.put("trade_type", type);
        // The tag lets OkGo cancel this presenter's requests together; the whole parameter set
        // travels as the single encrypted "data" field.
        OkGo.<String>post(Api.ADDORDER)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    // A network failure sends nothing to the view, so the view must not wait for a
                    // result here.
                    @Override
                    protected void getFaildNet() {


                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String message) {
                        Log.d("test", "getSucessfulData");
                        Log.d("test", message);
                        // order_id arrives as a string and is parsed to int, so "123" becomes 123;
                        // a missing or non-numeric id makes parseInt throw.
                        JSONObject resData = jsonObject.optJSONObject("resData");
                        String order_id = resData.optString("order_id");
                        String trade_type = resData.optString("trade_type");
                        String d11_source = resData.optString("d11_source");
                        iDoubleElevenChildView.getTaskResult(Integer.parseInt(order_id), trade_type, d11_source);


                    }

                    @Override
                    protected void getErrorCode(String errCode) {
                        Log.d("test", "getErrorCode");
                        Log.d("test", errCode);
                        // 6110 means no shipping address. The dialog can't be cancelled by
                        // touching outside it; the positive button opens the address list with
                        // is_order "1", and the negative button only reminds the user.
                        if (errCode.equals("6110")) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("请完善下收货地址后在接单");
                            builder.setCancelable(false);
                            builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(context, BoundTaoBaoListActivity.class);
                                    intent.putExtra("is_order", "1");
                                    context.startActivity(intent);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Toast.makeText(context, "请先完善地址信息", Toast.LENGTH_LONG).show();
                                }
                            });
                            // Any key event on the dialog, Back included, is consumed by returning
                            // true, so the dialog closes and shows the same reminder as Cancel.
                            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    builder.show().dismiss();
                                    dialog.dismiss();
                                    Toast.makeText(context, "请先完善地址信息", Toast.LENGTH_LONG).show();
                                    return true;
                                }
                            });
                            builder.show();

                        } else if (errCode.equals("2222")) {//错误提示
                            Toast.makeText(context, "您的淘宝账号暂还没有被检验，请耐心等待检验", Toast.LENGTH_LONG).show();

                        } else if (errCode.equals("6100")) {//没有绑定银行卡
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("没有绑定提现银行卡");
                            builder.setCancelable(false);
                            builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(context, UserBindingStatusActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                            builder.show();

                        } else {
                            Toast.makeText(context, errCode, Toast.LENGTH_LONG).show();


                        }


                    }
                });


    }

    /**
     * 获取任务列表
     *
     * @param pag 分页
     */
    @Override
    public void getOrderList(String account_id, String type, int sort_type3, int sort_type2, String request_id, int pag, int isPlus, String plat_id) {
        LoginInfo userInfo = MyApplication.getUserInfo();
        // The account id stored in SharedPreferences is sent as account_id, while the account_id
        // argument is sent under the key plat_id.
        String account_id1 = SharedPreferenceUtil.getAccountId(context);
        params.clear();
        params.put("plat_id", account_id);
        params.put("trade_type", type);
        params.put("user_id", userInfo.getUser_id());
        params.put("account_id", account_id1);
        // Sort flags, price interval, page number and plus flag are forwarded unchanged; no range
        // check is made here.
        params.put("goods_price_sort", sort_type3);
        params.put("reward_point_sort", sort_type2);
        params.put("goods_price_interval", request_id);
        params.put("page", pag);
        params.put("is_plus", isPlus);
        OkGo.<String>post(Api.Trade_lists)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(new OkGoAdapter() {
                    // Both failure paths pass "" so the view can stop loading; the view must read
                    // an empty string as "no data".
                    @Override
                    protected void getFaildNet() {

                        iDoubleElevenChildView.getOrderListResult("");
                    }

                    @Override
                    public void getSucessfulData(JSONObject jsonObject, String message) {
                        JSONObject resData = jsonObject.optJSONObject("resData");


                        // The whole resData object is handed over as JSON text, and the view
                        // parses it.
                        iDoubleElevenChildView.getOrderListResult(resData.toString());


                    }

                    @Override
                    protected void getErrorCode(String errCode) {

                        iDoubleElevenChildView.getOrderListResult("");
                    }
                });

    }
}
