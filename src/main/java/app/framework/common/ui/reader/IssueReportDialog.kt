package app.framework.common.ui.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import app.ui.binding.ReportIssueBinding
import com.opomah.app.R

/**
 * Reports an issue in the selected text: the checked type and the typed content go to [onSubmit].
 */
class IssueReportDialog : DialogFragment() {

    var onSubmit: ((Int, String) -> Unit)? = null

    lateinit var binding: ReportIssueBinding

    val issueTypeMap = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportIssueBinding.bind(inflater.inflate(R.layout.report_issue, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reportIssueSelection.text = arguments?.getString("text").orEmpty()
        binding.reportIssueButton.setOnClickListener(AuthorFollowClickListener(this, 18))
    }
}
