/*
 * Lists goods types as a single-selection column where the checked entry has a white background
 * and the rest are grey. The selection lives in each GoodType's isCheck flag inside the shared
 * list, so a click rewrites the flags and then redraws every row from them.
 */
package com.xg.pickup.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xg.pickup.bean.GoodType
import com.xg.smalldog.R

class ClassifyTypeAdapter(val context: Context,val list:MutableList<GoodType>):RecyclerView.Adapter<ClassifyTypeAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(parent?.context).inflate(R.layout.item_new_classify_type,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        holder?.bindData(context,list[position],list,this)

    }

    class MyViewHolder(val view:View):RecyclerView.ViewHolder(view){
        fun bindData(context: Context,goodType:GoodType,list:MutableList<GoodType>,classifyTypeAdapter: ClassifyTypeAdapter){
            view.findViewById<TextView>(R.id.item_new_classify_type_name).text=goodType.name

            if(goodType.isCheck){
                view.findViewById<ConstraintLayout>(R.id.item_new_classify_type_ll).setBackgroundResource(R.color.white)
            }else if(!goodType.isCheck){
                view.findViewById<ConstraintLayout>(R.id.item_new_classify_type_ll).setBackgroundResource(R.color.grey)
            }

            view.setOnClickListener {
                list.forEach {
                    it.isCheck=false
                }
                goodType.isCheck=true
                // Every row is refreshed because the previously checked position isn't tracked.
                // For example, with three types and row 0 checked, clicking row 2 clears all flags
                // and sets row 2. Rows 0 to 2 then rebind, so row 0 turns grey and row 2 turns
                // white.
                classifyTypeAdapter.notifyItemRangeChanged(0,list.size)
            }
        }
    }
}
