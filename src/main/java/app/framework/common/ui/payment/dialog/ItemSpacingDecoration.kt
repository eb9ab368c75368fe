/*
 * Sets horizontal gaps for channel items: 24dp on the left of the first item, 14dp on the left of
 * the others, and 20dp on the right of the last.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.model.PaymentChannel

class ItemSpacingDecoration(private val channels: List<PaymentChannel>): RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)
		
		val pos = parent.getChildAdapterPosition(view)
		
		if (pos == 0) {
			outRect.left = Conversions.dpToPx(24)
		} else {
			outRect.left = Conversions.dpToPx(14)
		}
		
		// Whether an item is last is judged by channels.size, so that list must match the
		// adapter's items.
		if (pos == channels.size - 1) {
			outRect.right = Conversions.dpToPx(20)
		}
	}
}
