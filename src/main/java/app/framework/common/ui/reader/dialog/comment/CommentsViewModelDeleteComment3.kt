/*
 * Pushes each delete result Resource onto the view model's deleteSubject, where that subject's
 * observers receive it.
 */
package app.framework.common.ui.reader.dialog.comment

import app.model.ApiError
import resource.Resource

class CommentsViewModelDeleteComment3(private val viewModel: CommentsViewModel) :
    Function1<Resource<Triple<Int, Int, ApiError>>, Unit> {
    override fun invoke(p1: Resource<Triple<Int, Int, ApiError>>) {
        viewModel.deleteSubject.onNext(p1)
    }
}
