/*
 * Sets item spacing for a RecyclerView backed by an Epoxy controller adapter, choosing insets from
 * the model class at each position. The checks run in order, and the first matching model class
 * wins. Sides a branch does not set stay at the zero the base getItemOffsets writes. Any other
 * adapter type, or no adapter, gets no offsets.
 */
package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.EmptyModel
import app.framework.common.ui.payment.epoxy_models.HiddenModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelTitleItemModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentHeaderModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuItemModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuListTitleDialogItem
import com.airbnb.epoxy.EpoxyControllerAdapter

class ReaderSpacingDecoration : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        // NO_POSITION (-1) appears for views without an adapter position, for example while they
        // are being removed. Such views keep the zero insets from super.
        if (position < 0) {
            return
        }

        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            // The model is looked up by adapter position, so the branches below follow the model's
            // class.
            val model = adapter.getModelAtPosition(position)
            if (model is ReaderPaymentBannerModel) {
                outRect.left = Conversions.dpToPx(20)
                outRect.right = Conversions.dpToPx(20)
                outRect.bottom = Conversions.dpToPx(6)
            } else if (model is ReaderPaymentSkuItemModel) {
                // Only a SKU item at adapter position 0 gets the larger top gap of 6. Every later
                // SKU item gets 2, with the same side insets of 16 in both cases.
                if (position == 0) {
                    outRect.top = Conversions.dpToPx(6)
                    outRect.left = Conversions.dpToPx(16)
                    outRect.right = Conversions.dpToPx(16)
                } else {
                    outRect.top = Conversions.dpToPx(2)
                    outRect.left = Conversions.dpToPx(16)
                    outRect.right = Conversions.dpToPx(16)
                }
            } else if (model is HiddenModel || model is EmptyModel) {
                // Hidden and empty models get only a bottom gap and no side or top insets.
                outRect.bottom = Conversions.dpToPx(6)
            } else if (model is ReaderPaymentChannelTitleItemModel) {
                outRect.top = Conversions.dpToPx(4)
                outRect.left = Conversions.dpToPx(20)
                outRect.right = Conversions.dpToPx(20)
                outRect.bottom = Conversions.dpToPx(8)
            } else if (model is ReaderPaymentSkuListTitleDialogItem) {
                // This matches the channel title model's insets exactly: 4 top, 20 on each side
                // and 8 bottom.
                outRect.top = Conversions.dpToPx(4)
                outRect.left = Conversions.dpToPx(20)
                outRect.right = Conversions.dpToPx(20)
                outRect.bottom = Conversions.dpToPx(8)
            } else if (model is ReaderPaymentHeaderModel) {
                // The header is the only case with unequal side insets, with a smaller right inset
                // than left.
                outRect.left = Conversions.dpToPx(20)
                outRect.right = Conversions.dpToPx(14)
            } else {
                // Fallback for every other model class in an Epoxy adapter.
                outRect.left = Conversions.dpToPx(20)
                outRect.right = Conversions.dpToPx(20)
                outRect.top = Conversions.dpToPx(8)
                outRect.bottom = Conversions.dpToPx(10)
            }
        } else {
            // A null adapter also lands here, since it fails the type check.
            outRect.setEmpty()
        }
    }
}
