/*
 * Shows the user's reading history as a list with a mode for selecting and deleting entries. Each
 * list the view model emits is mapped to display items and given to the adapter: by a computed
 * diff when rows are already shown, or by full replacement when the adapter is empty. The state
 * helper then shows either the empty view or the content. The adapter's selection-count stream
 * drives the select-all checkbox and the delete button label. The view model's edit-mode stream
 * leaves select mode after a deletion. Each subscription goes through addDisposables, and
 * onDestroyView clears disposables before the base teardown.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailClickListener2
import app.framework.common.ui.discover.DiscoverClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.model.HistoryItem
import app.ui.binding.HistoryBinding
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import decoration.ItemSpacingDecoration
import group.deny.app.data.worker.WorkEnqueuer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class HistoryFragment : BaseFragment<HistoryBinding>(), ScreenAutoTracker {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryBinding {
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // resolved against the container.
        return HistoryBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
    }

    /**
     * Scoped to this fragment, so the same view model and its subjects outlive view recreation.
     */
    val viewModel: HistoryViewModel by viewModels { HistoryViewModel.Factory() }
    val mAdapter by lazy { HistorySelectAdapter() }
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Created once per fragment instance and reused across view recreations; its listener is
     * reassigned in each onViewCreated.
     */
    private val deleteDialog = DeleteDialog()

    /**
     * Reading defers to the adapter. Setting shows or hides the selection bar and always clears
     * the selection, so entering or leaving select mode starts with nothing selected.
     */
    var isSelectMode: Boolean
        get() = mAdapter.editMode
        set(value) {
            mBinding.selectGroup.isVisible = value
            mAdapter.editMode = value
            mAdapter.clearSelection()
        }

    override fun getScreenUrl(): String = "history"

    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        put("\$title", "history")
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Dispatches a 24-unit upward nested scroll to the parent and stops. About 300 ms later it
     * dispatches 24 downward, so the two offsets cancel out.
     */
    override fun onResume() {
        super.onResume()
        mBinding.historyList.apply {
            startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            dispatchNestedScroll(
                0,
                -24,
                0,
                0,
                null
            )
            stopNestedScroll()
            postOnAnimationDelayed(Runnable {
                mBinding.historyList.dispatchNestedScroll(
                    0,
                    24,
                    0,
                    0,
                    null
                )
            }, 300)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.apply {
            inflateMenu(R.menu.history_manager_menu)
            // Both menu items start hidden. Item 0 appears only once the list has rows, and item 1
            // is hidden again after each deletion.
            menu.getItem(0).isVisible = false
            menu.getItem(1).isVisible = false
            setOnMenuItemClickListener(ItemClickListener(this@HistoryFragment, 0))
        }

        mBinding.historyList.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // 关闭默认动画
            itemAnimator = null
            adapter = mAdapter

            addItemDecoration(ItemSpacingDecoration(ItemSpacingDecoration.ItemSpacingBuilder().apply {
                top = 20
                bottom = 20
                left = 14
                right = 14
                innerHorizontal = 14
                innerVertical = 14
            }))

            // Row taps are handled by one touch listener on the list, not by listeners on each row
            // view.
            addOnItemTouchListener(HistoryItemClickListener(this@HistoryFragment))
        }

        // Bound to the view lifecycle, not the fragment's, so it follows the binding being
        // rebuilt.
        mStateHelper = DefaultStateHelper(mBinding.historyListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )

            setErrorContent(
                getString(R.string.something_went_wrong),
                DiscoverClickListener(this@HistoryFragment, 2)
            )
        }
        mBinding.toolbar
            .setNavigationOnClickListener(BookDetailClickListener2(this, 6))

        deleteDialog.listener = DeleteConfirmListener(this)

        /**
         * 选中和删除
         */
        val count = mAdapter.selectionState.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Checked when every row is selected, or when there are no rows. For example, 5
                // rows with 5 selected is checked; 0 rows is checked even with 0 selected.
                mBinding.selectAllCheckBox.isChecked =
                    (it == mAdapter.data.size) || (mAdapter.data.size == 0)

                // A count of 3 formats the counted delete label with 3; a count of 0 falls back to
                // the plain delete text.
                mBinding.historyDeleteCheckBox.text = if (it != 0) {
                    String.format(resources.getString(R.string.library_select_delete_count), it)
                } else {
                    resources.getString(R.string.delete)
                }
            }
        addDisposables(count)

        /**
         * 初始化list
         */
        val history = viewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Chapter numbers shown to the user are 1-based, so position 0 displays as 1. A
                // record with no read log shows chapter 1 and time 0, and a missing cover becomes
                // an empty url.
                val items = it.map { record ->
                    HistoryItem(
                        id = record.book.id,
                        bookName = record.book.name,
                        chapterTitle = record.readLog?.chapterName ?: "",
                        readProgress = 1 + (record.readLog?.position ?: 0),
                        lastReadTime = record.readLog?.readTime ?: 0L,
                        coverUrl = record.book.cover?.vert ?: "",
                        cover = record.book.cover,
                        type = record.book.bookType
                    )
                }
                // Diffing with move detection runs only against existing rows; the first non-empty
                // load replaces the data directly.
                if (mAdapter.data.isNotEmpty()) {
                    val diffResult = DiffUtil.calculateDiff(HistoryDiffCallback(mAdapter.data, items), true)
                    mAdapter.setNewDiffData(diffResult, items)
                } else {
                    mAdapter.setNewData(items)
                }
                // Decided from the adapter's data after the update, so an empty emission switches
                // the screen to the empty state.
                if (mAdapter.data.isEmpty()) {
                    mStateHelper.showEmpty()
                } else {
                    mStateHelper.showContent()
                }

                mBinding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
            }
        addDisposables(history)

        val deleteResult = viewModel.editModeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mAdapter.clearSelection()
                mBinding.toolbar.menu.getItem(1).isVisible = false
                mBinding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
                isSelectMode = false
            }
            .subscribe()
        addDisposables(deleteResult)

        val allClick = mBinding.selectAllGroup.clicks().subscribe {
            // Toggles based on the checkbox's current state, not on the adapter's selection.
            if (mBinding.selectAllCheckBox.isChecked) {
                mBinding.selectAllCheckBox.isChecked = false
                mAdapter.clearSelection()
            } else {
                mBinding.selectAllCheckBox.isChecked = true
                mAdapter.apply {
                    // With 4 rows this adds all 4 ids, adds positions 0 to 3 to deletedIds, and
                    // emits 4. That emission goes back through the count subscription, which keeps
                    // the box checked and relabels the delete button.
                    selectedIds.addAll(data.map { item -> item.id })
                    (0 until data.size).toCollection(deletedIds)
                    selectionState.subject.onNext(data.size)
                    notifyDataSetChanged()
                }
            }
        }
        addDisposables(allClick)

        val delete = mBinding.historyDelete.clicks().subscribe {
            // With nothing selected the click does nothing and no dialog opens.
            if (mAdapter.selectedIds.isNotEmpty()) {
                deleteDialog.show(parentFragmentManager, getString(R.string.library_delete_history_dialog_hint))
            }
        }
        addDisposables(delete)

        // Enqueued each time the view is created, including after view recreation.
        WorkEnqueuer.enqueueBookHistoryPullWorker()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
