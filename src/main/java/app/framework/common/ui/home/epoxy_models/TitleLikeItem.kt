/*
 * Epoxy model that binds a section title and shows a fallback caption when none is given.
 */
package app.framework.common.ui.home.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.opomah.app.R
import app.ui.binding.StoreItemTitleBinding

abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding>() {
    lateinit var title: String

    final override fun StoreItemTitleBinding.bind() {
        // A blank or whitespace-only title shows the string resource instead.
        storeItemTitleName.text = title.ifBlank { root.context.getString(R.string.you_may_also_like) }
    }
}
