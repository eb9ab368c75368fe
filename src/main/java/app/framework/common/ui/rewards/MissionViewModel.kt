/*
 * Drives a rewards screen with RxJava subjects: the UI pushes check-in requests, mission taps and
 * finish ids into input subjects, and each pipeline built in init calls the benefits repository
 * and republishes the outcome as a Resource on a matching result subject. In these pipelines a
 * failed call becomes an Error Resource, so the input stream stays subscribed for later events.
 * Page loading zips the sign and benefit lists, and a non-empty sign list is also reduced to a
 * CheckInGroup. All subscriptions share one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import androidx.activity.toResolvedErrorException
import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.CheckInGroup

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.DialogRecommend

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.model.MissionTask
import app.model.ShareInfo
import app.model.UserInfo
import entity.WelfareSignItem
import resource.Resource
import resource.ResourceState

class MissionViewModel(
    benefitsDataRepository: BenefitsDataRepository,
    userDataRepository: UserDataRepository,
    profileDataRepository: ProfileDataRepository
) : ViewModel() {

    private val benefitsRepository = benefitsDataRepository
    private val userRepository = userDataRepository
    private val profileRepository = profileDataRepository

    /**
     * Holds every subscription made here, including those from later getShareInfo and
     * requestMissionPage calls; once disposed, anything added is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject, so a screen that subscribes after loading still receives the latest page
     * or error.
     */
    val missionPageSubject = BehaviorSubject.create<Resource<MissionPage>>()

    /**
     * The emitted Int is ignored; each emission triggers one checkIn(null) call.
     */
    val checkInSubject = PublishSubject.create<Int>()
    val checkInResultSubject = PublishSubject.create<Resource<DialogRecommend>>()
    var checkInDisposable: Disposable? = null

    val missionActionSubject = PublishSubject.create<MissionTask>()
    val missionResultSubject = PublishSubject.create<Resource<Int>>()

    val finishMissionResultSubject = PublishSubject.create<Resource<Int>>()
    val finishMissionSubject = PublishSubject.create<Int>()

    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val shareInfoResultSubject = PublishSubject.create<Resource<ShareInfo>>()
    val animationSubject = PublishSubject.create<Boolean>()

    val checkInGroupSubject = BehaviorSubject.create<CheckInGroup>()
    val rewardSubject = BehaviorSubject.create<AdsGroup>()

    init {
        requestMissionPage()

        // flatMapSingle runs overlapping check-ins concurrently, and their results may arrive in
        // completion order, not request order.
        disposables.add(checkInSubject.flatMapSingle {
            benefitsRepository.checkIn(null)
                .map<Resource<DialogRecommend>> { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    // Without this mapping the error would end the flatMap chain, and later
                    // check-ins would never reach the repository.
                    val error = it.toResolvedErrorException()
                    Resource(ResourceState.Error(error.code, error.desc), null)
                }
        }
            .doOnNext {
                if (checkInDisposable != null) {
                    checkInDisposable = null
                }
                checkInResultSubject.onNext(it)
            }
            .subscribe())


        // throttleFirst passes a tap, then drops any taps in the next 300 ms, so a double tap
        // sends one request.
        disposables.add(missionActionSubject
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapSingle { benefitItem ->
                // Missions that come with an ad are completed through the ad endpoint.
                if (benefitItem.hasAd) {
                    benefitsRepository.viewAds(benefitItem.id)
                        .map<Resource<Int>> { Resource(ResourceState.Success, benefitItem.id) }
                        .onErrorResumeNext {
                            val error = it.toResolvedErrorException()
                            Single.just<Resource<Int>>(Resource(ResourceState.Error(error.code, error.desc), null))
                        }
                } else {
                    benefitsRepository.finishReuseBenefits(benefitItem.id)
                        .map<Resource<Int>> { Resource(ResourceState.Success, benefitItem.id) }
                        .onErrorReturn {
                            val error = it.toResolvedErrorException()
                            Resource(ResourceState.Error(error.code, error.desc), null)
                        }
                }
            }
            .doOnNext {
                missionResultSubject.onNext(it)
            }
            .subscribe())

        // Each user emission is forwarded to a BehaviorSubject, so late subscribers get the
        // current user.
        disposables.add(userDataRepository.rxUser()
            .doOnNext {
                userInfoSubject.onNext(it)
            }
            .subscribe())


        // Like the mission pipeline, a success reports the requested id, and errors become Error
        // Resources.
        disposables.add(finishMissionSubject.flatMapSingle { id ->
            benefitsRepository.requestReuseBenefits(id)
                .map<Resource<Int>> { Resource(ResourceState.Success, id) }
                .onErrorReturn {
                    val error = it.toResolvedErrorException()
                    Resource(ResourceState.Error(error.code, error.desc), null)
                }
        }
            .doOnNext {
                finishMissionResultSubject.onNext(it)
            }
            .subscribe())
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun getShareInfo() {
        // Observers first see Loading2, then exactly one Success or Error for this call.
        shareInfoResultSubject.onNext(Resource(ResourceState.Loading2, null))
        disposables.add(profileRepository.getShareInfo(2, 0)
            .doOnSuccess {
                shareInfoResultSubject.onNext(Resource(ResourceState.Success, it))
            }
            .doOnError {
                val error = it.toResolvedErrorException()
                shareInfoResultSubject.onNext(Resource(ResourceState.Error(error.code, error.desc), null))
            }
            .subscribe())
    }

    fun requestMissionPage() {
        // zip waits for both lists; if either call fails, the whole page becomes a single Error
        // Resource.
        disposables.add(Single.zip(
            benefitsRepository.listSign(),
            benefitsRepository.listBenefitsNewReuse(),
            BiFunction { checkIn, missions -> MissionPage(checkIn, missions) })
            .map<Resource<MissionPage>> { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                val error = it.toResolvedErrorException()
                Resource(ResourceState.Error(error.code, error.desc), null)
            }
            .doOnSuccess { t ->
                missionPageSubject.onNext(t)
                // Emits only for a successful page whose sign list is non-empty, so checkInGroup
                // always gets at least one day.
                t.data?.checkIn?.takeIf { it.list.isNotEmpty() }?.let { checkInGroupSubject.onNext(checkInGroup(it)) }
            }
            .subscribe())
    }

    /** The server marks today's day 2 until it is signed; once signed, today is the last signed day. */
    private fun checkInGroup(sign: WelfareSignItem): CheckInGroup {
        // Status 1 maps to "signed"; every other status, including 2, maps to "unsign".
        val days = sign.list.map {
            app.model.WelfareSignItem(it.id, it.num, it.num, if (it.status == 1) "signed" else "unsign", it.icon, false,
                it.id.toString(), it.watchedCheckInAd, it.watchedCheckInAdVouchers)
        }
        // Statuses [1,1,2,0] give today = 2; statuses [1,1,1] have no 2, so today = 2, the last
        // signed day. Expects at least one day with status 1 or 2.
        val today = sign.list.indexOfFirst { it.status == 2 }.takeIf { it >= 0 } ?: sign.list.indexOfLast { it.status == 1 }
        // The modulo wraps the next day to the first: with 7 days and today = 6, the next index is
        // (6+1)%7 = 0.
        return CheckInGroup(days, days[today].premium.toString(), days[(today + 1) % days.size].premium.toString(), days[today].date, false, 0)
    }

    class ViewModelFactory :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a MissionViewModel, so the unchecked cast holds
         * only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MissionViewModel(
                RepositoryProvider.createBenefitsRepository(),
                RepositoryProvider.createUserRepository(),
                RepositoryProvider.createProfileRepository()
            ) as T
        }
    }
}
