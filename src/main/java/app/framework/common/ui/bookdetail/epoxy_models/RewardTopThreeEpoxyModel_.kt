/*
 * Epoxy model for the top-fans row built in code. The setters store the top-three data and a tap
 * listener, and bind passes both to a DetailTopFansItem and then asks it to draw.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.RewardTopThree
import com.airbnb.epoxy.EpoxyModel

/** Model of the top-fans row ([DetailTopFansItem]). */
class RewardTopThreeEpoxyModel_ : EpoxyModel<DetailTopFansItem>() {
    private var rewardTopThree: RewardTopThree? = null
    private var listener: (() -> Unit)? = null

    fun useDefaultId() = apply { id("rewardTopThree") }

    fun rewardTopThree(value: RewardTopThree) = apply { onMutation(); rewardTopThree = value }

    fun listener(listener: () -> Unit) = apply { onMutation(); this.listener = listener }

    fun spanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = DetailTopFansItem(parent.context)

    override fun bind(view: DetailTopFansItem) {
        // Without data the view keeps what it already had, but the listener is always overwritten,
        // even with null.
        rewardTopThree?.let { view.rewardTopThree = it }
        view.listenerLookTopFans = listener
        view.bindTopFans()
    }

    /**
     * The listener is left out, so a new listener alone is no change for Epoxy's diffing.
     */
    override fun equals(other: Any?) =
        other is RewardTopThreeEpoxyModel_ && super.equals(other) && rewardTopThree == other.rewardTopThree

    override fun hashCode() = 31 * super.hashCode() + (rewardTopThree?.hashCode() ?: 0)
}
