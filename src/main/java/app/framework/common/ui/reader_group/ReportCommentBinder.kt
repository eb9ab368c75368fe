/*
 * Attaches listeners to the views returned for R.id.pop_report and R.id.pop_comment. Only the
 * comment listener receives the paragraph text. A null result skips that listener.
 */
package app.framework.common.ui.reader_group

import com.opomah.app.R
import per.goweii.anylayer.d_2

class ReportCommentBinder(
    private val fragment: WelvaNoFragment,
    private val index: Int,
    private val paragraphText: String
) : d_2.b_2 {
    override fun a(layer: d_2) {
        val report = layer.d(R.id.pop_report)
        report?.setOnClickListener(IssueReportClickListener(fragment, index, layer))
        val comment = layer.d(R.id.pop_comment)
        comment?.setOnClickListener(CommentClickListener(fragment, index, paragraphText, layer))
    }
}
