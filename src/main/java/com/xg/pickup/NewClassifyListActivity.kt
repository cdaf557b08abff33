/*
 * Pages through one category's goods. load() records the page it asks for and passes the sort tab
 * to the presenter as four 0/1 flags. The presenter answers through getClassifyGoodsResult, which
 * stops any refresh or load-more animation and then replaces the list (page 1) or appends to it.
 * page advances only when a reply carries goods. The goods list is shared with
 * ClassifyDetailsAdapter, so it is edited in place and redrawn with notifyDataSetChanged.
 */
package com.xg.pickup

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xg.pickup.adapter.ClassifyDetailsAdapter
import com.xg.pickup.bean.CategoryGoodsInfo
import com.xg.pickup.bean.CategoryGoodsInfoData
import com.xg.pickup.presenter.INewClassifyListPresenter
import com.xg.pickup.presenter.NewClassifyListCompl
import com.xg.pickup.view.INewClassifyListView
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager

/**
 * Goods of one mall category (extras "key" = category id, "title" = category name), two per row
 * (ClassifyDetailsAdapter), from /taokeda/get_goods_category. Four sort tabs (人气, 最新, 销量,
 * 价格) send the flag of the chosen sort as 1 and the others as 0; pull down reloads page 1, pull
 * up loads the next page.
 */
class NewClassifyListActivity : BaseActivity(), INewClassifyListView {

    private var cid = ""
    private var categoryTitle = ""
    private var presenter: INewClassifyListPresenter? = null
    private val goods = mutableListOf<CategoryGoodsInfoData>()

    /** Index of the chosen sort tab: 0 人气, 1 最新, 2 销量, 3 价格. */
    private var sort = 0
    /** Last page shown, and the page asked for by the request in flight. */
    private var page = 1
    private var requestedPage = 1

    /**
     * Tab ids in sort-index order. The click handlers and showSortTabs both rely on position i
     * meaning sort i.
     */
    private val sortTabs = intArrayOf(R.id.new_classify_list_sort_renqi, R.id.new_classify_list_sort_newest,
            R.id.new_classify_list_sort_sales, R.id.new_classify_list_sort_price)

    override fun getSuccessView(): Int = R.layout.activity_new_classify_list

    override fun initActivity() {
        // Missing extras become empty strings, so the request still goes out with an empty
        // category id.
        cid = intent.getStringExtra("key") ?: ""
        categoryTitle = intent.getStringExtra("title") ?: ""
        presenter = NewClassifyListCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        // The list shows at once and fills when the first page arrives (the presenter only
        // toasts failures).
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        findViewById<TextView>(R.id.pickup_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pickup_title_text).text = categoryTitle

        val recycler = findViewById<RecyclerView>(R.id.new_classify_list_recyclerview)
        recycler.layoutManager = GridLayoutManager(this, 2)
        recycler.adapter = ClassifyDetailsAdapter(this, goods)

        sortTabs.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener {
                // Tapping the tab already chosen does nothing. A different tab recolours the tabs
                // and reloads from page 1.
                if (sort != index) {
                    sort = index
                    showSortTabs()
                    load(1)
                }
            }
        }
        showSortTabs()

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.new_classify_list_smartRefreshLayout)
        refreshLayout.setOnRefreshListener { load(1) }
        // Asks for the page after the last one that returned goods: after pages 1 and 2 have
        // loaded, this requests page 3.
        refreshLayout.setOnLoadmoreListener { load(page + 1) }
        load(1)
    }

    private fun showSortTabs() {
        sortTabs.forEachIndexed { index, id ->
            findViewById<TextView>(id).setTextColor(resources.getColor(
                    if (index == sort) R.color.colorff4545 else R.color.color666666))
        }
    }

    private fun load(page: Int) {
        requestedPage = page
        // Exactly one flag is 1. For example, sort 2 sends 0, 0, 1, 0 after cid.
        presenter?.getClassifyGoods(page, cid,
                if (sort == 0) 1 else 0,
                if (sort == 1) 1 else 0,
                if (sort == 2) 1 else 0,
                if (sort == 3) 1 else 0)
    }

    /** [result] is the whole reply envelope (CategoryGoodsInfo, resData = the page's goods). */
    override fun getClassifyGoodsResult(result: String) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.new_classify_list_smartRefreshLayout)
                ?: return
        // Both indicators are stopped before the empty check, so a failed request still ends the
        // spinner.
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
        if (refreshLayout.isLoading) {
            refreshLayout.finishLoadmore()
        }
        if (TextUtils.isEmpty(result)) {
            return
        }
        val list: List<CategoryGoodsInfoData>? = CategoryGoodsInfo.getCategoryGoodsInfo(result).resData
        // A page-1 answer, from a refresh or a new sort, drops the old goods first.
        if (requestedPage == 1) {
            goods.clear()
            page = 1
        }
        // An empty later page leaves page unchanged, so the next pull-up asks for the same page
        // again. An empty first page just shows an empty list.
        if (list == null || list.isEmpty()) {
            if (requestedPage > 1) {
                Toast.makeText(this, "没有更多商品了", Toast.LENGTH_SHORT).show()
            }
        } else {
            goods.addAll(list)
            page = requestedPage
        }
        findViewById<RecyclerView>(R.id.new_classify_list_recyclerview).adapter?.notifyDataSetChanged()
        // Only a fresh list jumps back to the top; appended pages keep the scroll position.
        if (requestedPage == 1) {
            findViewById<RecyclerView>(R.id.new_classify_list_recyclerview).scrollToPosition(0)
        }
    }
}
