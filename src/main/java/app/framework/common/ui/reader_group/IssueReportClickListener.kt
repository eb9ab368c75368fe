/*
 * Click handler that opens an issue-report dialog for the fragment's selected text. Its submit
 * action is bound to that same text and the position, and it then calls c(true) on the layer.
 */
package app.framework.common.ui.reader_group

import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.ui.reader.IssueReportDialog
import per.goweii.anylayer.d_2

class IssueReportClickListener(private val fragment:WelvaNoFragment,private val position:Int,private val layer:d_2) :  View.OnClickListener {
    override fun onClick(v: View?) {
        // Read once, so the dialog argument and the submit action share one text.
        val text = fragment.selectedText
        val dialog = IssueReportDialog().apply {
            arguments = bundleOf("text" to text)
            onSubmit = ReportIssueAction(fragment, text, position)
        }
        dialog.show(fragment.parentFragmentManager, "IssueReportDialog")
        layer.c(true)
    }
}
