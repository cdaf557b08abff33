/*
 * Shows the final binding page: it inflates a single text view and fills it with the holder's name
 * from BindBankNewActivity.name plus the auto-return notice. The text is written both when the
 * view is created and each time the page becomes visible, and whichever of these finds the view
 * does the work.
 */
package com.xg.smalldog.ui.activity.info

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.xg.smalldog.R

/**
 * Private top-level vals are visible only inside this file, so the same names elsewhere don't
 * clash.
 */
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * Step 3 of [BindBankNewActivity]: the card is bound. Step 2 closes the screen with RESULT_OK a
 * few seconds after it moved here.
 * Use the [BindBankThirdFragment.newInstance] factory method to create an instance.
 */
class BindBankThirdFragment : Fragment() {

    /**
     * Read from the arguments in onCreate; newInstance stores them under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bind_bank_third, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showHolder()
    }

    /**
     * The pager may show this page before its view exists; the holder is filled in whichever
     * comes last.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only becoming visible refills the text; hiding the page leaves it as it is.
        if (isVisibleToUser) {
            showHolder()
        }
    }

    private fun showHolder() {
        // Without a view there is nothing to fill yet; onViewCreated calls this again once the
        // view exists.
        val root = view ?: return
        val holder = BindBankNewActivity.name
        // An empty name, as after the reset in BindBankNewActivity.initActivity, leaves only the
        // countdown line; otherwise the holder line comes first, on its own line.
        root.findViewById<TextView>(R.id.bind_bank_third_text).text =
                if (holder.isEmpty()) "5秒后自动返回" else "持卡人：$holder\n5秒后自动返回"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BindBankThirdFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BindBankThirdFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
