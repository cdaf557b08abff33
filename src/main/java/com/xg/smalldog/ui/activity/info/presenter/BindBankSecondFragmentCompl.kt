/*
 * Drives the second bank-binding step: it looks up the bank behind a card number, requests an SMS
 * code and submits the card with that code, passing each result to IBindBankSecondFragmentView as
 * text. getBankName posts plain form fields to a public card-info service, while sendSMS and
 * commitBankInfo send a single encrypted data field to the app's own API. The failure paths
 * handled here report an empty string, so the view tells success from failure by whether the text
 * is empty.
 */
package com.xg.smalldog.ui.activity.info.presenter

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.info.view.IBindBankSecondFragmentView
import com.xg.smalldog.utils.AesParamesUtils
import com.xg.smalldog.utils.AesUtils

import org.json.JSONObject

class BindBankSecondFragmentCompl(val context: Context, val iBindBankSecondFragmentView: IBindBankSecondFragmentView) : BasePresenter(), IBindBankSecondFragmentPresenter {
    override fun getBankName(cardNo: String) {
        // A local HttpParams is used here instead of the shared params map, so this lookup leaves
        // the map untouched and the card number is sent unencrypted.
        val params = HttpParams()
        params.put("cardNo", cardNo)
        params.put("cardBinCheck", true)
        OkGo.post<String>("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json")
                .tag(this)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val result = response?.body()
                        Log.d("test",result)
                        iBindBankSecondFragmentView.getBankNameResult(result!!)
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        iBindBankSecondFragmentView.getBankNameResult("")
                    }

                })
    }

    override fun sendSMS(phone: String) {
        params.clear()
        params["mobile"] = phone
        params["type"] = "7"
        OkGo.post<String>(Api.SENDMSM)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getFaildNet() {
                        iBindBankSecondFragmentView.sendSMSResult("")
                    }

                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        // Passes the fixed non-empty text result rather than response data, so
                        // only whether the text is empty carries meaning for this call.
                        iBindBankSecondFragmentView.sendSMSResult("result")
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getErrorCode(message: String) {
                        iBindBankSecondFragmentView.sendSMSResult("")
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                })
    }

    override fun commitBankInfo(bank_card: String, bank_code: String, verify_code: String) {
        val loginInfo = MyApplication.getUserInfo()
        // Clearing first matters because params is shared with sendSMS, whose mobile and type keys
        // would otherwise travel with this request.
        params.clear()
        params["user_id"] = loginInfo.user_id
        params["bank_card"] = bank_card
        params["bank_code"] = bank_code
        params["verify_code"] = verify_code
        OkGo.post<String>(Api.Auth_Account_Step_Secode)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : StringCallback() {
                    // Unlike the other encrypted call, this one uses a plain StringCallback and
                    // decrypts the raw body with AesUtils itself, so the view receives the whole
                    // decrypted reply and must read its status on its own.
                    override fun onSuccess(response: Response<String>?) {
                        Log.d("test","onSuccess")
                        val result = AesUtils.decrypt(response?.body())
                        Log.d("test",result)
                        iBindBankSecondFragmentView.commitBankInfoResult(result)
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        iBindBankSecondFragmentView.commitBankInfoResult("")
                    }

                })
    }

}
