/*
 * Spaces out recommended-book cells so that four cells per row line up as a grid with wider
 * margins at the screen edges. Other models keep the offsets RecyclerView already gave them.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.RecommendBookEpoxyModel
import com.airbnb.epoxy.EpoxyControllerAdapter

class BookDetailItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Views that are being removed report a negative position and are skipped.
        if (position >= 0 && adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(position)
            if (model is RecommendBookEpoxyModel) {
                // four columns; the outer ones get the wide margin on the screen edge
                when (model.realPos % 4) {
                    // Each column gets 22dp of horizontal inset and adjacent columns leave a 16dp
                    // gap (2+14, 8+8, 14+2); realPos 5 gives 5 % 4 = 1, so left 14dp and right
                    // 8dp. A negative realPos matches no case and sets no offset.
                    0 -> outRect.set(Conversions.dpToPx(20), 0, Conversions.dpToPx(2), Conversions.dpToPx(12))
                    1 -> outRect.set(Conversions.dpToPx(14), 0, Conversions.dpToPx(8), Conversions.dpToPx(12))
                    2 -> outRect.set(Conversions.dpToPx(8), 0, Conversions.dpToPx(14), Conversions.dpToPx(12))
                    3 -> outRect.set(Conversions.dpToPx(2), 0, Conversions.dpToPx(20), Conversions.dpToPx(12))
                }
            }
        }
    }
}
