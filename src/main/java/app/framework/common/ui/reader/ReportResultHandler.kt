/*
 * Sends a paragraph report to analytics through ParagraphReportTracker. It passes the book id, the
 * current chapter's id, the paragraph id and the reason, each turned into a string and followed by
 * its property name.
 */
package app.framework.common.ui.reader

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.SensorsAnalytics
import kotlin.Pair

/**
 * Lambda consumer for paragraph report results.
 */
internal class ReportResultHandler(
    private val fragment: ReaderFragment,
) : (Pair<Int, Int>) -> Unit {

    override fun invoke(reportResult: Pair<Int, Int>) {
        val bookId = fragment.bookId().toString()
        val chapterId = fragment.viewModel().currentChapter().id.toString()
        // The pair's second value is the paragraph id and its first value is the reason.
        val paragraphId = reportResult.second.toString()
        fragment.viewModel().currentChapter().chapterCode
        val reason = reportResult.first.toString()
        val sensorsApi: SensorsDataAPI = SensorsAnalytics.sensors
        ParagraphReportTracker.track(
            bookId, "bookId",
            chapterId, "chapterId",
            paragraphId, "paragraphId",
            reason, "reason"
        )
    }
}
