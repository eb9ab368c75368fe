package app.framework.common.ui.comment

import androidx.activity.u_2
import androidx.concurrent.futures.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import comments.CommentRepository
import entity.Comment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.ApiError
import app.model.Book
import app.model.CommentReportResult
import app.model.Pagination
import reports.ReportRepository
import resource.Resource
import resource.ResourceState

/**
 * Loads one book and its comments page by page, and publishes the results through subjects the UI
 * observes.
 */
class CommentViewModel(
    private val bookId: Int,
    commentRepository: CommentDataRepository,
    repository: BookDataRepository,
    reportRepository: BookReportDataRepository,
) : ViewModel() {
    private val commentRepository: CommentRepository = commentRepository

    private val reportRepository: ReportRepository = reportRepository

    private val disposables = CompositeDisposable()

    /**
     * The next page to request. It starts at 1 and advances only after a successful fetch.
     */
    private var page: Int = 1

    /**
     * Sent with every page request and never changed here, so it stays 0.
     */
    private var offset: Int = 0

    /**
     * Behavior subjects replay their latest value, so a view that resubscribes still sees the
     * current comments and book.
     */
    val commentsSubject = BehaviorSubject.create<Resource<Pagination<Comment>>>()

    val bookSubject = BehaviorSubject.create<Book>()

    /**
     * Publish subjects reach only current subscribers, so votes and reports emitted with no
     * observer are lost.
     */
    val voteSubject = PublishSubject.create<Pair<Int, Comment>>()

    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()

    val replySubject = BehaviorSubject.create<Resource<CommentReportResult>>()

    val reportSubject = PublishSubject.create<Resource<Triple<Int, Int, ApiError>>>()

    init {
        disposables.b(
            repository
                .getBook(bookId, false)
                .doOnSuccess { bookSubject.onNext(it) }
                .subscribe(),
        )

        // The first page is requested as soon as the model is created.
        getAllComments()
        disposables.b(
            voteSubject
                .hide()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    voteResultSubject.onNext(Resource(ResourceState.Success, pair))
                }
                .subscribe(),
        )
    }

    override fun onCleared() = disposables.e()

    fun getAllComments() {
        disposables.b(
            commentRepository
                .fetchPage(bookId, offset, page, 1, null, null)
                .map {
                    // Incrementing inside map means a failed request leaves page unchanged, so the
                    // next call retries the same page.
                    page++
                    Resource(ResourceState.Success, it)
                }
                .onErrorReturn {
                    Resource<Pagination<Comment>>(
                        ResourceState.Error(a_2.b(it, "it", it), u_2.g(it, "desc")),
                        null,
                    )
                }
                .doOnSuccess { commentsSubject.onNext(it) }
                .subscribe(),
        )
    }

    class Factory(
        private val bookId: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentViewModel or one of its supertypes can be requested; any other class
            // throws.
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
