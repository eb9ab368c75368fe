/*
 * Spaces the genre list items: each item gets 14 dp below and 20 dp on each side, and the first
 * item also gets 14 dp above unless the fragment's filter group is visible.
 */
package app.framework.common.ui.genre.more

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class GenreMoreItemDecoration(
    val fragment: GenreMoreFragment
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                              state: RecyclerView.State) {
    if(parent.getChildAdapterPosition(view) == 0) {
      if(fragment.mBinding.filterGroup.visibility != View.VISIBLE) outRect.top = Conversions.dpToPx(14)
    }
    outRect.bottom = Conversions.dpToPx(14)
    outRect.left = Conversions.dpToPx(20)
    outRect.right = Conversions.dpToPx(20)
  }
}
