/*
 * Builds the discover screen. It shows a tabbed pager of channels fed by the activity-scoped
 * MainViewModel, a message button whose Lottie animation and red-dot count follow badge events,
 * and a one-shot popup from DiscoverViewModel. onViewCreated wires the click handlers and
 * subscribes to the position, badge, channel and popup streams, collecting them in disposables. It
 * then shows the loading state and fires refreshTrigger, so a later channel emission switches the
 * status layout to content. onResume may prompt about notifications, and onStop records the
 * visible channel id as an analytics super property.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.activity.AppHelpers
import androidx.activity.Conversions
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.dialog.DefaultNoticeDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.airbnb.lottie.LottieDrawable
import com.opomah.app.R
import util.dp
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.util.Utils
import group.deny.highlight.shape.CircleShape
import group.deny.highlight.shape.RectShape
import highlight.Constraints
import highlight.HighlightParameter
import highlight.MarginOffset
import indicator.PagerIndicatorCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import notice.NoticeTipsChecker
import app.ui.binding.MainPageBinding

class DiscoverFragment : BaseFragment<MainPageBinding>() {

    /**
     * Kept separately so its own handler can dispose it after the first popup; it is also added to
     * disposables and disposed again in onDestroyView.
     */
    private var messageSubscription: Disposable? = null
    /**
     * Created in onViewCreated and null before that, so every use goes through safe calls.
     */
    private var stateHelper: DefaultStateHelper? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainPageBinding {
        return MainPageBinding.inflate(inflater,container,false)
    }

    /**
     * Lazy and tied to the fragment instance rather than its view; its channel list is replaced
     * only when a new list differs from the current one.
     */
    val featureAdapter by lazy {
        FeatureAdapter(childFragmentManager, lifecycle)
    }

    /**
     * Scoped to this fragment, so popup state lives and dies with it.
     */
    private val mActViewModel by lazy {
        ViewModelProvider(this, DiscoverViewModel.DiscoverViewModelFactory()).get(DiscoverViewModel::class.java)
    }

    /**
     * Scoped to the activity, so channels, badges and pager position are shared with any other
     * user of MainViewModel in the same activity.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Returns early while the install falls on the same GMT+8 calendar day, or is under 24
        // hours old (86400000 ms). For example, an install at 23:00 resumed at 01:00 the next day
        // fails the day test but passes the 24-hour test, so no prompt appears.
        if (AppHelpers.isSameDayGmt8(
                Utils.getInstallTime(requireActivity().applicationContext),
                System.currentTimeMillis()
            ) || mMainViewModel.repository.installTime() + 86400000 >= System.currentTimeMillis()
        ) {
            return
        }
        val noticeTipsChecker = NoticeTipsChecker(requireActivity().applicationContext)
        // After that grace period, the dialog reappears on every resume for as long as
        // notifications stay disabled.
        if (!noticeTipsChecker.areNotificationsEnabled()) {
            DefaultNoticeDialog().show(childFragmentManager, "NoticeTipsDialog")
        }
    }

    override fun onStop() {
        super.onStop()
        val viewModel = mMainViewModel
        val position = mBinding.mainTypePager.currentItem
        val list = viewModel.discoverChannels.value
        // getOrNull covers a list not yet loaded and a page index past its end; both cases fall
        // back to "home".
        val id = list?.getOrNull(position)?.channelId
        if (id == null) {
            viewModel.repository.setSuperProperty("home")
        } else {
            viewModel.repository.setSuperProperty(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languageEntries =
            requireContext().resources.getStringArray(R.array.language_select_items)
        // The language button is shown only when more than one language entry is configured.
        mBinding.mainLanguage.isVisible = languageEntries.size > 1

        mBinding.mainMessage.setAnimation("lottie_home_message.json")
        // The animation loops without end once started; badge events decide when it plays or
        // stops.
        mBinding.mainMessage.repeatCount = LottieDrawable.INFINITE

        stateHelper = DefaultStateHelper(mBinding.mainContainerStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            val loadingText = requireContext().getString(R.string.loading)
            // Puts the localized loading text on the status layout's loading view.
            statusLayout?.apply {
                (getStateView(StatusLayout.State.LOADING, R.id.state_loading_desc) as TextView).text = loadingText
            }
        }

        mBinding.mainSign.setOnClickListener {
            startActivity(RewardsActivity.LotteryNavigator.createLotteryIntent(requireContext()))
            MarketingEventLogger.mFbLogger.logEvent("earn_reward_click", bundleOf("position" to " menu"))
            MarketingEventLogger.mAnalytics.onPause()
        }
        mBinding.bgSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            MarketingEventLogger.mAnalytics.onClickAll()
        }
        mBinding.mainMessage.setOnClickListener { onHomeClick(this, it) }
        mBinding.mainLanguage.setOnClickListener {
            LanguageSelectDialog().show(childFragmentManager, "LanguageSelectDialog")
        }

        disposables.addAll(
            mMainViewModel.positionObservable()
                .debounce(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only an emitted position of 1 re-expands the top panel; other values are
                    // ignored.
                    if (it == 1) {
                        mBinding.topPanel.setExpanded(true)
                    }
                }
                .subscribe(),
            mMainViewModel.badgeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { notification ->
                    notification.messageEvent?.let { badge ->
                        if (badge.show) {
                            val count = badge.count
                            // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42".
                            if (count > 99) {
                                mBinding.mainMessageRedDot.text = "99+"
                            } else {
                                mBinding.mainMessageRedDot.text = count.toString()
                            }
                            mBinding.mainMessageRedDot.isVisible = true
                            // Avoids restarting an animation already playing, so repeated badge
                            // events do not reset the loop.
                            if (!mBinding.mainMessage.isAnimating) {
                                mBinding.mainMessage.playAnimation()
                            }
                        } else {
                            // isInvisible keeps the dot's layout space, whereas isVisible = false
                            // would collapse it.
                            mBinding.mainMessageRedDot.isInvisible = true
                            mBinding.mainMessage.cancelAnimation()
                            // Resetting progress returns the animation to its first frame after
                            // cancelling.
                            mBinding.mainMessage.progress = 0f
                        }
                    }
                    notification.signInEvent?.let { badge ->
                        if (badge.show) {
                            if (!mBinding.mainSign.isAnimating) {
                                mBinding.mainSign.playAnimation()
                            }
                        } else {
                            mBinding.mainSign.cancelAnimation()
                            mBinding.mainSign.progress = 0f
                        }
                    }
                }
                .subscribe(),
            mMainViewModel.discoverChannels.hide()
                .debounce(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { list ->
                    stateHelper?.showContent()
                    // The "rank" and "home" titles are replaced with localized strings before the
                    // comparison below.
                    val channels = list.toMutableList()
                    val rank = channels.firstOrNull { it.channelId == "rank" }
                    val home = channels.firstOrNull { it.channelId == "home" }
                    rank?.name = getString(R.string.ranking_title)
                    home?.name = getString(R.string.main_nav_featured)
                    // Compared by list equality, so a re-emission of an equal list keeps the
                    // current page and tab state untouched.
                    if (featureAdapter.channels != channels) {
                        featureAdapter.channels = channels
                        featureAdapter.notifyDataSetChanged()
                        val navigator = CommonNavigator(requireContext())
                        navigator.adapter = DiscoverTitleAdapter(this@DiscoverFragment)
                        navigator.leftPadding = Conversions.dpToPx(4)
                        mBinding.mainTypeTab.navigator = navigator
                        mBinding.mainTypePager.offscreenPageLimit = 1
                        mBinding.mainTypePager.registerOnPageChangeCallback(
                            PagerIndicatorCallback(mBinding.mainTypeTab)
                        )
                        mBinding.mainTypePager.adapter = featureAdapter
                        // The jump is made without smooth scrolling to the stored channel
                        // position, and the tab indicator is set to that same index directly.
                        mBinding.mainTypePager.setCurrentItem(mMainViewModel.getRealDiscoverChannelPosition(), false)
                        mBinding.mainTypeTab.onPageSelected(mMainViewModel.getRealDiscoverChannelPosition())
                    }
                }
                .subscribe()
        )
        messageSubscription = mActViewModel.popupActSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Disposing here means at most one popup is handled per view; if the fragment is
                // not resumed at that moment, the popup is dropped rather than shown later.
                messageSubscription?.dispose()
                if (isResumed) {
                    val dialog = PopupActDialog()
                    val idLog = it.id.toString()
                    MarketingEventLogger.mFbLogger.logEvent(
                        "event_dialog_show", bundleOf(
                            "position" to "main",
                            "event_id" to idLog
                        )
                    )
                    dialog.mPopupAct = it
                    dialog.show(parentFragmentManager, "popup_act")
                    // Records the popup as shown, with its display time in epoch seconds.
                    mActViewModel.repository.setListener(it.copy(displayTime = System.currentTimeMillis() / 1000))
                }
            }
            .subscribe()
        messageSubscription?.let { disposables.add(it) }

        // With a store config, the type is 1 when regTime (seconds, scaled to ms) counts as fresh
        // and 2 otherwise. Without a config, it is 1 when the install time counts as fresh and 0
        // otherwise.
        val windowType =
            RepositoryProvider.getStoreConfig()?.run {
                if (AppHelpers.isFreshMan(regTime * 1000L)) 1
                else 2
            } ?: if (AppHelpers.isFreshMan(Utils.getInstallTime(requireContext())))
                    1
                else
                    0
        mActViewModel.addActsObserver(windowType)
        // Loading stays visible until the channel stream emits, which this trigger requests.
        stateHelper?.showLoading()
        mMainViewModel.refreshTrigger.onNext(Unit)
    }

    // Guide steps highlighting the ranking title and the sign-in button
    private fun showGuide(): List<() -> HighlightParameter> = listOf(
        {
            // Each step is a lambda, so its parameters are built only when the guide reaches that
            // step.
            HighlightParameter().apply {
                // Found by view id, unlike the next step, which holds the binding's view directly.
                highlightViewId = R.id.featured_title_ranking
                guideLayoutId = R.layout.layout_feature_ranking_guide_view
                shape = RectShape(15f.dp, 15f.dp, 0f)
                constraints = Constraints.TopToBottomOfHighlight + Constraints.StartToStartOfHighlight
                // The negative end margin moves the guide 10 dp past the highlight's end edge.
                marginOffset = MarginOffset(top = Conversions.dpToPx(8), end = Conversions.dpToPx(-10))
                guideAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 400L
                    interpolator = AccelerateDecelerateInterpolator()
                }
            }
        },
        {
            HighlightParameter().apply {
                highlightView = mBinding.mainSign
                guideLayoutId = R.layout.layout_featured_search_guide_view
                // The circle is enlarged by 5 dp of padding on each axis around the button.
                shape = CircleShape()
                paddingHorizontal = 5f.dp
                paddingVertical = 5f.dp
                constraints = Constraints.TopToTopOfHighlight + Constraints.EndToEndOfHighlight
                marginOffset = MarginOffset(top = Conversions.dpToPx(4), end = Conversions.dpToPx(8))
                guideAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 400L
                    interpolator = AccelerateDecelerateInterpolator()
                }
            }
        }
    )

    companion object {
        // Takes the fragment explicitly. The notification screen and both log calls run only
        // inside the launchAfterLogin block, so nothing is logged unless that block runs.
        fun onHomeClick(fragment: DiscoverFragment, v: View?) {
            fragment.launchAfterLogin(scene = "home") {
                NotificationActivity.Launcher.start(fragment.requireContext(), 2)
                MarketingEventLogger.mFbLogger.logEvent(
                    "featured_notification_click",
                    bundleOf("position" to "featured")
                )
                MarketingEventLogger.mAnalytics.featuredNotificationClick()
            }
        }
    }
}
