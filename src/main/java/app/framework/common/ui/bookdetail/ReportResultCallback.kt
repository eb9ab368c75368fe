package app.framework.common.ui.bookdetail

import androidx.lifecycle.s_2
import message.MessageTransformer
import app.model.ApiError
import resource.Resource
import resource.ResourceState

internal class ReportResultCallback( 
    private val fragment: BookDetailFragment
) : (Resource<ApiError>) -> Unit {
    override fun invoke(resource: Resource<ApiError>) {
        // Same handling as the comment report: Success shows the returned message, Error shows the
        // resolved error text, and other states are ignored.
        when (resource.state) {
            is ResourceState.Success -> s_2.i(
                fragment.requireContext(), resource.data?.desc
            )
            is ResourceState.Error -> {
                s_2.i(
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
