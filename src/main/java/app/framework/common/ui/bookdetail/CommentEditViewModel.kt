/*
 * Posts a comment through the repository and publishes its progress on submitSubject as a loading
 * Resource, then a success or an error one. submitSubject does not replay values, so observers
 * must subscribe before calling submitComment. Each request's subscription goes into a
 * CompositeDisposable that onCleared disposes, so results stop once the ViewModel is cleared.
 * Factory builds it with a repository from RepositoryProvider.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import domain.PostCommentResult

import com.elritix.data.comment.CommentDataRepository

import io.reactivex.subjects.PublishSubject

import resource.Resource
import resource.ResourceState

class CommentEditViewModel(
    private val repository: CommentDataRepository,
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val submitSubject = PublishSubject.create<Resource<PostCommentResult>>()

    override fun onCleared() = disposables.dispose()

    fun submitComment(bookId: Int, text: String, type: Int, replyId: Int, price: Int) {

        disposables.add(
            (repository.sendComments(type, text, bookId, replyId, price) as Single<PostCommentResult>)
                .doOnSubscribe {
                    // Loading is emitted when the request is subscribed, before any result.
                    submitSubject.onNext(Resource.loading())
                }
                .doOnSuccess(SubmitCommentSuccess(this))
                .doOnError {
                    val code = androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it)
                    val desc = androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                    // Errors become an Error Resource with null data.
                    submitSubject.onNext(Resource(ResourceState.Error(code, desc), null))
                }
                .subscribe()
        )
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentEditViewModel::class.java)) {
                return CommentEditViewModel(RepositoryProvider.createCommentRepository()) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
