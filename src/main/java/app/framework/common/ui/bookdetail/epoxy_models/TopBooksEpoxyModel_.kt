/*
 * Epoxy model for the pager of books at the top of the detail page, built in code. The setters
 * store the pager info and the selection callback; bind hands them to a DetailTopViewPagerItem and
 * then sets up its pager.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.BookDetailViewPagerInfo
import com.airbnb.epoxy.EpoxyModel

/** Model of the top pager of books ([DetailTopViewPagerItem]); the listener gets the selected book id. */
class TopBooksEpoxyModel_ : EpoxyModel<DetailTopViewPagerItem>() {
    private var topBooksInfo: BookDetailViewPagerInfo? = null
    private var listener: ((Int) -> Unit)? = null

    fun useDefaultId() = apply { id("topBooks") }

    fun topBooksInfo(info: BookDetailViewPagerInfo) = apply { onMutation(); topBooksInfo = info }

    fun listener(listener: (Int) -> Unit) = apply { onMutation(); this.listener = listener }

    fun spanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = DetailTopViewPagerItem(parent.context)

    override fun bind(view: DetailTopViewPagerItem) {
        // A missing info leaves the view's earlier value in place, while the callback is set even
        // when it is null.
        topBooksInfo?.let { view.bookDetailViewPagerInfo = it }
        view.listenerSelect = listener
        view.setupViewPager()
    }

    /**
     * Besides the base fields, only the pager info counts.
     */
    override fun equals(other: Any?) =
        other is TopBooksEpoxyModel_ && super.equals(other) && topBooksInfo == other.topBooksInfo

    override fun hashCode() = 31 * super.hashCode() + (topBooksInfo?.hashCode() ?: 0)
}
