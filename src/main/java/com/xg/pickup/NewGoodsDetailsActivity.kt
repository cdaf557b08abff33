/*
 * Drives the goods page through a presenter. onPageLoading asks for the goods info, and
 * getGoodsInfoResult puts the loading pager into the error, empty or success state. On success it
 * fills the views through showGoods and showSeller. Those calls store goodsInfo, sellerId and the
 * collected flag, which the click handlers from onSuccessViewInflated read at tap time.
 * addCollectResult is the presenter's answer to a collect tap.
 */
package com.xg.pickup

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.xg.pickup.adapter.NewGoodsDetailsAdapter
import com.xg.pickup.bean.NewGoodsInfo
import com.xg.pickup.bean.NewGoodsInfoData
import com.xg.pickup.bean.NewGoodsInfoGoodsInfo
import com.xg.pickup.bean.NewGoodsInfoSeller
import com.xg.pickup.presenter.INewGoodsDetailsPresenter
import com.xg.pickup.presenter.NewGoodsDetailsCompl
import com.xg.pickup.view.INewGoodsDetailsView
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.webview.WebViewActivity
import org.json.JSONObject

/**
 * Goods details of the coupon mall (extra "key" = goods id): picture, title, prices, coupon,
 * shop (a tap opens its NewShopDetailsActivity, extra "key" = seller id), detail pictures
 * (NewGoodsDetailsAdapter); "收藏" adds the goods to the favourites (/taokeda/add_collect),
 * "领券购买" opens the coupon link (quan_link) in WebViewActivity.
 */
class NewGoodsDetailsActivity : BaseActivity(), INewGoodsDetailsView {

    private var goodsId = ""
    private var presenter: INewGoodsDetailsPresenter? = null
    /**
     * Kept for the coupon button, which reads quan_link from it at tap time. It stays null until a
     * reply with goods_info arrives.
     */
    private var goodsInfo: NewGoodsInfoGoodsInfo? = null
    /**
     * Empty until showSeller runs, and the shop row ignores taps while it is empty.
     */
    private var sellerId = ""
    /**
     * Kept in step with the button text by setCollected. Once it is true, taps only toast and
     * add_collect is not asked again.
     */
    private var collected = false

    override fun getSuccessView(): Int = R.layout.activity_new_goods_details

    override fun initActivity() {
        goodsId = intent.getStringExtra("key") ?: ""
        presenter = NewGoodsDetailsCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        // Nothing is shown yet; the page state is decided in getGoodsInfoResult.
        presenter?.getGoodsInfo(goodsId)
    }

    override fun onSuccessViewInflated() {
        findViewById<TextView>(R.id.pickup_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pickup_title_text).setText(R.string.pickup_title_goods)
        findViewById<RecyclerView>(R.id.new_goods_details_recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<TextView>(R.id.new_goods_details_collect).setOnClickListener {
            if (collected) {
                Toast.makeText(this, "已在收藏夹中", Toast.LENGTH_SHORT).show()
            } else {
                presenter?.addCollect(goodsId)
            }
        }
        findViewById<View>(R.id.new_goods_details_seller).setOnClickListener {
            if (sellerId.isNotEmpty()) {
                startActivity(Intent(this, NewShopDetailsActivity::class.java).putExtra("key", sellerId))
            }
        }
        findViewById<TextView>(R.id.new_goods_details_get_ticket).setOnClickListener {
            val link: String? = goodsInfo?.quan_link
            // isNullOrEmpty covers both a missing goodsInfo and goods without a coupon link.
            if (link.isNullOrEmpty()) {
                Toast.makeText(this, "暂无优惠券链接", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("weburl", withScheme(link))
                startActivity(intent)
            }
        }
    }

    /** [result] is the whole reply envelope (NewGoodsInfo), or "" after an error. */
    override fun getGoodsInfoResult(result: String) {
        // An empty reply switches the pager to its error view.
        if (TextUtils.isEmpty(result)) {
            setState(LoadingPager.LoadResult.error)
            return
        }
        // Gson leaves absent keys null although the bean's types say otherwise.
        val data: NewGoodsInfoData? = NewGoodsInfo.getNewGoodsInfo(result).resData
        val info: NewGoodsInfoGoodsInfo? = data?.goods_info
        // A reply without goods_info counts as empty, not as an error.
        if (info == null) {
            setState(LoadingPager.LoadResult.empty)
            return
        }
        // The state is set before showGoods, which looks up views of the success layout.
        setState(LoadingPager.LoadResult.success)
        goodsInfo = info
        showGoods(info)
        // data cannot be null here because info came from it. A missing seller leaves the shop row
        // unfilled and sellerId empty.
        val seller: NewGoodsInfoSeller? = data.seller
        if (seller != null) {
            showSeller(seller)
        }
    }

    /** [result] is the whole reply envelope of add_collect; its message is shown. */
    override fun addCollectResult(result: String) {
        // The reply is read as raw JSON for resultMessage only. An unparsable body or a missing
        // key gives an empty message, which falls back to 收藏成功.
        val message = try {
            JSONObject(result).optString("resultMessage")
        } catch (e: Exception) {
            ""
        }
        Toast.makeText(this, if (TextUtils.isEmpty(message)) "收藏成功" else message, Toast.LENGTH_SHORT).show()
        // The goods count as collected whatever the message said, so a later tap only toasts.
        setCollected(true)
    }

    private fun showGoods(info: NewGoodsInfoGoodsInfo) {
        val pic: String? = info.pic
        // Picasso runs only for a non-empty URL; otherwise the picture view keeps its layout
        // default.
        if (!pic.isNullOrEmpty()) {
            Picasso.with(this).load(withScheme(pic)).placeholder(R.drawable.pickup_placeholder)
                    .into(findViewById<ImageView>(R.id.new_goods_details_pic))
        }
        findViewById<TextView>(R.id.new_goods_details_title).text = info.title
        findViewById<TextView>(R.id.new_goods_details_price).text = "券后价¥${info.price}"
        // istmall "2" picks the first label; any other value, null included, gives 原价.
        val priceName = if (info.istmall == "2") "天猫价" else "原价"
        findViewById<TextView>(R.id.new_goods_details_org_price).text = "$priceName¥${info.org_price}"
        findViewById<TextView>(R.id.new_goods_details_sale_num).text = "已售${info.sales_num}"
        findViewById<TextView>(R.id.new_goods_details_quan).text =
                "${info.quan_price}元优惠券  已领${info.quan_receive}张，剩余${info.quan_surplus}张"
        val introduce: String? = info.introduce
        findViewById<TextView>(R.id.new_goods_details_introduce).text = introduce ?: ""

        val desc: List<String>? = info.goods_desc
        findViewById<RecyclerView>(R.id.new_goods_details_recyclerview).adapter =
                NewGoodsDetailsAdapter(this, desc ?: emptyList())
        // goods_collect 1 marks the goods as already collected; any other value shows the collect
        // label.
        setCollected(info.goods_collect == 1)
    }

    private fun showSeller(seller: NewGoodsInfoSeller) {
        val id: String? = seller.seller_id
        // A null seller_id becomes empty, which keeps the shop row inert.
        sellerId = id ?: ""
        val img: String? = seller.img_url
        if (!img.isNullOrEmpty()) {
            Picasso.with(this).load(withScheme(img)).placeholder(R.drawable.pickup_placeholder)
                    .into(findViewById<ImageView>(R.id.new_goods_details_seller_img))
        }
        findViewById<TextView>(R.id.new_goods_details_seller_name).text = seller.seller_name
        findViewById<TextView>(R.id.new_goods_details_seller_score).text =
                "描述 ${seller.goods_desc}  服务 ${seller.seller_service}  物流 ${seller.shipping_service}"
    }

    /**
     * Keeps the flag and the button label in step. Both the goods reply and a collect answer go
     * through here.
     */
    private fun setCollected(value: Boolean) {
        collected = value
        findViewById<TextView>(R.id.new_goods_details_collect)
                .setText(if (value) R.string.pickup_collected else R.string.pickup_collect)
    }

    /** Protocol-relative links ("//host/…") get "https:" in front, like the mall's adapters do. */
    private fun withScheme(url: String): String = if (url.startsWith("//")) "https:$url" else url
}
