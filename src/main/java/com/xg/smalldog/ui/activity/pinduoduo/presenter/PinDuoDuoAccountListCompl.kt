/*
 * Fetches the bound-account details for one platform and hands them to the account-list view.
 * getAccountList clears and fills the inherited params map, posts an encrypted request tagged with
 * this presenter, and on success parses resData into AccountInfo. The account_limit fields are
 * pulled out separately and passed alongside it, as empty strings when no usable limit object is
 * present.
 */
package com.xg.smalldog.ui.activity.pinduoduo.presenter

import android.content.Context
import com.lzy.okgo.OkGo
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.bean.AccountInfo
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.ui.activity.pinduoduo.view.IPinDuoDuoAccountListView
import com.xg.smalldog.utils.AesParamesUtils
import com.xg.smalldog.utils.JsonUtil
import org.json.JSONObject

/**
 * 账号列表
 */
class PinDuoDuoAccountListCompl : BasePresenter, IPinDuoDuoAccountListPresenter {


    /**
     * Receives the parsed result on success; nothing is sent to it on error or network failure.
     */
    val iPinDuoDuoAccountListView: IPinDuoDuoAccountListView

    val context: Context

    constructor(context: Context, iPinDuoDuoAccountListView: IPinDuoDuoAccountListView) {
        this.context = context
        this.iPinDuoDuoAccountListView = iPinDuoDuoAccountListView
    }

    override fun getAccountList(plat_id: String) {
        val userInfo = MyApplication.getUserInfo()
        params.clear()
        params["user_id"] = userInfo.getUser_id()
        params["plat_id"] = plat_id
        // is_order is always sent as "1" for this list.
        params["is_order"] = "1"

        OkGo.post<Any>(Api.BINDACCOUNT)
                .tag(this)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    // Server error codes and network failures are ignored here, so the view keeps
                    // its current state.
                    override fun getErrorCode(message: String) {
                    }

                    override fun getFaildNet() {
                    }

                    override fun getSucessfulData(json: JSONObject, message: String) {
                        val resData = json.optJSONObject("resData")
                        var account_limit = resData.optJSONObject("account_limit")
                        var province: String = ""
                        var city: String = ""
                        var region: String = ""
                        var alipay_name: String = ""
                        // Reads account_limit as text to filter out empty values; for example an
                        // empty object renders as "{}" (length 2) and fails the length check,
                        // leaving all four strings empty.
                        var checkString = "" + resData.optString("account_limit")
                        if (checkString.length > 4 && null != account_limit && account_limit.length() > 0) {
                            province = account_limit.optString("province")
                            city = account_limit.optString("city")
                            region = account_limit.optString("region")
                            alipay_name = account_limit.optString("alipay_name")
                        }

                        // The whole resData object, not just account_limit, is mapped onto
                        // AccountInfo.
                        var accountInfo = JsonUtil.parseJsonToBean(resData.toString(), AccountInfo::class.java) as AccountInfo

                        iPinDuoDuoAccountListView.getAccountListResult(accountInfo, province, city, region, alipay_name)

                    }
                })
    }


}
