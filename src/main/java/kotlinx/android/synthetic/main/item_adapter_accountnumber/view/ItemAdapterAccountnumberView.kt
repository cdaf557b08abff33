/*
 * View properties for layout item_adapter_accountnumber, as imported by PinDuoDuoAccountAdapter
 * (`kotlinx.android.synthetic.main.item_adapter_accountnumber.view.*`). The Kotlin Android
 * Extensions plugin that generated these is not available for the Maven build, so they are
 * written here by hand: each one is a plain findViewById on the row view.
 */
package kotlinx.android.synthetic.main.item_adapter_accountnumber.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xg.smalldog.R

/**
 * Each getter calls findViewById on every read and keeps nothing, so code that reads the same
 * property several times in one bind searches the row's view tree each time.
 */
val View.mTv_accountNumber_accountName: TextView get() = findViewById(R.id.mTv_accountNumber_accountName)
val View.mTv_accountNumber_address: TextView get() = findViewById(R.id.mTv_accountNumber_address)
val View.mTv_accountNumber_phone: TextView get() = findViewById(R.id.mTv_accountNumber_phone)
val View.mTv_accountNumber_name: TextView get() = findViewById(R.id.mTv_accountNumber_name)
/**
 * This is the only property typed LinearLayout, so the view behind this id in the layout must be a
 * LinearLayout, or reading it throws ClassCastException.
 */
val View.mTv_accountNumber_address_ll: LinearLayout get() = findViewById(R.id.mTv_accountNumber_address_ll)
val View.mTv_accountNumber_number: TextView get() = findViewById(R.id.mTv_accountNumber_number)
val View.mTv_accountNumber_time: TextView get() = findViewById(R.id.mTv_accountNumber_time)
val View.mTv_accountNumber_reason: TextView get() = findViewById(R.id.mTv_accountNumber_reason)
val View.mTv_accountNumber_shenhe: TextView get() = findViewById(R.id.mTv_accountNumber_shenhe)
