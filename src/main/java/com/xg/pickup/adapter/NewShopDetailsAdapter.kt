/*
 * Shows a list of NewShopInfoGoods in a RecyclerView, one inflated item layout per entry.
 * onBindViewHolder passes each entry, together with the adapter's context, to
 * MyViewHolder.bindData. That method loads the picture with Picasso, fills in the title, price,
 * sales and coupon text, and sets a tap handler that opens NewGoodsDetailsActivity with the
 * entry's id under the extra "key".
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
import com.xg.pickup.bean.NewShopInfoGoods
import com.xg.smalldog.R

class NewShopDetailsAdapter(val context: Context,val list: List<NewShopInfoGoods>): RecyclerView.Adapter<NewShopDetailsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself,
        // while the parent still supplies the layout params.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_mainpage_five_type,parent,false)
        return NewShopDetailsAdapter.MyViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // If the holder is null, the row is not bound.
        holder?.bindData(context,list[position])
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        fun bindData(context: Context, newShopInfoGoods: NewShopInfoGoods){

            // Protocol-relative image URLs get an "https:" prefix
            if (!TextUtils.isEmpty(newShopInfoGoods.pic)) {
                if (newShopInfoGoods.pic.contains("https:")) {
                    Picasso.with(context).load(newShopInfoGoods.pic).into(view.findViewById<ImageView>(R.id.item_mainpage_five_img))
                } else if (!newShopInfoGoods.pic.contains("https:")) {
                    Picasso.with(context).load("https:" + newShopInfoGoods.pic).into(view.findViewById<ImageView>(R.id.item_mainpage_five_img))
                }
            }
            view.findViewById<TextView>(R.id.item_mainpage_five_title).text = newShopInfoGoods.title
            // For example, an org_price of "59.9" is shown as "天猫价¥59.9".
            view.findViewById<TextView>(R.id.item_mainpage_five_org_price).text = "天猫价¥${newShopInfoGoods.org_price}"
            view.findViewById<TextView>(R.id.item_mainpage_five_sale_num).text = "已售${newShopInfoGoods.sales_num}"
            view.findViewById<TextView>(R.id.item_mainpage_five_price).text = "券后价¥${newShopInfoGoods.price}"
            view.findViewById<TextView>(R.id.item_mainpage_five_quan_price).text = "${newShopInfoGoods.quan_price}元券"
            // The listener is set again on every bind, so a recycled view opens the item it
            // currently shows.
            view.setOnClickListener { val intent = Intent(context, NewGoodsDetailsActivity::class.java)
                intent.putExtra("key",newShopInfoGoods.id)
                context.startActivity(intent)  }
        }

    }

}
