/*
 * Draws an optional icon inset inside the drawable's bounds. It also exposes a paint built from
 * the constructor color through the overridden paint property.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.activity.Conversions
import com.welvano.app.drawable.CommentBaseDrawable
import ff.DensityUtil

class BadgeDrawable(
    private val icon: Drawable?,
    private val color: Int
) : CommentBaseDrawable() {

    private val iconPadding = Conversions.dpToPx(4)

    /**
     * A new Paint is built on every read, so each caller gets its own instance with the
     * constructor color and a text size from spToPx(9f).
     */
    override val paint: Paint get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@BadgeDrawable.color
        textSize = DensityUtil.spToPx(9f)
    }

    override fun drawContent(canvas: Canvas) {
        // The icon is inset by iconPadding on all four sides. A null icon skips both sizing and
        // drawing.
        icon?.setBounds(
            bounds.left + iconPadding,
            bounds.top + iconPadding,
            bounds.right - iconPadding,
            bounds.bottom - iconPadding
        )
        icon?.draw(canvas)
    }
}
