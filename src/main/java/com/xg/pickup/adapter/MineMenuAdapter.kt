/*
 * Builds the clickable rows of a profile menu from parallel title and icon lists, and picks each
 * row's action by its position rather than by its title. onBindViewHolder hands the host Activity,
 * the title and icon at that position, and the position itself to MyViewHolder.bindData. Rows 0,
 * 2, 3, 4 and 6 always get click listeners, row 5 gets one only for a particular user state, and
 * any other position gets none. The actions switch the host's ViewPager, start other screens, or
 * log out and finish the Activity, so the Activity passed in must be the one that holds the menu.
 */
package com.xg.pickup.adapter

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.xg.pickup.AboutUsActivity
import com.xg.pickup.FeedBackActivity
import com.xg.pickup.TicketHelpActivity
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R
import com.xg.smalldog.ui.activity.LoginActivity
import com.xg.smalldog.ui.activity.MainActivity
import com.xg.smalldog.App.UserManager

/**
 * listIcon needs at least as many entries as listTitle, because the count comes from listTitle
 * alone and both lists are indexed by the same position.
 */
class MineMenuAdapter(val activity: Activity, val listTitle: List<String>, val listIcon: List<Int>) : RecyclerView.Adapter<MineMenuAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {

        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_new_mine_menu, parent, false)
        return MyViewHolder(inflate)

    }

    override fun getItemCount(): Int {

        return listTitle.size

    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        holder?.bindData(activity, listTitle.get(position), listIcon.get(position), position)

    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindData(activity: Activity, title: String, idrawable: Int, position: Int) {

            // Positions map to fixed actions, so reordering the lists passed in changes what each
            // row does without any change to these branches.
            when (position) {

                0 -> {
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {

                            // The ViewPager is looked up in the host Activity's layout, not in the
                            // row, so the Activity must contain new_main_viewpager; the tap moves
                            // it to page 1.
                            var mainpage = activity.findViewById<ViewPager>(R.id.new_main_viewpager)
                            mainpage.setCurrentItem(1)

                        }

                    })
                }

                2 -> {

                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {

                            var intent = Intent(activity, FeedBackActivity::class.java)
                            activity.startActivity(intent)

                        }

                    })

                }

                3 -> {
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {

                            var intent = Intent(activity, TicketHelpActivity::class.java)
                            activity.startActivity(intent)

                        }

                    })
                }

                4 -> {
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {

                            var intent = Intent(activity, AboutUsActivity::class.java)
                            activity.startActivity(intent)

                        }

                    })
                }

                5 -> {

                    // The listener is set only when user_type is "2" and t_bind_id is "0", both
                    // compared as strings, and the user info is read at bind time, not at click
                    // time.
                    if (MyApplication.getUserInfo().user_type == "2" && MyApplication.getUserInfo().t_bind_id == "0") {

                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {

                                activity.startActivity(Intent(activity, MainActivity::class.java))

                            }
                        })

                    }

                }

                6 -> {
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {

                            // The stored login is cleared as the settings' log-out does. Finishing
                            // the current activity after starting login keeps Back from returning to it.
                            UserManager.getInstance().clearUserInfo()
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            activity.finish()

                        }
                    })
                }

            }

            val icon = view.findViewById<View>(R.id.item_new_mine_menu_img) as ImageView
            icon.setImageResource(idrawable)

            val tv_title = view.findViewById<View>(R.id.item_new_mine_menu_title) as TextView
            tv_title.setText(title)

        }

    }

}
