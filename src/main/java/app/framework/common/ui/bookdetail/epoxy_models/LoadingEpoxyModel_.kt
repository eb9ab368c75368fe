/*
 * Epoxy model for a loading row: a bare ProgressBar built in code, with the fixed id "loading" and
 * nothing to bind.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import android.widget.ProgressBar
import com.airbnb.epoxy.EpoxyModel

/** Model of the loading row shown while the book is loaded again. */
class LoadingEpoxyModel_ : EpoxyModel<ProgressBar>() {

    fun useDefaultId() = apply { id("loading") }

    fun spanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = ProgressBar(parent.context)
}
