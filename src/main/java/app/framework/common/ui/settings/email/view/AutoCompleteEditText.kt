/*
 * An AppCompatAutoCompleteTextView with one- and two-argument constructors from @JvmOverloads,
 * adding no behaviour.
 */
package app.framework.common.ui.settings.email.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class AutoCompleteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatAutoCompleteTextView(context, attrs)
