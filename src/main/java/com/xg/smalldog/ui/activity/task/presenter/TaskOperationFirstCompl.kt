/*
 * Sends task requests for an order and routes each server reply either to a new screen or back to
 * the view. Each method clears the params map inherited from BasePresenter, fills it and posts a
 * request. All methods but getNowTime send a single "data" field built by AesParamesUtils. Replies
 * arrive through OkGoAdapter callbacks. On success the view receives resData as a JSON string. On
 * a server error code it receives an empty string. On network failure only getNowTime reacts.
 */
package com.xg.smalldog.ui.activity.task.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.lzy.okgo.OkGo
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.PayReturnNextActivity
import com.xg.smalldog.ui.activity.PayReturnProgressActivity
import com.xg.smalldog.ui.activity.task.view.ITaskOperationFirstView
import com.xg.smalldog.utils.AesParamesUtils
import com.xg.smalldog.utils.UIUtils

import org.json.JSONObject

/**
 * Keeps the Activity for toasts and starting screens, and the view that receives results, for the
 * presenter's whole life.
 */
class TaskOperationFirstCompl(val context: Activity,val iTaskOperationFirstView: ITaskOperationFirstView) : BasePresenter(), ITaskOperationFirstPresenter {

    /**
     * Asks the server for its current time and compares it with the given time, both parsed as
     * Long. A later server time opens PayReturnNextActivity, and an equal or earlier one opens
     * PayReturnProgressActivity. For example, time "100" with server "150" gives 50 > 0, so the
     * next screen opens.
     */
    override fun getNowTime(time: String,order_id: String) {
        params.clear()
        params["pt"] = "android"
        OkGo.post<String>(Api.GETNOWTIME).execute(object : OkGoAdapter() {
            override fun getSucessfulData(json: JSONObject, message: String) {
                val resData = json.optString("resData")
                // An empty resData starts no screen, and toLong needs both values to be decimal
                // digit strings.
                if (!TextUtils.isEmpty(resData)) {
                    val currentTime = resData.toLong()
                    if (currentTime - time.toLong() > 0) {
                        val intent = Intent(context, PayReturnNextActivity::class.java)
                        // Both screens receive the order id under the same "order_id" key.
                        intent.putExtra("order_id", order_id)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, PayReturnProgressActivity::class.java)
                        intent.putExtra("order_id", order_id)
                        context.startActivity(intent)
                    }
                }
            }

            override fun getErrorCode(message: String) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }

            // Network failure shows the shared net error text, while the other methods' failure
            // callbacks do nothing.
            override fun getFaildNet() {
                Toast.makeText(context, UIUtils.getResources().getString(R.string.Error_net), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Cancels the order for the logged-in user, with the whole reason array placed in params under
     * "reason".
     */
    override fun giveUpTask(reason: Array<String>,order_id:String) {
        val userInfo = MyApplication.getUserInfo()
        params.clear()
        params["order_id"] = order_id
        params["user_id"] = userInfo.user_id
        params["reason"] = reason

        // tag(this) labels the request with this presenter, so OkGo can cancel it by that tag.
        OkGo.post<String>(Api.ORDERCANCEL).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {

                    override fun getFaildNet() {
                    }

                    // Shows the server message, then gives the view resData serialized as a JSON
                    // string.
                    override fun getSucessfulData(json: JSONObject, message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        val jsonObject = json.optJSONObject("resData")
                        iTaskOperationFirstView.giveUpTaskResult(jsonObject.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        // An empty string, rather than a JSON object string, marks the server's
                        // refusal for the view.
                        iTaskOperationFirstView.giveUpTaskResult("")
                    }
                })

    }

    /**
     * Reports the order as finished along with its list of links, sent under "link_list".
     */
    override fun commitTask(order_id: String, list: ArrayList<String>) {
        params.clear()
        params["order_id"] = order_id
        params["link_list"] = list
        params["user_id"] = MyApplication.getUserInfo().user_id

        OkGo.post<String>(Api.Compete_Product_Finished).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {

                    override fun getFaildNet() {

                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        val jsonObject = json.optJSONObject("resData")
                        iTaskOperationFirstView.commitTaskResult(jsonObject.toString())
                    }

                    override fun getErrorCode(message: String) {
                        // No toast here, unlike giveUpTask and checkUrl, so the view alone must
                        // surface the error.
                        iTaskOperationFirstView.commitTaskResult("")
                    }
                })
    }

    /**
     * Asks the server to check a link for the trade, with the type fixed to "complete".
     */
    override fun checkUrl(trade_id: String, url: String) {
        params.clear()
        params["trade_id"] = trade_id
        params["tkl_url"] = url
        params["user_id"] = MyApplication.getUserInfo().user_id
        params["type"] = "complete"
        OkGo.post<String>(Api.CHECKTKLURL).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {

                    override fun getFaildNet() {

                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        val jsonObject = json.optJSONObject("resData")
                        iTaskOperationFirstView.checkUrlResult(jsonObject.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iTaskOperationFirstView.checkUrlResult("")
                    }
                })

    }

    /**
     * Loads the order's step details for the current user. Neither the success nor the error path
     * shows a toast.
     */
    override fun getTaskInfo(order_id: String) {
        params.clear()
        params["user_id"] = MyApplication.getUserInfo().user_id
        params["order_id"] = order_id

        OkGo.post<String>(Api.Compete_Product_Step).tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {

                    // On network failure the view is never called, so a screen waiting for
                    // getTaskInfoResult gets nothing.
                    override fun getFaildNet() {

                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        val jsonObject = json.optJSONObject("resData")
                        iTaskOperationFirstView.getTaskInfoResult(jsonObject.toString())
                    }

                    override fun getErrorCode(message: String) {
                        iTaskOperationFirstView.getTaskInfoResult("")
                    }
                })
    }


}
