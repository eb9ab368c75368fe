/*
 * Sets a horizontal GridLayoutManager when the carousel is constructed. It also gives Epoxy a
 * factory that builds a PagerSnapHelper, so a fling stops on whole pages instead of coasting.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

/**
 * Horizontal Epoxy carousel that snaps a page at a time, on a grid whose rows are spanCount. The
 * decoration and span count set here are applied by its model after each bind.
 */
class CarouselPagerSnap(context: Context) : Carousel(context) {
    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    @JvmField
    var spanCount: Int? = null

    init {
        // The grid is built with one span; the stored spanCount does not change it here, so until
        // a value is applied the carousel scrolls as a single row.
        layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
    }

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) {
        itemDecoration = decoration
    }

    fun setSpanCount(count: Int?) {
        spanCount = count
    }

    override fun getSnapHelperFactory(): SnapHelperFactory = object : SnapHelperFactory() {
        override fun buildSnapHelper(context: Context): SnapHelper = PagerSnapHelper()
    }
}
