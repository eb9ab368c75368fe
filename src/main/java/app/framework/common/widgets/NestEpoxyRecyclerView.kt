/*
 * An EpoxyRecyclerView with nested scrolling turned off from construction, so it does not pass
 * scrolls to a nested-scrolling parent.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class NestEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EpoxyRecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = false
    }
}
