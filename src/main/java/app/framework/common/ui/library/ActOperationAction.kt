/*
 * Turns a delivered list of banner operations into the library shelf's header banner. The list is
 * always stored on the host first. The header is built only once: while no header exists, edit
 * mode is off and the list is non-empty. After filling the banner, it nudges a shelf list that is
 * not ready yet and logs show and exposure events.
 */
package app.framework.common.ui.library

import android.view.View
import app.model.ActOperationList
import com.opomah.app.R
import group.deny.app.analytics.MarketingEventLogger
import elritix.io.component.widget.BannerView

internal class ActOperationAction(private val host: LibraryFragment) : (ActOperationList) -> Unit {
    override fun invoke(it: ActOperationList) {
        host.actOperationList = it
        // A header that is already present means the banner was built earlier, so later deliveries
        // only refresh the stored list.
        if (host.isEditMode || host.shelfAdapter.headerLayoutCount != 0) {
            return
        }
        if (it.total <= 0 || it.list.isEmpty()) {
            return
        }
        host.bookItemDecoration.enabled = true
        host.shelfAdapter.addHeaderView(host.headerBannerView)
        val bannerView =
            host.headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)

        with(bannerView.adapter) {
            placeholderRes = R.drawable.banner_placeholder
            errorRes = R.drawable.banner_placeholder
        }

        bannerView.setData(it.list.map { operation -> LibraryFragment.BannerItem(operation) })

        val indicatorContainer = bannerView.indicatorContainer
        // Indicators show only for two or more operations; for example, total 1 hides them.
        if (it.total < 2) {
            indicatorContainer.visibility = View.GONE
        } else {
            indicatorContainer.visibility = View.VISIBLE
        }

        if (!LibraryFragment.isShelfReady(host.folderBinding.shelfList)) {
            host.folderBinding.shelfList.postDelayed(
                host.mReloadRunnable,
                200
            )

            if (host.shelfRequested) {
                host.folderBinding.shelfList.postDelayed(host.mDelayedShowRunnable, 400)
            }
        }
        it.list.forEach { operation ->
            val event = operation.id.toString()
            MarketingEventLogger.logBannerShow("18", event)
        }
        // Reading item 0 is safe here because an empty list returned earlier.
        host.sensorsAnalyticsViewModel.logExpose(
            exposureType = "2",
            activityName = it.list[0].id.toString(),
            exposureId = "0",
            isCarousel = true,
            titleId = it.list[0].eventId,
            contentId = it.list[0].groupId.toString()
        )

        bannerView.setOnIndicatorPositionChangedListener(LibraryClickHandler(host, it))
    }
}
