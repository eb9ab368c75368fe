/*
 * Walks a view tree depth-first and calls apply on the handler registered under each leaf view's
 * simple class name. ViewInflaterFactory reads the same handlers map during inflation.
 */
package app.textresource

import android.content.Context
import android.view.View
import android.view.ViewGroup

class ViewTreeBinder() {

    internal val handlers = mutableMapOf<String, ViewTextHandler>()

    fun applyToTree(context: Context, rootView: View) {
        if (rootView is ViewGroup) {
            rootView.childCount.takeIf { it > 0 }?.let {
                for (index in 0 until it) {
                    rootView.getChildAt(index).let { child ->
                        if (child is ViewGroup)
                            applyToTree(context, child)
                        else
                            handlers[child::class.java.simpleName]?.apply(context, child)
                    }
                }
            }
        } else {
            handlers[rootView::class.java.simpleName]?.apply(context, rootView)
        }
    }
}
