/*
 * Turns off the snapping an Epoxy Carousel applies by default by returning no snap helper factory.
 * itemDecoration is only stored here, for the model to read.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

/**
 * Horizontal Epoxy carousel without snapping; keeps the item decoration its model sets.
 */
class CarouselNoSnap(context: Context) : Carousel(context) {
    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) {
        itemDecoration = decoration
    }

    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}
