/*
 * Holds a TopRanking and a click callback that receives it; its layout is built by
 * RankingTitleItemBindingFactory the first time binding is read.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.widget.FrameLayout
import app.model.TopRanking

class RankingTitleItem protected constructor() : FrameLayout(null) {

    lateinit var topRanking: TopRanking
    var listener: ((TopRanking) -> Unit)? = null

    private val binding by lazy(RankingTitleItemBindingFactory(context, this))
}
