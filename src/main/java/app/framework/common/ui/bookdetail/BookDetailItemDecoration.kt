package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.activity.t_2
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.RecommendBookEpoxyModel
import com.airbnb.epoxy.EpoxyControllerAdapter

/**
 * Spaces recommended-book cells in a four-column grid; other models keep zero offsets.
 */
class BookDetailItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A negative position is skipped because the view may be mid-removal with no model behind
        // it.
        if (position >= 0 && adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(position)
            if (model is RecommendBookEpoxyModel) {
                // four columns; the outer ones get the wide margin on the screen edge
                when (model.realPos % 4) {
                    0 -> outRect.set(t_2.B(20), 0, t_2.B(2), t_2.B(12))
                    1 -> outRect.set(t_2.B(14), 0, t_2.B(8), t_2.B(12))
                    2 -> outRect.set(t_2.B(8), 0, t_2.B(14), t_2.B(12))
                    3 -> outRect.set(t_2.B(2), 0, t_2.B(20), t_2.B(12))
                }
            }
        }
    }
}
