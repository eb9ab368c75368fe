/*
 * Carousel model for the channel row that adds one item decoration to the carousel and keeps
 * builder calls returning this type.
 */
package app.framework.common.ui.payment.epoxy_models

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel

/** Horizontal list of the payment channels, spaced by the given decoration. */
class PaymentChannelListModel : CarouselModel_() {
    private var decoration: RecyclerView.ItemDecoration? = null

    fun channelDecoration(decoration: RecyclerView.ItemDecoration) = apply { onMutation(); this.decoration = decoration }

    fun paymentChannels(channels: List<EpoxyModel<*>>) = models(channels)

    /**
     * Removing the decoration before adding it keeps it attached once, so rebinding the same
     * carousel does not stack spacing.
     */
    override fun bind(carousel: Carousel) {
        super.bind(carousel)
        decoration?.let {
            carousel.removeItemDecoration(it)
            carousel.addItemDecoration(it)
        }
    }

    /**
     * Returns this type instead of the base model, so channelDecoration and paymentChannels can
     * still follow paddingDp in a chain.
     */
    override fun paddingDp(paddingDp: Int) = apply { super.paddingDp(paddingDp) }
}
