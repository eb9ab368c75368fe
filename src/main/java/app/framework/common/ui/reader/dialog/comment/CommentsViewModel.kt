/*
 * Loads a book's comments page by page and publishes list, vote, report and delete outcomes
 * through Rx subjects that the UI observes. Construction starts the first page load and the
 * throttled vote stream. Every subscription goes into one CompositeDisposable, which onCleared
 * disposes. Paging depends on lastNextToken, which each successful response's nextToken updates. A
 * failure becomes an Error resource with null data instead of an onError signal, so a failed
 * request leaves the offset unchanged.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import app.api.ItemApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import domain.Comment
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import app.model.ApiError
import app.model.CommentReportResult
import app.model.ListResponse
import api.RecordApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceState

class CommentsViewModel(
    private val requestCommentModel: RequestCommentModel,
    commentDataRepository: CommentDataRepository,
    bookReportDataRepository: BookReportDataRepository
) : ViewModel() {

    val repository: ItemApi = commentDataRepository
    private val bookReportRepository: RecordApi = bookReportDataRepository
    val disposables = CompositeDisposable()
    /**
     * Only tells the first load from later ones; loadMore increments it.
     */
    var pageIndex = 0
    /**
     * Offset passed to the repository and taken from the previous page's nextToken.
     */
    var lastNextToken = 0

    /**
     * A BehaviorSubject, so an observer that subscribes late still receives the latest list state.
     */
    val stateSubject = BehaviorSubject.create<Resource<ListResponse<Comment>>>()
    /**
     * Raw vote clicks, as position and comment, which the init block throttles.
     */
    val voteSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val reportSubject = PublishSubject.create<Resource<CommentReportResult>>()
    val deleteSubject = PublishSubject.create<Resource<Triple<Int, Int, ApiError>>>()

    init {
        // pageIndex is still 0 here, so this first load emits Loading and uses the 400 ms delay.
        getAllComments()
        // Ignore repeated vote clicks that arrive within the throttle window
        val subscribe = voteSubject.hide()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext(CommentsViewModelObserveClickVote1(this))
            .subscribe()
        disposables.add(subscribe)
    }

    fun getAllComments() {
        // Only the first page shows Loading, so appending later pages does not replace the visible
        // list with a loading state.
        if (pageIndex == 0) stateSubject.onNext(Resource(ResourceState.Loading, null))

        val subscribe = repository.getNewComments(
            requestCommentModel.bookId,
            requestCommentModel.type,
            1,
            requestCommentModel.chapterId,
            lastNextToken,
            requestCommentModel.indexOfParagraph
        )
            .map { Resource(ResourceState.Success, it as ListResponse<Comment>) }
            .onErrorReturn { Resource(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null) }
            .delay(if (pageIndex == 0) 400L else 0L, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                // A nextToken of "20" sets the offset to 20; a null, missing or non-numeric token
                // keeps the previous offset.
                lastNextToken = it.data?.nextToken?.toIntOrNull() ?: lastNextToken
                stateSubject.onNext(it)
            }
            .subscribe()
        disposables.add(subscribe)
    }

    /**
     * Disposing cancels pending requests and the vote stream; a disposable added after this is
     * disposed at once.
     */
    override fun onCleared() = disposables.dispose()

    /** The next page, from the offset the last page gave. */
    fun loadMore() {
        // Must run before getAllComments so the request skips Loading and the delay.
        pageIndex++
        getAllComments()
    }

    fun clickVote(position: Int, comment: Comment) = voteSubject.onNext(Pair(position, comment))

    fun reportComment(commentId: Int, reportType: Int) {
        disposables.add(
            bookReportRepository.reportComment(commentId, reportType)
                .map { CommentsViewModelReportComment1(it) }
                .onErrorReturn { Resource(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null) }
                .doOnSuccess { CommentsViewModelReportComment3(this)(it) }
                .subscribe()
        )
    }

    /**
     * The position and commentId go to the mapping step together with the ApiError response.
     */
    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(
            repository.deleteComment(commentId)
                .map { CommentsViewModelDeleteComment1(position, commentId)(it as ApiError) }
                .onErrorReturn { Resource(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null) }
                .doOnSuccess { CommentsViewModelDeleteComment3(this)(it) }
                .subscribe()
        )
    }

    class Factory(
        private val requestCommentModel: RequestCommentModel
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel.
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                // Each create call builds fresh repositories from RepositoryProvider.
                val commentRepository = RepositoryProvider.createCommentRepository()
                val bookReportRepository = RepositoryProvider.createBookReportRepository()
                return CommentsViewModel(requestCommentModel, commentRepository, bookReportRepository) as T
            } else {
                throw ClassCastException("not CommentsViewModel")
            }
        }
    }
}
