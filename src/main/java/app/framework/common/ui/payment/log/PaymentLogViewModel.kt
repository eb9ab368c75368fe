package app.framework.common.ui.payment.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.PurchaseDetail
import com.elritix.data.DataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

class PaymentLogViewModel(private val dataRepository: DataRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val resultSubject = PublishSubject.create<Resource<List<PurchaseDetail>>>()

    public override fun onCleared() {
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun requestPaymentList(offset: Int) {
        (dataRepository.fetchBookInfo(offset) as Single<List<PurchaseDetail>>)
            .map { if (it.isEmpty()) Resource<List<PurchaseDetail>>(ResourceState.EmptyState, null) else Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
            .also { disposables.add(it) }
    }

    fun loadMore(offset: Int) = requestPaymentList(offset)

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) {
                return PaymentLogViewModel(RepositoryProvider.createCacheRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
