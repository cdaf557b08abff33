/*
 * Presenter for the goods detail screen, with two independent requests that share one inherited
 * params map. getGoodsInfo sends the goods id and the current user's id, and reports the reply
 * through getGoodsInfoResult, or an empty string on a server error. addCollect sends the same two
 * ids to the add-collect endpoint and reports through addCollectResult. Each method clears params
 * before filling it, so neither request carries keys left by the other.
 */
package com.xg.pickup.presenter

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.xg.pickup.view.INewGoodsDetailsView
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.utils.AesParamesUtils
import org.json.JSONObject

class NewGoodsDetailsCompl(context: Context, iNewGoodsDetailsView: INewGoodsDetailsView) : BasePresenter(), INewGoodsDetailsPresenter {

    val context: Context
    val iNewGoodsDetailsView: INewGoodsDetailsView


    init {
        this.context = context
        this.iNewGoodsDetailsView = iNewGoodsDetailsView
    }

    override fun getGoodsInfo(goods_id: String) {
        params.clear()
        params.put("goods_id", goods_id)

        // The user id comes from the app-wide user info, not from the caller, and is read when
        // this method runs.
        val userInfo = MyApplication.getUserInfo()
        params.put("user_id", userInfo.user_id)

        OkGo.post<JSONObject>(Api.Taokeda_Goods_Info)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        iNewGoodsDetailsView.getGoodsInfoResult(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        // Unlike the other error callbacks here, this one also reaches the view,
                        // as an empty string, so getGoodsInfoResult must accept "" as well as JSON
                        // object text.
                        iNewGoodsDetailsView.getGoodsInfoResult("")
                    }

                    override fun getFaildNet() {

                    }
                })
    }

    override fun addCollect(goods_id: String) {

        params.clear()

        val userInfo = MyApplication.getUserInfo()
        params.put("user_id", userInfo.user_id)
        params.put("goods_id", goods_id)


        OkGo.post<JSONObject>(Api.Taokeda_Add_Collect)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        Log.d("test",resData.toString())
                        // The whole reply object, not just a nested field, is passed on as text.
                        iNewGoodsDetailsView.addCollectResult(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {

                    }
                })
    }
}
