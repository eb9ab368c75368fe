/*
 * Epoxy model for a recommended book cover tile. Bind loads the vertical cover and styles the card
 * by endPageBook.highlighted, and a click anywhere on the root calls the optional listener.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.opomah.app.R
import app.ui.binding.ItemCoverBinding
import app.glide.ImageLoader
import app.model.EndPageBook

@EpoxyModelClass
abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<ItemCoverBinding>() {
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var endPageBook: EndPageBook
    @EpoxyAttribute
    @JvmField
    var listener: (() -> Unit)? = null

    override fun ItemCoverBinding.bind() {
        // Unlike the recommend card, a null vert is handed to the loader as is.
        ImageLoader.with(cover)
            .load(endPageBook.cover?.vert)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(cover)

        // Highlighted books get elevation 10 and the accent background, and others get 0 and
        // white. Both values are set on every bind, so a reused card does not keep the previous
        // book's look.
        val elevation = if(endPageBook.highlighted) {
            10f
        } else {
            0f
        }

        cardContainer.cardElevation = elevation

        cardContainer.setCardBackgroundColor(
            if(endPageBook.highlighted) {
                ContextCompat.getColor(cardContainer.context, R.color.colorAccent)
            } else {
                ContextCompat.getColor(cardContainer.context, R.color.white)
            }
        )

        root.setOnClickListener { listener?.invoke() }
    }
}
