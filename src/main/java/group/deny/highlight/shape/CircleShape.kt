/*
 * Circular outline for a highlight target's rectangle.
 */
package group.deny.highlight.shape

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.max

/**
 * 圆形高亮区域：以目标矩形中心为圆心，较长边的一半为半径
 */
class CircleShape(blurRadius: Float = 0f) : HighlightShape(blurRadius) {
    override fun updatePath(rect: RectF) {
        bounds = rect
        path.reset()
        // E.g. a 100 x 60 rect gives radius 50, so the circle reaches 20 past its top and bottom.
        path.addCircle(rect.centerX(), rect.centerY(), max(rect.width(), rect.height()) / 2, Path.Direction.CW)
    }
}
