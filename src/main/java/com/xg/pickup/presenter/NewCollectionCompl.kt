/*
 * Presenter that fetches the logged-in user's collection list. getMyCollect takes the user id from
 * MyApplication.getUserInfo() and posts it as the encrypted data field. It forwards the JSON reply
 * to the view as a string, while errors appear only as a long toast.
 */
package com.xg.pickup.presenter

import android.content.Context
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.xg.pickup.view.INewCollectionView
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.utils.AesParamesUtils
import org.json.JSONObject

class NewCollectionCompl(context: Context, iNewCollectionView: INewCollectionView) : BasePresenter(), INewCollectionPresenter {

    val context: Context
    val iNewCollectionView: INewCollectionView


    init {
        this.context = context
        this.iNewCollectionView = iNewCollectionView
    }

    override fun getMyCollect() {

        params.clear()

        // The user info is read when getMyCollect runs, so the request uses whichever user is
        // current then; the view passes in no id.
        val userInfo = MyApplication.getUserInfo()
        params.put("user_id", userInfo.user_id)


        OkGo.post<JSONObject>(Api.Taokeda_My_Collect)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        iNewCollectionView.getMyCollectResult(resData.toString())
                    }

                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {

                    }
                })
    }

}
