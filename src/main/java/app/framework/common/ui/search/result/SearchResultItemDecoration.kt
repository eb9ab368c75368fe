package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class SearchResultItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Every item gets a 20-unit inset on the left, right and bottom, converted by Conversions.dpToPx; the top
     * inset is left as super set it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = Conversions.dpToPx(20)
        outRect.right = Conversions.dpToPx(20)
        outRect.bottom = Conversions.dpToPx(20)
    }
}
