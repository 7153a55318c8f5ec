/*
 * Receives PlayController's button clicks through onClick, plus its long-press and tap-up
 * gestures.
 */
package cn.jaldera.av.play

import android.view.View

interface ControllerClickListener : View.OnClickListener {
    fun onLongPress()
    fun onSingleTapUp()
}
