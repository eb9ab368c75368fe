/*
 * Stops an enclosing view from intercepting a gesture when the first child can scroll sideways.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** Wraps a horizontally scrolling child inside a pager: while the child can scroll, the parent doesn't take the touch. */
open class NestedScrollableHost(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = getChildAt(0)
        // Only the down event and only the first child are checked. Either direction counts, so a
        // child scrolled to one end still keeps the gesture.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && child != null &&
            (child.canScrollHorizontally(1) || child.canScrollHorizontally(-1))
        ) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }
}
