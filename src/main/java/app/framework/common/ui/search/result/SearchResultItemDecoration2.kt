package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View

import androidx.activity.t_2
import androidx.recyclerview.widget.RecyclerView

class SearchResultItemDecoration2() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets 16dp below and 20dp on the left, replacing those sides of whatever super
        // set.
        outRect.apply {
            bottom = t_2.B(16)
            left = t_2.B(20)
        }
    }

}
