/*
 * Builds the category page from two lists that getClassifyResult fills index for index: types
 * holds the names with a checked flag and categories holds the data. Both adapters share these
 * same list objects, so clearing, refilling and calling notifyDataSetChanged redraws both columns.
 * Change events of the type adapter are watched to scroll the grid to the checked index. The
 * presenter is created in onViewCreated and answers through getClassifyResult, and pull-to-refresh
 * just asks again.
 */
package com.xg.pickup

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xg.pickup.adapter.ClassifyContentAdapter
import com.xg.pickup.adapter.ClassifyTypeAdapter
import com.xg.pickup.bean.CategoryInfo
import com.xg.pickup.bean.CategoryInfoData
import com.xg.pickup.bean.GoodType
import com.xg.pickup.presenter.INewClassifyPresenter
import com.xg.pickup.presenter.NewClassifyCompl
import com.xg.pickup.view.INewClassifyView
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R

/**
 * Page 1 of NewMainActivity, the mall's categories (/taokeda/get_category): the category names in
 * a left column (ClassifyTypeAdapter; the checked one scrolls the grid to it) and a grid of
 * category pictures (ClassifyContentAdapter; a tap opens NewClassifyListActivity, the first entry
 * goes back to the main page). Pull down to load again.
 */
class NewClassifyFragment : Fragment(), INewClassifyView {

    var iNewClassifyPresenter: INewClassifyPresenter? = null
    /**
     * Shared with ClassifyTypeAdapter and ClassifyContentAdapter. Both lists are cleared and
     * refilled in place, never replaced, so the adapters always see the current data.
     */
    private val types = mutableListOf<GoodType>()
    private val categories = mutableListOf<CategoryInfoData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_classify, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = this.view!!
        val typeRecycler = root.findViewById<RecyclerView>(R.id.new_classify_type_recyclerview)
        val contentRecycler = root.findViewById<RecyclerView>(R.id.new_classify_content_recyclerview)
        // Kept in a local so the observer below can scroll it; three cells per row.
        val contentManager = GridLayoutManager(activity, 3)

        val typeAdapter = ClassifyTypeAdapter(activity!!, types)
        // The adapter rebinds all rows after a tap; then the grid shows the checked category.
        typeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                val checked = types.indexOfFirst { it.isCheck }
                // The range check skips the scroll when nothing is checked (indexOfFirst gives -1)
                // or when the index lies past the category list.
                if (checked in 0 until categories.size) {
                    contentManager.scrollToPositionWithOffset(checked, 0)
                }
            }
        })
        typeRecycler.layoutManager = LinearLayoutManager(activity)
        typeRecycler.adapter = typeAdapter
        contentRecycler.layoutManager = contentManager
        contentRecycler.adapter = ClassifyContentAdapter(activity!!, categories)

        // Created before the first load, because loadClassify does nothing while the presenter is
        // null.
        iNewClassifyPresenter = NewClassifyCompl(activity!!, this)
        loadClassify()
        root.findViewById<SmartRefreshLayout>(R.id.new_classify_smartRefreshLayout).setOnRefreshListener {
            loadClassify()
            // Failures only toast, so the indicator does not wait for an answer.
            it.finishRefresh()
        }
    }

    private fun loadClassify() {
        // With no logged-in user the request still goes out, with an empty user id.
        iNewClassifyPresenter?.getClassify(MyApplication.getUserInfo()?.user_id ?: "")
    }

    /** [result] is the whole reply envelope (CategoryInfo, resData = list of categories). */
    override fun getClassifyResult(result: String) {
        // An answer that arrives after the view is destroyed is dropped here.
        val root = view ?: return
        if (TextUtils.isEmpty(result)) {
            return
        }
        val list: List<CategoryInfoData>? = CategoryInfo.getCategoryInfo(result).resData
        categories.clear()
        types.clear()
        // Only the first category starts checked, so three categories give the flags true, false,
        // false. A null resData leaves both lists empty.
        list?.forEachIndexed { index, category ->
            categories.add(category)
            types.add(GoodType(category.category, index == 0))
        }
        // The recyclers are looked up again here because onViewCreated's locals are out of reach.
        root.findViewById<RecyclerView>(R.id.new_classify_type_recyclerview).adapter?.notifyDataSetChanged()
        root.findViewById<RecyclerView>(R.id.new_classify_content_recyclerview).adapter?.notifyDataSetChanged()
    }
}
