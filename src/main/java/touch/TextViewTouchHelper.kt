/*
 * Tracks one pressed span through a gesture. Down presses the span under the finger, moving off it
 * or cancelling releases it, and lifting on it clicks it.
 */
package touch

import android.text.Spanned
import android.view.MotionEvent
import android.widget.TextView
import span.TouchableSpan

/**
 * Presses the TouchableSpan under a touch in textView and clicks it when the touch is lifted on
 * the same span.
 */
class TextViewTouchHelper(private val textView: TextView) {

    private var pressedSpan: TouchableSpan? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        val span = spanAt(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> setPressed(span)
            // Leaving the span releases it for good; moving back onto it does not press it again.
            MotionEvent.ACTION_MOVE -> if (span != pressedSpan) setPressed(null)
            MotionEvent.ACTION_UP -> {
                val clicked = pressedSpan
                setPressed(null)
                if (clicked != null && clicked == span) {
                    clicked.onClick(textView)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> setPressed(null)
        }
        // True while a span is pressed, so the view keeps receiving the gesture.
        return pressedSpan != null
    }

    private fun setPressed(span: TouchableSpan?) {
        // Unpresses the old span first, then redraws so that both colours update.
        pressedSpan?.pressed = false
        span?.pressed = true
        pressedSpan = span
        textView.invalidate()
    }

    private fun spanAt(event: MotionEvent): TouchableSpan? {
        val text = textView.text as? Spanned ?: return null
        val layout = textView.layout ?: return null
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll.
        val x = event.x - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
        return text.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }
}
