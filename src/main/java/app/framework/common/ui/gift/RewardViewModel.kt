/*
 * Holds the reward dialog's state for one book as RxJava subjects fed by the user and book
 * repositories. Construction starts loading the user, the top three rewarders, the ticket balance
 * and the gift pack list. Later calls to reward and getGiftPackInfo push their results into the
 * matching subjects. The Behavior subjects replay their last value to new observers, while the
 * Publish subjects for votes and reward-pack results deliver only to current subscribers. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import app.model.GiftPackItem
import app.model.RewardTopThree
import app.model.TicketBalance
import app.model.UserInfo
import app.model.VoteResult

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository

import io.reactivex.subjects.PublishSubject

import resource.Resource
import resource.ResourceState

class RewardViewModel(
  private val bookId: Int,
  private val userRepository: UserDataRepository,
  private val bookRepository: BookDataRepository
) : ViewModel() {
  /**
   * Carries (gift id, count) on success. The num argument is never sent to the repository;
   * RewardCompletionAction only echoes it back here.
   */
  val rewardSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<Pair<Int, Int>>>()
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  val topThreeSubject = io.reactivex.subjects.BehaviorSubject.create<RewardTopThree>()
  val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()
  val ticketBalanceSubject = io.reactivex.subjects.BehaviorSubject.create<TicketBalance>()
  val voteSubject = PublishSubject.create<Resource<VoteResult>>()
  val giftPackSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<GiftPackItem>>>()
   val rewardPackSubject = PublishSubject.create<Resource<String>>()

  init {


    // rxUser is observed with doOnNext, so every user update is forwarded, not just the first one.
    disposables.add(userRepository.rxUser().doOnNext {
      userInfoSubject.onNext(it)
    }.subscribe())


    val rewardTopDisposable = bookRepository.rewardTopThree(bookId).doOnSuccess {
      topThreeSubject.onNext(it)
    }.subscribe()
    disposables.add(rewardTopDisposable)

    val balanceDisposable = userRepository.getUserTicketBalance().doOnSuccess {
      ticketBalanceSubject.onNext(it)
    }.subscribe()
    disposables.add(balanceDisposable)

    getGiftPackInfo()
  }

  override fun onCleared() {
    disposables.dispose()
  }

  /**
   * Called from init and again after a reward pack succeeds. Each call adds a new disposable, so
   * repeated refreshes accumulate in the composite until onCleared.
   */
  fun getGiftPackInfo() {
    // 背包获取礼物
    val disposable = userRepository.getGiftPackList().doOnError {
        giftPackSubject.onNext(
            Resource(
                ResourceState.Error(
                    androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                    androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                ),
                null
            )
        )
      }.doOnSuccess {
      giftPackSubject.onNext(
          Resource(
              ResourceState.Success,
              it
          )
      )
    }.subscribe()
    disposables.add(disposable)
  }

    fun reward(
      id: Int,
      num: Int
    ) {

    val disposable = bookRepository.rewardGift(bookId, id).doOnComplete(RewardCompletionAction(this, id, num))
      .doOnError {
        rewardSubject.onNext(Resource(
                  ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")),
                  null
              ))
      }
      .subscribe()
    disposables.add(disposable)
  }

  @Suppress("UNCHECKED_CAST")
  class Factory(
    private val bookId: Int
  ) : ViewModelProvider.Factory {
    /**
     * Only RewardViewModel or a supertype of it is supported. The book id comes from the factory,
     * and both repositories come from RepositoryProvider.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
        return RewardViewModel(
            bookId,
            RepositoryProvider.createUserRepository(),
            RepositoryProvider.createBookRepository()
        ) as T
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }
  }
}
