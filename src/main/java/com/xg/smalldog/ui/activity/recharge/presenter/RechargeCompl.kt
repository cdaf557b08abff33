/*
 * Sends the screen's two requests through OkGo and turns each answer into exactly one
 * IRechargeView call, whether it succeeds, the server returns an error code or the network fails.
 * Both requests refill the shared params map: it is cleared, then user_id and one key are added.
 * The map is posted only as the "data" field, made by AesParamsEncrypt(). That call takes no
 * arguments and runs right after params is filled, so keep that order.
 */
package com.xg.smalldog.ui.activity.recharge.presenter

import android.content.Context
import android.widget.Toast

import com.lzy.okgo.OkGo
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.bean.RechargeInfo
import com.xg.smalldog.bean.RechargeInfoAmount
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.recharge.view.IRechargeView
import com.xg.smalldog.utils.AesParamesUtils

import org.json.JSONObject

/**
 * Presenter of the recharge screen. Web_Recharge gives the packages and, for the chosen amount,
 * the payment code picture and the key of this payment (random); Web_Check_Recharge_Status tells
 * what became of that payment. The payment itself happens outside the app.
 */
class RechargeCompl(val context: Context, val iRechargeView: IRechargeView) : BasePresenter(), IRechargePresenter {

    /**
     * An amount of "" asks for the first package; the answer becomes one RechargeInfo, or null on
     * failure.
     */
    override fun getRechargeList(amount: String) {
        val loginInfo = MyApplication.getUserInfo()
        // clear() drops the key the other request left in the shared map (random), so it is not
        // sent here.
        params.clear()
        params["user_id"] = loginInfo.user_id
        params["amount"] = amount
        // Tags the request with this presenter, the key OkGo uses to cancel requests by tag.
        OkGo.post<String>(Api.Web_Recharge)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        // A missing resData reads as an empty object. The view still gets a
                        // RechargeInfo, with no packages and with img_url and random both "".
                        val data = resData.optJSONObject("resData") ?: JSONObject()
                        val amounts = ArrayList<RechargeInfoAmount>()
                        val array = data.optJSONArray("amount_list")
                        if (array != null) {
                            for (i in 0 until array.length()) {
                                // Entries that are not objects are skipped, and optInt gives 0 for
                                // a missing key; {"amount":50} becomes (50, 0).
                                val item = array.optJSONObject(i) ?: continue
                                amounts.add(RechargeInfoAmount(item.optInt("amount"), item.optInt("points")))
                            }
                        }
                        iRechargeView.getRechargeListResult(RechargeInfo(amounts, data.optString("img_url"), data.optString("random")))
                    }

                    override fun getErrorCode(message: String) {
                        // The toast shows the reason first, so the view only has to decide which
                        // page to keep.
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iRechargeView.getRechargeListResult(null)
                    }

                    override fun getFaildNet() {
                        Toast.makeText(context, context.getString(R.string.Error_net), Toast.LENGTH_LONG).show()
                        iRechargeView.getRechargeListResult(null)
                    }
                })
    }

    /**
     * random is the key from the latest getRechargeList answer.
     */
    override fun checkRechargeStatus(random: String) {
        val loginInfo = MyApplication.getUserInfo()
        // Drops the amount left by getRechargeList, so it is not sent here.
        params.clear()
        params["user_id"] = loginInfo.user_id
        params["random"] = random
        OkGo.post<String>(Api.Web_Check_Recharge_Status)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        // A missing resData or status gives "", which RechargeActivity ignores
                        // just like a failure.
                        val data = resData.optJSONObject("resData") ?: JSONObject()
                        iRechargeView.checkRechargeStatusResult(data.optString("status"), message)
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        // The message goes along, but the empty status makes the view return
                        // before showing it.
                        iRechargeView.checkRechargeStatusResult("", message)
                    }

                    override fun getFaildNet() {
                        Toast.makeText(context, context.getString(R.string.Error_net), Toast.LENGTH_LONG).show()
                        iRechargeView.checkRechargeStatusResult("", "")
                    }
                })
    }
}
