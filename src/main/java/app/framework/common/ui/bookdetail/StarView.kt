/*
 * A rating bar that takes a Kotlin lambda for rating changes, dropping the bar and the from-user
 * flag. Setting a new lambda replaces the previous listener.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatRatingBar(context, attrs) {
    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        setOnRatingBarChangeListener { _, rating, _ -> listener(rating) }
    }
}
