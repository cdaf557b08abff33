/*
 * Loads the home data through the presenter, which answers with the resData object as text.
 * getTaokedaResult splits that object into one JSON string per row and builds a new
 * MainPageAdapter from them, so each answer replaces the whole list. The layout manager is set
 * once in onViewCreated, while the adapter is set only when data arrives.
 */
package com.xg.pickup

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xg.pickup.adapter.MainPageAdapter
import com.xg.pickup.presenter.INewMainPagePresenter
import com.xg.pickup.presenter.NewMainPageCompl
import com.xg.pickup.view.INewMainPageView
import com.xg.smalldog.R
import org.json.JSONObject

/**
 * Page 0 of NewMainActivity, the mall's main page: loads /taokeda/home and shows its six rows
 * through MainPageAdapter (banner_1 carousel, a fixed heading, banner_3 news marquee, banner_2
 * promotion slots, goods_list_1 sideways, goods_list_2 recommended). Pull down to load again.
 */
class NewMainPageFragment : Fragment(), INewMainPageView {

    var iNewMainPagePresenter: INewMainPagePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_main_page, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.new_mainpage_recyclerview).layoutManager = LinearLayoutManager(activity)
        // Created before the first request and reused for every pull-down.
        iNewMainPagePresenter = NewMainPageCompl(activity!!, this)
        iNewMainPagePresenter?.getTaokeda()
        this.view!!.findViewById<SmartRefreshLayout>(R.id.new_mainpage_smartRefreshLayout).setOnRefreshListener {
            iNewMainPagePresenter?.getTaokeda()
            // The presenter reports failures only with a toast, so the indicator is not kept
            // waiting for an answer; the rows change when the data arrives.
            it.finishRefresh()
        }
    }

    /** [result] is the text of the reply's resData object (MainPageInfo). */
    override fun getTaokedaResult(result: String) {
        // Drops an answer that comes after the view is gone.
        val root = view ?: return
        // JSONObject throws on text that is not a JSON object, so the presenter must pass the
        // resData object's text.
        val json = JSONObject(result)
        // One string per row, in the row order MainPageAdapter parses them; row 1 reads nothing.
        val rows = listOf(
                json.optJSONArray("banner_1")?.toString() ?: "",
                "",
                json.optJSONArray("banner_3")?.toString() ?: "",
                json.optJSONArray("banner_2")?.toString() ?: "",
                json.optJSONArray("goods_list_1")?.toString() ?: "",
                json.optJSONArray("goods_list_2")?.toString() ?: "")
        // A fresh adapter for each answer, so a pull-down redraws every row from the new data.
        root.findViewById<RecyclerView>(R.id.new_mainpage_recyclerview).adapter = MainPageAdapter(activity!!, rows)
    }
}
