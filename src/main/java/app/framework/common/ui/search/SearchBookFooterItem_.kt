/*
 * Gives the footer model a bookName setter, equality on bookName, and a collector function that
 * adds one.
 */
package app.framework.common.ui.search

import com.airbnb.epoxy.ModelCollector
import com.opomah.app.R

/** Model of the footer under the name matches ([SearchBookFooterItem]), inflated from search_footer_item. */
class SearchBookFooterItem_ : SearchBookFooterItem() {

    override fun getDefaultLayout() = R.layout.search_footer_item

    fun bookName(bookName: String) = apply { onMutation(); this.bookName = bookName }

    override fun equals(other: Any?) = other is SearchBookFooterItem_ && super.equals(other) && bookName == other.bookName

    /**
     * Combines the base hash with bookName's hash, matching equals so that equal models hash
     * alike.
     */
    override fun hashCode() = 31 * super.hashCode() + bookName.hashCode()
}

inline fun ModelCollector.searchBookFooterItem(modelInitializer: SearchBookFooterItem_.() -> Unit) {
    add(SearchBookFooterItem_().apply { modelInitializer() })
}
