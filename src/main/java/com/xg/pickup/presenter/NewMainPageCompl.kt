/*
 * Presenter that loads the home page data in one request with no arguments. getTaokeda clears
 * params, posts the encrypted data field, and passes the view only the nested resData object as a
 * string. Server errors just show a long toast.
 */
package com.xg.pickup.presenter

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.xg.pickup.view.INewMainPageView
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.utils.AesParamesUtils
import org.json.JSONObject

class NewMainPageCompl(context: Context, iNewMainPageView: INewMainPageView) : BasePresenter(), INewMainPagePresenter {


    val context: Context
    val iNewMainPageView: INewMainPageView

    init {
        this.context = context
        this.iNewMainPageView = iNewMainPageView
    }

    override fun getTaokeda() {
        // No keys are added after clearing, so the home request takes nothing from the caller.
        params.clear()
        OkGo.post<JSONObject>(Api.Taokeda_Home)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        Log.d("test",""+resData)
                        // Unlike the sibling presenters, this callback unwraps only the object
                        // under the resData key and forwards that, not the whole reply.
                        val jsonObject = resData.optJSONObject("resData")
                        iNewMainPageView.getTaokedaResult(jsonObject.toString())


                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {

                    }
                })
    }

}
