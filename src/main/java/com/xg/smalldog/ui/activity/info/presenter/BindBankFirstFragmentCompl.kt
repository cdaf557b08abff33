/*
 * Fetches and submits real-name identity details for the first bank-binding step, sending each
 * request as a POST whose only field is data, built by AesParamesUtils, and handing the outcome
 * back to IBindBankFirstFragmentView as text. Both methods fill the inherited params map with the
 * logged-in user's id first, so a user must be logged in before either is called. On success the
 * view receives the response JSON as a string. On a server error code it gets a toast and an empty
 * string, so the view treats empty text as failure.
 */
package com.xg.smalldog.ui.activity.info.presenter

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.lzy.okgo.OkGo
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.info.view.IBindBankFirstFragmentView
import com.xg.smalldog.utils.AesParamesUtils

import org.json.JSONObject

class BindBankFirstFragmentCompl(val context: Context, val iBindBankFirstFragmentView: IBindBankFirstFragmentView) : BasePresenter(), IBindBankFirstFragmentPresenter {
    override fun getUserInfo() {
        val loginInfo = MyApplication.getUserInfo()
        // The params map belongs to the presenter and is reused between calls, so it is cleared
        // first to drop keys such as idcard left by an earlier commitUserInfo.
        params.clear()
        params["user_id"] = loginInfo.user_id
        OkGo.post<String>(Api.Auth_RealName)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        Log.d("test", resData.toString())
                        iBindBankFirstFragmentView.getUserInfo(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iBindBankFirstFragmentView.getUserInfo("")
                    }

                    override fun getFaildNet() {}
                })
    }

    override fun commitUserInfo(idCard: String, name: String) {
        val loginInfo = MyApplication.getUserInfo()
        params.clear()
        params["user_id"] = loginInfo.user_id
        params["idcard"] = idCard
        params["realname"] = name
        OkGo.post<String>(Api.Auth_Account_Step_St)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        Log.d("test", resData.toString())
                        iBindBankFirstFragmentView.commitUserInfoResult(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        iBindBankFirstFragmentView.commitUserInfoResult("")
                    }

                    override fun getFaildNet() {}
                })
    }

}
