/*
 * Binds category entries into a RecyclerView, each row showing a Picasso-loaded image and the
 * category name. The adapter only inflates rows and hands each item, the hosting activity and the
 * row position to the view holder, which fills the row and sets its click. Rows at position 1 and
 * later open NewClassifyListActivity for that category. The row at position 0 instead changes a
 * ViewPager found in the hosting activity's layout.
 */
package com.xg.pickup.adapter

import android.app.Activity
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
import com.xg.pickup.NewClassifyListActivity
import com.xg.pickup.bean.CategoryInfoData
import com.xg.smalldog.R

class ClassifyContentAdapter(val activity: Activity, val list:MutableList<CategoryInfoData>):RecyclerView.Adapter<ClassifyContentAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(parent?.context).inflate(R.layout.item_new_classify_content,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int=list.size

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.bindData(activity,list[position],position)
    }

    class MyViewHolder(val view :View):RecyclerView.ViewHolder(view){
        fun bindData(activity: Activity,categoryInfoData: CategoryInfoData,position:Int){

            if(!TextUtils.isEmpty(categoryInfoData.img_url)){
                val bl=categoryInfoData.img_url.contains("https:")
                if(bl){
                    Picasso.with(activity).load(categoryInfoData.img_url).into(view.findViewById<ImageView>(R.id.item_new_classify_content_img))
                }else if(!bl){
                    Picasso.with(activity).load("https:"+categoryInfoData.img_url).into(view.findViewById<ImageView>(R.id.item_new_classify_content_img))
                }
            }
            view.findViewById<TextView>(R.id.item_new_classify_content_name).text=categoryInfoData.category

            view.setOnClickListener {
                if(position!=0){
                    val intent=Intent(activity,NewClassifyListActivity::class.java)
                    // The category id goes under the extra "key" and its name under "title", so
                    // NewClassifyListActivity has to read these same keys.
                    intent.putExtra("key",categoryInfoData.id)
                    intent.putExtra("title",categoryInfoData.category)
                    activity.startActivity(intent)
                }else if(position==0){
                    // the first entry switches the main pager back to its first page
                    val vp=activity.findViewById<ViewPager>(R.id.new_main_viewpager)
                    vp.currentItem=0
                }
            }
        }
    }
}
