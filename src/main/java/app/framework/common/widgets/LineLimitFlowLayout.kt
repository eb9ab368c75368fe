/*
 * Measures and places children in rows with a 6dp gap, stopping after maxLines rows, which is
 * fixed at 1. onMeasure and onLayout apply the same wrap rule separately: a row that already holds
 * a child breaks when the next child plus the gap would pass the usable width. Children that would
 * start a row past the limit are left out of the measured size and laid out at zero size.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out left to right in rows, wrapping when a row is full, up to [maxLines] rows. */
class LineLimitFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {
    private val maxLines = 1
    private val spacing = (resources.displayMetrics.density * 6).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit every child fits on the first row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lines = 0
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // The first visible child always opens row one, even if it is wider than the space.
            // Example: width 100, gap 6, children 40, 50 and 30: 40+6+50 = 96 fits, but 96+6+30 =
            // 132 does not, so the loop stops with usedWidth 96.
            if (lines == 0 || (lineWidth > 0 && lineWidth + spacing + w > maxWidth)) {
                if (lines == maxLines) break
                // The gap between rows is added only from the second row on.
                height += lineHeight + if (lines > 0) spacing else 0
                lines++
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += (if (lineWidth > 0) spacing else 0) + w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            usedWidth = maxOf(usedWidth, lineWidth)
        }
        height += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lines = 1
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            if (x > paddingLeft && x + w > maxRight) {
                if (lines == maxLines) {
                    hideFrom(i)
                    return
                }
                lines++
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    private fun hideFrom(index: Int) {
        // A zero-size layout leaves these children visible but taking no space.
        for (i in index until childCount) getChildAt(i).layout(0, 0, 0, 0)
    }
}
