/*
 * Frame layout whose top padding grows by the top system-bar inset, so its content clears the
 * status bar.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A header that sits under the status bar: the top system-bar inset is added to its top padding. */
class InsetsHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Padding from XML, kept so each inset pass adds to it rather than to the last result: 8 px
     * plus a 24 px inset stays 32 px on every pass.
     */
    private val basePaddingTop = paddingTop

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            view.setPadding(view.paddingLeft, basePaddingTop + top, view.paddingRight, view.paddingBottom)
            insets
        }
    }
}
