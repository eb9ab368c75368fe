/*
 * Lets a chosen view decide when a pull starts a refresh: a pull starts one only once that view
 * cannot scroll further up. With no view set, the layout's default check applies.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {
    private var scrollUpChild: View? = null

    fun setScollUpChild(view: View?) {
        scrollUpChild = view
    }

    override fun canChildScrollUp(): Boolean =
        scrollUpChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
}
