/*
 * ProfileViewModel gets its profile repository at construction and tracks every subscription in
 * one CompositeDisposable, which is disposed in onCleared.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.ProfileDataRepository

import io.reactivex.disposables.CompositeDisposable

class ProfileViewModel : ViewModel() {

    val profileRepository: ProfileDataRepository
    val disposables: CompositeDisposable

    init {
        profileRepository = RepositoryProvider.createProfileRepository()
        disposables = CompositeDisposable()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel itself; any other class
            // throws.
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                return ProfileViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun updateLanguage() {
        // The success result is ignored and errors are only printed. The subscription is added to
        // disposables so that it ends when the model is cleared.
        disposables.add(profileRepository.setUserLang(RepositoryProvider.getUserLanguage()).subscribe({ }, Throwable::printStackTrace))
    }

}
