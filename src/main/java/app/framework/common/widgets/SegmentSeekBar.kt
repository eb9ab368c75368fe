/*
 * stopX is the only mapping from stop index to x, and both drawing and finding the stop nearest a
 * touch use it, so the drawn stops and the touch targets always agree. Progress is always clamped
 * into 1..segmentCount. User changes are reported through onFromUser, and onProgressDraw runs
 * after every draw.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A bar of evenly spaced stops (the reader's font sizes): progress runs from 1 to the stop count,
 * the stops up to the progress are drawn in the selected colour, and touching or dragging along
 * the bar moves the progress to the nearest stop.
 */
class SegmentSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val segmentCount = 7
    private var progress = 1
    private var selectColor = Color.DKGRAY
    private var unSelectColor = Color.LTGRAY
    private var bgColor = Color.TRANSPARENT
    private var seekListener: SegmentSeekListener? = null

    fun setOnSeekListener(listener: SegmentSeekListener) {
        seekListener = listener
    }

    fun getProgress(): Int = progress

    fun setProgress(value: Int) {
        // Out-of-range input is clamped: 0 becomes 1 and 9 becomes 7. This path never calls
        // onFromUser.
        progress = value.coerceIn(1, segmentCount)
        invalidate()
    }

    fun setColors(select: Int, unSelect: Int, background: Int) {
        selectColor = select
        unSelectColor = unSelect
        bgColor = background
        invalidate()
    }

    private fun stopX(index: Int): Float {
        val radius = height / 4f
        val span = width - paddingLeft - paddingRight - radius * 2
        // The stops span the width inside the padding, inset by one radius at each end. Example:
        // width 320, height 40 and no padding give radius 10 and span 300, so stop 3 lands at 10 +
        // 300·3/6 = 160.
        return paddingLeft + radius + span * index / (segmentCount - 1)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        val cy = height / 2f
        val radius = height / 4f
        paint.strokeWidth = radius / 2
        for (i in 0 until segmentCount) {
            paint.color = if (i < progress) selectColor else unSelectColor
            if (i > 0) canvas.drawLine(stopX(i - 1), cy, stopX(i), cy, paint)
            // The segment leading to a stop takes that stop's colour, and only the current stop at
            // progress - 1 is drawn at full radius, the others at half.
            canvas.drawCircle(stopX(i), cy, if (i == progress - 1) radius else radius / 2, paint)
        }
        seekListener?.onProgressDraw()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val nearest = (0 until segmentCount).minByOrNull { Math.abs(stopX(it) - event.x) } ?: 0
                // The listener fires only when the nearest stop changes, so dragging within one
                // stop reports just once.
                if (nearest + 1 != progress) {
                    setProgress(nearest + 1)
                    seekListener?.onFromUser(progress)
                }
                // Returning true for ACTION_DOWN keeps the MOVE and UP events coming to this view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    interface SegmentSeekListener {
        fun onFromUser(progress: Int)

        fun onProgressDraw()
    }

    abstract class Callback {
        abstract fun onSegmentChanged(index: Int)

        abstract fun onSegmentSelected(index: Int)
    }
}
