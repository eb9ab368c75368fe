/*
 * Sets spacing around each row of the payment list according to the type of Epoxy model bound at
 * that row. getItemOffsets looks up the model through EpoxyControllerAdapter and fills outRect
 * with fixed dp margins for each model type. Product sections are laid out as two columns whose
 * side margins depend on index parity. Under any other adapter, every row gets no offset.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.FooterModel
import app.framework.common.ui.payment.epoxy_models.ItemSpacerModel
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.payment.epoxy_models.SectionModel
import app.framework.common.ui.payment.epoxy_models.TitledModel
import dimen.DimenUtils
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.e0_2
import display.DensityUtil

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A negative position, such as RecyclerView.NO_POSITION for a view no longer bound, has no
        // model to look up. The method therefore returns with outRect as the superclass left it.
        if (position < 0) {
            return
        }
        when (parent.adapter) {
            is EpoxyControllerAdapter -> {
                val item = (parent.adapter as EpoxyControllerAdapter).getModelAtPosition(position)
                // Branches are tested in order and the first match wins, so a model matching
                // several types gets the offsets of the earliest one.
                when (item) {
                    is ItemSpacerModel -> {
                        outRect.top = Conversions.dpToPx(10)
                        outRect.bottom = Conversions.dpToPx(4)
                        outRect.left = Conversions.dpToPx(20)
                        outRect.right = Conversions.dpToPx(20)
                    }
                    is SectionModel -> {
                        // Even realIndex is the left column, with a 20dp outer left and 9dp inner
                        // right; odd is the right column, with 9dp inner left and 20dp outer
                        // right. Two adjacent cells thus leave an 18dp gap between them, with 14dp
                        // above and no bottom offset.
                        if (item.realIndex % 2 == 0) {
                            // The 9dp inner margin is converted as a float and then rounded, while
                            // the other sides use the integer conversion.
                            outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(14), DimenUtils.roundToInt(DensityUtil.dpToPx(9f)), Conversions.dpToPx(0))
                        } else {
                            outRect.set(DimenUtils.roundToInt(DensityUtil.dpToPx(9f)), Conversions.dpToPx(14), Conversions.dpToPx(20), Conversions.dpToPx(0))
                        }
                    }

                    is e0_2 -> {
                        outRect.setEmpty()
                    }
                    is TitledModel -> {
                        outRect.top = Conversions.dpToPx(14)
                        outRect.left = Conversions.dpToPx(24)
                        outRect.right = Conversions.dpToPx(24)
                        outRect.bottom = Conversions.dpToPx(14)
                    }
                    is FooterModel -> {
                        outRect.top = Conversions.dpToPx(16)
                        outRect.left = Conversions.dpToPx(24)
                        outRect.right = Conversions.dpToPx(24)
                        outRect.bottom = Conversions.dpToPx(10)
                    }
                    is PaymentFooterModel -> {
                        outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(24), Conversions.dpToPx(20), Conversions.dpToPx(16))
                    }
                    else -> {
                        // Models not matched above get a default 24dp horizontal inset, 10dp top
                        // and 16dp bottom.
                        outRect.top = Conversions.dpToPx(10)
                        outRect.left = Conversions.dpToPx(24)
                        outRect.right = Conversions.dpToPx(24)
                        outRect.bottom = Conversions.dpToPx(16)
                    }
                }
            }
            else -> {
                // A non-Epoxy adapter has no models to inspect, so its rows are packed without
                // offsets.
                outRect.setEmpty()
            }
        }
    }
}
