/*
 * A Drawable that paints nothing and ignores alpha and color filters, while reporting itself as
 * translucent.
 */
package app.framework.common.ui.reader.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ReaderDrawable : Drawable() {
    override fun draw(canvas: Canvas) {
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        // TRANSLUCENT keeps the framework from treating the covered area as opaque, which fits a
        // drawable that draws nothing.
        return PixelFormat.TRANSLUCENT
    }
}
