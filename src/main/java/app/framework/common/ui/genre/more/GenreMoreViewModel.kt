/*
 * Loads the books of one genre group page by page, along with that group's search filters, and
 * publishes the results as Resource values on Rx subjects. Construction starts both the first page
 * request and a one-time filter request. requestGenreList restarts at page 0 and emits on
 * genreResults. requestMoreResult continues from page and emits on moreResults, and each response
 * moves page to its next value. categoryFilter and sortFilter supply the ids sent with every book
 * request, and one CompositeDisposable holds all subscriptions until onCleared.
 */
package app.framework.common.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Pagination
import resource.Resource
import resource.ResourceState
import app.model.Book
import app.model.SearchFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class GenreMoreViewModel(groupId: String) : ViewModel() {
    private val searchRepository = RepositoryProvider.createSearchRepository()

    private val disposables = CompositeDisposable()

    /**
     * PublishSubjects do not replay, so a subscriber misses any result emitted before it
     * subscribes.
     */
    val searchFilterResults = PublishSubject.create<Resource<SearchFilter>>()
    val genreResults = PublishSubject.create<Resource<Pagination<Book>>>()

    val moreResults = PublishSubject.create<Resource<Pagination<Book>>>()

    var categoryFilter: Pair<Int?, String>? = null
    var sortFilter: Pair<Int?, String>? = null

    /**
     * The page number sent with the next request; both request paths rewrite it from the
     * response's next field.
     */
    var page = 0
    val groupId: String

    init {
        this.groupId = groupId

        // groupId is assigned before this call because the request reads it.
        requestGenreList()

        disposables.add(
            searchRepository.searchFilter(0, false, null, groupId, null)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { Resource(ResourceState.Error(it.message), null) }
                .doOnSuccess {
                    searchFilterResults.onNext(it)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestGenreList() {
        page = 0
        // Loading2 is emitted synchronously, before the request starts.
        genreResults.onNext(Resource(ResourceState.Loading2, null))
        disposables.add(
            searchRepository.searchBook("", page, groupId, null, null, null, categoryFilter?.first, sortFilter?.first)
                .map<Resource<Pagination<Book>>> {
                    // The checks run in order: a zero total, then a negative next, which maps to
                    // EmptyState, and otherwise Success with the page.
                    when {
                        it.total == 0 -> Resource(ResourceState.Loading, null)
                        (it.next ?: 0) < 0 -> Resource(ResourceState.EmptyState, null)
                        else -> Resource(ResourceState.Success, it)
                    }
                }
                .onErrorReturn { Resource(ResourceState.Error(it.message), null) }
                .doOnSuccess { response ->
                    genreResults.onNext(response)
                    // A result without data resets page to 0; a Success page whose next is 2 sets
                    // page to 2.
                    page = response.data?.next ?: 0
                }
                .subscribe()
        )
    }

    /**
     * Requests the page after the last one received, with the same filters; the result goes to
     * moreResults.
     */
    fun requestMoreResult() {
        disposables.add(
            searchRepository.searchBook("", page, groupId, null, null, null, categoryFilter?.first, sortFilter?.first)
                .map(RequestMoreResultMapper)
                .onErrorReturn { Resource(ResourceState.Error(it.message), null) }
                .subscribe(RequestMoreResultConsumer(this))
        )
    }

    internal object RequestMoreResultMapper : (Pagination<Book>) -> Resource<Pagination<Book>> {
        override fun invoke(value: Pagination<Book>): Resource<Pagination<Book>> {
            // Only a negative next maps to EmptyState; a null next still yields Success.
            return if (value.next != null && value.next!! < 0) {
                Resource(ResourceState.EmptyState, null)
            } else {
                Resource(ResourceState.Success, value)
            }
        }
    }

    /**
     * Keeps a strong reference to the view model until the CompositeDisposable disposes the
     * subscription in onCleared.
     */
    internal class RequestMoreResultConsumer(private val viewModel: GenreMoreViewModel) : (Resource<Pagination<Book>>) -> Unit {
        override fun invoke(response: Resource<Pagination<Book>>) {
            viewModel.moreResults.onNext(response)
            // The last page has no next: the end follows it, so paging stops there.
            if (response.data?.next == null && response.state == ResourceState.Success) viewModel.moreResults.onNext(Resource(ResourceState.EmptyState, null))
            // Unlike the first request, a result with no data keeps the current page.
            viewModel.page = response.data?.next ?: viewModel.page
        }
    }

    /**
     * Needed because this view model takes a groupId constructor argument; asking for any other
     * class throws.
     */
    internal class GenreMoreViewModelFactory(private val groupId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GenreMoreViewModel(groupId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
