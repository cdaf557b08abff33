/*
 * Loads one seller's shop through the presenter. onPageLoading shows the page at once and sends
 * the request. getShopInfoResult fills the header from the seller part and gives the goods list to
 * a new NewShopDetailsAdapter. The layout manager is set in onSuccessViewInflated, so the adapter
 * can be attached whenever the answer arrives.
 */
package com.xg.pickup

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.xg.pickup.adapter.NewShopDetailsAdapter
import com.xg.pickup.bean.NewShopInfo
import com.xg.pickup.bean.NewShopInfoData
import com.xg.pickup.bean.NewShopInfoGoods
import com.xg.pickup.bean.NewShopInfoSeller
import com.xg.pickup.presenter.INewShopDetailsPresenter
import com.xg.pickup.presenter.NewShopDetailsCompl
import com.xg.pickup.view.INewShopDetailsView
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager

/**
 * Shop page of the coupon mall (extra "key" = seller id): the seller's name, type and scores and
 * its goods (NewShopDetailsAdapter), from /taokeda/get_seller_info.
 */
class NewShopDetailsActivity : BaseActivity(), INewShopDetailsView {

    private var sellerId = ""
    private var presenter: INewShopDetailsPresenter? = null

    override fun getSuccessView(): Int = R.layout.activity_new_shop_details

    override fun initActivity() {
        // A missing extra sends the request with an empty seller id.
        sellerId = intent.getStringExtra("key") ?: ""
        presenter = NewShopDetailsCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        // The page shows at once and fills when the answer arrives (the presenter only toasts
        // failures).
        setState(LoadingPager.LoadResult.success)
        presenter?.getShopInfo(sellerId)
    }

    override fun onSuccessViewInflated() {
        findViewById<TextView>(R.id.pickup_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pickup_title_text).setText(R.string.pickup_title_shop)
        findViewById<RecyclerView>(R.id.new_shop_details_recyclerview).layoutManager = LinearLayoutManager(this)
    }

    /** [result] is the whole reply envelope (NewShopInfo). */
    override fun getShopInfoResult(result: String) {
        // An empty reply leaves the page unfilled and shows no error state.
        if (TextUtils.isEmpty(result)) {
            return
        }
        // Gson leaves absent keys null although the bean's types say otherwise.
        val data: NewShopInfoData? = NewShopInfo.getNewShopInfo(result).resData
        // A missing seller skips the header, but the goods list is still shown.
        val seller: NewShopInfoSeller? = data?.seller
        if (seller != null) {
            val img: String? = seller.img_url
            if (!img.isNullOrEmpty()) {
                // Protocol-relative image URLs get https: in front, the same rule withScheme
                // applies on the goods page.
                Picasso.with(this).load(if (img.startsWith("//")) "https:$img" else img)
                        .placeholder(R.drawable.pickup_placeholder)
                        .into(findViewById<ImageView>(R.id.new_shop_details_img))
            }
            findViewById<TextView>(R.id.new_shop_details_name).text = seller.seller_name
            // seller_type "1" picks the first label; anything else, null included, gives the
            // second.
            findViewById<TextView>(R.id.new_shop_details_type).text = if (seller.seller_type == "1") "天猫" else "淘宝"
            findViewById<TextView>(R.id.new_shop_details_score).text =
                    "描述 ${seller.goods_desc}  服务 ${seller.seller_service}  物流 ${seller.shipping_service}"
        }
        // A missing goods_list gives the adapter an empty list, so the list shows no rows.
        val goods: List<NewShopInfoGoods>? = data?.goods_list
        findViewById<RecyclerView>(R.id.new_shop_details_recyclerview).adapter =
                NewShopDetailsAdapter(this, goods ?: emptyList())
    }
}
