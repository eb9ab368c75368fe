package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel

/** Model of the copyright block ([DetailCopyRightItem]): word count, age class, more and report. */
class CopyrightEpoxyModel_ : EpoxyModel<DetailCopyRightItem>() {
    private var book: Book? = null
    /**
     * Never passed to the view: it only takes part in equals and hashCode, so flipping it makes
     * the model differ and Epoxy binds the row again.
     */
    private var showMoreCopyRight = false
    private var listener: ((Boolean) -> Unit)? = null
    private var clickListener: (() -> Unit)? = null

    fun useDefaultId() = apply { id("copyright") }

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun showMoreCopyRight(show: Boolean) = apply { onMutation(); showMoreCopyRight = show }

    fun listener(listener: (Boolean) -> Unit) = apply { onMutation(); this.listener = listener }

    fun clickListener(listener: () -> Unit) = apply { onMutation(); clickListener = listener }

    fun spanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = DetailCopyRightItem(parent.context)

    override fun bind(view: DetailCopyRightItem) {
        book?.let { view.book = it }
        view.listener = listener
        view.listenerReport = clickListener
        view.bind()
    }

    override fun equals(other: Any?) =
        other is CopyrightEpoxyModel_ && super.equals(other) && book == other.book &&
            showMoreCopyRight == other.showMoreCopyRight

    /**
     * Folds both fields into the base hash. For example, base 7, no book (0) and false (Boolean
     * hash 1237) give 31 * (31 * 7 + 0) + 1237 = 7964.
     */
    override fun hashCode() = 31 * (31 * super.hashCode() + (book?.hashCode() ?: 0)) + showMoreCopyRight.hashCode()
}
