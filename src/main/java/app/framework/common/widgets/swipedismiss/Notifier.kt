/*
 * Pairs a NotifierView, built on first access, with a ViewGroup container.
 */
package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

class Notifier(context: Context) {
    val view: NotifierView by lazy { NotifierView(context) }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var container: ViewGroup
}
