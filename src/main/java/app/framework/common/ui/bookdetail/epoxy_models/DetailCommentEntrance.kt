/*
 * Epoxy model for the comment entrance hint. Its bind routes root taps through ClickDispatcher
 * with code 1.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.HintBinding

abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<HintBinding>() {
    /**
     * Marked final, so subclasses cannot replace this click wiring.
     */
    final override fun HintBinding.bind() {
        rootView.setOnClickListener(ClickDispatcher(this@DetailCommentEntrance, 1))
    }

    var listener: () -> Unit = {}
}
