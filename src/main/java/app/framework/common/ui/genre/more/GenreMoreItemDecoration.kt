package app.framework.common.ui.genre.more

import android.graphics.Rect
import android.view.View
import androidx.activity.t_2
import androidx.recyclerview.widget.RecyclerView

class GenreMoreItemDecoration(
    val fragment: GenreMoreFragment
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                              state: RecyclerView.State) {
    // Only the first adapter position gets a top gap, and only while the filter group is not
    // shown.
    if(parent.getChildAdapterPosition(view) == 0) {
      if(fragment.mBinding.filterGroup.visibility != View.VISIBLE) outRect.top = t_2.B(14)
    }
    // Every item gets bottom and side spacing regardless of position.
    outRect.bottom = t_2.B(14)
    outRect.left = t_2.B(20)
    outRect.right = t_2.B(20)
  }
}
