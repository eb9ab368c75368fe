/*
 * Holds constant lookup data for analytics page names: TABS lists the top-level tags, and
 * FRAGMENT_PAGE_NAMES maps fragment classes to the names that are reported.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.RewardsFragment

// 下面是把fragment名称映射到事件上报的页面名称上
object FragmentPages {
    /**
     * 第一层级的TAG
     */
    val TABS = arrayOf("APP", "mine", "store", "ranking", "bookshelf")

    /**
     * Keys are runtime simple class names, so a lookup must pass the simpleName of the exact
     * fragment class, and a subclass will miss. The genre value carries a %s placeholder, so it is
     * a format pattern to be filled rather than a finished name.
     */
    val FRAGMENT_PAGE_NAMES: Map<String, String> = mapOf(
        WelvaNoFragment::class.java.simpleName to "reader",
        PaymentFragment::class.java.simpleName to "pay",
        GenreMoreFragment::class.java.simpleName to "genre-%s",
        RankingFragment::class.java.simpleName to "ranking",
        RewardsFragment::class.java.simpleName to "lottery",
        LibraryFragment::class.java.simpleName to "bookshelf",
        HomeFragment::class.java.simpleName to "store",
        MineFragment::class.java.simpleName to "mine"
    )
}
