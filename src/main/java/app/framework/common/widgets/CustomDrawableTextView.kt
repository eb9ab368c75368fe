/*
 * setDrawableLeft swaps only the left drawable and keeps the other three. It sizes the drawable to
 * its intrinsic bounds first, because setCompoundDrawables draws with whatever bounds the drawable
 * already has; null removes it.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    fun setDrawableLeft(drawable: Drawable?) {
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val drawables = compoundDrawables
        setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
    }
}
