/*
 * Rounded-rectangle outline for a highlight target's rectangle.
 */
package group.deny.highlight.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * 圆角矩形高亮区域
 */
class RectShape(private val rx: Float, private val ry: Float, blurRadius: Float) : HighlightShape(blurRadius) {
    override fun updatePath(rect: RectF) {
        bounds = rect
        path.reset()
        // The outline fills rect exactly; rx and ry are the corner radii, 0 giving square corners.
        path.addRoundRect(rect, rx, ry, Path.Direction.CW)
    }
}
