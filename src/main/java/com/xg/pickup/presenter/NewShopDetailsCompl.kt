/*
 * Presenter that loads one shop's details. getShopInfo clears the inherited params map, stores the
 * given id, and posts the encrypted data field. It hands the whole JSON reply to the view as a
 * string, while server errors only raise a long toast and the view is not called.
 */
package com.xg.pickup.presenter

import android.content.Context
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.xg.pickup.view.INewShopDetailsView
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.utils.AesParamesUtils
import org.json.JSONObject

class NewShopDetailsCompl(context: Context, iNewShopDetailsView: INewShopDetailsView) : BasePresenter(), INewShopDetailsPresenter {


    val context: Context
    val iNewShopDetailsView: INewShopDetailsView


    init {
        this.context = context
        this.iNewShopDetailsView = iNewShopDetailsView
    }

    override fun getShopInfo(id: String) {

        params.clear()
        // The caller's id is sent under the seller_id key.
        params.put("seller_id", id)

        OkGo.post<JSONObject>(Api.Taokeda_Seller_Info)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        iNewShopDetailsView.getShopInfoResult(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {

                    }
                })
    }
}
