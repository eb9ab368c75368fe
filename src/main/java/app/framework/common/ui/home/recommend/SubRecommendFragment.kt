/*
 * Shows one recommendation channel as a twelve-span grid driven by a HomeController. The fragment
 * builds its ViewModel from the "recommend_id" argument and subscribes to its recommendSubject. It
 * maps each Resource to toolbar title, list content, or error and empty states, and
 * pull-to-refresh and the error retry both call requestSubRecommend again. Item clicks come back
 * from the controller as a binding id plus data and are routed to the reader, deep links, tag
 * lists or login. Visibility callbacks start and cancel show timers on a separate analytics
 * ViewModel, all with source "channel".
 */
package app.framework.common.ui.home.recommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import app.ui.binding.RecyclerRefreshBinding2 as RecyclerRefreshBinding
import app.routing.DeepLinkHelper
import app.model.Banner
import app.model.StoreRecommend
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState
import message.MessageTransformer

class SubRecommendFragment : BaseFragment<RecyclerRefreshBinding>() {
    /**
     * Falls back to -1 only when there are no arguments; a bundle without the key yields
     * Bundle.getInt's default of 0.
     */
    private val mRecommendId by lazy { arguments?.getInt("recommend_id") ?: -1 }

    /**
     * Scoped to this fragment, so the ViewModel and its request survive configuration changes; the
     * factory hands it the id, and its init block starts the first load.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, SubRecommendViewModel.Factory(mRecommendId)).get(SubRecommendViewModel::class.java)
    }

    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    private lateinit var mStateHelper: DefaultStateHelper

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.bind(
            inflater.inflate(
                R.layout.sub_recommend_fragment,
                null,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the subscription below, whose callbacks use it; the error action
        // hides the error state and repeats the request.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorContent(getString(R.string.something_went_wrong)) {
                mStateHelper.hideState()
                mViewModel.requestSubRecommend()
            }
        }
        epoxyVisibilityTracker.apply {
            // An item counts as partially seen only once 75 percent of it is on screen, which
            // gates the visibility callbacks set on the controller.
            partialImpressionThresholdPercentage = 75
        }.attach(mBinding.recyclerView)

        with(mBinding) {
            // Twelve spans, as the HomeController's span sizes assume.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 12).apply {
                // First access here creates the lazy controller along with all its listeners.
                spanSizeLookup = channelController.spanSizeLookup
            }
            recyclerView.adapter = channelController.adapter
            recyclerView.addItemDecoration(SpacingItemDecoration())
            refreshLayout.setOnRefreshListener {
                mViewModel.requestSubRecommend()
            }
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        // Because the subject is a BehaviorSubject, a view rebuilt after rotation immediately
        // receives the latest Resource instead of waiting for a new load; updates are moved to the
        // main thread since they touch views.
        val subRecommend = mViewModel.recommendSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    ResourceState.Loading -> {
                        mStateHelper.hideState()
                    }
                    ResourceState.Success -> {
                        val data = it.data
                        mBinding.toolbar.title = data?.title
                        // A null list leaves the controller's previous items in place, yet content
                        // is still shown and refreshing stops.
                        data?.recommends?.let { items ->
                            channelController.setHomePage(items)
                        }
                        mStateHelper.showContent()
                        mBinding.refreshLayout.isRefreshing = false
                    }
                    is ResourceState.Error -> {
                        mBinding.refreshLayout.isRefreshing = false
                        // The error code and message from the ViewModel are turned into
                        // user-facing text before the error state is shown.
                        mStateHelper.setErrorDesc(
                            MessageTransformer.transform(requireContext(), state.message, state.code)
                        )
                        mStateHelper.showError()
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        // Hands the subscription to the base fragment's disposable handling so it does not outlive
        // the fragment.
        addDisposable { subRecommend }
    }

    /**
     * Every callback forwards to analytics with source "channel"; clicks go to onItemClicked.
     */
    private val channelController by lazy {
        HomeController("SubRecommend").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(
                    bindingId: Int,
                    data: Any?,
                    position: String?,
                    itemSensorData: ItemSensorData?
                ) {
                    onItemClicked(bindingId, data, position, itemSensorData)
                }
            })
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(isVisible, "channel", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isVisible, selectedGoodItemPosition ->
                saViewModel.startRecommendShowTimer(
                    recommendId,
                    selectedGoodItemPosition,
                    "channel",
                    isVisible
                )
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
                saViewModel.startBannerShowTimer(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    isVisible,
                    eventId,
                    groupId
                )
            }
        }
    }

    /**
     * Dispatches on bindingId; ids other than 0, 1, 7, 8 and 9, or data of the wrong type, are
     * ignored.
     */
    private fun onItemClicked(
        bindingId: Int,
        data: Any?,
        position: String?,
        itemSensorData: ItemSensorData?
    ) {
        when (bindingId) {
            0 -> {
                if (data is String) {
                    // If the URL cannot be opened, the login screen is started instead.
                    if (!DeepLinkHelper().openUrl(requireContext(), data)) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                }
            }
            1 -> {
                if (data is Pair<*, *>) {
                    // Requires a String book id that parses as an integer, since toInt below
                    // throws otherwise.
                    val bookId = data.first as String
                    var channel = data.second
                    val bookList = arrayListOf<Any?>()
                    // The id reported to analytics comes from the second element: a String is used
                    // as is, a StoreRecommend gives its id (15 becomes "15"), and anything else
                    // gives "0".
                    val recommendId: String = when (channel) {
                        is String -> {
                            channel
                        }
                        is StoreRecommend -> {
                            bookList.addAll(channel.books)
                            channel.id.toString()
                        }
                        else -> "0"
                    }
                    ReaderActivity.Navigator.start(
                        requireContext(),
                        bookId.toInt(),
                        source = "channel"
                    )
                    // Missing sensor data reports both indexes as 0.
                    SensorsAnalyticsEvents.trackItemClickWithDefaults(
                        itemSensorData?.indexInGroup ?: 0,
                        itemSensorData?.indexInPage ?: 0,
                        recommendId,
                        "channel",
                        bookId
                    )
                }
            }
            7 -> {
                (data as? Banner)?.let {
                    // Banner clicks pass the "channel" source and, like binding id 0, fall back to
                    // login when the URL is not handled.
                    if (!DeepLinkHelper().openUrl(requireContext(), it.url, "channel")) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                }
            }
            8 -> {
                if (data is Pair<*, *>) {
                    // Both pair elements must be Strings, or the casts throw.
                    TagBookListActivity.NavigationHelper.startTagBookList(
                        requireContext(),
                        data.first as String,
                        data.second as String
                    )
                }
            }
            9 -> {
                if (data is String) {
                    // Unlike ids 0 and 7, the result is ignored here, so an unhandled URL does
                    // nothing.
                    DeepLinkHelper().openUrl(requireContext(), data, "channel")
                }
            }
        }
    }
}
