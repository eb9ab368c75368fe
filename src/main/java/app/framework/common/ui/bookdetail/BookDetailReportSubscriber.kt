/*
 * Opens the infringement report dialog once the list of report reasons loads, or shows a toast if
 * loading fails. The dialog is kept in the fragment's reportDialog field and shown through its
 * child fragment manager, so it belongs to the fragment.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import androidx.lifecycle.ToastsAndDimens
import message.MessageTransformer
import app.model.Infringement
import resource.Resource
import resource.ResourceState

internal class BookDetailReportSubscriber(
    private val fragment: BookDetailFragment
) : (Resource<List<Infringement>>) -> Unit {
    override fun invoke(it: Resource<List<Infringement>>) {
        val data = it.data
        when (it.state) {
            is ResourceState.Success -> {
                // A null or empty reason list opens nothing.
                if (data != null && data.isNotEmpty()) {
                    val infringements = data
                    fragment.reportDialog = BookInfringementReportDialog().apply {
                        arguments = Bundle().apply {
                            // False marks this report as being about the whole book rather than a
                            // chapter.
                            putBoolean("is_report_chapter", false)
                        }
                        reportItems = infringements
                        // ReportSubmitHandler receives both the fragment and this dialog.
                        onSubmitCallback = ReportSubmitHandler(fragment, this)
                        // Text written under "other" is sent as an infringement complaint.
                        onOtherCallback = InfringementContentHandler(fragment)
                    }
                    fragment.reportDialog?.show(fragment.childFragmentManager, null)
                }
            }
            is ResourceState.Error -> {
                // The error text comes from MessageTransformer, built from the server message and
                // code.
                ToastsAndDimens.showShortToast(
                    fragment.context,
                    MessageTransformer.transform(
                        fragment.requireContext(),
                        (it.state as ResourceState.Error).message,
                        (it.state as ResourceState.Error).code
                    )
                )
            }
            else -> {}
        }
    }
}
