/*
 * Connects an ad manager and a view model to registered AdEventListener callbacks for a list of
 * page keys passed in the fragment arguments. On attach it seeds a per-page loading state,
 * observes the manager's LiveData with this fragment as lifecycle owner, and subscribes on the
 * main thread to the view model's reward and config event streams, passing each event to every
 * callback. showAd takes a loaded ad for a page and shows it, and rewarded ads report back through
 * requestReward. onDetach clears the callbacks and subscriptions, so listeners must be added again
 * after each attach.
 */
package group.deny.ad.admob

import android.content.Context
import android.text.format.DateUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.rewarded.RewardItem
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AdDelegateFragment : Fragment() {

    /**
     * Holds the Rx subscriptions made in onAttach; clear() in onDetach disposes them but leaves
     * the container usable for a later attach.
     */
    private val disposables by lazy { CompositeDisposable() }

    val adManager by lazy { AdmobManager.adManager }

    /**
     * The factory reads pages when the view model is first accessed, so the arguments must already
     * be set, as newInstance does.
     */
    private val viewModel by viewModels<AdsDelegateViewModel> {
        AdsDelegateViewModel.Factory(pages)
    }

    private val adRepo by lazy { AdmobManager.adsRepository }

    private val pages by lazy {
        // Falls back to an empty list when the fragment has no arguments, in which case onAttach
        // seeds no page states.
        arguments?.getStringArrayList(ADS_KEY_ARGS) ?: ArrayList()
    }

    /**
     * Seeded with NONE for every page in onAttach.
     */
    private val pageAdReadyState: MutableMap<String, LoadingState> by lazy { mutableMapOf() }

    /**
     * Insertion order is kept, and addCallback skips duplicates so each listener receives each
     * event once.
     */
    private val callbacks = mutableListOf<AdEventListener>()

    internal fun notifyCallbacks(page: String) {
        callbacks.forEach { it.onPageClicked(page) }
    }

    companion object Factory {

        private const val ADS_KEY_ARGS = "pages"

        private const val IS_VIP = "vip_state"

        fun newInstance(pages: ArrayList<String>): AdDelegateFragment {
            return AdDelegateFragment().apply {
                arguments = bundleOf(ADS_KEY_ARGS to pages, IS_VIP to false)
            }
        }
    }

    fun isPageReady(page: String): Boolean {
        return adManager.isPageAdReady(page)
    }

    fun isCheckInAdReady(): Boolean {
        // True only when a "check_in" config exists and AdManager reports its refresh as due; a
        // missing config gives null, and null == true is false.
        return adManager.adConfigs["check_in"]
            ?.let { AdManager.isRefreshDue(it) } == true
    }

    fun addCallback(adInteractionCallback: AdEventListener) {
        if (!callbacks.contains(adInteractionCallback)) {
            callbacks.add(adInteractionCallback)
        }
    }

    fun decrementShowCount(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    // Shows a loaded ad for the page; returns false only when no ad is available.
    internal fun showAd(page: String): Boolean {
        val ad = adManager.consumeAdByPage2(page, true)
        return when (ad) {
            is AdLoadResult.RewardedAd -> {
                // The page is attached as custom data so the server-side reward callback can tell
                // which page earned the reward.
                val option = ServerSideVerificationOptions.Builder()
                    .setUserId(AdmobManager.adsConfigObserver.hide().toString())
                    .setCustomData(page)
                    .build()
                ad.ad?.setServerSideVerificationOptions(option)
                ad.ad?.fullScreenContentCallback = FragmentCloseCallback(this, page)
                ad.ad?.show(requireActivity()) { requestReward(page, null, it) }
                true
            }

            is AdLoadResult.InterstitialAd -> {
                ad.ad?.fullScreenContentCallback = FragmentDismissCallback(this, page)
                ad.ad?.show(requireActivity())
                // Interstitials reduce the page's show count as soon as they are shown, while
                // rewarded ads do so only when the reward callback fires.
                decrementShowCount(page)
                true
            }

            else -> {
                // Any other non-null result is reported as shown, with no display code here.
                ad != null
            }
        }
    }

    // Requests the page's reward from the server, or runs the given block instead.
    private fun requestReward(page: String, block: (() -> Unit)?, item: RewardItem) {
        decrementShowCount(page)
        // An empty page key skips the reward request even though the show count was already
        // decremented; a page without a config sends pageId and type 0.
        if (page.isNotEmpty()) {
            if (block == null) {
                viewModel.getRewardByAd(
                    adManager.adConfigs[page]?.pageId ?: 0,
                    adManager.adConfigs[page]?.type ?: 0
                )
            } else {
                block.invoke()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pages.forEach {
            pageAdReadyState[it] = LoadingState.NONE
        }

        // Each config update triggers a refresh if the stored update time is not today, then
        // passes the current configs to every listener.
        adManager.configsReady.observe(this) {
            val configs = adManager.adConfigs
            if (!DateUtils.isToday(adRepo.getConfigUpdateTime())) {
                AdmobManager.refresh()
            }
            callbacks.forEach { it.onConfigsUpdated(configs) }
        }
        adManager.bannerState.observe(this) {
            callbacks.forEach { callback -> callback.onLoadingFailed(it) }
        }
        adManager.nativeState.observe(this) {
            callbacks.forEach { callback -> callback.onLoadingFinished(it) }
        }
        adManager.interstitialState.observe(this) {
            callbacks.forEach { callback -> callback.onLoadingStarted(it) }
        }
        viewModel.getRewardEvents()
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // For example, amount 0 with fallbackAmount 5 reports 5, while amount 3 reports 3
                // whatever the fallback is.
                val amount = if (it.amount == 0 && it.fallbackAmount != 0) {
                    it.fallbackAmount
                } else {
                    it.amount
                }
                callbacks.forEach { callback -> callback.onPageShown(it.page, amount) }
                if (it.refreshAll) AdmobManager.refresh()
            }
            .subscribe()
            .also {
                disposables.add(it)
            }

        viewModel.getConfigEvents()
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Config events from the view model are written into the manager on the main
                // thread.
                adManager.updateConfig(it)
            }
            .subscribe()
            .also {
                disposables.add(it)
            }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks.clear()
        disposables.clear()
    }
}
