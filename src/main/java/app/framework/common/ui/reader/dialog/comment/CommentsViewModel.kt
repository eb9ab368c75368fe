package app.framework.common.ui.reader.dialog.comment

import app.api.ItemApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import bc.Comment
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import app.model.BaseResponse
import app.model.ListResponse
import app.model.ReportResponse
import api.RecordApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceState

/**
 * Loads comments for one book position given by requestCommentModel and publishes each result
 * through the subjects below.
 */
class CommentsViewModel(
    private val requestCommentModel: RequestCommentModel,
    commentDataRepository: CommentDataRepository,
    bookReportDataRepository: BookReportDataRepository
) : ViewModel() {

    private val commentRepository: ItemApi = commentDataRepository
    private val bookReportRepository: RecordApi = bookReportDataRepository
    private val disposables = CompositeDisposable()
    var pageIndex = 0

    /**
     * BehaviorSubject replays the latest state, so a view that subscribes after the load has
     * finished still gets it.
     */
    val stateSubject = BehaviorSubject.create<Resource<ListResponse<Comment>>>()
    private val voteSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val eventSubject = BehaviorSubject.create<Resource<ReportResponse>>()
    val commentsSubject = PublishSubject.create<Resource<Triple<Int, Int, BaseResponse>>>()

    init {
        // Starts loading as soon as the model is created, while pageIndex is still 0.
        getAllComments()
        // Ignore repeated vote clicks that arrive within the throttle window
        val subscribe = voteSubject.hide()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext { voteResultSubject.onNext(Resource(ResourceState.Success, it)) }
            .subscribe()
        disposables.add(subscribe)
    }

    fun getAllComments() {
        // Only the first page emits Loading. Later pages publish just their result.
        if (pageIndex == 0) stateSubject.onNext(Resource(ResourceState.Loading, null))

        val subscribe = commentRepository.fetchPage(
            requestCommentModel.bookId,
            pageIndex,
            1,
            requestCommentModel.type,
            requestCommentModel.chapterId,
            requestCommentModel.indexOfParagraph
        )
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(it.message), null) }
            .delay(if (pageIndex == 0) 400L else 0L, TimeUnit.MILLISECONDS)
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }

    class Factory(
        private val requestCommentModel: RequestCommentModel
    ) : ViewModelProvider.Factory {

        /**
         * The cast to T is unchecked; the isAssignableFrom check below is what makes it hold.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                val commentRepository = RepositoryProvider.createCommentRepository()
                val bookReportRepository = RepositoryProvider.createBookReportRepository()
                return CommentsViewModel(requestCommentModel, commentRepository, bookReportRepository) as T
            } else {
                // This factory only builds CommentsViewModel; any other class fails here.
                throw ClassCastException("not CommentsViewModel")
            }
        }
    }
}
