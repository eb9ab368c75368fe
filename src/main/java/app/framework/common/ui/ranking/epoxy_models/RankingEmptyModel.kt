package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.opomah.app.R

/**
 * Row shown in place of the books when a ranking has none.
 */
class RankingEmptyModel : EpoxyModel<View>() {
    fun withRankingEmptyId(): RankingEmptyModel {
        id("rankingEmpty")
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.ranking_empty_item
}
