package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.model.RankingTitle
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Model of the ranking list's header, a BookRankingTitleItem showing the rank type and the chosen
 * ranking; a tap on the ranking passes the tapped view to clickListener.
 */
class RankingHeaderModel : EpoxyModel<BookRankingTitleItem>(), GeneratedModel<BookRankingTitleItem> {
    private var rankTitle: RankingTitle? = null
    private var clickListener: ((View) -> Unit)? = null

    fun withRankingHeaderId(): RankingHeaderModel {
        id("rankingHeader")
        return this
    }

    fun rankTitle(rankTitle: RankingTitle): RankingHeaderModel {
        onMutation()
        this.rankTitle = rankTitle
        return this
    }

    fun clickListener(clickListener: ((View) -> Unit)?): RankingHeaderModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun buildView(parent: ViewGroup): View =
        BookRankingTitleItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun bind(view: BookRankingTitleItem) {
        super.bind(view)
        view.rankingTitle = rankTitle ?: RankingTitle()
        view.listener = clickListener
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookRankingTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BookRankingTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindData()
    }

    override fun unbind(view: BookRankingTitleItem) {
        super.unbind(view)
        view.listener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankingHeaderModel || !super.equals(other)) return false
        return rankTitle == other.rankTitle && (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int =
        (super.hashCode() * 31 + (rankTitle?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
}
