/*
 * Presenter that posts a category request and hands the JSON reply to the view as a string.
 * getClassify resets the inherited params map, adds its argument, then posts the encrypted data
 * field. The OkGoAdapter callback either forwards resData.toString() to the view or shows the
 * server's message as a long toast.
 */
package com.xg.pickup.presenter

import android.content.Context
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.xg.pickup.view.INewClassifyView
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.utils.AesParamesUtils
import org.json.JSONObject

class NewClassifyCompl(context: Context, iNewClassifyView: INewClassifyView) : BasePresenter(), INewClassifyPresenter {

    val context: Context
    val iNewClassifyView: INewClassifyView


    init {
        this.context = context
        this.iNewClassifyView = iNewClassifyView
    }

    override fun getClassify(id: String) {
        params.clear()
        // The id argument is sent under the user_id key.
        params.put("user_id", id)



        OkGo.post<JSONObject>(Api.Taokeda_Category)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        iNewClassifyView.getClassifyResult(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {

                    }
                })
    }

}
