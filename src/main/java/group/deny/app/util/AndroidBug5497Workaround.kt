/*
 * Resizes the activity's content child to the window's visible area, for example when a soft
 * keyboard covers part of it. The constructor picks the content view, its first child and that
 * child's FrameLayout params, and layoutListener does the resizing on each global layout once it
 * is registered.
 */
package group.deny.app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * 让内容视图的高度跟随窗口的可见区域（例如软键盘弹出时）
 */
class AndroidBug5497Workaround(activity: FragmentActivity) {
  private val visibleFrame = Rect()

  var contentView: ViewGroup?

  var childOfContent: View?

  private val contentLayoutParams: FrameLayout.LayoutParams

  init {
    val content = activity.findViewById<View>(android.R.id.content) as ViewGroup
    contentView = content
    childOfContent = content.getChildAt(0)
    contentLayoutParams = childOfContent!!.layoutParams as FrameLayout.LayoutParams
  }

  val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
    contentView?.getWindowVisibleDisplayFrame(visibleFrame)
    val bottom = visibleFrame.bottom
    // Acts only when the visible bottom moves; previousBottom starts at 0, so the first nonzero
    // reading always applies.
    if (bottom != previousBottom) {
      contentLayoutParams.height = bottom
      childOfContent?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, bottom)
      childOfContent?.requestLayout()
      previousBottom = bottom
    }
  }

  var viewTreeObserver: ViewTreeObserver? = null
  private var previousBottom = 0
}
