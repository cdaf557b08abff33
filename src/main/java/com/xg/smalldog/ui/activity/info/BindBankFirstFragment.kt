/*
 * First step of bank-card binding. On view creation the presenter loads any known real name and ID
 * number into the empty fields. The button checks both fields and the ID length, remembers what it
 * sent and submits it. A non-empty reply copies those values into BindBankNewActivity's shared
 * name and num and turns the pager to step 2. The factory only bundles two string arguments, which
 * onCreate reads back.
 */
package com.xg.smalldog.ui.activity.info

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.xg.smalldog.R
import com.xg.smalldog.ui.activity.info.presenter.BindBankFirstFragmentCompl
import com.xg.smalldog.ui.activity.info.presenter.IBindBankFirstFragmentPresenter
import com.xg.smalldog.ui.activity.info.view.IBindBankFirstFragmentView
import com.xg.smalldog.ui.weigit.MyViewPager

import org.json.JSONObject

/**
 * Private top-level vals are visible only inside this file, so the same names elsewhere don't
 * clash.
 */
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * Step 1 of [BindBankNewActivity]: the card holder's real name and ID number, prefilled from the
 * server when known. Once the server accepts them they are kept in BindBankNewActivity.name/num
 * and the pager moves to step 2.
 * Use the [BindBankFirstFragment.newInstance] factory method to create an instance.
 */
class BindBankFirstFragment : Fragment(), View.OnClickListener, IBindBankFirstFragmentView {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Created in onViewCreated, so it is null before the view exists and any click then does
     * nothing.
     */
    private var iBindBankFirstFragmentPresenter: IBindBankFirstFragmentPresenter? = null
    /** Name and number of the submission waiting for its answer. */
    private var commitName = ""
    /**
     * Set just before commitUserInfo, so edits made while the request is pending don't change what
     * step 2 receives.
     */
    private var commitIdCard = ""

    /**
     * The whole reply envelope, or "" after an error. resData may carry realname and idcard.
     */
    override fun getUserInfo(result: String) {
        // A reply that lands after the view is gone is dropped.
        val root = view ?: return
        if (result.isNotEmpty()) {
            // A reply without a resData object changes nothing.
            val resData = JSONObject(result).optJSONObject("resData") ?: return
            val realname = resData.optString("realname")
            val idcard = resData.optString("idcard")
            val nameView = root.findViewById<EditText>(R.id.bind_bank_first_name)
            val idView = root.findViewById<EditText>(R.id.bind_bank_first_idcard)
            // Only empty fields are filled, so text the user already typed is never overwritten.
            if (realname.isNotEmpty() && nameView.text.isEmpty()) {
                nameView.setText(realname)
            }
            if (idcard.isNotEmpty() && idView.text.isEmpty()) {
                idView.setText(idcard)
            }
        }
    }

    /**
     * Non-empty means the server accepted the real name: step 2 follows.
     */
    override fun commitUserInfoResult(result: String) {
        if (result.isNotEmpty()) {
            BindBankNewActivity.name = commitName
            BindBankNewActivity.num = commitIdCard
            // Moves the parent pager to its second page; if the fragment is detached, nothing
            // happens.
            activity?.findViewById<MyViewPager>(R.id.bind_bank_new_viewpager)?.currentItem = 1
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bind_bank_first_btn -> {
                val name = view!!.findViewById<EditText>(R.id.bind_bank_first_name).text.toString().trim()
                val idCard = view!!.findViewById<EditText>(R.id.bind_bank_first_idcard).text.toString().trim()
                when {
                    name.isEmpty() -> Toast.makeText(activity!!, "请输入真实姓名", Toast.LENGTH_LONG).show()
                    idCard.isEmpty() -> Toast.makeText(activity!!, "请输入身份证号", Toast.LENGTH_LONG).show()
                    // Only 15- or 18-character numbers pass; for example, a 17-character entry is
                    // rejected. The characters themselves are not checked.
                    idCard.length != 15 && idCard.length != 18 -> Toast.makeText(activity!!, "身份证号格式不正确", Toast.LENGTH_LONG).show()
                    else -> {
                        commitName = name
                        commitIdCard = idCard
                        // The presenter takes the ID first, then the name; its reply comes back in
                        // commitUserInfoResult.
                        iBindBankFirstFragmentPresenter?.commitUserInfo(idCard, name)
                    }
                }
            }
            else -> {
            }
        }
    }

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
        return inflater.inflate(R.layout.fragment_bind_bank_first, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.bind_bank_first_btn).setOnClickListener(this)
        // Built after the view exists, so getUserInfo's reply finds the fields to fill.
        iBindBankFirstFragmentPresenter = BindBankFirstFragmentCompl(activity!!, this)
        iBindBankFirstFragmentPresenter?.getUserInfo()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BindBankFirstFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BindBankFirstFragment().apply {
                    // The arguments Bundle is read back by onCreate under the same keys.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
