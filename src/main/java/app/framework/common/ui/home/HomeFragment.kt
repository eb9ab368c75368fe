/*
 * Shows the home page as an Epoxy grid: onViewCreated builds a HomeController, puts its adapter
 * into a 12-span RecyclerView and subscribes to view model streams that feed it. Full home data
 * arrives on homeDataSubject and drives the refresh spinner and the loading, empty, error and
 * content states of DefaultStateHelper. Extra recommendations arrive on recommendSubject after
 * loadMore, and that result sets the flags on loadMoreListener. Book and banner visibility from
 * the controller goes to SensorsAnalyticsViewModel timers, and the EpoxyVisibilityTracker is
 * attached to the list only between onResume and onPause.
 */
package app.framework.common.ui.home

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.GridLayoutManager

import message.MessageTransformer

import app.framework.common.BaseFragment
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import group.deny.app.util.LaunchTimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import resource.ResourceState

import app.ui.binding.HomePageBinding as HomeFragBinding

class HomeFragment :
    BaseFragment<HomeFragBinding>(),
    ScreenAutoTracker {


    /**
     * Created in onViewCreated, so reading it earlier, through loadMore or runnable for example,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var homeController: HomeController
    /**
     * Kept so that runnable can remove the same listener instance that onViewCreated registered
     * with the controller.
     */
    private var modelBuildListener: HomeModelBuildListener? = null

    /**
     * Is 1 while less than DateUtils.DAY_IN_MILLIS has passed since the first recorded launch,
     * else 0: a first launch at time T, read at T plus 23 hours, gives 1. Being lazy, the value is
     * computed once, so it stays fixed for this fragment instance even after the day ends.
     */
    private val newUser by lazy {
        val firstLaunchTime = LaunchTimeUtils.getFirstLaunchTime(requireContext())
        if (System.currentTimeMillis() < firstLaunchTime + DateUtils.DAY_IN_MILLIS) 1 else 0
    }

    /**
     * Scoped to this fragment, so the newUser flag only matters when the factory first creates the
     * view model in this fragment's store.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, HomeViewModel.Factory(newUser)).get(HomeViewModel::class.java)
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * Scoped to the activity, so this instance is shared with anything else in that activity that
     * asks the same provider.
     */
    private val mainViewModel by lazy { ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java) }

    private lateinit var mStateHelper: DefaultStateHelper

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Does nothing when the fragment is detached or hidden. Otherwise it forces a fresh visibility
     * pass over the list and then unregisters modelBuildListener, so later model builds no longer
     * reach it.
     */
    val runnable by lazy {
        Runnable {
            if (isDetached || !isVisible) {
                return@Runnable
            }
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
            homeController.removeModelBuildListener(modelBuildListener)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragBinding  =
        HomeFragBinding.bind(inflater.inflate(R.layout.home_frag, container, false))

    // Requests the next page of recommendations below the home page.
    fun loadMore() {
        // The flag is set before the request and is cleared only by the recommendSubject handler.
        loadMoreListener.setIsLoadMore(true)
        homeController.showLoadMore()
        mViewModel.requestMoreRecommends(homeController.getMoreBooksSize())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error view's retry calls requestHomeData(true), which is also what pull-to-refresh
        // calls.
        val stateHelper = DefaultStateHelper(mBinding.homePageState)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        stateHelper.setErrorContent(getString(R.string.something_went_wrong)) {
            mViewModel.requestHomeData(true)
        }
        mStateHelper = stateHelper
        mBinding.homePageRefresh.setScollUpChild(mBinding.homePageList)

        // An item counts as partially shown only once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        homeController = HomeController("home").apply {
            setOnEpoxyItemClickedListener(HomeItemClickListener(this@HomeFragment))
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, fullVisible, position ->
                saViewModel.startRecommendShowTimer(recommendId, position, "home", fullVisible)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
        val buildListener = HomeModelBuildListener(this)
        modelBuildListener = buildListener
        homeController.addModelBuildListener(buildListener)

        mBinding.homePageList.apply {
            // With no item animator, model rebuilds change rows without animation.
            itemAnimator = null
            setDelayMsWhenRemovingAdapterOnDetach(1)
            // The grid has 12 spans, and the controller's spanSizeLookup decides how many each
            // model takes: a model taking 4 spans places three per row.
            layoutManager = GridLayoutManager(
                requireContext(),
                12
            ).apply {
                spanSizeLookup = homeController.spanSizeLookup
            }
            adapter = homeController.adapter
            addItemDecoration(HomeItemDecoration())
        }

        // Passes the layout manager just set on the list, so the 6-span fallback is only built if
        // that is null.
        loadMoreListener = HomeLoadMoreListener(
            this,
            (mBinding.homePageList.layoutManager ?: GridLayoutManager(
                requireContext(),
                6
            ))
        )
        mBinding.homePageList.addOnScrollListener(loadMoreListener)

        mBinding.homePageRefresh.setOnRefreshListener {
            mViewModel.requestHomeData(true)
        }

        // Closing the rewards strip only hides it for this view; the click subscription is
        // registered through addDisposable.
        addDisposable {
            mBinding.homePageRewardsClose.clicks().subscribe {
                mBinding.homePageRewards.visibility = View.GONE
            }
        }

        val homePage = mViewModel.homeDataSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    ResourceState.Success -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        // A Success with null data only stops the spinner and leaves whatever
                        // state was already shown.
                        val data = it.data
                        if (data != null) {
                            if (data.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                homeController.setHomePage(data)
                                mStateHelper.showContent()
                            }
                        }
                    }
                    ResourceState.Loading -> {
                        mStateHelper.showLoading()
                    }
                    is ResourceState.Error -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        val message = MessageTransformer.transform(
                            requireContext(),
                            state.message,
                            state.code
                        )
                        // A failed reload over existing items keeps them and shows a toast. Only
                        // an empty adapter switches to the full error view with its retry.
                        if (homeController.adapter.itemCount == 0) {
                            mStateHelper.setErrorDesc(message)
                            mStateHelper.showError()
                        } else {
                            ToastsAndDimens.showShortToast(
                                requireContext(),
                                message
                            )
                        }
                    }
                    // The view model ends a load that brought nothing with EmptyState, this state's
                    // other name.
                    ResourceState.HasNoMore, ResourceState.EmptyState -> {
                        mBinding.homePageRefresh.isRefreshing = false
                    }
                    else -> {
                    }
                }
            }
            .subscribe()

        val moreRecommends = mViewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Cleared on every emission, whatever its state, so neither a failed nor a final
                // page leaves the loading flag set.
                loadMoreListener.setIsLoadMore(false)
                when (it.state) {
                    ResourceState.Success -> {
                        if (it.data != null) {
                            homeController.addMoreBooks(it.data, "")
                        }
                    }
                    // Marks the listener as having no more data and swaps the loading footer for
                    // the ended footer.
                    ResourceState.HasNoMore, ResourceState.Empty -> {
                        loadMoreListener.setHasMoreData(false)
                        homeController.showLoadMoreEnded()
                    }
                    is ResourceState.Error -> {
                        // Unlike the end case, hasMoreData is left unchanged here; only the footer
                        // switches to the failed state.
                        homeController.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()

        // Each badge value is ignored; the subscription is only kept so that it is disposed with
        // the others.
        val userNotification = mainViewModel.badgeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Nothing is shown for user notifications on the home page.
            }

        val clickNavigation = mainViewModel.positionObservable()
            .debounce(1000L, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only an emitted value of 1 scrolls the list back to its first position; null and
                // all other values are ignored.
                if (it != null && it == 1) {
                    mBinding.homePageList.scrollToPosition(0)
                }
            }
            .subscribe()

        // All four stream subscriptions go into the base class's disposables, next to the click
        // subscription added through addDisposable.
        disposables.addAll(homePage, userNotification, moreRecommends, clickNavigation)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.homePageList)
        // Runs once before the next draw and clears the old states, so items already on screen are
        // reported as visible again after the fragment resumes.
        OneShotPreDrawListener.add(mBinding.root, Runnable {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        })
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused, so no visibility changes are tracked while the fragment is off
        // screen.
        epoxyVisibilityTracker.detach(mBinding.homePageList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        // The controller stays referenced by this fragment after its view is gone. Clearing these
        // callbacks stops it calling into saViewModel or the click handler until onViewCreated
        // builds a new one.
        homeController.run {
            setOnBookItemVisibleChangeListener(null)
            setOnBannerVisibleChangeListener(null)
            setOnBookItemFullVisibleChangeListener(null)
            setOnEpoxyItemClickedListener(null)
        }
    }

    override fun getScreenUrl(): String {
        return "home"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash keeps Kotlin from reading $title as a string template, so the key is the
        // literal text "$title".
        return JSONObject().put("\$title", "home")
    }

    companion object {
        const val PLACEHOLDER_INDEX = 0
    }

    /**
     * Set in onViewCreated and shared by loadMore and the recommendSubject handler, which switch
     * its load-more and has-more flags.
     */
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
}
