/*
 * Text view whose line-breaking locale can be set from a language tag.
 */
package group.deny.reader.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

class PlainTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** Language tag of the text, used for line breaking; an empty tag keeps the default locale. */
    var lang: String = ""
        set(value) {
            field = value
            // An empty tag leaves the locale from any earlier tag in place; e.g. "en-GB" gives
            // language en with region GB.
            if (value.isNotEmpty()) textLocale = Locale.forLanguageTag(value)
        }
}
