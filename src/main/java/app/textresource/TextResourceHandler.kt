/*
 * Remembers the string resource named by each inflated view's text attribute and later sets that
 * string on TextViews. readAttributes fills the shared resourceIds map, so it must run for a view
 * before apply; apply skips views without an entry.
 */
package app.textresource

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class TextResourceHandler : ViewTextHandler {

    internal val resourceIds = mutableMapOf<String, Int>()

    override fun readAttributes(view: View, attrs: AttributeSet) {
        attrs.attributeCount.takeIf { it > 0 }?.let {
            for (index in 0 until it) {
                if ("text" == attrs.getAttributeName(index)) {
                    // getAttributeResourceValue returns the -1 default when text holds a literal
                    // rather than a resource reference, so nothing is stored then.
                    attrs.getAttributeResourceValue(index, -1).let { resId ->
                        if (-1 != resId)
                            resourceIds[view.keyOf()] = resId
                    }
                    break
                }
            }
        }
    }

    override fun apply(context: Context, view: View) {
        when (view) {
            is TextView -> resourceIds[view.keyOf()]?.let { resId ->
                view.text = context.getString(resId)
            }
            else -> {
            }
        }
    }

    companion object {
        // Identifies a view instance by its hash code and id.
        fun View.keyOf() = "${this.hashCode()}:${this.id}"
    }
}
