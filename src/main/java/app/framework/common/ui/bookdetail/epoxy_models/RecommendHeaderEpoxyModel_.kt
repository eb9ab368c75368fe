/*
 * Epoxy model for a section title built in code: title() stores the text, bind sets it on a
 * DetailTitleItem, and besides the base fields only the title decides equality.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** Model of a section title ([DetailTitleItem]) above the recommended books. */
class RecommendHeaderEpoxyModel_ : EpoxyModel<DetailTitleItem>() {
    /**
     * Stays empty until title() is called, so an unset model shows an empty title.
     */
    private var title: String = ""

    fun useDefaultId() = apply { id("recommendHeader") }

    fun title(title: String) = apply { onMutation(); this.title = title }

    fun spanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = DetailTitleItem(parent.context)

    override fun bind(view: DetailTitleItem) = view.setTitle(title)

    override fun equals(other: Any?) = other is RecommendHeaderEpoxyModel_ && super.equals(other) && title == other.title

    override fun hashCode() = 31 * super.hashCode() + title.hashCode()
}
