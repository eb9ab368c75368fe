/*
 * Product carousel model that keeps a selected index and a default-selection flag; both take part
 * in equality.
 */
package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_

/** Horizontal list of the products; a default selection is scrolled into view. */
class ReaderPaymentSkuListModel : CarouselModel_() {
    private var selectedPosition = 0
    private var first = true

    fun selectedItemPosition(position: Int) = apply { onMutation(); selectedPosition = position }

    /** Whether the selection is the default one; only then is the selected product scrolled into view. */
    fun first(first: Boolean) = apply { onMutation(); this.first = first }

    override fun bind(carousel: Carousel) {
        super.bind(carousel)
        // Runs after the carousel's own binding. Example: selectedPosition 3 with first true jumps
        // to item 3 on each bind; with first false the user's scroll is left alone.
        if (first) carousel.scrollToPosition(selectedPosition)
    }

    override fun equals(other: Any?) = other is ReaderPaymentSkuListModel && super.equals(other) && selectedPosition == other.selectedPosition && first == other.first

    override fun hashCode() = 31 * (31 * super.hashCode() + selectedPosition) + first.hashCode()
}
