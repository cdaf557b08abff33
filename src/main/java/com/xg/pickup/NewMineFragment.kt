/*
 * Fills the mine page once, in onViewCreated. The header comes from the stored user info. Below it
 * are a feature grid with four fixed titles and one shared icon, and a menu whose title order
 * decides what each row does in MineMenuAdapter. Nothing reloads afterwards, so a changed user
 * name shows only when the view is built again.
 */
package com.xg.pickup

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xg.pickup.adapter.MineMenuAdapter
import com.xg.pickup.adapter.MineMenuOneAdapter
import com.xg.smalldog.App.MyApplication
import com.xg.smalldog.R

/**
 * Page 3 of NewMainActivity, the mall's "mine" page: the logged-in user's name and id, a
 * display-only feature grid (MineMenuOneAdapter) and the menu (MineMenuAdapter, whose actions go
 * by row: 0 classify page, 1 version (no action), 2 feedback, 3 coupon help, 4 about us, 5 task
 * app, 6 log out).
 */
class NewMineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_mine, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = this.view!!
        val activity = activity!!

        // With no stored user, both fields are null and the header falls back to defaults.
        val userInfo = MyApplication.getUserInfo()
        val userName: String? = userInfo?.user_name
        val userId: String? = userInfo?.user_id
        // A null or empty name shows the fixed label 领券用户.
        root.findViewById<TextView>(R.id.new_mine_name).text = if (userName.isNullOrEmpty()) "领券用户" else userName
        // A missing id still prints the ID： label with nothing after it.
        root.findViewById<TextView>(R.id.new_mine_id).text = "ID：${userId ?: ""}"

        val featureTitles = listOf("先领券", "再下单", "天猫正品", "每日上新")
        val featureIcons = List(featureTitles.size) { R.drawable.pickup_menu_icon }
        val featureRecycler = root.findViewById<RecyclerView>(R.id.new_mine_one_recyclerview)
        // The span count equals the number of titles, so all four features sit in one row.
        featureRecycler.layoutManager = GridLayoutManager(activity, featureTitles.size)
        featureRecycler.adapter = MineMenuOneAdapter(activity, featureTitles, featureIcons)

        // The order must match MineMenuAdapter's cases by position.
        val menuTitles = listOf("商品分类", "当前版本 ${versionName()}", getString(R.string.pickup_title_feedback),
                getString(R.string.pickup_title_ticket_help), getString(R.string.pickup_title_about), "去做任务", "退出登录")
        // Every menu row uses the same icon, one per title.
        val menuIcons = List(menuTitles.size) { R.drawable.pickup_menu_icon }
        val menuRecycler = root.findViewById<RecyclerView>(R.id.new_mine_menu_recyclerview)
        menuRecycler.layoutManager = LinearLayoutManager(activity)
        menuRecycler.adapter = MineMenuAdapter(activity, menuTitles, menuIcons)
    }

    /**
     * Used for the version row. Any failure, including a detached fragment where activity!!
     * throws, yields an empty string.
     */
    private fun versionName(): String {
        return try {
            val context = activity!!
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
