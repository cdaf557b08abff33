/*
 * Shows the goods of a category in a RecyclerView. Each row has a Picasso-loaded picture, a title,
 * the original price, the sales count, the price after coupon and the coupon value. The adapter
 * passes each item and its context to the view holder, which fills the row and sets a click that
 * opens NewGoodsDetailsActivity with the item's id.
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
import com.xg.pickup.bean.CategoryGoodsInfoData
import com.xg.smalldog.R

class ClassifyDetailsAdapter(val context:Context,val list:MutableList<CategoryGoodsInfoData>):RecyclerView.Adapter<ClassifyDetailsAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(parent?.context).inflate(R.layout.item_new_classify_details,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        holder?.bindData(context,list[position])

    }

    class MyViewHolder(val view:View):RecyclerView.ViewHolder(view){
        fun bindData(context: Context,categoryGoodsInfoData: CategoryGoodsInfoData){
            if(!TextUtils.isEmpty(categoryGoodsInfoData.pic)){
                val bl=categoryGoodsInfoData.pic.contains("https:")
                if(bl){
                    Picasso.with(context).load(categoryGoodsInfoData.pic).into(view.findViewById<ImageView>(R.id.item_mainpage_four_img))
                }else if(!bl){
                    Picasso.with(context).load("https:"+categoryGoodsInfoData.pic).into(view.findViewById<ImageView>(R.id.item_mainpage_four_img))
                }

            }
            view.findViewById<TextView>(R.id.item_mainpage_four_title).text=categoryGoodsInfoData.title
            // The labels are built inline in Chinese: store price, sold count, price after coupon
            // and coupon amount in yuan. Each field is inserted in its plain string form with no
            // number formatting.
            view.findViewById<TextView>(R.id.item_mainpage_four_org_price).text="天猫价¥${categoryGoodsInfoData.org_price}"
            view.findViewById<TextView>(R.id.item_mainpage_four_sale_num).text="已售${categoryGoodsInfoData.sales_num}"
            view.findViewById<TextView>(R.id.item_mainpage_four_price).text="券后价¥${categoryGoodsInfoData.price}"
            view.findViewById<TextView>(R.id.item_mainpage_four_quan_price).text="${categoryGoodsInfoData.quan_price}元券"

            view.setOnClickListener {
                val intent=Intent(context,NewGoodsDetailsActivity::class.java)
                // The item id goes under the extra "key", which the details activity must read
                // back.
                intent.putExtra("key",categoryGoodsInfoData.id)
                context.startActivity(intent)
            }
        }
    }
}
