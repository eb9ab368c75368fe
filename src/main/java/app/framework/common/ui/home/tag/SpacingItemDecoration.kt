/*
 * Adds 20dp side insets and 15dp bottom spacing to every item in the tag book list, plus 15dp top
 * spacing for the first item only while the fragment's filter group is hidden.
 */
package app.framework.common.ui.home.tag

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val fragment: TagBookListFragment) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first item gets top spacing only while the filter group is hidden
        if (parent.getChildAdapterPosition(view) == 0) {
            if (fragment.mBinding.filterGroup.isVisible.not()) {
                outRect.top = Conversions.dpToPx(15)
            }
        }
        // These three insets apply to every item, including position 0.
        outRect.bottom = Conversions.dpToPx(15)
        outRect.left = Conversions.dpToPx(20)
        outRect.right = Conversions.dpToPx(20)
    }
}
