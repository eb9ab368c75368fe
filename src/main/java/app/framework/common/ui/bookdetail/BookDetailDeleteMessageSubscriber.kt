/*
 * Handles the result of deleting a comment: success removes that row from the controller, and an
 * error shows a toast.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ToastsAndDimens
import message.MessageTransformer
import app.model.ApiError
import resource.Resource
import resource.ResourceState

@Suppress("DEPRECATION")
internal class BookDetailDeleteMessageSubscriber(
    private val fragment: BookDetailFragment
) : (Resource<Triple<Int, Int, ApiError>>) -> Unit {
    override fun invoke(it: Resource<Triple<Int, Int, ApiError>>) {
        val triple = it.data
        when (it.state) {
            is ResourceState.Success -> {
                // The triple's first value is the row index; a success without data leaves the
                // list as it is.
                if (triple != null) {
                    fragment.controller.removeCommentAt(triple.first)
                }
            }
            is ResourceState.Error -> {
                // The toast text comes from MessageTransformer, built from the error's message and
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
