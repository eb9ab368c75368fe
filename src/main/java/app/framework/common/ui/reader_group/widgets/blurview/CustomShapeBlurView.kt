/*
 * Paints the blurred background through a shader, stretching the blurred bitmap to the full view
 * and then painting the overlay colour over the same rectangle. Both passes share one Paint and
 * one RectF, so the paint is reset before each pass. Without a blurred bitmap, drawing goes to the
 * parent's drawBlur.
 */
package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import util.dpToPx

class CustomShapeBlurView(context: Context, attrs: AttributeSet?) :
    RealtimeBlurView(context, attrs) {

    /**
     * Left and top keep their zero defaults, and only right and bottom are updated on each draw,
     * so the rectangle starts at the view's origin.
     */
    private val shapeRect = RectF()

    private val shapePaint = Paint()

    override fun drawBlur(canvas: Canvas, blurredBitmap: Bitmap?, overlayColor: Int) {
        if (blurredBitmap == null) {
            super.drawBlur(canvas, blurredBitmap, overlayColor)
            return
        }
        shapeRect.right = width.toFloat()
        shapeRect.bottom = height.toFloat()

        shapePaint.reset()
        shapePaint.isAntiAlias = true
        shapePaint.shader = BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            val matrix = Matrix()
            // Scales the bitmap to the view size, e.g. a 100x50 blurred bitmap in a 400x200 view
            // gets a 4x scale on both axes.
            matrix.postScale(
                shapeRect.width() / blurredBitmap.width,
                shapeRect.height() / blurredBitmap.height
            )
            setLocalMatrix(matrix)
        }
        canvas.drawRoundRect(shapeRect, 0f.dpToPx(), 0f.dpToPx(), shapePaint)

        // overlay color drawn on top of the blurred bitmap
        shapePaint.reset()
        shapePaint.isAntiAlias = true
        shapePaint.color = overlayColor
        canvas.drawRoundRect(shapeRect, 0f.dpToPx(), 0f.dpToPx(), shapePaint)
    }


}
