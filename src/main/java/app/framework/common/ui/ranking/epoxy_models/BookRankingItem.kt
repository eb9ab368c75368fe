/*
 * View that holds a ranked book, its TopRanking, a click callback taking both, and a
 * full-visibility listener; its layout is built by BookRankingItemBindingFactory the first time
 * binding is read.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.widget.FrameLayout
import app.function.FullVisibleChangeListener
import app.model.RankBook
import app.model.TopRanking

class BookRankingItem protected constructor() : FrameLayout(null) {

    lateinit var book: RankBook
    lateinit var topRanking: TopRanking
    var listener: ((RankBook, TopRanking) -> Unit)? = null
    var visibleChangeListener: FullVisibleChangeListener<Boolean, RankBook, TopRanking, Unit>? = null

    private val binding by lazy(BookRankingItemBindingFactory(context, this))
}
