/*
 * A one-page ViewPager2 adapter whose only page is a RewardFragment for the given book id and
 * source.
 */
package app.framework.common.ui.gift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.gift.reward.RewardFragment

/** Pages of the gift dialog's pager: the gift list of the book. */
class GiftPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val bookId: Int,
    private val source: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 1

    /**
     * The position is ignored because a count of 1 only asks for position 0, and each call builds
     * a new fragment.
     */
    override fun createFragment(position: Int): Fragment = RewardFragment.newInstance(bookId, source)
}
