/*
 * Epoxy model for a section heading that writes the name of its group into the title view; group
 * must be set before binding.
 */
package app.framework.common.ui.genre.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewGenreGroup
import app.ui.binding.ItemTitleBinding
import com.airbnb.epoxy.EpoxyAttribute

abstract class GenreTitleItem: ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {
    @EpoxyAttribute
    lateinit var group: NewGenreGroup

    override fun ItemTitleBinding.bind() {
        itemTitle.text = group.name
    }
}
