/*
 * Item decoration that gives every search result row a 16 dp gap below and a 20 dp indent on the
 * left, converted with Conversions.dpToPx.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View

import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class SearchResultItemDecoration2() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call sets the rect to zero, so top and right stay 0.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.apply {
            bottom = Conversions.dpToPx(16)
            left = Conversions.dpToPx(20)
        }
    }

}
