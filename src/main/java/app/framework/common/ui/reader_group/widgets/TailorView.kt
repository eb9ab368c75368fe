/*
 * Fills the whole view with a vertical linear gradient from startColor at the bottom edge to
 * endColor at the top. setColors stores both colours and requests a redraw. Any colour still null
 * at draw time falls back to the transparent colour resource. The shader is rebuilt on every draw,
 * so it always spans the current height.
 */
package app.framework.common.ui.reader_group.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.opomah.app.R

class TailorView(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {

    val paintLazy: Lazy<Paint> = lazy {
        Paint()
    }
    private val paint: Paint by paintLazy

    var startColor: Int? = null
    var endColor: Int? = null

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (startColor == null) {
            startColor = ContextCompat.getColor(context, R.color.transparent)
        }
        if (endColor == null) {
            endColor = ContextCompat.getColor(context, R.color.transparent)
        }
        // The gradient runs from y = height up to y = 0, so startColor is at the bottom; CLAMP
        // keeps the end colours beyond that range.
        val shader = LinearGradient(
            0f, height.toFloat(), 0f,
            0f, startColor!!, endColor!!, Shader.TileMode.CLAMP
        )
        paint.shader = shader

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
