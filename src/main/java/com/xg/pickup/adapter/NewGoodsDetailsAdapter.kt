/*
 * Shows one image per string in the given list, where each string is an image address that
 * MyViewHolder.bindData loads into item_new_goods_details_img with Picasso.
 */
package com.xg.pickup.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.xg.smalldog.R

class NewGoodsDetailsAdapter(val context: Context,val list: List<String>) : RecyclerView.Adapter<NewGoodsDetailsAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): NewGoodsDetailsAdapter.MyViewHolder {
        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_new_goods_details, parent, false)
        return MyViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: NewGoodsDetailsAdapter.MyViewHolder?, position: Int) {
        holder?.bindData(context, list.get(position))
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * An empty string starts no load, so the ImageView keeps whatever it showed before.
         */
        fun bindData(context: Context,string: String) {

            if (!TextUtils.isEmpty(string)) {

                var contains = string.contains("https:")

                if (contains) {

                    Picasso.with(context)
                            .load(string)
                            .into(view.findViewById<ImageView>(R.id.item_new_goods_details_img))
                }

                // URLs without a scheme get "https:" prepended
                if (!contains) {

                    Picasso.with(context)
                            .load("https:" + string)
                            .into(view.findViewById<ImageView>(R.id.item_new_goods_details_img))
                }

            }

        }

    }

}
