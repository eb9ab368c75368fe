/*
 * Acts as a LayoutInflater.Factory2. Returning null from either onCreateView hands creation back
 * to the inflater, which happens for every tag name without a handler and for any construction
 * failure. Handlers are looked up by the bare tag name as written in the layout.
 */
package app.textresource

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates views that have a registered handler and lets the handler read their attributes.
 */
class ViewInflaterFactory(private val binder: ViewTreeBinder) : LayoutInflater.Factory2 {

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return null
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        val handlers = binder.handlers
        return if (handlers[name] == null)
            null
        else
            (try {
                // Undotted names get a framework prefix: "View" uses android.view., others
                // android.widget., with android.webkit. tried only if that call yields null;
                // dotted names are used as full class names.
                if (name.indexOf('.') == -1)
                    when (name) {
                        "View" -> LayoutInflater.from(context).createView(name, "android.view.", attrs)
                        else -> null
                    }
                        ?: LayoutInflater.from(context).createView(name, "android.widget.", attrs)
                        ?: LayoutInflater.from(context).createView(name, "android.webkit.", attrs)
                else
                    LayoutInflater.from(context).createView(name, null, attrs)
            } catch (e: Exception) {
                null
            })?.also {
                binder.handlers[name]?.readAttributes(it, attrs)
            }
    }
}
