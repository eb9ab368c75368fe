/*
 * Draws a blurred, tinted snapshot of what its parent paints behind it. refreshBlur renders the
 * parent into a small bitmap while this view's own drawing is suppressed, shrinks that bitmap once
 * more and scales it back up to soften it. onDraw then stretches the result over the view and
 * paints the overlay colour on top. A refresh asked for before the view has a parent or a size is
 * remembered and retried on the next size change.
 */
package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Shows a blurred copy of what its parent draws under it, with an overlay colour on top. The copy
 * is taken on [refreshBlur] (for example when an image below has loaded), scaled down and back up.
 */
open class RealtimeBlurView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var overlayColor = Color.TRANSPARENT
    private var blurredBitmap: Bitmap? = null
    /**
     * True only while the parent is drawn into the capture; draw then skips this view so the old
     * blur isn't copied into the new one.
     */
    private var capturing = false
    /**
     * Set when refreshBlur ran without a parent or size; onSizeChanged retries it.
     */
    private var pending = false

    fun setOverlayColor(color: Int) {
        if (overlayColor != color) {
            overlayColor = color
            invalidate()
        }
    }

    fun refreshBlur() {
        val parentView = parent as? View
        if (parentView == null || width <= 0 || height <= 0) {
            pending = true
            return
        }
        pending = false
        // Example: a 400x200 view gives a 100x50 capture, then a 25x12 copy scaled back to 100x50,
        // which onDraw stretches to 400x200.
        val w = (width / DOWNSAMPLE).coerceAtLeast(1)
        val h = (height / DOWNSAMPLE).coerceAtLeast(1)
        val captured = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(captured)
        canvas.scale(w.toFloat() / width, h.toFloat() / height)
        // Shifts the parent's coordinates so this view's top-left corner lands at the capture's
        // origin.
        canvas.translate(-left.toFloat(), -top.toFloat())
        capturing = true
        try {
            parentView.draw(canvas)
        } finally {
            capturing = false
        }
        val small = Bitmap.createScaledBitmap(captured, (w / 4).coerceAtLeast(1), (h / 4).coerceAtLeast(1), true)
        blurredBitmap = Bitmap.createScaledBitmap(small, w, h, true)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the refresh runs after this layout pass, with the new size in place.
        if (pending) post { refreshBlur() }
    }

    override fun draw(canvas: Canvas) {
        if (!capturing) super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBlur(canvas, blurredBitmap, overlayColor)
    }

    protected open fun drawBlur(canvas: Canvas, blurredBitmap: Bitmap?, overlayColor: Int) {
        if (blurredBitmap != null) {
            canvas.drawBitmap(blurredBitmap, null, Rect(0, 0, width, height), null)
        }
        canvas.drawColor(overlayColor)
    }

    private companion object {
        const val DOWNSAMPLE = 4
    }
}
