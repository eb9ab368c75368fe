/*
 * Ties three parts together. The view model's genre stream feeds both the full-list controller and
 * the top-row controller. A DefaultStateHelper switches between loading, empty, error and content.
 * For scroll sync, a tap on the top row turns autoSelectEnabled off and moves the list through
 * moveToPosition, and GenreScrollListener receives the fragment and with it the pending-move
 * fields. A group's index in the top row maps to a list position through the controller's
 * groupPositions, which is refilled on each build.
 */
package app.framework.common.ui.genre

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseFragment
import app.framework.common.ui.genre.more.GenreMoreActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GenrePageBinding
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import org.json.JSONObject
import resource.ResourceState

/**
 * Genre page: the groups' names in a row on top and every group's genres below; scrolling the list
 * selects the group on top, and tapping a group moves the list to it. A genre opens its book list.
 */
class GenreFragment : BaseFragment<GenrePageBinding>(), ScreenAutoTracker {

    val mViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.Factory()).get(GenreViewModel::class.java)
    }

    lateinit var mStateHelper: DefaultStateHelper

    val controller = GenreController()

    /**
     * Lazy, and first used when its listener is set in onViewCreated.
     */
    val topController = lazy { GenreTopController() }

    /** Set while a move to pendingPosition waits for the list to stop scrolling. */
    var pendingScroll = false
    /**
     * List position of the title row that the pending move should bring to the top.
     */
    var pendingPosition = 0

    /** Off from a tap on a group until the list has been scrolled by hand again. */
    var autoSelectEnabled = true

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): GenrePageBinding =
        GenrePageBinding.bind(inflater.inflate(R.layout.genre_page, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry shows loading again before asking for the list once more.
            setErrorContent(getString(R.string.something_went_wrong)) {
                mStateHelper.showLoading()
                mViewModel.requestGenreList()
            }
        }

        controller.genreClickListener = { genre ->
            startActivity(
                Intent(requireContext(), GenreMoreActivity::class.java)
                    .putExtra("genre_id", genre.id.toString())
                    .putExtra("genre_name", genre.name)
            )
        }
        mBinding.pageList.apply {
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            // Must match the grid's span count of 2 so Epoxy's span lookup sizes titles to the
            // full width and genres to one column.
            controller.spanCount = 2
            adapter = controller.adapter
            addItemDecoration(GenreItemDecoration())
            // The listener receives the fragment, and with it the pending-move and auto-select
            // fields.
            addOnScrollListener(GenreScrollListener(this@GenreFragment))
        }

        topController.value.listener = { _, position ->
            autoSelectEnabled = false
            topController.value.select = position
            controller.groupPositions.getOrNull(position)?.let {
                // Reached only when groupPositions has the tapped index, so a tap before any data
                // arrives only changes the selection.
                moveToPosition(this, mBinding.pageList, it)
            }
        }
        mBinding.topList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = topController.value.adapter
        }

        mBinding.refreshLayout.setOnRefreshListener { mViewModel.requestGenreList() }

        disposables.add(
            mViewModel.genres
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (val state = it.state) {
                        ResourceState.Success -> {
                            mBinding.refreshLayout.isRefreshing = false
                            // A missing data object counts as no groups.
                            val groups = it.data?.groups.orEmpty()
                            if (groups.isEmpty()) {
                                // An empty result leaves the controllers' old models in place;
                                // only the state view changes.
                                mStateHelper.showEmpty()
                            } else {
                                // Both controllers get the new data, and the list build also
                                // refreshes groupPositions.
                                controller.setData(it.data)
                                topController.value.setData(groups)
                                mStateHelper.showContent()
                            }
                        }
                        is ResourceState.Error -> {
                            mBinding.refreshLayout.isRefreshing = false
                            val message = MessageTransformer.transform(requireContext(), state.message, state.code)
                            // With genres on screen the message is shown over them instead of the
                            // full-page error.
                            if (controller.adapter.itemCount == 0) {
                                mStateHelper.setErrorDesc(message)
                                mStateHelper.showError()
                            } else {
                                ToastsAndDimens.showShortToast(requireContext(), message)
                            }
                        }
                        else -> {
                        }
                    }
                }
        )
        // Results are posted to the main thread, so this loading state is set before the first one
        // is handled.
        mStateHelper.showLoading()
    }

    override fun getScreenUrl(): String = "genre"

    /**
     * The key is the literal $title; the backslash keeps Kotlin from reading it as a template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "genre")

    companion object {
        /**
         * Scrolls the list so the row at position is at its top. A row below the visible ones is
         * scrolled into view first; the alignment then waits for the scroll to stop.
         */
        fun moveToPosition(fragment: GenreFragment, recyclerView: RecyclerView, position: Int) {
            // With no children there is nothing laid out to measure against, so the move is
            // dropped.
            if (recyclerView.childCount == 0) {
                return
            }
            // Layout positions of the first and last attached rows.
            val first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
            val last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
            when {
                // For a row above the visible ones, a plain smooth scroll is used and no follow-up
                // is recorded.
                position < first -> recyclerView.smoothScrollToPosition(position)
                // A visible row's top is its distance from the top of the list. With first 10 and
                // position 12, child 2 at top 340 scrolls the list by 340 pixels.
                position <= last -> recyclerView.smoothScrollBy(0, recyclerView.getChildAt(position - first).top)
                else -> {
                    recyclerView.smoothScrollToPosition(position)
                    // These fields hold the target until the started scroll has stopped.
                    fragment.pendingPosition = position
                    fragment.pendingScroll = true
                }
            }
        }
    }
}
