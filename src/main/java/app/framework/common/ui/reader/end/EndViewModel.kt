/*
 * Loads the end-page data for bookId on creation and publishes each result through Rx subjects
 * that the UI subscribes to. Recommendation paging runs as a loop: pageOffsetSubject triggers a
 * request, each result goes to pageSubject, and that step either pushes the next offset or
 * completes, after which a collector emits the gathered list on endPageSubject. Share, follow and
 * coupon-prize actions are single calls whose results the small handler classes write back into
 * the matching subjects.
 */
package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.ProfileDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ApiError
import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.model.ShareInfo
import resource.Resource
import resource.ResourceState

class EndViewModel(
    val bookId: Int,
    bookRepository: BookDataRepository,
    readerUseCase: RecommendDataRepository
) : ViewModel() {
    /**
     * The constructor repositories are held as given.
     */
    val bookRepository: BookDataRepository = bookRepository
    val readerUseCase: RecommendDataRepository = readerUseCase
    val profileRepository: ProfileDataRepository = RepositoryProvider.createProfileRepository()
    val disposables = CompositeDisposable()
    /**
     * Behavior subjects replay their latest value, so a screen that subscribes after loading still
     * receives it; the Publish subjects deliver only items emitted after subscription.
     */
    val bookSubject = BehaviorSubject.create<Book>()
    val endPageSubject = BehaviorSubject.create<Resource<List<EndPageBook>>>()
    val pageSubject = PublishSubject.create<EndPageBook>()
    val pageOffsetSubject = PublishSubject.create<Int>()
    val likeSubject = PublishSubject.create<Resource<Boolean>>()
    val couponSubject = PublishSubject.create<Resource<Boolean>>()
    val shareSubject = PublishSubject.create<Resource<ShareInfo>>()
    val dedicatedCouponSubject = PublishSubject.create<DedicatedData>()
    val lastPageSubject = PublishSubject.create<LastPageBookInfo>()

    init {
        loadContent()
    }

    fun loadContent() {
        disposables.add(
            bookRepository.getBook(bookId, false)
                .subscribe({ book -> bookSubject.onNext(book) }, Throwable::printStackTrace)
        )
        disposables.add(
            bookRepository.getLasePageBookInfo(bookId).doOnSuccess { lastPageSubject.onNext(it as LastPageBookInfo) }
                .subscribe({ }, Throwable::printStackTrace)
        )
        disposables.add(bookRepository.getDedicatedCouponInfo(bookId).doOnSuccess {
            dedicatedCouponSubject.onNext(it as DedicatedData)
        }.subscribe({ }, Throwable::printStackTrace))
        // flatMapSingle makes one request per offset; on failure the error is shown on
        // endPageSubject and then ends this chain, so no further page is requested.
        disposables.add(
            pageOffsetSubject.flatMapSingle { offset ->
                readerUseCase.getEndPageBooks(bookId, offset, 5, 1)
                    .doOnError {
                        endPageSubject.onNext(
                            Resource(
                                ResourceState.Error(ExceptionTransform.toResolvedError(it).code, ExceptionTransform.toResolvedError(it).desc),
                                null
                            )
                        )
                    }
                    .doOnSuccess {
                        pageSubject.onNext(it)
                        // Requests the next page until the last available page or the fifth page is reached
                        if (offset < Math.min(it.totalPages - 1, 4)) {
                            pageOffsetSubject.onNext(offset + 1)
                        } else {
                            pageSubject.onComplete()
                        }
                    }
            }.subscribe({ }, Throwable::printStackTrace)
        )
        val list = mutableListOf<EndPageBook>()
        disposables.add(
            pageSubject.doOnNext { list.add(it) }
                .doOnComplete {
                    // If completion arrives with no collected pages, Loading is emitted instead of
                    // Success.
                    val pData: Resource<List<EndPageBook>> = if (list.isEmpty()) {
                        Resource(ResourceState.Loading, null)
                    } else {
                        Resource(ResourceState.Success, list)
                    }
                    endPageSubject.onNext(pData)
                }
                .subscribe()
        )
        // The first offset is pushed only after both subscriptions exist; Publish subjects do not
        // replay, so an earlier push would start no request.
        pageOffsetSubject.onNext(0)
    }

    fun getShareInfo() {
        // Loading is emitted first so the UI can show progress; the handlers later replace it with
        // Success or Error.
        shareSubject.onNext(Resource(ResourceState.Loading, null))
        disposables.add(profileRepository.getShareInfo(1, bookId).subscribe(ShareInfoSuccess(this)::invoke, ShareInfoError(this)::invoke))
    }

    fun follow(bookId: Int, opCode: Int) {
        // Follow results go to likeSubject; the response code and message are wrapped in a new
        // ApiError for VoteLikeSuccess.
        disposables.add(profileRepository.followAuthor(bookId, opCode)
            .subscribe({ VoteLikeSuccess(this)(ApiError(it.code, it.message)) }, VoteLikeError(this)::invoke))
    }

    fun getDedicatedCouponPrize(eventId: Int, prizeId: Int) {
        disposables.add(bookRepository.getDedicatedCouponPrize(eventId, prizeId)
            .subscribe({ DedicatedCouponPrizeSuccess(this)(it as ApiError) }, DedicatedCouponPrizeError(this)::invoke))
    }

    class EndViewModelFactory(val viewModelId: Int) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds an EndViewModel that uses viewModelId as its bookId
         * and fresh repositories.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val bookRepository = RepositoryProvider.createBookRepository()
            val readerUseCase = RepositoryProvider.createRecommendDataRepository()
            return EndViewModel(viewModelId, bookRepository, readerUseCase) as T
        }
    }
}
