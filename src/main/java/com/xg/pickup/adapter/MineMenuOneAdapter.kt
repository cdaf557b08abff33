/*
 * Shows a non-clickable menu of icon-and-title rows from two parallel lists, inflating
 * item_new_mine_menu_one for each row and filling it in MyViewHolder.bindData.
 */
package com.xg.pickup.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.xg.smalldog.R

/**
 * The row count comes from listTitle, so listIcon needs at least as many entries, or List.get
 * throws an IndexOutOfBoundsException while binding.
 */
class MineMenuOneAdapter(val context: Context, val listTitle: List<String>, val listIcon: List<Int>) : RecyclerView.Adapter<MineMenuOneAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {

        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_new_mine_menu_one, parent, false)
        return MyViewHolder(inflate)

    }

    override fun getItemCount(): Int {

        return listTitle.size

    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        holder?.bindData(context, listTitle.get(position), listIcon.get(position), position)

    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Only the icon and title are set and no click listener is attached; the view ids are the
         * same ones the clickable menu rows use.
         */
        fun bindData(context: Context, title: String, idrawable: Int, position: Int) {


            val icon = view.findViewById<View>(R.id.item_new_mine_menu_img) as ImageView
            icon.setImageResource(idrawable)

            val tv_title = view.findViewById<View>(R.id.item_new_mine_menu_title) as TextView
            tv_title.setText(title)

        }

    }

}
