/*
 * Records the down point in dispatchTouchEvent and sets the parent's intercept flag before the
 * recycler handles each event.
 */
package elritix.io.component.widget

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Keeps a horizontal drag from being taken over by a scrolling parent; a mostly vertical drag is
 * handed back to the parent.
 */
class NoConflictRecyclerView(context: Context) : RecyclerView(context) {
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Example: after moving 5 px across and 20 px down, the parent may intercept again,
            // while a tie keeps the claim. Nothing reclaims the gesture later in the same drag.
            MotionEvent.ACTION_MOVE ->
                if (abs(ev.y - downY) > abs(ev.x - downX)) parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
