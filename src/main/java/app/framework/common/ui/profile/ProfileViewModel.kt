/*
 * Exposes the profile screen's data as Rx subjects. The init block copies the user, history and
 * VIP streams from UserDataRepository into BehaviorSubjects, so a late subscriber still gets the
 * latest value. Views send work in through nickNameSubject and avatarSubject and read results from
 * pageStateSubject, messageSubject and eventSubject. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import app.model.UserInfo
import app.model.VipInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

class ProfileViewModel(val userRepository: UserDataRepository, private val authRepository: AuthDataRepository) : ViewModel() {

    val reloadSubject = BehaviorSubject.create<Any>()
    val refreshSubject = BehaviorSubject.create<Any>()
    val disposables = CompositeDisposable()

    val actionSubject = BehaviorSubject.create<VipInfo>()
    val avatarSubject = BehaviorSubject.create<File>()
    val historySubject = BehaviorSubject.create<List<UserInfo>>()
    val nickNameSubject = PublishSubject.create<String>()
    /**
     * A PublishSubject has no replay, so an Idle or Error state emitted while no view is
     * subscribed is lost.
     */
    val pageStateSubject = PublishSubject.create<ProfileState>()
    val userSubject = BehaviorSubject.create<UserInfo>()
    val eventSubject = PublishSubject.create<Any>()
    val messageSubject = PublishSubject.create<Any>()

    init {
        userRepository.rxUser().doOnNext {
            userSubject.onNext(it)
        }.subscribe().addTo(disposables)

        // flatMapCompletable starts one request for each nickname. onErrorComplete turns a failed
        // request into completion, so the outer subscription stays alive and later saves still go
        // through; the failure is reported only as ProfileState.Error.
        nickNameSubject.flatMapCompletable { nickname ->
            userRepository.fetchSignedUrl(nickname).doOnComplete {
                pageStateSubject.onNext(ProfileState.Idle)
            }.doOnError {
                // ErrorConverter returns a code and message pair, which the view later hands to
                // MessageTransformer.
                val (code, message) = ErrorConverter.convert(it)
                pageStateSubject.onNext(ProfileState.Error(code, message))
            }.onErrorComplete()
        }.subscribe().addTo(disposables)

        userRepository.listUserHistory().doOnNext {
            historySubject.onNext(it)
        }.subscribe().addTo(disposables)

        // ofType keeps only VipInfo items and drops any other type the stream emits.
        userRepository.getUserVIPDetailInfo().ofType(VipInfo::class.java).doOnNext {
            actionSubject.onNext(it)
        }.subscribe().addTo(disposables)

        // Same recovery as nickname saves; a finished upload is signalled on messageSubject.
        avatarSubject.flatMapCompletable(BindAvatarFunction(this)).subscribe().addTo(disposables)
    }

    /**
     * On success a bare Any is emitted on eventSubject as a signal; failures go to
     * LogOutErrorHandler, which is given this ViewModel.
     */
    fun logout() {
        authRepository.logout()
            .subscribe({ eventSubject.onNext(Any()) }, LogOutErrorHandler(this))
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class ViewModelFactory(
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom is true for ProfileViewModel or any of its supertypes, and any
            // other class throws. The cast to T is unchecked because T is erased.
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                return ProfileViewModel(RepositoryProvider.createUserRepository(), RepositoryProvider.createAuthRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
