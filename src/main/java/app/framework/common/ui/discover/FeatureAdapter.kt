/*
 * Supplies ViewPager2 pages for the discover screen. Position 0 is always a ranking page and
 * position 1 always a home page, while each later position becomes an exclusive-channel page whose
 * arguments carry that channel's id and name. The page count equals the channels size, so with
 * fewer than three channels no exclusive page exists.
 */
package app.framework.common.ui.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.ranking.RankingFragment
import app.model.DiscoverChannel

class FeatureAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {
    var channels: List<DiscoverChannel> = emptyList()

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RankingFragment()
            1 -> HomeFragment()
            else -> {
                // Only positions 2 and up read from channels, so the first two channel entries set
                // just the tab titles and the page count.
                ExclusiveFragment().apply {
                    arguments = bundleOf(
                        "channel_id" to channels[position].channelId,
                        "channel_name" to channels[position].name
                    )
                }
            }
        }
    }

    override fun getItemCount() = channels.size
}
