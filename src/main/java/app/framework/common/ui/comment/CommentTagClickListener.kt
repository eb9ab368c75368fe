/*
 * Handles taps in the comment sort popup: the tapped row sets the fragment's sort type and label,
 * resets the view model's paging and reloads comments, then every row is recolored and the popup
 * dismissed.
 */
package app.framework.common.ui.comment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentTagClickListener(
    val popListView: LinearLayout,
    val list: ArrayList<*>,
    val fragment: CommentFragment,
    val anchorView: LinearLayout
) : View.OnClickListener {

    override fun onClick(view: View?) {
        popListView.children.forEachIndexed { index, itemView ->
            val tv = itemView as TextView
            // Rows at or beyond the list size change no sorting.
            if (view == tv && index < list.size) {
                // Row 0 selects sort type 1 with the liked label; any other row selects 0, e.g.
                // row 1 shows latest and sets page 0.
                fragment.sortType = if (index == 0) 1 else 0
                fragment.mBinding.sortText.text =
                    if (fragment.sortType == 1) anchorView.resources.getString(R.string.comment_liked) else anchorView.resources.getString(
                        R.string.comment_latest
                    )
                fragment.needRefresh = true
                fragment.viewModel.apply {
                    offset = 0
                    page = fragment.sortType
                    getAllComments()
                }
            }
            tv.setTextColor(fragment.getTextColor(view == tv))
            fragment.mPopWindow.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
