package app.framework.common.ui.search.hint

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class SearchItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this ItemDecoration is decorating
     * @param state The current state of RecyclerView.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Every item gets 16 below and 20 on the left; top and right are left as set by the
        // superclass.
        outRect.bottom = Conversions.dpToPx(16)
        outRect.left = Conversions.dpToPx(20)
    }
}
