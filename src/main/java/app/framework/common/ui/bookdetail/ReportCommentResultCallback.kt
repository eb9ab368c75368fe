/*
 * Shows a toast with the outcome of reporting a comment; loading and any other states show
 * nothing.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ToastsAndDimens
import message.MessageTransformer
import app.model.CommentReportResult
import resource.Resource
import resource.ResourceState

internal class ReportCommentResultCallback( 
    private val fragment: BookDetailFragment
) : (Resource<CommentReportResult>) -> Unit {
    override fun invoke(resource: Resource<CommentReportResult>) {
        // On success the toast shows the message returned in the result; on error,
        // MessageTransformer first turns the error's message and code into display text.
        when (resource.state) {
            is ResourceState.Success -> ToastsAndDimens.showShortToast(
                fragment.requireContext(), resource.data?.message
            )
            is ResourceState.Error -> {
                ToastsAndDimens.showShortToast(
                    fragment.context,
                    MessageTransformer.transform(
                        fragment.requireContext(), resource.state.message, resource.state.code
                    )
                )
            }
            else -> {}
        }
    }
}
