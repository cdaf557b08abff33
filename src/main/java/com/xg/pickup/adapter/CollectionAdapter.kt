/*
 * Shows a goods list in a RecyclerView in two parts: the first `size` positions hold collected
 * goods and every later position holds other goods. An empty collection instead puts a placeholder
 * row at position 0. getItemViewType picks a type from the position and size, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder calls the matching bind method on the shared
 * MyViewHolder. The item count is list.size, so list must already hold the collected entries
 * first.
 */
package com.xg.pickup.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.xg.pickup.NewGoodsDetailsActivity
import com.xg.pickup.bean.NewCollectInfoGood
import com.xg.smalldog.R

/**
 * size counts the collected entries at the front of list; with size 3 and 10 entries, positions
 * 0–2 bind as collected and 3–9 as other goods.
 */
class CollectionAdapter(val context:Context,val list:List<NewCollectInfoGood>, val size:Int):RecyclerView.Adapter<CollectionAdapter.MyViewHolder>(){
    var ZERO = 0
        private set
    val ONE = 1
    val TWO = 2
    /**
     * One holder class serves all three layouts, and each bind method looks up only its own
     * layout's view ids, so it must run on a holder inflated for the matching type.
     */
    class  MyViewHolder(val view: View):RecyclerView.ViewHolder(view){
        //收藏为空的时候
        fun bindZero(activity: Activity) {
            // The activity passed in must contain new_main_viewpager, since the button switches
            // that pager to its first page.
            val btn = itemView.findViewById<TextView>(R.id.item_collection_type0_btn)
            btn.setOnClickListener{
                //跳转到首页
                var viewPage = activity.findViewById<ViewPager>(R.id.new_main_viewpager)
                viewPage.currentItem = 0
            }
        }
        fun bindCollect(context: Context,newCollectInfoGood: NewCollectInfoGood, position: Int, size:Int) {
            // Only the row at index size-1 shows the title view; with size 3 that is position 2.
            if (position == size-1 ){
                //最后一个的时候
                var titel = itemView.findViewById<TextView>(R.id.item_collection_type1_title)
                titel.visibility = View.VISIBLE
            }
            itemView.setOnClickListener {
                // The goods id travels under the "key" extra to the details screen.
                context.startActivity(Intent(context,NewGoodsDetailsActivity::class.java).putExtra("key",newCollectInfoGood.id))
            }
            // A null or empty pic skips loading, so the ImageView keeps whatever it showed before.
            if (!TextUtils.isEmpty(newCollectInfoGood.pic)){
                Picasso.with(context).load(newCollectInfoGood.pic).into(itemView.findViewById<ImageView>(R.id.item_mainpage_five_img))
            }
            var title = itemView.findViewById<TextView>(R.id.item_mainpage_five_title)
            title.text = newCollectInfoGood.title
            var org_price = itemView.findViewById<TextView>(R.id.item_mainpage_five_org_price)
            // Each label is fixed text joined with the raw field value: original price, sales
            // count, after-coupon price and coupon amount.
            org_price.text = "天猫价¥"+newCollectInfoGood.org_price
            var sale_num = itemView.findViewById<TextView>(R.id.item_mainpage_five_sale_num)
            sale_num.text = "已售"+newCollectInfoGood.sales_num
            var price = itemView.findViewById<TextView>(R.id.item_mainpage_five_price)
            price.text = "券后价¥"+newCollectInfoGood.price
            var quan = itemView.findViewById<TextView>(R.id.item_mainpage_five_quan_price)
            quan.text = "${newCollectInfoGood.quan_price}元券"
        }

        fun bindGoods(context: Context,newCollectInfoGood: NewCollectInfoGood) {
            itemView.setOnClickListener {
                context.startActivity(Intent(context,NewGoodsDetailsActivity::class.java).putExtra("key",newCollectInfoGood.id))
            }
            if (!TextUtils.isEmpty(newCollectInfoGood.pic)) {
                val contains = newCollectInfoGood.pic.contains("https:")
                if (contains){
                    Picasso.with(context).load(newCollectInfoGood.pic)
                            .into(itemView.findViewById<ImageView>(R.id.item_mainpage_four_img))
                }else{
                    Picasso.with(context).load("https:"+newCollectInfoGood.pic)
                            .into(itemView.findViewById<ImageView>(R.id.item_mainpage_four_img))
                }
            }
            var title = itemView.findViewById<TextView>(R.id.item_mainpage_four_title)
            title.text = newCollectInfoGood.title
            var org_price = itemView.findViewById<TextView>(R.id.item_mainpage_four_org_price)
            org_price.text = "天猫价¥" + newCollectInfoGood.org_price
            var sale_num = itemView.findViewById<TextView>(R.id.item_mainpage_four_sale_num)
            sale_num.text = "已售" + newCollectInfoGood.sales_num
            var price = itemView.findViewById<TextView>(R.id.item_mainpage_four_price)
            price.text = "券后价¥" + newCollectInfoGood.price
            var quan = itemView.findViewById<TextView>(R.id.item_mainpage_four_quan_price)
            quan.text = "${newCollectInfoGood.quan_price}元券"
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // The type comes from position and size rather than from the holder, so the bind method
        // always matches what getItemViewType reported for that row.
        val itemViewType = getItemViewType(position)
        when(itemViewType){
            // This cast requires the adapter's context to be an Activity whenever the
            // empty-collection row appears.
            ZERO ->{holder?.bindZero(context as Activity)}
            ONE ->{holder?.bindCollect(context,list.get(position),position,size)}
            TWO ->{holder?.bindGoods(context,list.get(position))}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Any viewType other than ZERO, ONE or TWO throws KotlinNullPointerException.
        if (viewType == ZERO){
                return MyViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_collection_type0,
                        parent,false))
        }else if (viewType == ONE){
            return MyViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_collection_type1,
                    parent,false))
        }else if (viewType == TWO){
            return MyViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_collection_type2,
                    parent,false))
        }else throw KotlinNullPointerException()
    }

    override fun getItemViewType(position: Int): Int {
        // With size 0 and 5 entries, position 0 is the placeholder and 1–4 are other goods, so
        // list[0] fills a row but is never bound.
        if (size==0){
            if (position==0) return ZERO
            else return TWO
        }else{
            // With size 2, positions 0 and 1 return ONE and every later position returns TWO.
            if (position<size) return ONE
            else return TWO
        }
    }
}
