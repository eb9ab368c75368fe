/*
 * Shows one channel's home feed in a RecyclerView driven by an Epoxy HomeController, with
 * pull-to-refresh, paged "more recommends" loading and Sensors analytics tracking. onViewCreated
 * wires the state helper, controller, grid and scroll listeners, then subscribes to three Rx
 * streams: home data from ExclusiveViewModel, tab position from the activity-scoped MainViewModel,
 * and recommend pages. An empty home result starts recommend paging through loadMoreRecommends.
 * The recommend stream then clears the load-more flag that call set. The visibility tracker is
 * attached only between onResume and onPause.
 */
package app.framework.common.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.BaseFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import resource.ResourceState
import app.ui.binding.HomePageBinding

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.TimeUnit

class ExclusiveFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mStateHelper: DefaultStateHelper
    val channelId by lazy { arguments?.getString("channel_id") ?: "" }
    /**
     * Prefixes the argument, so "news" becomes "channel_news"; this one string is the controller
     * name, screen URL, page title and analytics source.
     */
    val channelName by lazy { "channel_${arguments?.getString("channel_name") ?: ""}" }
    /**
     * The factory receives channelId, so each fragment instance gets a ViewModel for its own
     * channel.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, ExclusiveViewModel.ExclusiveViewModelFactory(channelId))[ExclusiveViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the position stream is shared with whatever else in that activity
     * uses MainViewModel.
     */
    val mainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        )[MainViewModel::class.java]
    }
    val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        )[SensorsAnalyticsViewModel::class.java]
    }
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    lateinit var exclusiveController: HomeController
    val runnable by lazy { VisibleRefreshRunnable(this) }
    var modelBuildListener: ExclusiveVisibilityListener? = null
    lateinit var loadMoreListener: ExclusiveLoadMoreListener
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.homePageRewards.isVisible = false
        // Bound to the view lifecycle; the error retry shows the loading state again and
        // re-requests home data with the flag set to true.
        mStateHelper = DefaultStateHelper(mBinding.homePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) {
                mStateHelper.showLoading()
                mViewModel.requestHomeData(true)
            }
        }
        mBinding.homePageRefresh.setScollUpChild(mBinding.homePageList)
        // An item counts as partially impressed once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        exclusiveController = HomeController(channelName).also {
            it.setOnEpoxyItemClickedListener(ExclusiveItemClickListener(this))
            it.setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, channelName, sensorData)
            }
            it.setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.startRecommendShowTimer(recommendId, position, channelName, visible)
            }
            it.setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
        // Kept in a field so VisibleRefreshRunnable can unregister this exact instance later.
        modelBuildListener = ExclusiveVisibilityListener(this)
        exclusiveController.addModelBuildListener(modelBuildListener)
        mBinding.homePageList.run {
            itemAnimator = null
            // A 12-span grid lets the controller's spanSizeLookup size items in fractions: span 6
            // gives two per row, span 4 gives three.
            layoutManager =
                GridLayoutManager(requireContext(), 12).apply {
                    spanSizeLookup = exclusiveController.spanSizeLookup
                }
            adapter = exclusiveController.adapter
            addItemDecoration(ExclusiveItemDecoration())
            // layoutManager was assigned just above, so the 6-span fallback only satisfies the
            // nullable type.
            loadMoreListener = ExclusiveLoadMoreListener(
                this@ExclusiveFragment,
                this.layoutManager ?: GridLayoutManager(requireContext(), 6)
            )
            addOnScrollListener(loadMoreListener)
        }

        mBinding.homePageRefresh.setOnRefreshListener(ExclusiveRefreshListener(this, 0))

        // On success, null data changes nothing. An empty list starts recommend paging instead of
        // setting the home page. Any non-null list ends with the content shown.
        val homePage = mViewModel.homeDataSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    ResourceState.Success -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        it.data?.let { books ->
                            if (books.isEmpty()) {
                                loadMoreRecommends()
                            } else {
                                exclusiveController.setHomePage(books)
                            }
                            mStateHelper.showContent()
                        }
                    }
                    ResourceState.Loading -> {
                        mStateHelper.showLoading()
                    }
                    ResourceState.EmptyState -> {
                        mBinding.homePageRefresh.isRefreshing = false
                    }
                    is ResourceState.Error -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        val msg = MessageTransformer.transform(requireContext(), state.message, state.code)
                        // The full error page is shown only when nothing is displayed yet;
                        // otherwise a toast keeps existing items visible.
                        if (exclusiveController.adapter.itemCount == 0) {
                            mStateHelper.setErrorDesc(msg)
                            mStateHelper.showError()
                        } else {
                            ToastsAndDimens.showShortToast(requireContext(), msg)
                        }
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        val clickNavigation = mainViewModel.positionObservable().debounce(1000, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Position 1 emitted by the main ViewModel scrolls the list back to the first
                // item.
                if (it == 1) {
                    mBinding.homePageList.scrollToPosition(DEFAULT_INDEX)
                }
            }
            .subscribe()
        val moreRecommends = mViewModel.recommendSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every emission clears the loading flag first, so the scroll listener can request
                // the next page whatever the result was.
                loadMoreListener.setIsLoadMore(false)
                when (it.state) {
                    ResourceState.Success -> {
                        it.data?.apply {
                            exclusiveController.addMoreBooks(books, title)
                        }
                    }
                    ResourceState.EmptyState -> {
                        // An empty page marks the end, so the listener stops asking and the footer
                        // shows the finished state.
                        loadMoreListener.setHasMoreData(false)
                        exclusiveController.showLoadMoreEnded()
                    }
                    is ResourceState.Error -> {
                        exclusiveController.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        // Registered with the base class's disposables rather than disposed here.
        disposables.addAll(homePage, clickNavigation, moreRecommends)
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused stops impressions from being counted for a list the user cannot
        // see.
        epoxyVisibilityTracker.detach(mBinding.homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.homePageList)
        // Runs once before the next draw, after layout, so the cleared states let every visible
        // item report a fresh impression on each resume.
        OneShotPreDrawListener.add(mBinding.root, ResumeTrackingRunnable(mBinding.root, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the helper's view reference and the controller callbacks so nothing reaches the
        // view or the analytics ViewModel after the view is destroyed.
        mStateHelper.statusLayout = null
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
    }

    /**
     * Resets and re-runs visibility checks; it is only posted as a pre-draw callback from
     * onResume.
     */
    class ResumeTrackingRunnable(
        private val layout: View,
        private val fragment: ExclusiveFragment
    ) : Runnable {
        override fun run() {
            fragment.epoxyVisibilityTracker.clearVisibilityStates()
            fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    class VisibleRefreshRunnable(
        private val fragment: ExclusiveFragment
    ) : Runnable {
        override fun run() {
            // Skips the check when the fragment is detached or hidden, so impressions are not
            // reported for off-screen content.
            if (fragment.isDetached || !fragment.isVisible) return
            with(fragment.epoxyVisibilityTracker) {
                clearVisibilityStates()
                requestVisibilityCheck()
            }
            fragment.run {
                // After one forced check the model-build listener is unregistered from the
                // controller.
                exclusiveController.removeModelBuildListener(modelBuildListener)
            }
        }
    }

    override fun getScreenUrl(): String {
        return channelName
    }

    fun sourcePage(): String = channelName

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The key is the literal "$title", escaped so Kotlin does not treat it as a template.
        properties.put("\$title", channelName)
        return properties
    }

    /**
     * Sets the loading flag before the request so the scroll listener does not fire a duplicate
     * one. The controller's current count of extra books is passed as the paging position, and the
     * result arrives through recommendSubject.
     */
    fun loadMoreRecommends() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        mViewModel.requestMoreRecommends(exclusiveController.getMoreBooksSize())
    }

}
