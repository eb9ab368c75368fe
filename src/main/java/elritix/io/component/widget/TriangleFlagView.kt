/*
 * Draws a filled triangular flag over the view's top-right half, with a rounded top-right corner
 * and optional text along its diagonal edge. The constructor reads radius, label, colors and text
 * size from XML attributes, onDraw rebuilds the shape from the current size on every pass, and
 * setText swaps the label and requests a redraw.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import ff.DensityUtil
import kotlin.math.sqrt
import elritix.io.component.R

class TriangleFlagView : View {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Radius of the rounded top-right corner; the arc is drawn in a square twice this size
     * anchored at the top-right.
     */
    private var cornerRadius: Float
    private val path: Path = Path()
    private val cornerRect = RectF()
    private var text: String

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

        context.obtainStyledAttributes(attributeSet, R.styleable.TriangleFlagView).apply {

            cornerRadius =
                getDimension(R.styleable.TriangleFlagView_tfv_radius, DensityUtil.dpToPxFloat(8f))

            val textSize = getDimension(R.styleable.TriangleFlagView_tfv_text_size, DensityUtil.spToPx(14f))

            val tfvDir = getInteger(R.styleable.TriangleFlagView_tfv_conner_direction, DIR.TOP_RIGHT.dir)

            text = getString(R.styleable.TriangleFlagView_tfv_text) ?: ""

            backgroundPaint.color = getColor(
                R.styleable.TriangleFlagView_tfv_bg_color,
                ContextCompat.getColor(context, R.color.color_tfv_default_bg_color)
            )

            textPaint.color = getColor(
                R.styleable.TriangleFlagView_tfv_text_color,
                ContextCompat.getColor(context, R.color.color_tfv_default_text_color)
            )

            textPaint.textSize = textSize
            textPaint.typeface = Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL)

            recycle()

        }
    }

    enum class DIR(val dir: Int) {
        TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_LEFT(3), BOTTOM_RIGHT(4)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val canvasW = measuredWidth
        val canvasH = measuredHeight
        val cornerLeft = canvasW - cornerRadius * 2
        val cornerTop = 0f
        val cornerRight = canvasW.toFloat()
        val cornerBottom = 0 + cornerRadius * 2
        cornerRect.set(cornerLeft, cornerTop, cornerRight, cornerBottom)
        // The outline runs from the bottom-right corner along the diagonal to the top-left, across
        // the top to the arc, then down the right edge; the arc starts its own contour and each
        // contour fills as closed, so together they cover the shape: 100x100 with radius 8 meets
        // the arc at x 92 and leaves it at y 8.
        path.apply {
            // 设置path
            reset()
            moveTo(canvasW.toFloat(), canvasH.toFloat())
            lineTo(0f, 0f)
            lineTo(cornerRect.centerX(), 0f)
            addArc(cornerRect, -90f, 90f)
            lineTo(cornerRect.right, cornerRect.centerY())
            lineTo(canvasW.toFloat(), canvasH.toFloat())
            // 绘制到画布
            canvas.drawPath(this, backgroundPaint)
        }
        if (text.isNotEmpty()) {
            // Squared Int sides; the root of their sum is the diagonal length, about 84.9 px for a
            // 60x60 view, before the margin is taken off.
            val permitH = canvasH * canvasH
            val permitW = canvasW * canvasW
            val maxW = sqrt(
                (permitH + permitW).toDouble()
            ) - Conversions.dpToPx(16)
            var measureText = textPaint.measureText("30 days")
            var textSize = textPaint.textSize
            // Shrinks the size one pixel at a time until the sample string fits; the smaller size
            // stays in textPaint, so later draws start from it.
            while (measureText > maxW) {
                textPaint.textSize = --textSize
                measureText = textPaint.measureText("30 days")
            }

            // 竖直方向
            val fontMetrics = backgroundPaint.fontMetrics
            val ascent = fontMetrics.ascent
            val descent = fontMetrics.descent
            val textH = descent - ascent
            // Centers the text box vertically using backgroundPaint's metrics: height 100, ascent
            // -20 and descent 5 give textH 25 and a baseline at 37.5 + 25 - 5 = 57.5.
            val dy = (canvasH - textH) / 2 + textH - descent
            // 水平方向
            val textW = textPaint.measureText(text)
            val dx = (canvasW - textW) / 2
            canvas.save()
            // Rotating 45 degrees about the center lays the label along the diagonal edge, and the
            // -4 dp shift in the rotated frame moves it toward the filled side.
            canvas.rotate(45f, canvasW / 2f, canvasH / 2f)
            canvas.translate(DensityUtil.dpToPxFloat(0f), DensityUtil.dpToPxFloat(-4f))
            canvas.drawText(text, dx, dy, textPaint)
            canvas.restore()
        }
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }
}
