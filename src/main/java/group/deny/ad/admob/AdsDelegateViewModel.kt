/*
 * Keeps ad configs for a fixed set of page names and turns repository data into Rx events. On
 * creation it subscribes to the repository's config stream and flattens each list. It keeps
 * configs whose page is in pages, caches them by pageId and emits each one on adConfigSubject.
 * Reward requests look up the cached config by position and emit a RewardAdConfig on rewardSubject
 * through RewardByAdCallback. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared.
 */
package group.deny.ad.admob

import app.model.AdConfig
import admodel.RewardAdConfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import group.deny.ad.core.AdsRepository
import group.deny.ad.manager.AdmobManager

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsDelegateViewModel(
    val pages: List<String>,
    private val repository: AdsRepository,
) : ViewModel() {

    val adConfigSubject = PublishSubject.create<AdConfig>()
    val rewardSubject = PublishSubject.create<RewardAdConfig>()

    private val mDisposable by lazy { CompositeDisposable() }
    /**
     * A later config with the same pageId replaces the earlier one; getRewardByAd reads it by
     * adPos.
     */
    private val configsByPageId = mutableMapOf<Int, AdConfig>()
    init {
        // Emits every config of each list separately, keeping only those for the handled pages
        val configs = repository.getAllConfigFlow().flatMap { Flowable.fromIterable(it) }
        val subscription =
            configs.filter { pages.contains(it.page) }
                .doOnNext { configsByPageId[it.pageId] = it; adConfigSubject.onNext(it) }
                .subscribe()
        mDisposable.add(subscription)
    }

    override fun onCleared() {
        mDisposable.dispose()
    }

    /**
     * Runs repository.recordPage on the IO dispatcher inside viewModelScope; the call returns
     * before the record is written.
     */
    fun decrementAdConfigShowNum(page: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.recordPage(page)
            }
        }
    }


    /**
     * Builds the view model with the given pages and AdmobManager's shared repository; a requested
     * class that AdsDelegateViewModel is not assignable to gets a ClassCastException.
     */
    class Factory(private val pages: ArrayList<String>) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            return AdsDelegateViewModel(pages, AdmobManager.adsRepository) as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return super.create(modelClass, extras)
        }
    }

    fun getRewardEvents() = rewardSubject

    fun getConfigEvents() = adConfigSubject

    /**
     * A granted reward reports the server's value, with the configured reward as fallback, and asks
     * for a config refresh since the page's shows changed.
     */
    fun getRewardByAd(adPos: Int, rewardId: Int) {
        // With no cached config for adPos the reward carries an empty page and a configured reward
        // of 0; errors are only printed.
        val config = configsByPageId[adPos]
        mDisposable.add(
            repository.getRewardByAd(adPos, rewardId).subscribe({ reward ->
                RewardByAdCallback(this).invoke(
                    RewardAdConfig(config?.page ?: "", reward.rewardValue, config?.reward ?: 0, reward.rewarded)
                )
            }, Throwable::printStackTrace)
        )
    }
}
