/*
 * Epoxy model for a text-view row whose bind sets nothing, leaving the bound views unchanged.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.TextViewBinding

@EpoxyModelClass
abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<TextViewBinding>() {
    override fun TextViewBinding.bind() {

    }
}
