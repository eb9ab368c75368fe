/*
 * Shows a recommended "more" book list for the id passed in through newInstance. The fragment
 * reads that id in onAttach, and HomeMoreViewModel uses it to fetch the list. Every result arrives
 * through the view model's resultSubject and is applied on the main thread: it sets the toolbar
 * title, rebuilds the Epoxy list, and switches the empty, error or content state. Retry and
 * pull-to-refresh both call requestMoreList again and reuse the same stream. Book clicks, tag
 * clicks and item visibility are reported to analytics with screenUrl as the source.
 */
package app.framework.common.ui.home.more

import message.MessageTransformer
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.epoxy_models.loadMoreEnded
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceState
import app.ui.binding.HomeMoreBinding

class HomeMoreFragment : BaseFragment<HomeMoreBinding>(), ScreenAutoTracker {
    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
                SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so it survives configuration changes. It must not be touched before
     * onAttach, because its factory reads mID.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, HomeMoreViewModel.Factory(mID)).get(HomeMoreViewModel::class.java)
    }

    private lateinit var mStateHelper: DefaultStateHelper

    private lateinit var mID: String

    /**
     * One tracker instance is kept for the fragment's whole life: it is attached in onViewCreated
     * and detached in onDestroyView for each new view.
     */
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreBinding {
        return HomeMoreBinding.bind(
                inflater.inflate(R.layout.home_more_list_frag, container, false)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If arguments is null, mID is never assigned and the first access to mViewModel throws.
        // The fragment has to be created through newInstance.
        arguments?.let { mID = it.getString("tj_id", "") }
    }

    override fun onDestroyView() {
        epoxyVisibilityTracker.detach(mBinding.list)
        super.onDestroyView()
    }

    @Suppress("kotlin:S3776")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as a partial impression once 75% of it is on screen, and that is what
        // fires visibleChangeListener below.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.list)
        mBinding.list.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration())
        }

        mStateHelper = DefaultStateHelper(mBinding.status).apply {
            bindLifecycle(viewLifecycleOwner)

            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry shows the loading state first; the next Success or Error emission from
            // resultSubject replaces it.
            setErrorContent(
                    getString(R.string.something_went_wrong)
            ) {
                mStateHelper.showLoading()
                mViewModel.requestMoreList()
            }
        }

        //设置下拉监听
        mBinding.refresh.setOnRefreshListener {
            mViewModel.requestMoreList()
        }

        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // resultSubject is a BehaviorSubject, so a new view immediately receives the latest result
        // instead of waiting for another request.
        val list = mViewModel.resultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                val state = result.state
                when {
                    state == ResourceState.Loading -> {
                        // Only hides the overlay; the refresh spinner is left as it is until a
                        // Success or Error arrives.
                        mStateHelper.hideState()
                    }
                    state == ResourceState.Success -> {
                        val data = result.data
                        mBinding.toolbar.title = data?.title
                        mBinding.refresh.isRefreshing = false
                        // A null result and an empty book list both show the empty state. The
                        // toolbar title is still set, possibly to null.
                        if (data?.books.isNullOrEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            // The whole model list is rebuilt on every Success. Ids come from book
                            // ids so Epoxy can diff between rebuilds, which means each book id
                            // must be unique within the list.
                            mBinding.list.withModels {
                                data?.books?.forEachIndexed { index, book ->
                                    bookMoreListItem {
                                        id("bookMoreListItem ${book.id}")
                                        book(book)
                                        // There is a single group, so the list index is used for
                                        // both position fields: the third book gets 2 and 2.
                                        // recommendId ties the event to this list's id.
                                        val sensor =
                                            ItemSensorData(book.id.toString(),
                                                index,
                                                index,
                                                recommendId = mID)
                                        sensorData(sensor)
                                        listener { item, itemSensor ->
                                            ReaderActivity.start(requireContext(), item.id, source = screenUrl)
                                            // A null sensor falls back to position 0 with a null
                                            // recommendId.
                                            SensorsAnalyticsEvents.trackItemClickWithDefaults(
                                                    itemSensor?.indexInPage ?: 0,
                                                    itemSensor?.indexInGroup ?: 0,
                                                    itemSensor?.recommendId,
                                                    screenUrl,
                                                    item.id.toString()
                                            )
                                        }
                                        flItemClick { tagname ->
                                            TagBookListActivity.NavigationHelper.startTagBookList(requireContext(), tagname, null)
                                        }
                                        // Each visibility change starts or cancels that book's
                                        // show timer in the analytics view model.
                                        visibleChangeListener { visible, _, itemSensor ->
                                            saViewModel.startOrCancelBookShowTimer(
                                                    visible,
                                                    screenUrl,
                                                    itemSensor)
                                        }
                                    }
                                }
                                // Added after every book, so a list of n books holds n + 1 models
                                // and the end marker is always last.
                                loadMoreEnded {
                                    id("loadMoreEnded")
                                }
                            }
                            mStateHelper.showContent()
                        }
                    }
                    state is ResourceState.Error -> {
                        mBinding.refresh.isRefreshing = false
                        mStateHelper.apply {
                            setErrorDesc(
                                    MessageTransformer.transform(requireContext(), state.message, state.code)
                            )
                            showError()
                        }
                    }
                }
            }.subscribe()
        // The subscription is handed to the base class's disposables.
        disposables.addAll(list)
    }

    companion object {
        fun newInstance(id: String): HomeMoreFragment = HomeMoreFragment().apply {
            // The key must match the one onAttach reads; a missing key leaves mID as an empty
            // string.
            arguments = bundleOf("tj_id" to id)
        }
    }

    /**
     * Used both as the reader's source and as the $title analytics property below.
     */
    override fun getScreenUrl(): String = "recommend_more"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", screenUrl)
        }
    }
}
