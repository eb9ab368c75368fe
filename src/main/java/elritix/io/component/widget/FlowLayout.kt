/*
 * Measures and places the children in wrapped rows separated by a density-scaled gap. onMeasure
 * and onLayout walk the visible children with the same wrap rule, so the rows found while
 * measuring are the rows placed in layout. Taps go through a single listener, which is bound to
 * each child when the listener is set or when a child is added.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out left to right in rows, wrapping when a row is full; reports taps on a child. */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {
    /**
     * This is 8 dp in pixels, used both between items in a row and between rows; at density 2 it
     * is 16 px.
     */
    private val spacing = (resources.displayMetrics.density * 8).toInt()
    private var itemClickListener: OnTagClickListener? = null

    fun interface OnTagClickListener {
        fun onTagClick(layout: FlowLayout, view: View, position: Int)
    }

    fun setItemClickListener(listener: OnTagClickListener?) {
        itemClickListener = listener
        // Rebinding every existing child lets a listener set after the children were added still
        // receive their taps. A null listener leaves handlers in place that do nothing.
        for (i in 0 until childCount) bindClick(getChildAt(i))
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (itemClickListener != null) bindClick(child)
    }

    private fun bindClick(child: View) {
        // position is looked up at tap time, so it counts GONE children and follows any later
        // reordering.
        child.setOnClickListener { v -> itemClickListener?.onTagClick(this, v, indexOfChild(v)) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no width limit, every child fits on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // Example: with maxWidth 300, spacing 8 and three 100-wide children, the row grows to
            // 100, then 208, then 316 > 300, which wraps the third. The lineWidth > 0 check puts a
            // child wider than the row alone on its own row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing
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
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            // x already includes paddingLeft and the trailing spacing, so this test matches the
            // measure rule lineWidth + spacing + w > maxWidth.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
