package cn.jaldera.vod.ad

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The banner slot's web view; a loaded banner ad hides it.
 */
class AdWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
