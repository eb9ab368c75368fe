/*
 * Sets horizontal offsets for payment channel items by adapter position: a wider left edge on the
 * first item, a wider right edge on the last, and a narrower left gap on the rest.
 */
package app.framework.common.ui.reader_group.payment

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.model.PaymentChannel

class ChannelSpacingDecoration(private val channels: List<PaymentChannel>) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // With a single channel, position 0 takes the first branch, so that item gets no right
        // margin.
        when (pos) {
            0 -> {
                outRect.left = Conversions.dpToPx(20)
            }
            channels.size - 1 -> {
                outRect.left = Conversions.dpToPx(14)
                outRect.right = Conversions.dpToPx(20)
            }
            else -> {
                outRect.left = Conversions.dpToPx(14)
            }
        }
    }

}
