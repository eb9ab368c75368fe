package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.activity.t_2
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

/**
 * Sets spacing per model type, and only for Epoxy controller adapters.
 */
class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A negative position keeps whatever offsets super set.
        if (position < 0) {
            return
        }
        when (parent.adapter) {
            is EpoxyControllerAdapter -> {
                val item = (parent.adapter as EpoxyControllerAdapter).getModelAtPosition(position)
                when (item) {
                    is ItemSpacerModel -> {
                        outRect.top = t_2.B(10)
                        outRect.bottom = t_2.B(4)
                        outRect.left = t_2.B(20)
                        outRect.right = t_2.B(20)
                    }
                    is SectionModel -> {
                        // Even and odd realIndex get mirrored offsets: 20 on the outer side, 9dp
                        // rounded to pixels on the inner side.
                        if (item.realIndex % 2 == 0) {
                            outRect.set(t_2.B(20), t_2.B(14), DimenUtils.roundToInt(DensityUtil.dpToPx(9f)), t_2.B(0))
                        } else {
                            outRect.set(DimenUtils.roundToInt(DensityUtil.dpToPx(9f)), t_2.B(14), t_2.B(20), t_2.B(0))
                        }
                    }

                    is e0_2 -> {
                        // This model type gets no spacing at all.
                        outRect.setEmpty()
                    }
                    is TitledModel -> {
                        outRect.top = t_2.B(14)
                        outRect.left = t_2.B(24)
                        outRect.right = t_2.B(24)
                        outRect.bottom = t_2.B(14)
                    }
                    is FooterModel -> {
                        outRect.top = t_2.B(16)
                        outRect.left = t_2.B(24)
                        outRect.right = t_2.B(24)
                        outRect.bottom = t_2.B(10)
                    }
                    is PaymentFooterModel -> {
                        outRect.set(t_2.B(20), t_2.B(24), t_2.B(20), t_2.B(16))
                    }
                    else -> {
                        outRect.top = t_2.B(10)
                        outRect.left = t_2.B(24)
                        outRect.right = t_2.B(24)
                        outRect.bottom = t_2.B(16)
                    }
                }
            }
            else -> {
                // Other adapter types get no offsets, so this decoration only affects Epoxy lists.
                outRect.setEmpty()
            }
        }
    }
}
