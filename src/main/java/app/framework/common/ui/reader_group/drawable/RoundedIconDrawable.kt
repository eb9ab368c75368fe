/*
 * Draws an optional icon at its intrinsic size as reader content, over a fill drawn with
 * backgroundPaint. The size overrides report the icon's intrinsic width and height, or dpToPx(0)
 * without an icon. The padding overrides give a fixed left padding and zero top padding.
 * drawContent fills the bounds, then stretches the icon to them.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.lifecycle.ToastsAndDimens
import com.welvano.app.drawable.ReaderContentDrawable

class RoundedIconDrawable(private val icon: Drawable?) : ReaderContentDrawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    /**
     * Falls back to dpToPx(0) when there is no icon, so an absent icon adds no content height.
     */
    override fun getContentHeight(): Int {
        return icon?.intrinsicHeight ?: ToastsAndDimens.dpToPx(0)
    }

    override fun getLeftPadding(): Int {
        return ToastsAndDimens.dpToPx(4)
    }

    override fun getTopPadding(): Int {
        return ToastsAndDimens.dpToPx(0)
    }

    override fun getContentWidth(): Int {
        return icon?.intrinsicWidth ?: ToastsAndDimens.dpToPx(0)
    }

    override fun drawContent(canvas: Canvas) {
        // Zero corner radii make this a plain rectangle over the whole bounds. It is painted
        // before the icon, so the icon sits on top.
        canvas.drawRoundRect(RectF(bounds), 0f, 0f, backgroundPaint)
        icon?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
        icon?.draw(canvas)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Alpha and color filter change only backgroundPaint; the icon is drawn unchanged by both.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }
}
