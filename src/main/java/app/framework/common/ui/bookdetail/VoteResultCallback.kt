/*
 * Applies the result of a comment vote: on success the updated comment replaces the entry at its
 * index and the whole comment list is redrawn; on error a toast shows the transformed message.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ToastsAndDimens
import domain.Comment
import message.MessageTransformer
import resource.Resource
import resource.ResourceState

internal class VoteResultCallback( 
    private val fragment: BookDetailFragment
) : (Resource<Pair<Int, Comment>>) -> Unit {
    override fun invoke(data: Resource<Pair<Int, Comment>>) {
        val pair: Pair<Int, Comment>? = data.data
        when (data.state) {
            is ResourceState.Success -> 
                pair?.let { 
                    val (index, comment) = it
                    // Stores Comment.copyComment of the returned comment at the returned index;
                    // for example, index 3 replaces the fourth entry, so the index must already
                    // exist in totalComments.
                    fragment.totalComments[index] = Comment.copyComment(comment)
                    fragment.controller.setComments(
                        fragment.totalComments, fragment.totalComments.size
                    )
                }
            is ResourceState.Error -> {
                ToastsAndDimens.showShortToast(
                    fragment.context,
                    MessageTransformer.transform(
                        fragment.requireContext(), data.state.message, data.state.code
                    )
                )
            }
            else -> {}
        }
    }
}
