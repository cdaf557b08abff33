/*
 * Shows the signed-in user's collection in a grid. onViewCreated creates the presenter with the
 * host activity and this fragment as its view, then asks for the collection and asks again on each
 * pull-to-refresh. getMyCollectResult takes the raw result string, stops any running refresh or
 * load-more animation, and parses the string into collect entries and goods. It joins them into
 * one list, collect entries first, and binds a two-column grid in which the collect entries take
 * whole rows.
 */
package com.xg.pickup

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xg.pickup.adapter.CollectionAdapter
import com.xg.pickup.bean.NewCollectInfo
import com.xg.pickup.bean.NewCollectInfoGood
import com.xg.pickup.presenter.INewCollectionPresenter
import com.xg.pickup.presenter.NewCollectionCompl
import com.xg.pickup.view.INewCollectionView
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [NewCollectionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewCollectionFragment : Fragment(), INewCollectionView {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Stays null until onViewCreated runs, which is why every call on it uses a safe call.
     */
    var iNewCollectionPresenter: INewCollectionPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_collection, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made each time the view is recreated.
        iNewCollectionPresenter = NewCollectionCompl(activity, this)
        // The first load runs only when user info exists, but the refresh listener below requests
        // data whether or not it does.
        if (MyApplication.getUserInfo() != null) {
            this.iNewCollectionPresenter?.getMyCollect()
        }
        this.view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout).setOnRefreshListener { iNewCollectionPresenter?.getMyCollect() }
    }


    override fun getMyCollectResult(result: String) {

        // The indicators are finished before the empty check, so they stop even when the result is
        // empty.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout) != null) {
            var refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout)
            if (refreshLayout.isRefreshing) {
                view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout).finishRefresh()
            }
        }
        if (view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout) != null) {
            var refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout)
            if (refreshLayout.isLoading) {
                view!!.findViewById<SmartRefreshLayout>(R.id.new_collection_smartRefreshLayout).finishLoadmore()
            }
        }
        // An empty result leaves the current adapter and layout manager as they are.
        if (!TextUtils.isEmpty(result)) {
            val resData = NewCollectInfo.getNewCollectInfo(result).resData
            var newInfo = resData.collect
            val newInfoGoods = resData.goods
            // Collect entries go in first, so positions 0 to collect.size - 1 are collect items
            // and the goods follow them. That order is the boundary the adapter and the span
            // lookup depend on.
            var list = mutableListOf<NewCollectInfoGood>()
            for (v in newInfo) {
                list.add(v)
            }
            for (v in newInfoGoods) {
                list.add(v)
            }
            // newInfo.size tells the adapter where the collect entries end and the goods begin.
            view!!.findViewById<RecyclerView>(R.id.new_colletion_recyclerview).adapter = CollectionAdapter(activity, list, newInfo.size)
            val layoutManager = GridLayoutManager(activity, 2)
            // Collected entries and the first item take the full row, goods share two columns
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 3 collect entries and 4 goods, positions 0 to 2 each take a full row
                    // and positions 3 to 6 fill two rows of two. With no collect entries, position
                    // 0 still spans 2, so the first good gets a row to itself and the rest pair
                    // up.
                    return if (position < newInfo.size || position == 0)
                        2
                    else
                        1
                }
            }
            view!!.findViewById<RecyclerView>(R.id.new_colletion_recyclerview).layoutManager = layoutManager
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NewCollectionFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NewCollectionFragment().apply {
                    // The arguments bundle is kept when the fragment is recreated, so onCreate can
                    // read the values back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
