/*
 * Forwards every touch to the helper, whose answer decides whether the view consumes it.
 */
package touch

import android.view.MotionEvent
import android.view.View

/**
 * Hands the touches of a text view to its TextViewTouchHelper.
 */
class TextViewTouchListener(private val helper: TextViewTouchHelper) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean = helper.onTouchEvent(event)
}
