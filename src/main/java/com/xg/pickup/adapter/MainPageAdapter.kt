/*
 * Shows the main page as a RecyclerView whose first six positions are each a distinct section with
 * its own layout and binder. Each entry of the string list is the raw data for the section at the
 * same index. getItemViewType maps the position to a type constant, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder sends that position's string to the matching bind
 * method. Each bind method parses its string through a bean helper and fills the views. Carousels
 * and marquees get the parsed items, and nested lists get MainPageFourAdapter or
 * MainPageFiveAdapter.
 */
package com.xg.pickup.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.gongwen.marqueen.SimpleMF
import com.gongwen.marqueen.SimpleMarqueeView
import com.squareup.picasso.Picasso
import com.xg.pickup.bean.MainPageInfoBanner1
import com.xg.pickup.bean.MainPageInfoBanner2
import com.xg.pickup.bean.MainPageInfoBanner3
import com.xg.pickup.bean.MainPageInfoGoodsList1
import com.xg.pickup.bean.MainPageInfoGoodsList2
import com.xg.smalldog.R
import com.xg.smalldog.ui.weigit.FlyBanner

/**
 * The list index is the section index, so the list must hold at most six entries; getItemViewType
 * throws for position 6 and up.
 */
class MainPageAdapter(
    val context: Context,
    val list: List<String>
) : RecyclerView.Adapter<MainPageAdapter.MyViewHolder>() {
    /**
     * Each constant equals the position it is returned for, so the view type of position n is n.
     */
    var ZERO = 0
    val ONE = 1
    val TWO = 2
    val THREE = 3
    val FOUR = 4
    val FIVE = 5
    /**
     * Only view types from getItemViewType arrive here, so only 0 to 5 are expected; any other
     * value reaches the throw at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        if (viewType==ZERO) {
            var view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_new_mainpage_zero, parent, false)
            return MyViewHolder(view)
        } else if (viewType==ONE) {
            var view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_new_mainpage_one, parent, false)
            return MyViewHolder(view)
        } else if (viewType==TWO) {
            var view =
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_new_mainpage_two, parent, false)
            return MyViewHolder(view)
        } else if (viewType==THREE) {
            var view =
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_new_mainpage_three, parent, false)
            return MyViewHolder(view)
        } else if (viewType==FOUR) {
            var view =
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_new_mainpage_four, parent, false)
            return MyViewHolder(view)
        } else if (viewType==FIVE) {
            var view =
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_new_mainpage_five, parent, false)
            return MyViewHolder(view)
        }
        throw NullPointerException()
    }

    /**
     * Every list entry counts as a row, including one whose string is empty; such a row is
     * inflated but its bind method returns early.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The view type is recomputed for each branch. Position 1 gets no data, because bindOne takes
     * no arguments.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        Log.d("onBindViewHolder",getItemViewType(position).toString())
        if (getItemViewType(position)==ZERO) {
            holder?.bindZero(context,list[position])
        } else if (getItemViewType(position)==ONE) {
            holder?.bindOne()
        } else if (getItemViewType(position)==TWO) {
            holder?.bindTwo(context,list[position])
        } else if (getItemViewType(position)==THREE) {
            holder?.bindThree(context,list[position])
        } else if (getItemViewType(position)==FOUR) {
            holder?.bindFour(context,list[position])
        } else if (getItemViewType(position)==FIVE) {
            holder?.bindFive(context,list[position])
        }
    }

    /**
     * Worked case: position 3 returns THREE, so the row is inflated from item_new_mainpage_three
     * and filled by bindThree with list[3].
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0->ZERO
            1->ONE
            2->TWO
            3->THREE
            4->FOUR
            5->FIVE
            else -> {
                //抛异常
                throw NullPointerException()
            }
        }
    }

    /**
     * Holds the inflated row root, and each bind method looks up its child views by id on every
     * bind.
     */
    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        public fun  bindZero(context: Context,result:String){
            // TextUtils.isEmpty is also true for null. An empty string leaves a recycled view
            // showing whatever it was last bound with.
            if (TextUtils.isEmpty(result)){
                return
            }
            Log.d("bindZero",result)
            var mainPageInfoBanner1List=MainPageInfoBanner1.getMainPageInfoBanner1(result)
            // The banner is only updated when parsing yields at least one item; image URLs keep
            // the parsed order.
            if (mainPageInfoBanner1List.size>0){
                var urlList= ArrayList<String>()
                for (i in mainPageInfoBanner1List){
                    urlList.add(i.img)
                }
                view.findViewById<FlyBanner>(R.id.new_mainpage_zero_bgabanner).setImagesUrl(urlList)
            }
        }
        public fun  bindOne(){

        }
        /**
         * Feeds two marquees from parallel lists, so index i of each list comes from the same
         * parsed item.
         */
        public fun  bindTwo(context: Context,result:String){
            if (TextUtils.isEmpty(result)){
                return
            }
            Log.d("bindTwo",result)
            var mainPageInfoBanner3List=MainPageInfoBanner3.getMainPageInfoBanner3(result)

            var list=ArrayList<String>()
            var list1=ArrayList<String>()
            for (i in mainPageInfoBanner3List){
                list.add(i.remark)
                list1.add(i.sremark)
            }
            // Each marquee gets its own factory instance built with the caller's context.
            var simpleMF1= SimpleMF<String>(context);
            simpleMF1.setData(list);

            var simpleMF2= SimpleMF<String>(context);
            simpleMF2.setData(list1);

            view.findViewById<SimpleMarqueeView>(R.id.new_mainpage_two_mArqueeView_remark).setMarqueeFactory(simpleMF1);
            // Flipping starts only after the factory has been set on that view.
            view.findViewById<SimpleMarqueeView>(R.id.new_mainpage_two_mArqueeView_remark).startFlipping();
            view.findViewById<SimpleMarqueeView>(R.id.new_mainpage_two_mArqueeView_sremark).setMarqueeFactory(simpleMF2);
            view.findViewById<SimpleMarqueeView>(R.id.new_mainpage_two_mArqueeView_sremark).startFlipping();

        }
        public fun  bindThree(context: Context,result:String){
            if (TextUtils.isEmpty(result)){
                return
            }
            Log.d("bindThree",result)
            var mainPageInfoBanner2List=MainPageInfoBanner2.getMainPageInfoBanner2(result)
            // Only items 0, 1 and 2 fill slots 1, 2 and 3; extra items fall through the when, and
            // with fewer than three items the remaining slots keep their previous content.
            for (i in 0 until mainPageInfoBanner2List.size){
                var image=mainPageInfoBanner2List.get(i).img
                var reMark=mainPageInfoBanner2List.get(i).remark
                var sReMark=mainPageInfoBanner2List.get(i).sremark

                when(i){
                    0->{
                        view.findViewById<TextView>(R.id.item_new_mainpage_three_remark1).text=reMark
                        view.findViewById<TextView>(R.id.item_new_mainpage_three_sremark1).text=sReMark
                        // An empty image URL skips loading, so the ImageView keeps its previous
                        // image.
                        if (image.length>0){
                            Picasso.with(context).load(image).into(view.findViewById<ImageView>(R.id.item_new_mainpage_three_img1))
                        }
                    }
                    1->{
                        view.findViewById<TextView>(R.id.item_new_mainpage_three_remark2).text=reMark
                        view.findViewById<TextView>(R.id.item_new_mainpage_three_sremark2).text=sReMark
                        if (image.length>0){
                            Picasso.with(context).load(image).into(view.findViewById<ImageView>(R.id.item_new_mainpage_three_img2))
                        }
                    }
                    2->{
                        view.findViewById<TextView>(R.id.item_new_mainpage_three_remark3).text=reMark
                        view.findViewById<TextView>(R.id.item_new_mainpage_three_sremark3).text=sReMark
                        if (image.length>0){
                            Picasso.with(context).load(image).into(view.findViewById<ImageView>(R.id.item_new_mainpage_three_img3))
                        }
                    }
                }
            }
        }
        public fun  bindFour(context: Context,result:String){
            if (TextUtils.isEmpty(result)){
                return
            }
            Log.d("bindFour",result)
            var goodList=MainPageInfoGoodsList1.getMainPageInfoGoodsList1(result)
            // A new adapter is built on every bind, and the nested list scrolls horizontally.
            view.findViewById<RecyclerView>(R.id.new_mainpage_four_recycleview).adapter=MainPageFourAdapter(context,goodList)
            var manager= LinearLayoutManager(context)
            manager.orientation= LinearLayoutManager.HORIZONTAL
            view.findViewById<RecyclerView>(R.id.new_mainpage_four_recycleview).layoutManager=manager
        }
        public fun  bindFive(context: Context,result:String){
            if (TextUtils.isEmpty(result)){
                return
            }
            Log.d("bindFive",result)
            var goodList=MainPageInfoGoodsList2.getMainPageInfoGoodsList2(result)

            view.findViewById<RecyclerView>(R.id.new_mainpage_five_recycleview).adapter=MainPageFiveAdapter(context,goodList)
            // Default LinearLayoutManager orientation is vertical, unlike the horizontal list in
            // bindFour.
            view.findViewById<RecyclerView>(R.id.new_mainpage_five_recycleview).layoutManager=LinearLayoutManager(context)
        }
    }
}
