/*
 * Lists MainPageInfoGoodsList2 items, one item_mainpage_five_type row each. bindData sets a click
 * that opens NewGoodsDetailsActivity with the item's id. It loads the item's picture with Picasso,
 * adding an https: prefix when the URL lacks one, and fills the title, price, sales and coupon
 * text views.
 */
package com.xg.pickup.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.xg.pickup.NewGoodsDetailsActivity
import com.xg.pickup.bean.MainPageInfoGoodsList2
import com.xg.smalldog.R

class MainPageFiveAdapter( val context: Context,val list:List<MainPageInfoGoodsList2>): RecyclerView.Adapter<MainPageFiveAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MainPageFiveAdapter.MyViewHolder {
        var view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_mainpage_five_type, parent, false)
        return MainPageFiveAdapter.MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MainPageFiveAdapter.MyViewHolder?, position: Int) {
        // The list is indexed directly, so the position must lie within the list's size.
        holder?.bindData(context, list[position])
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(context: Context,mainPageInfoGoodsList2: MainPageInfoGoodsList2){
            // The listener is replaced on each bind, so a recycled row opens the item it currently
            // shows.
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    var intent=Intent(context,NewGoodsDetailsActivity::class.java)
                    // The item id travels under the extra name "key".
                    intent.putExtra("key",mainPageInfoGoodsList2.id)
                    context.startActivity(intent)
                }
            })
            // An empty or null pic skips loading, so the image view keeps what it last showed.
            if (!TextUtils.isEmpty(mainPageInfoGoodsList2.pic)) {
                var res = mainPageInfoGoodsList2.pic.contains("https:")
                if (res){
                    Picasso.with(context).load(mainPageInfoGoodsList2.pic).into(view.findViewById<ImageView>(R.id.item_mainpage_five_img))
                }else{
                    if (!res){
                        Picasso.with(context).load("https:"+mainPageInfoGoodsList2.pic).into(view.findViewById<ImageView>(R.id.item_mainpage_five_img))
                    }
                }
            }
            view.findViewById<TextView>(R.id.item_mainpage_five_title).setText(mainPageInfoGoodsList2.title)
            // Prices and sales count are shown behind fixed label prefixes.
            view.findViewById<TextView>(R.id.item_mainpage_five_org_price).setText("天猫价¥"+mainPageInfoGoodsList2.org_price)
            view.findViewById<TextView>(R.id.item_mainpage_five_sale_num).setText("已售"+mainPageInfoGoodsList2.sales_num)
            view.findViewById<TextView>(R.id.item_mainpage_five_price).setText("券后价¥"+mainPageInfoGoodsList2.price)
            // quan_price is converted to text and followed by a fixed suffix.
            view.findViewById<TextView>(R.id.item_mainpage_five_quan_price).setText(mainPageInfoGoodsList2.quan_price.toString()+"元券")
        }
    }
}
