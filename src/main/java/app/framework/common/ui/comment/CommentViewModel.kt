/*
 * Keeps one book's comment screen state and serves it as Rx streams. Creating the model loads the
 * book, fetches the first comment page and starts the vote pipeline. Each repository call wraps
 * its result in a Resource and turns errors into an Error state with a code and description, so
 * the stream does not end. The result then goes to a subject that the screen reads through a
 * hide() view. Every subscription is added to disposables, which onCleared disposes.
 */
package app.framework.common.ui.comment

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import domain.Comment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.ApiError
import app.model.Book
import app.model.CommentReportResult
import app.model.ListResponse
import app.model.Pagination
import resource.Resource
import resource.ResourceState

class CommentViewModel(
    private val bookId: Int,
    commentRepository: CommentDataRepository,
    repository: BookDataRepository,
    reportRepository: BookReportDataRepository,
) : ViewModel() {
    val commentRepository: CommentDataRepository = commentRepository

    private val reportRepository: BookReportDataRepository = reportRepository

    val disposables = CompositeDisposable()

    /**
     * The sort every page is requested in (1 likes, 0 latest); the sort menu and refresh set it.
     */
    var page: Int = 1

    /**
     * Where the next page starts: 0 for the first, then the last page's next_token.
     */
    var offset: Int = 0

    /**
     * Behavior subjects replay their latest value, so a screen that subscribes after a page, book
     * or report result has arrived still gets it. Publish subjects deliver only later events.
     */
    val commentsSubject = BehaviorSubject.create<Resource<Pagination<Comment>>>()

    val bookSubject = BehaviorSubject.create<Book>()

    val voteSubject = PublishSubject.create<Pair<Int, Comment>>()

    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()

    val replySubject = BehaviorSubject.create<Resource<CommentReportResult>>()

    val reportSubject = PublishSubject.create<Resource<Triple<Int, Int, ApiError>>>()

    init {
        disposables.add(
            repository
                .getBook(bookId, false)
                .doOnSuccess { bookSubject.onNext(it) }
                .subscribe(),
        )

        getAllComments()
        // After one tap passes, any further taps within 400 ms are dropped, so a double tap sends
        // one vote. Each pair that gets through, holding a position and a comment, goes to a new
        // VoteCommentSubscriber given this model.
        disposables.add(
            voteSubject
                .hide()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    VoteCommentSubscriber(this)(pair)
                }
                .subscribe(),
        )
    }

    override fun onCleared() = disposables.dispose()

    /**
     * Fetches one page for the current sort and offset and hands the Resource to
     * CommentsPageConsumer. This method reads offset but never advances it.
     */
    fun getAllComments() {
        disposables.add(
            commentRepository
                .getNewComments(bookId, 1, page, null, offset, null)
                .map {
                    // The cast assumes the repository emits a ListResponse. Its data, total, next
                    // and nextToken are copied into a Pagination.
                    Resource(ResourceState.Success, (it as ListResponse<Comment>).let { r -> Pagination(r.data, r.total, r.next, r.nextToken) })
                }
                .onErrorReturn {
                    // A failure becomes an Error resource with null data, so the stream still
                    // succeeds and the consumer sees the error.
                    Resource<Pagination<Comment>>(
                        ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")),
                        null,
                    )
                }
                .doOnSuccess { CommentsPageConsumer(this)(it) }
                .subscribe(),
        )
    }

    /** Starts the list again from its first page in the given order. */
    fun refresh(sortType: Int) {
        // Offset is reset first so the new sort starts from its first page; for example,
        // refresh(0) asks for the latest order at offset 0.
        offset = 0
        page = sortType
        getAllComments()
    }

    fun observeBook() = bookSubject.hide()

    fun observeComments() = commentsSubject.hide()

    fun observeVoteResult() = voteResultSubject.hide()

    fun observeClickVote() = voteSubject.hide()

    fun observeReportResult() = replySubject.hide()

    /**
     * Delete results come from reportSubject, while report results come from replySubject through
     * observeReportResult.
     */
    fun observeDeleteResult() = reportSubject.hide()

    fun clickVote(position: Int, comment: Comment) = voteSubject.onNext(Pair(position, comment))

    fun reportComment(commentId: Int, reportType: Int) {
        disposables.add(
            reportRepository.reportComment(commentId, reportType)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    Resource<CommentReportResult>(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null)
                }
                .doOnSuccess { replySubject.onNext(it) }
                .subscribe()
        )
    }

    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(
            commentRepository.deleteComment(commentId)
                .map { Resource(ResourceState.Success, Triple(position, commentId, it as ApiError)) }
                .onErrorReturn {
                    Resource<Triple<Int, Int, ApiError>>(ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")), null)
                }
                .doOnSuccess { reportSubject.onNext(it) }
                .subscribe()
        )
    }

    class Factory(
        private val bookId: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype, such as ViewModel itself; any unrelated
            // class reaches the exception.
            if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                return CommentViewModel(
                    commentRepository = RepositoryProvider.createCommentRepository(),
                    repository = RepositoryProvider.createBookRepository(),
                    reportRepository = RepositoryProvider.createBookReportRepository(),
                    bookId = bookId,
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
