/*
 * Per-view-class handlers capture attributes at inflation, then apply them later.
 */
package app.textresource

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewTextHandler {
    fun readAttributes(view: View, atts: AttributeSet)
    fun apply(context: Context, view: View)
}
