/*
 * Serves the settings screen the latest version and update type from the system repository, and
 * the size of the image cache folder formatted as KB or MB. Every subscription is kept in one
 * CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.UpdateInfo
import com.elritix.data.SystemDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import resource.Resource

class SettingViewModel(private val repository: SystemDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    val versionSubject = PublishSubject.create<Resource<UpdateInfo>>()
    /**
     * A behavior subject, so a later subscriber still gets the last size.
     */
    val imageCacheSubject = BehaviorSubject.create<String>()
    val adIdSubject = PublishSubject.create<Unit>()

    /**
     * A forced update becomes update type 1, as on the main screen.
     */
    fun requestUpdate() {
        disposables.add(
            repository.exportState()
                .map { UpdateInfo(it.versionCode, 0, if (it.forceUpdate) 1 else 0) }
                .subscribe(
                    { versionSubject.onNext(Resource.success(it)) },
                    { versionSubject.onNext(Resource.error(it)) }
                )
        )
    }

    fun requestImageCache(dir: File?) {
        // Sums every file under dir on the io scheduler. A null dir counts as 0 bytes and shows
        // 0KB, and a failure is only printed.
        disposables.add(
            Single.fromCallable { formatSize(dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L) }
                .subscribeOn(Schedulers.io())
                .subscribe(imageCacheSubject::onNext) { it.printStackTrace() }
        )
    }

    private fun formatSize(bytes: Long): String {
        // Example: 512000 bytes is 500 KB and prints 500KB, while 1572864 bytes is 1536 KB and
        // prints 1.5MB. String.format uses the default locale, so the decimal mark can differ.
        val kb = bytes / 1024.0
        return if (kb < 1024) String.format("%.0fKB", kb) else String.format("%.1fMB", kb / 1024)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SettingViewModel or one of its supertypes can be asked for; anything else
            // throws.
            if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
                return SettingViewModel(RepositoryProvider.createSystemRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
