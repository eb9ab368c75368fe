/*
 * Keeps a payment retain offer to at most one showing per user per day. requestAction fetches the
 * offer from the purchase repository unless the cached timestamp says it was already handed out
 * today. consumeRetainInfo gives the offer out once, and only if the fetched shouldRetain was
 * true, then stamps the current time. Both methods key that timestamp by the store's user id, so
 * each user is limited separately. The fetch subscription is held in a CompositeDisposable that is
 * disposed when the ViewModel is cleared.
 */
package app.framework.common.ui.payment.retain

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.PurchaseDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.model.PaymentRetain

class RetainViewModel : ViewModel() {
    val repository: PurchaseDataRepository =
        RepositoryProvider.createLibraryRepository()
    val disposables = CompositeDisposable()

    var retainInfo: PaymentRetain? = null
    var retainEnabled = true
    override fun onCleared() {
        disposables.dispose()
    }

    fun requestAction() {
        val store = repository.store
        val cache = store.cache
        val userId = store.userId()
        // Nothing to request when the retain info was already handed out today
        if (DateUtils.isToday(cache.getLong("last_retain_time_$userId"))) return

        // Drops any earlier in-flight request, so only the latest fetch can write retainInfo.
        disposables.clear()

        val disposable = repository.getPaymentRetain().subscribe { retain ->
            retainInfo = retain
            retainEnabled = retain.shouldRetain
        }
        disposables.add(disposable)
    }

    fun consumeRetainInfo(): PaymentRetain? {
        val info = retainInfo ?: return null
        val now = System.currentTimeMillis()
        val store = repository.store
        val cache = store.cache
        val userId = store.userId()
        // The time is stamped even when the offer is disabled, so either branch blocks another
        // fetch for the rest of the day.
        cache.putLong(now, "last_retain_time_$userId")
        return if (retainEnabled) {
            retainInfo = null
            retainEnabled = false
            info
        } else {
            retainInfo = null
            null
        }
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(RetainViewModel::class.java)) {
                throw ClassCastException("not a valid class")
            }
            return RetainViewModel() as T
        }
    }
}
