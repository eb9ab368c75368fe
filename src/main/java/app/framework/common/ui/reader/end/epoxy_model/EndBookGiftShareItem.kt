/*
 * Epoxy model for an end-of-book row of gift, vote and share buttons, where each button reports
 * its own index to selectListener and clicks do nothing while it is null.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.EndBookBinding

@EpoxyModelClass
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookBinding>() {
    @EpoxyAttribute
    @JvmField
    var selectListener: ((Int) -> Unit)? = null

    override fun EndBookBinding.bind() {
        // The indices are fixed: 0 for gift, 1 for vote, 2 for share.
        val clickListener = View.OnClickListener { selectListener?.invoke(0) }
        giftButton.setOnClickListener(clickListener)

        voteButton.setOnClickListener { selectListener?.invoke(1) }

        shareButton.setOnClickListener { selectListener?.invoke(2) }
    }
}
