/*
 * Shows the downloaded-books list, with an edit mode for picking entries to delete, and a
 * three-column recommendation grid when the list is empty. onViewCreated sets up the toolbar menu,
 * the state helper and the recycler, then subscribes to the view model's subjects on the main
 * thread. downloadsSubject fills the list or switches to the empty state, recommendSubject fills
 * the grid and starts analytics timers, and refreshSubject leaves edit mode. The adapter's
 * selectionSubject drives the select-all checkbox and the delete button, and deletion runs only
 * after a confirmation dialog.
 */
package app.framework.common.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DownloadListBinding
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.Locale

class ChapterDownloadManageFragment : BaseFragment<DownloadListBinding>(), ScreenAutoTracker {
    companion object {
        /**
         * Casts mBinding on each call; every view access in the fragment goes through here, so it
         * needs the binding from createBinding.
         */
        fun getBinding(f: ChapterDownloadManageFragment) = f.mBinding as DownloadListBinding
    }

    private val currentBookId: Int by lazy {
        // Missing arguments or a missing key both give 0.
        arguments?.getInt("book_id", 0) ?: 0
    }

    /**
     * Lazily created and scoped to this fragment; the factory receives currentBookId, so the
     * arguments must be set before first access.
     */
    val mViewModel: DownloadManageViewModel by lazy {
        val viewModelFactory = DownloadManageViewModel.DownloadManageViewModelFactory(currentBookId)
        ViewModelProvider(this, viewModelFactory)[DownloadManageViewModel::class.java]
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        val viewModelFactory = SensorsAnalyticsViewModel.Factory()
        ViewModelProvider(this, viewModelFactory)[SensorsAnalyticsViewModel::class.java]
    }
    lateinit var mStateHelper: DefaultStateHelper

    val mAdapter: DownloadSelectAdapter by lazy { DownloadSelectAdapter() }

    val mEmptyAdapter by lazy { DownloadListEmptyRecommendAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadListBinding {
        return DownloadListBinding.bind(inflater.inflate(R.layout.download_manage_layout, container, false))
    }
    
    

    /**
     * Always clears the selection, so no old picks carry over when entering or leaving edit mode.
     */
    fun setEditMode(value: Boolean) {
        val binding = getBinding(this)
        binding.selectGroup.isVisible = value
        mAdapter.editMode = value
        mAdapter.clearSelection()
    }

    override fun getScreenUrl() = "download_list"

    override fun getTrackProperties() = JSONObject().apply {
        put("\$title", "download_list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding(this).toolbar.inflateMenu(R.menu.download_manager_menu)
        // Both menu items start hidden; item 0 is revealed by the downloads subscription once rows
        // exist.
        getBinding(this).toolbar.menu.getItem(0).isVisible = false
        getBinding(this).toolbar.menu.getItem(1).isVisible = false
        // The listener does not check which item was clicked; any menu click enters edit mode.
        getBinding(this).toolbar.setOnMenuItemClickListener {
            setEditMode(true)
            true
        }
        getBinding(this).toolbar.setNavigationOnClickListener {
            setEditMode(false)
            mAdapter.clearSelection()
        }
        mStateHelper = DefaultStateHelper(getBinding(this).downloadListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, "")
            // The retry action only clears the selection and reloads nothing.
            setErrorContent(getString(R.string.something_went_wrong)) {
                mAdapter.clearSelection()
            }
        }

        getBinding(this).downloadList.layoutManager = LinearLayoutManager(requireContext())
        getBinding(this).downloadList.adapter = mAdapter
        getBinding(this).downloadList.addOnItemTouchListener(DownloadChildClickListener(this))
        getBinding(this).downloadList.addOnItemTouchListener(DownloadItemClickListener(this))


        addDisposables(mAdapter.selectionSubject.subject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // && binds tighter than ||, so the box is checked when the count equals the row count
            // or when there are no rows at all. For example, 3 of 3 selected gives checked, 2 of 3
            // gives unchecked, and 0 rows gives checked whatever the count.
            getBinding(this).selectAllCheckBox.isChecked = it != null && it == mAdapter.data.size || mAdapter.data.size == 0
            // With zero selected the delete control is grey and disabled; otherwise the count is
            // formatted into download_delete_num, so 2 selected fills that string with 2.
            if (it == 0) {
                getBinding(this).deleteCheckBox.setTextColor(Color.parseColor("#FFCCCCCC"))
                getBinding(this).deleteCheckBox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                getBinding(this).deleteCheckBox.text = getString(R.string.delete).lowercase(Locale.ROOT)
                getBinding(this).deleteCheckBox.isEnabled = false
            } else {
                getBinding(this).deleteCheckBox.setTextColor(Color.parseColor("#FF333333"))
                getBinding(this).deleteCheckBox.setButtonDrawable(R.drawable.ic_download_list_delete)
                getBinding(this).deleteCheckBox.text = String.format(getString(R.string.download_delete_num), it)
                getBinding(this).deleteCheckBox.isEnabled = true
            }
        })

        addDisposables(getBinding(this).selectAllGroup.clicks().subscribe {
            // The toggle reads the checkbox's current state rather than the adapter's selection
            // count.
            if (getBinding(this).selectAllCheckBox.isChecked) {
                getBinding(this).selectAllCheckBox.isChecked = false
                mAdapter.clearSelection()
            } else {
                getBinding(this).selectAllCheckBox.isChecked = true
                mAdapter.selectAll()
            }
        })

        // An empty list switches to the recommendation state but does not reset the adapter, so
        // mAdapter.data keeps any earlier rows.
        disposables.add(mViewModel.downloadsSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { list ->
            if (list.isEmpty()) {
                mStateHelper.showEmptyRecommend()
                getBinding(this).toolbar.menu.getItem(0).isVisible = false
            } else {
                mAdapter.setNewData(list)
                mStateHelper.showContent()
                // Item 0 is only revealed while item 1 is hidden.
                if (getBinding(this).toolbar.menu.getItem(1).isVisible.not()) {
                    getBinding(this).toolbar.menu.getItem(0).isVisible = true
                }
            }
        }.subscribe())

        // Null recommendation data is ignored, and the empty state stays as it was.
        disposables.add(mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { data ->
            if (data != null) {
                mStateHelper.setEmptyRecommendContent(getString(R.string.download_list_empty), data.name, GridLayoutManager(requireContext(), 3), mEmptyAdapter,
                    RecommendItemClickListener(this, data), ItemSpacingDecoration())
                mEmptyAdapter.setNewData(data.books)
                // 传感器
                data.books.forEachIndexed { index, book ->
                    saViewModel.startOrCancelBookShowTimer(
                        true,
                        "download_list",
                        ItemSensorData(
                            bookId = "${book.id}",
                            recommendId = data.id.toString(),
                            indexInPage = index,
                            indexInGroup = index
                        )
                    )
                }
                // The group-level timer is started with position 0, after the per-book timers.
                saViewModel.startRecommendShowTimer(data.id.toString(), 0, "download_list", true)
            }
        })

        // After a refresh the selection is cleared, item 1 is hidden, and item 0 is shown only if
        // the adapter still holds rows; then edit mode is left.
        addDisposables(mViewModel.refreshSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mAdapter.clearSelection()
            getBinding(this).toolbar.menu.getItem(1).isVisible = false
            getBinding(this).toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
            setEditMode(false)
        }.subscribe())

        addDisposables(mViewModel.scrollSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            getBinding(this).downloadList.scrollToPosition(it)
        }.subscribe())

        addDisposables(getBinding(this).taskDeleteButton.clicks().subscribe {
            // Clicks with nothing selected do nothing, and no dialog opens.
            if (mAdapter.selectedIds.isEmpty().not()) {
                val context = requireContext()
                NormalDialog().apply {
                    arguments = bundleOf("dia_title" to context.getString(R.string.tips), "dia_desc" to context.getString(R.string.download_list_delete_desc), "dia_negative" to context.getString(R.string.cancel_cap), "dia_positive" to context.getString(R.string.delete_cap))
                    // Every selected id goes to deleteDownloads. If the worker's current bookId is
                    // among them, its downloadState is set instead of calling deleteAllChapter for
                    // it. Each other selected id gets its own deleteAllChapter call.
                    onPositive = {
                        mViewModel.deleteDownloads(mAdapter.selectedIds)
						if(mAdapter.selectedIds.contains(DownloadChaptersWorkerNovelCat.bookId)){
							DownloadChaptersWorkerNovelCat.downloadState = 2
						}
						mAdapter.selectedIds.filterNot { b -> b == DownloadChaptersWorkerNovelCat.bookId }.forEach {
                            mViewModel.deleteAllChapter(it)
                        }
                    }
                }.show(childFragmentManager, null)
            }
        })
    }

}
