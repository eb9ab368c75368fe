/*
 * Adds 8 dp of top spacing above each SearchBookByNameItem_ row in an Epoxy-backed list, except at
 * position 0. Other models, the first row and any non-Epoxy adapter get no offset.
 */
package app.framework.common.ui.search

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter

class SearchBookItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter != null && adapter is EpoxyControllerAdapter) {
            // Position 0, and NO_POSITION (-1) for views being removed, go to the empty branch.
            if (position > 0) {
                when (adapter.getModelAtPosition(position)) {
                    is SearchBookByNameItem_ -> outRect.top = Conversions.dpToPx(8)
                    else -> outRect.setEmpty()
                }
            } else {
                outRect.setEmpty()
            }
        } else {
            outRect.setEmpty()
        }
    }
}
