/*
 * Shows a toast with the outcome of a report whose result is an ApiError; loading and any other
 * states are ignored.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ToastsAndDimens
import message.MessageTransformer
import app.model.ApiError
import resource.Resource
import resource.ResourceState

internal class ReportResultCallback( 
    private val fragment: BookDetailFragment
) : (Resource<ApiError>) -> Unit {
    override fun invoke(resource: Resource<ApiError>) {
        // On success the toast shows the result's desc field; on error, the message and code go
        // through MessageTransformer before they are shown.
        when (resource.state) {
            is ResourceState.Success -> ToastsAndDimens.showShortToast(
                fragment.requireContext(), resource.data?.desc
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
