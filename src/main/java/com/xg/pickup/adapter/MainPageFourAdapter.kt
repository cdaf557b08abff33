/*
 * Shows goods in a RecyclerView, one row per entry of the given list, and opens a detail screen
 * when a row is tapped. onCreateViewHolder inflates item_mainpage_four_type, and onBindViewHolder
 * passes the Context and the item at that position to MyViewHolder.bindData. bindData loads the
 * image, fills the title and price texts and sets the click listener. The list is read directly on
 * every count and bind, so its size and contents must match what the adapter has been told.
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
import com.xg.pickup.bean.MainPageInfoGoodsList1
import com.xg.smalldog.R

/**
 * Neither context nor list is copied here; the adapter reads the caller's list on every
 * getItemCount and bind.
 */
class MainPageFourAdapter(val context: Context,val list: List<MainPageInfoGoodsList1>) : RecyclerView.Adapter<MainPageFourAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {

        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_mainpage_four_type, parent, false)
        return MyViewHolder(inflate)

    }

    override fun getItemCount(): Int {

        return list.size

    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        holder?.bindData(context, list.get(position))

    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindData(context: Context, mainPageInfoGoodsList1: MainPageInfoGoodsList1) {

            // A new listener is set on every bind and replaces the one from the holder's previous
            // item, so a recycled row opens its current item.
            view.setOnClickListener(object : View.OnClickListener {

                override fun onClick(p0: View?) {

                    var intent = Intent(context, NewGoodsDetailsActivity::class.java)
                    // The item's id is passed under the extra name "key", so
                    // NewGoodsDetailsActivity has to read that same name.
                    intent.putExtra("key", mainPageInfoGoodsList1.id)
                    context.startActivity(intent)

                }

            })

            // With an empty or null pic no load is started, and the ImageView keeps whatever it
            // last showed.
            if (!TextUtils.isEmpty(mainPageInfoGoodsList1.pic)) {

                var contains = mainPageInfoGoodsList1.pic.contains("https:")

                if (contains) {

                    Picasso.with(context)
                            .load(mainPageInfoGoodsList1.pic)
                            .into(view.findViewById<ImageView>(R.id.item_mainpage_four_img))
                }

                // URLs without a scheme get "https:" prepended
                if (!contains) {

                    Picasso.with(context)
                            .load("https:" + mainPageInfoGoodsList1.pic)
                            .into(view.findViewById<ImageView>(R.id.item_mainpage_four_img))

                }

            }

            val tv_title = view.findViewById<View>(R.id.item_mainpage_four_title) as TextView
            tv_title.setText(mainPageInfoGoodsList1.title)

            val tv_org_price = view.findViewById<View>(R.id.item_mainpage_four_org_price) as TextView
            // Prices and counts are appended to fixed labels as they come, with no formatting; a
            // price of 9.9 shows as 天猫价¥9.9.
            tv_org_price.setText("天猫价¥" + mainPageInfoGoodsList1.org_price)

            val tv_sale_num = view.findViewById<View>(R.id.item_mainpage_four_sale_num) as TextView
            tv_sale_num.setText("已售" + mainPageInfoGoodsList1.sales_num)

            val tv_price = view.findViewById<View>(R.id.item_mainpage_four_price) as TextView
            tv_price.setText("券后价¥" + mainPageInfoGoodsList1.price)

            val tv_quan_price = view.findViewById<View>(R.id.item_mainpage_four_quan_price) as TextView
            // The coupon amount comes before its label, so a value of 5 shows as 5元券.
            tv_quan_price.setText(mainPageInfoGoodsList1.quan_price + "元券")

        }

    }

}
