/*
 * Drives the book detail screen: each load clears earlier subscriptions, then subscribes to
 * repository streams for the book, its shelf state, comments, user, reward top three and extension
 * data, and pushes each result into a subject the screen observes. BehaviorSubjects keep their
 * latest value, so a late subscriber still gets it. PublishSubjects carry one-off results such as
 * likes, deletes and shares. All work is held in one CompositeDisposable, cleared on reload and in
 * onCleared, and small handler classes take the view model and write into its subjects.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.AsyncCallbackDispatcher
import app.framework.common.injection.RepositoryProvider
import domain.Comment
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.search.SearchDataRepository
import app.model.ApiError
import app.model.Book
import app.model.BookTopic
import app.model.Infringement
import app.model.NewBook
import app.model.ListResponse
import app.model.Pagination
import io.reactivex.Single
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.ShareInfo
import app.model.UserInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceState
import kotlin.Pair
import kotlin.Triple

/**
 * Book detail view model for Book detail Activity
 */
class BookDetailViewModel(initialBookId: Int,
                          val bookDataRepository: BookDataRepository,
                          val userDataRepository: UserDataRepository,
                          val bookTopicRepository: RecommendDataRepository,
                          val commentDataRepository: CommentDataRepository,
                          searchRepository: SearchDataRepository,
                          val profileDataRepository: ProfileDataRepository) : ViewModel() {

    /**
     * clear() disposes every subscription but leaves the container usable, so loadBook can add new
     * ones afterwards.
     */
    val disposables = CompositeDisposable()

    val detailRepository: BookShelfDataRepository = RepositoryProvider.createFeedRepository()

    /**
     * loadBook overwrites this, and each request reads it when its stream is built, so requests
     * started after a reload use the new id.
     */
    var bookId: Int = initialBookId

    val bookSubject = BehaviorSubject.create<Book>()

    val ratingSubject = BehaviorSubject.create<SameAuthorBooks>()

    /**
     * Holds the first page of comments, or whatever the error fallback in observerComment returns.
     */
    val commentsSubject = BehaviorSubject.create<Pagination<Comment>>()

    val recommendSubject = BehaviorSubject.create<Recommend>()

    val bookTopicSubject = BehaviorSubject.create<List<BookTopic>>()

    val bookExtensionSubject = BehaviorSubject.create<NewBook>()

    val userSubject = BehaviorSubject.create<UserInfo>()

    val likeSubject = PublishSubject.create<Resource<Boolean>>()

    init {
        // Created but never kept or used.
        BehaviorSubject.create<Any>()
    }

    val bookDetailSubject = PublishSubject.create<Resource<Any>>()

    /**
     * Raw vote taps carrying an index and a comment; observeClickVoteComment throttles them before
     * they are handled.
     */
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()

    val voteCommentSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()

    val rewardSubject = BehaviorSubject.create<RewardTopThree>()

    val reportInfoSubject = PublishSubject.create<Resource<List<Infringement>>>()

    val deleteCommentSubject = PublishSubject.create<Resource<Triple<Int, Int, ApiError>>>()

    val favoriteSubject = BehaviorSubject.create<Boolean>()

    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()

    val addToLibrarySubject = PublishSubject.create<Boolean>()

    val loadingSubject = PublishSubject.create<Boolean>()

    /** Sends true once a shelf change of this book has completed. */
    val libraryActionCompleted = PublishSubject.create<Boolean>()

    val actionCompleted = PublishSubject.create<Boolean>()

    val repository: BookShelfDataRepository get() = detailRepository

    /**
     * Last reward request observer, kept so a repeat request can remove it from disposables before
     * adding a new one.
     */
    var rewardTopThreeDisposable: ConsumerSingleObserver<*>? = null

    /**
     * This runs after the property initializers above, so every subject exists before loadBook
     * emits into them.
     */
    init {
        loadBook(bookId.toString())
    }

    override fun onCleared() {
        // Disposing here stops handlers from writing into subjects after the view model is gone.
        disposables.clear()
    }

    fun loadBook(bookId: String?) {
        // A null id becomes 0, and a non-numeric string makes toInt throw NumberFormatException;
        // for example "42" sets bookId to 42.
        this.bookId = bookId?.toInt() ?: 0
        // Dispose the previous book's subscriptions first, so late results for the old id cannot
        // reach the subjects.
        disposables.clear()
        // Observers see the loading state before any request is issued.
        bookDetailSubject.onNext(Resource(ResourceState.Loading, null))
        // Observers are wired before the requests, and each call builds its stream from the bookId
        // set above.
        observerBook()
        observerBookFavorite()
        observerComment()
        observeClickVoteComment()
        requestBook()
        requestUser()
        requestRewardTopThree()
        requestBookExtension()
    }

    private fun observerBook() {
        // Errors go to BookErrorHandler and success to BookSuccessHandler; toFlowable lets
        // BookRecommendMapper chain a further Single on the fetched book.
        val disposable = bookDataRepository
            .getBook(bookId, false)
            .doOnError(BookErrorHandler(this))
            .doOnSuccess(BookSuccessHandler(this))
            .toFlowable()
            .flatMapSingle(BookRecommendMapper(this))
            .subscribe()
        disposables.add(disposable)
    }

    private fun observerBookFavorite() {
        // Streams the shelf state for bookId into BookFavoriteHandler until disposables is
        // cleared.
        val disposable = detailRepository
            .observeBookState(bookId)
            .doOnNext(BookFavoriteHandler(this))
            .subscribe()
        disposables.add(disposable)
    }

    private fun requestUser() {
        // Each user emission goes first to UserSuccessHandler, which puts it on userSubject, then
        // to UserNoopHandler.
        val disposable = userDataRepository
            .observeUser()
            .doOnNext(UserSuccessHandler(this))
            .doOnNext(UserNoopHandler(this))
            .subscribe()
        disposables.add(disposable)

    }

    private fun observeClickVoteComment() {
        // throttleFirst passes a tap and drops the rest for 400 ms; taps at 0, 150 and 450 ms let
        // through those at 0 and 450.
        val disposable = voteClickSubject
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext(VoteCommentClickHandler(this))
            .subscribe()
        disposables.add(disposable)
    }

    private fun requestBook() {
        // A second getBook call whose only effect is to publish the book to bookSubject;
        // ignoreElement turns it into a Completable.
        disposables.add(bookDataRepository.getBook(bookId, false)
            .doOnSuccess(RequestBookHandler(this))
            .ignoreElement()
            .subscribe())
    }

    fun requestBookExtension() {
        disposables.add((bookDataRepository.isNewBook2(bookId) as Single<NewBook>)
            .doOnSuccess(BookExtensionHandler(this))
            .subscribe())
    }

    /**
     * Request user comments
     */
    fun observerComment() {

        // Requests comments with arguments 5, 1, 1 and copies the ListResponse's data, total, next
        // and nextToken into a Pagination. An error is replaced by AsyncCallbackDispatcher(1)'s
        // result, so a failed fetch still pushes a value to commentsSubject.
        disposables.add((commentDataRepository
            .getComments(bookId, 5, 1, 1)
            .map<Any> { (it as ListResponse<*>).let { r -> Pagination(r.data, r.total, r.next, r.nextToken) } }
            .onErrorReturn { AsyncCallbackDispatcher(1).apply(it) } as Single<Pagination<Comment>>)
            .doOnSuccess {
                commentsSubject.onNext(it)
            }
            .subscribe())
    }

    /**
     * Puts the book on the default shelf; true on success, false when the shelf is full (-3).
     */
    fun addToLibrary() {
        // On completion, true goes to addToLibrarySubject before BookDetailLibraryAction runs with
        // 0. A failure passes through AddToLibraryErrorHandler, then the error consumer.
        disposables.add(
            detailRepository.addToDefaultLibrary(bookId)
                .doOnComplete { addToLibrarySubject.onNext(true) }
                .doOnError(AddToLibraryErrorHandler(this))
                .subscribe(BookDetailLibraryAction(this, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
        )
    }

    fun removeFromLibrary() {
        // removeBook runs inside fromAction on the io scheduler, off the caller's thread, and
        // BookDetailLibraryAction then runs on that io thread.
        disposables.add(
            io.reactivex.Completable.fromAction { detailRepository.removeBook(bookId) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(BookDetailLibraryAction(this, 0))
        )
    }

    fun deleteComment(position: Int, commentId: Int) {
        // The returned ApiError is mapped with the tapped position and comment id. Any thrown
        // error becomes an Error Resource with no data, so DeleteCommentResultSink receives both
        // outcomes.
        disposables.add(
            commentDataRepository.deleteComment(commentId)
                .map { DeleteCommentMapper(position, commentId).invoke(it as ApiError) }
                .onErrorReturn {
                    Resource(
                        ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")),
                        null
                    )
                }
                .doOnSuccess(DeleteCommentResultSink(this))
                .subscribe()
        )
    }

    fun requestRewardTopThree() {
        // CompositeDisposable.remove also disposes the old observer, so only the newest reward
        // request can emit.
        rewardTopThreeDisposable?.let {
            disposables.remove(it)
        }

        val disposable = (bookDataRepository
            .rewardTopThree(bookId) as Single<RewardTopThree>)
            .doOnSuccess {
                rewardSubject.onNext(it)
            }
            .subscribe()
        rewardTopThreeDisposable = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)
    }

    /**
     * View Model factory for Activity View Model
     */
    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {

        /**
         * Builds the view model with the given id and a fresh repository from RepositoryProvider
         * for each dependency.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // True when the requested class is BookDetailViewModel or one of its supertypes; any
            // other class throws below.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(
                    bookId,
                    RepositoryProvider.createBookRepository(),
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createRecommendDataRepository(),
                    RepositoryProvider.createCommentRepository(),
                    RepositoryProvider.createSearchRepository(),
                    RepositoryProvider.createProfileRepository()
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
