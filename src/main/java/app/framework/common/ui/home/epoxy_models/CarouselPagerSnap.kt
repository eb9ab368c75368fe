package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

/**
 * Horizontal Epoxy carousel that snaps a page at a time; with a span count its items are laid out
 * in that many rows.
 */
class CarouselPagerSnap(context: Context) : Carousel(context) {
    private var decoration: RecyclerView.ItemDecoration? = null

    fun setSpanCount(spanCount: Int?) {
        if (spanCount != null) {
            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
        }
    }

    /** Replaces the decoration set earlier, if any. */
    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        decoration?.let { removeItemDecoration(it) }
        decoration = itemDecoration
        itemDecoration?.let { addItemDecoration(it) }
    }

    override fun getSnapHelperFactory(): SnapHelperFactory = object : SnapHelperFactory() {
        override fun buildSnapHelper(context: Context): SnapHelper = PagerSnapHelper()
    }
}
