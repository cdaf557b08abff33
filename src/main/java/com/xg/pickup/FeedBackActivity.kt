/*
 * Collects feedback text and an optional contact, refuses blank text, and puts the combined
 * message on the system clipboard. It then sends the user to the web view at Api.COMETOQQ to paste
 * the message. Nothing needs loading, so onPageLoading reports success at once.
 * onSuccessViewInflated wires the back button, the title and the submit button that calls
 * submit().
 */
package com.xg.pickup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.config.Api
import com.xg.smalldog.webview.WebViewActivity

/**
 * Feedback of the coupon mall (mine menu row 2). The backend has no feedback endpoint, so the
 * text (with the optional contact) is copied to the clipboard and the online customer service
 * (Api.COMETOQQ in WebViewActivity, as the task screens do) opens for the user to paste it.
 */
class FeedBackActivity : BaseActivity() {

    override fun getSuccessView(): Int = R.layout.activity_feed_back

    override fun initActivity() {
        show()
    }

    override fun onPageLoading() {
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        findViewById<TextView>(R.id.pickup_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pickup_title_text).setText(R.string.pickup_title_feedback)
        findViewById<TextView>(R.id.feed_back_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        val content = findViewById<EditText>(R.id.feed_back_content).text.toString().trim()
        val contact = findViewById<EditText>(R.id.feed_back_contact).text.toString().trim()
        // Both fields are trimmed first, so input of only spaces counts as empty and stops here
        // with a toast. The contact field may stay empty.
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            return
        }
        // With contact "123" the clip holds two lines, the second starting 联系方式. Without a contact
        // it is a single line.
        val text = if (contact.isEmpty()) "意见反馈：$content" else "意见反馈：$content\n联系方式：$contact"
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Setting primaryClip replaces whatever the clipboard held before.
        clipboard.primaryClip = ClipData.newPlainText("feedback", text)
        Toast.makeText(this, "反馈内容已复制，请粘贴发送给客服", Toast.LENGTH_LONG).show()

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("weburl", Api.COMETOQQ)
        startActivity(intent)
        // Finishing here means Back from the web view returns to the page before the feedback
        // form, not to the form itself.
        finish()
    }
}
