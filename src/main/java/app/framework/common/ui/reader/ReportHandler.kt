/*
 * Handles successful reading-report results. It restarts the fragment's report timer from the
 * interval in the result and, when the result asks for it, shows a notifier banner in the root
 * view. Results that are not successful, and results with null data, do nothing.
 */
package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.ranking.epoxy_models.RankingButtonClickListener
import app.framework.common.widgets.swipedismiss.Notifier
import com.opomah.app.R
import entity.ReportData
import resource.LoadState
import resource.Resource
import units.DpUtil

/**
 * Lambda consumer for reading report results.
 */
internal class ReportHandler(
    private val fragment: ReaderFragment,
) : (Resource<ReportData>) -> Unit {

    override fun invoke(report: Resource<ReportData>) {
        if (report.status is LoadState.SuccessStatus) {
            report.data?.let { data ->
                fragment.stopReportTimer()
                if (data.interval > 0) {
                    // The interval is multiplied by 1000, so an interval of 30 becomes 30000.
                    fragment.startReportTimer(data.interval * 1000)
                }
                if (data.items.isNotEmpty() && data.showNotifier) {
                    val notifier = Notifier(fragment.requireContext())
                    val container = fragment.view?.rootView as? ViewGroup
                    // The root view must be a ViewGroup; otherwise the !! throws.
                    notifier.mTargetView = container!!
                    notifier.notifierView.setIcon(2131231334)
                    notifier.notifierView.setMessage(data.message)
                    notifier.notifierView.setAutoHide(4000L)
                    notifier.notifierView.setMargin(DpUtil.dp(8))
                    notifier.notifierView.setOnButtonClickListener(
                        RankingButtonClickListener(2, ReportActionListener(fragment, data), notifier)
                    )
                    // Any earlier notifier container is removed first, so only one banner is shown
                    // at a time.
                    val existing = notifier.mTargetView.findViewById<View>(R.id.notifier_container)
                    if (existing != null) {
                        notifier.mTargetView.removeView(existing)
                    }
                    notifier.notifierView.setElevation(6.0f)
                    // Index 0 inserts the banner as the first child of the root view.
                    notifier.mTargetView.addView(notifier.notifierView, 0)
                }
            }
        }
    }
}
