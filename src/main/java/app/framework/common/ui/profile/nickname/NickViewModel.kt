/*
 * Holds the nickname screen's state in Rx subjects and wires repository streams into them at
 * construction. The init block subscribes to the current user, the user history and the VIP
 * details, and small handler classes forward each item into BehaviorSubjects, so late subscribers
 * still get the latest value. Nicknames pushed into nickSubject and files pushed into avatarFiles
 * become repository calls whose outcomes appear on resultSubject or avatarSubject. One
 * CompositeDisposable holds every subscription until onCleared.
 */
package app.framework.common.ui.profile.nickname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.profile.ProfileEvent
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.UserInfo
import app.model.VipInfo
import java.io.File

class NickViewModel(
    val userRepository: UserDataRepository,
    private val authRepository: AuthDataRepository
) : ViewModel() {

    val userSubject = BehaviorSubject.create<UserInfo>()
    val loginFailureSubject = BehaviorSubject.create<Any>()
    /**
     * Events such as UpdateSuccess reach only observers that are subscribed when they are emitted.
     */
    val resultSubject = PublishSubject.create<ProfileEvent>()
    val historySubject = BehaviorSubject.create<List<UserInfo>>()
    val actionSubject = BehaviorSubject.create<VipInfo>()
    val nickSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()
    val logOutSubject = BehaviorSubject.create<Any>()
    val avatarSubject = PublishSubject.create<Any>()
    val avatarFiles = BehaviorSubject.create<File>()

    init {
        disposables.add(userRepository.rxUser().doOnNext(RequestUserHandler(this)).subscribe())
        disposables.add(
            nickSubject.flatMapCompletable(UpdateNickDisposable(this))
                .subscribe()
        )
        disposables.add(
            userRepository.listUserHistory().doOnNext(ObserveHistoryUserHandler(this)).subscribe()
        )
        disposables.add(
            userRepository.getUserVIPDetailInfo().ofType(VipInfo::class.java).doOnNext(RequestActionHandler(this)).subscribe()
        )
        // flatMapCompletable does not wait for earlier uploads, so several files can upload at
        // once.
        disposables.add(
            avatarFiles.flatMapCompletable(BindAvatarDisposable(this))
                .subscribe()
        )
    }

    /**
     * Disposes the five init subscriptions; the subjects themselves are never completed.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a NickViewModel for any requested class it can be assigned to; other classes
            // throw.
            if (modelClass.isAssignableFrom(NickViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return NickViewModel(
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
