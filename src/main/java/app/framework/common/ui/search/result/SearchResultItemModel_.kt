/*
 * A hand-written Epoxy model for result rows. The view is built in code instead of being inflated.
 * The builder setters store the book, its position and two click callbacks, and bind copies them
 * onto the view before asking it to show the book.
 */
package app.framework.common.ui.search.result

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/** Model of a search result row ([SearchResultItem]). */
class SearchResultItemModel_ : EpoxyModel<SearchResultItem>() {
    /**
     * Must be set before the model is bound or hashed, because reading the lateinit field throws
     * otherwise.
     */
    private lateinit var item: Book
    private var index = 0
    private var listener: ((Book, Int) -> Unit)? = null
    private var flListener: ((String, String) -> Unit)? = null

    fun item(item: Book) = apply { onMutation(); this.item = item }

    fun index(index: Int) = apply { onMutation(); this.index = index }

    fun listener(listener: (Book, Int) -> Unit) = apply { onMutation(); this.listener = listener }

    fun mFlListener(listener: (String, String) -> Unit) = apply { onMutation(); flListener = listener }

    /**
     * There is no layout resource; buildView below creates the view instead.
     */
    override fun getDefaultLayout() = 0

    // A row of the vertical list fills the list's width, as Epoxy's generated models set it.
    override fun buildView(parent: ViewGroup) = SearchResultItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: SearchResultItem) {
        view.book = item
        view.position = index
        view.listener = listener
        view.flItemClick = flListener
        view.bindBook()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: SearchResultItem) {
        view.notifyVisibilityChanged(visibilityState)
    }

    /**
     * Only the book and the index count here, so a changed listener alone doesn't make Epoxy see a
     * change and rebind.
     */
    override fun equals(other: Any?) =
        other is SearchResultItemModel_ && super.equals(other) && item == other.item && index == other.index

    override fun hashCode() = 31 * (31 * super.hashCode() + item.hashCode()) + index
}

inline fun ModelCollector.searchResultItem(modelInitializer: SearchResultItemModel_.() -> Unit) {
    add(SearchResultItemModel_().apply { modelInitializer() })
}
