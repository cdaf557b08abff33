/*
 * Shows recharge amount options in a RecyclerView as a single-choice list. A Boolean list runs in
 * parallel with the amounts, is shared with the caller and is changed in place to mark the
 * selected row. Construction selects the first row. Tapping an unselected row moves the selection,
 * redraws every row and passes that row's amount to the presenter.
 */
package com.xg.smalldog.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.xg.smalldog.R
import com.xg.smalldog.bean.RechargeInfoAmount
import com.xg.smalldog.ui.activity.recharge.presenter.IRechargePresenter

/**
 * listCheck needs at least as many entries as list, because each bound row indexes it by its
 * adapter position.
 */
class RechargeAdapter(val iRechargePresenter: IRechargePresenter, val context: Context, val list: List<RechargeInfoAmount>, var listCheck: ArrayList<Boolean>) : RecyclerView.Adapter<RechargeAdapter.MyViewHolder>() {


    /**
     * Preselects the first option, so an empty listCheck throws IndexOutOfBoundsException at
     * construction.
     */
    init {
        listCheck[0] = true
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return MyViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_recharge, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Passes the adapter itself so the row's click handler can redraw all rows after changing
        // the selection.
        holder?.bindData(iRechargePresenter, list[position], this, list, position, listCheck)
    }



    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {


        /**
         * Runs on every bind, so a recycled row gets a fresh click listener that captures its
         * current position and data.
         */
        fun bindData(iRechargePresenter: IRechargePresenter, data: RechargeInfoAmount, rechargeAdapter: RechargeAdapter, list: List<RechargeInfoAmount>, position: Int, listCheck: ArrayList<Boolean>) {
            view.findViewById<TextView>(R.id.item_recharge_title).text = "充值" + data.points + "金币"
            view.findViewById<TextView>(R.id.item_recharge_value).text = data.amount.toString() + "元"

            // INVISIBLE rather than GONE keeps the check mark's layout space, so rows look the
            // same size whether checked or not.
            when (listCheck[position]) {
                true -> {
                    view.findViewById<ImageView>(R.id.item_recharge_status).visibility = View.VISIBLE
                }
                false -> {
                    view.findViewById<ImageView>(R.id.item_recharge_status).visibility = View.INVISIBLE
                }
            }

            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Tapping the row that is already selected does nothing, so the presenter is
                    // not asked again for the same amount.
                    if (listCheck[position] == false) {
                        // Clears every flag so that only one stays true. For example, with three
                        // options and row 0 selected, tapping row 2 leaves false, false, true.
                        for (i in 0..listCheck.size - 1) {
                            listCheck[i] = false
                        }
                        listCheck[position] = true
                        // Redraws all rows so the old row hides its check mark and the new row
                        // shows it.
                        rechargeAdapter.notifyItemRangeChanged(0, list.size)
                        iRechargePresenter.getRechargeList(data.amount.toString())
                    }
                }
            })

        }
    }

}
