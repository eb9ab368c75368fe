/*
 * Image view that sorts a tap into cancel, confirm or outside, using two rectangles given as
 * fractions of the view size.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class AreaClickView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var listener: OnAreaClickListener? = null

    private lateinit var mCancelArea: RectF
    private lateinit var mConfirmArea: RectF

    /**
     * Each array is read as left, top, right, bottom. This must run before the first touch,
     * because both rectangles are lateinit and the listener is dereferenced with !!.
     */
    fun setAreas(listener: OnAreaClickListener?, cancelArea: FloatArray, confirmArea: FloatArray) {
        this.listener = listener
        this.mCancelArea = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
        this.mConfirmArea = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            // areas are given as fractions of the view size
            if (mCancelArea.contains(x / width, y / height)) {
                listener!!.onCancel()
                return true
            } else if (mConfirmArea.contains(x / width, y / height)) {
                listener!!.onConfirm()
                return true
            } else {
                // Outside taps are reported but not consumed, and the result falls through to the
                // superclass.
                listener!!.onOutsideTouch()
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnAreaClickListener {
        fun onOutsideTouch()
        fun onConfirm()
        fun onCancel()
    }

}
