package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import app.framework.common.ui.payment.epoxy_models.DividerModel
import app.framework.common.ui.payment.epoxy_models.EmptyModel
import app.framework.common.ui.payment.epoxy_models.FooterModel
import app.framework.common.ui.payment.epoxy_models.HiddenModel
import app.framework.common.ui.payment.epoxy_models.ItemSpacerModel
import app.framework.common.ui.payment.epoxy_models.SectionModel
import app.framework.common.ui.payment.epoxy_models.TitledModel

class PaymentItemDecoration : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation sets all four sides to zero, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed or not
        // yet bound. Returning here keeps the zero offsets.
        if (pos < 0) {
            return
        }
        val adapter = parent.adapter

        if (adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(pos)

            when (model) {
                is SectionModel -> {
                    // Only a section at position 0 gets the larger top inset of 6, while later
                    // sections get 2. The first header therefore sits further from the list's top
                    // edge than headers between groups.
                    if (pos == 0) {
                        outRect.top = 6.dp
                        outRect.left = 16.dp
                        outRect.right = 16.dp
                    } else {
                        outRect.top = 2.dp
                        outRect.left = 16.dp
                        outRect.right = 16.dp

                    }
                }
                is DividerModel -> {
                    // A divider gets space only below it, and its sides stay flush with the list.
                    outRect.bottom = 21.dp
                }
                is ItemSpacerModel -> {
                    outRect.top = 10.dp
                    outRect.bottom = 4.dp
                    outRect.left = 20.dp
                    outRect.right = 20.dp
                }
                is TitledModel -> {
                    outRect.top = 14.dp
                    outRect.left = 24.dp
                    outRect.right = 24.dp
                    outRect.bottom = 14.dp
                }
                is FooterModel -> {
                    outRect.top = 16.dp
                    outRect.left = 24.dp
                    outRect.right = 24.dp
                    outRect.bottom = 10.dp
                }
                is HiddenModel -> {
                    // setEmpty zeroes all four sides, so hidden and empty models take no extra
                    // space around their views.
                    outRect.setEmpty()
                }
                is EmptyModel -> {
                    outRect.setEmpty()
                }
                else -> {
                    // Any model type not matched above, such as a product row, gets this default
                    // inset of 10 top, 16 bottom and 24 on each side.
                    outRect.top = 10.dp
                    outRect.left = 24.dp
                    outRect.right = 24.dp
                    outRect.bottom = 16.dp
                }
            }
        } else {
            // With a non-Epoxy adapter there is no model to inspect, so every item gets no offset.
            outRect.setEmpty()
        }
    }
}
