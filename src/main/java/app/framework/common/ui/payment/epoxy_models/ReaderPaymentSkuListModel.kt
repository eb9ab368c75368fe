package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_

/** Horizontal list of the products; the selected one is scrolled into view. */
class ReaderPaymentSkuListModel : CarouselModel_() {
    private var selectedPosition = 0

    fun selectedItemPosition(position: Int) = apply { onMutation(); selectedPosition = position }

    override fun bind(carousel: Carousel) {
        super.bind(carousel)
        carousel.scrollToPosition(selectedPosition)
    }

    override fun equals(other: Any?) = other is ReaderPaymentSkuListModel && super.equals(other) && selectedPosition == other.selectedPosition

    override fun hashCode() = 31 * super.hashCode() + selectedPosition
}
