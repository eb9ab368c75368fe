/*
 * Holds a highlight area's shape: subclasses fill the lazily created path in updatePath, and the
 * area is drawn with one white anti-aliased paint that is blurred only when the radius is
 * positive.
 */
package group.deny.highlight.shape

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * 高亮区域形状
 */
open class HighlightShape(blurRadius: Float) {
    private val pathLazy: Path by lazy { Path() }
    val paint: Paint
    
    var bounds: RectF? = null
    
    val path: Path
        get() = pathLazy
    
    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            color = Color.WHITE
        }
        
        if (blurRadius > 0) {
        	paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)
        }
    }

    /**
     * 由子类实现
     */
    open fun updatePath(rect: RectF) {
        // Subclasses must override this, because the base version always throws.
        throw NullPointerException()
    }
}
