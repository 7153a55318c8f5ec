/*
 * start puts the text under the "text" key and onCreate reads the same key, so the two must stay
 * in step. The screen's only view is that one text box.
 */
package cn.jaldera.vod.ui.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

/**
 * 反馈：文本框预填传入的内容
 */
class FeedbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EditText(this).apply { setText(intent.getStringExtra("text")) })
    }

    companion object {
        fun start(context: Context, text: String) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).putExtra("text", text))
        }
    }
}
