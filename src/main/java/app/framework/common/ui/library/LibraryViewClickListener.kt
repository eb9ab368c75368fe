/*
 * Handles a click based on clickAction: 0 consumes the click and does nothing, and any other value
 * hides the clicked view and frees its layout space.
 */
package app.framework.common.ui.library

import android.view.View

/**
 * 书架视图点击监听
 */
class LibraryViewClickListener(private val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                // 只拦截点击，不做处理
            }
            else -> {
                v.visibility = View.GONE
            }
        }
    }
}
