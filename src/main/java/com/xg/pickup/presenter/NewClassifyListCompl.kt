/*
 * Presenter that requests one page of goods for a category and passes the reply to the view as a
 * string. getClassifyGoods writes all six arguments into the inherited params map and posts them
 * as the encrypted data field. The adapter either forwards resData.toString() or toasts the
 * server's message.
 */
package com.xg.pickup.presenter

import android.content.Context
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.xg.pickup.view.INewClassifyListView
import com.xg.smalldog.base.OkGoAdapter
import com.xg.smalldog.config.Api
import com.xg.smalldog.presenter.BasePresenter
import com.xg.smalldog.utils.AesParamesUtils
import org.json.JSONObject

class NewClassifyListCompl(context: Context, iNewClassifyListView: INewClassifyListView) : BasePresenter(), INewClassifyListPresenter {

    val context: Context
    val iNewClassifyListView: INewClassifyListView


    init {
        this.context = context
        this.iNewClassifyListView = iNewClassifyListView
    }

    override fun getClassifyGoods( page: Int, cid: String,renqi: Int, newest: Int, sales: Int, price: Int) {
        // Clearing first keeps keys from an earlier call on this presenter from riding along with
        // the new page request.
        params.clear()

        params.put("page", page)
        params.put("cid", cid)
        params.put("renqi", renqi)
        params.put("newest", newest)
        params.put("sales", sales)
        params.put("price", price)

        OkGo.post<JSONObject>(Api.Taokeda_Category_Goods)
                .params("data", AesParamesUtils.getAesParamesUtils().AesParamsEncrypt())
                .execute(object : OkGoAdapter() {
                    override fun getSucessfulData(resData: JSONObject, message: String) {
                        iNewClassifyListView.getClassifyGoodsResult(resData.toString())
                    }

                    // A server error shows only a toast; the view gets no callback, so any loading
                    // state it holds stays as it was.
                    override fun getErrorCode(message: String) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun getFaildNet() {

                    }
                })
    }


}
