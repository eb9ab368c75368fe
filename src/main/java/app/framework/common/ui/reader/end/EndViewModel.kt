package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.BookApi
import api.CommentApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.HistoryDataRepository
import com.elritix.data.ProfileDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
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
    readerUseCase: HistoryDataRepository
) : ViewModel() {
    /**
     * The constructor repositories are held through their BookApi and CommentApi types.
     */
    val bookRepository: BookApi = bookRepository
    val readerUseCase: CommentApi = readerUseCase
    val profileRepository: ProfileDataRepository = RepositoryProvider.createProfileRepository()
    val disposables = CompositeDisposable()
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

    /**
     * Starts every load once, from init; book info, last chapter and buy info each push to their
     * own subject on success.
     */
    fun loadContent() {
        disposables.add(
            bookRepository.getBookInfo(bookId, false)
                .subscribe({ book -> bookSubject.onNext(book) }, Throwable::printStackTrace)
        )
        disposables.add(
            bookRepository.getChapterById(bookId).doOnSuccess { lastPageSubject.onNext(it) }
                .subscribe()
        )
        disposables.add(bookRepository.getBuyInfo(bookId).doOnSuccess {
            dedicatedCouponSubject.onNext(it)
        }.subscribe())
        disposables.add(
            pageOffsetSubject.flatMapSingle { offset ->
                readerUseCase.getReplies(bookId, offset, 5, 1)
                    .doOnError {
                        // A failed page is pushed as an Error resource; doOnError does not catch
                        // it, so the error still reaches the flatMapSingle chain.
                        endPageSubject.onNext(
                            Resource(
                                ResourceState.Error(it.errorCode, it.errorDesc),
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
            }.subscribe()
        )
        // Accumulates every page emitted by pageSubject; it is read only once pageSubject
        // completes.
        val list = mutableListOf<EndPageBook>()
        disposables.add(
            pageSubject.doOnNext { list.add(it) }
                .doOnComplete {
                    // No pages collected is reported as Loading rather than as an empty success.
                    val pData = if (list.isEmpty()) {
                        Resource(ResourceState.Loading, null)
                    } else {
                        Resource(ResourceState.Success, list)
                    }
                    endPageSubject.onNext(pData)
                }
                .subscribe()
        )
        // Seeding offset 0 must come after both subscriptions exist, since PublishSubject drops
        // values sent before anyone subscribes.
        pageOffsetSubject.onNext(0)
    }

    class EndViewModelFactory(val viewModelId: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val bookRepository = RepositoryProvider.createBookRepository()
            val readerUseCase = RepositoryProvider.createHistoryRepository()
            // The cast is unchecked; this factory only ever builds an EndViewModel.
            return EndViewModel(viewModelId, bookRepository, readerUseCase) as T
        }
    }
}
