/*
 * Sets up the recommendation strip inside the main adapter's empty view: it fills the title,
 * stores the found EpoxyRecyclerView on the host, and configures it as a horizontal list with
 * visibility tracking, item spacing and a scroll listener bound to the recommendation.
 */
package app.framework.common.ui.library

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.opomah.app.R
import app.model.Recommend
import spacing.ItemSpacing

class RecommendListBinder(
    private val host: LibraryFragment
) : (Recommend) -> Unit {

    override fun invoke(recommend: Recommend) = with(host) {
        // With no empty view set, nothing is bound.
        val emptyView = mAdapter.emptyView ?: return@with
        emptyView.findViewById<TextView>(R.id.state_empty_recommend_title).text = recommend.title
        val recommendView = emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
        // The host's recommendView is assigned even when the lookup returns null, replacing any
        // earlier reference before the null check below.
        this@with.recommendView = recommendView
        val recommendView2 = recommendView ?: return@with
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recommendView2.setLayoutManager(layoutManager)
        val visibilityTracker = epoxyVisibilityTracker.value
        visibilityTracker.k = 75
        visibilityTracker.a(recommendView2)
        // The adapter is removed as soon as the view detaches from the window, with no delay.
        recommendView2.setRemoveAdapterWhenDetachedFromWindow(true)
        recommendView2.setDelayMsWhenRemovingAdapterOnDetach(0)
        val itemSpacing = ItemSpacing(17, false, 6)
        itemSpacing.attachTo(recommendView2)
        val scrollListener = RecommendScrollListener(recommend, this)
        recommendView2.D0(scrollListener)
    }

}
