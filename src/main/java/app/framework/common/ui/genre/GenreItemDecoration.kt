/*
 * Sets the spacing around genre tiles in an Epoxy-driven list, choosing the left and right insets
 * by whether the model's realPos_Int is even or odd.
 */
package app.framework.common.ui.genre

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter

class GenreItemDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemAdapter = parent.adapter
        if (itemAdapter is EpoxyControllerAdapter) {
            val itemModel = itemAdapter.getModelAtPosition(position)
            if (itemModel is GenreItemModel) {
                // Even positions get a wide 20 dp left edge and a narrow 7 dp right edge, and odd
                // positions get the reverse, all with 12 dp on top; so a tile with realPos_Int 4
                // next to one with 5 leaves 7 + 7 = 14 dp between them.
                if (itemModel.realPos_Int % 2 == 0) outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), Conversions.dpToPx(7), 0) else outRect.set(Conversions.dpToPx(7), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
            }

        }
    }
}
