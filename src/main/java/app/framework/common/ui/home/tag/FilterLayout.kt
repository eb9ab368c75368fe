/*
 * Shows a full-screen filter overlay with two chip rows, status and sort, built from a
 * SearchFilter. Each chip is a TextView whose tag holds its item id, and the first chip in each
 * row is an added "all" or "default" entry with ALL_ID. Chip taps record the choice in
 * selectedStatus or selectedSort, and the submit button passes the selections to submitListener
 * and hides the panel. A tap on the root clears the selections and hides the panel. setData must
 * run before the rows have any chips, and show attaches the view to a container the first time.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEach
import app.ui.binding.FilterBinding
import app.ui.binding.ItemFilterSearchBinding
import app.function.BookActionCallback
import com.opomah.app.R
import model.DefaultFilterItem
import model.FilterItem
import app.model.SearchFilter
import elritix.io.component.widget.FlowLayout

class FilterLayout(context: Context) : FrameLayout(context, null, 0) {

    @JvmField
    var selectedDefault: Pair<Int, String>? = null

    @JvmField
    var selectedStatus: Pair<Int, String>? = null

    @JvmField
    var selectedSort: Pair<Int, String>? = null

    @JvmField
    var defaultFilter: Pair<Int, String>? = null

    @JvmField
    var statusFilter: Pair<Int, String>? = null

    @JvmField
    var sortFilter: Pair<Int, String>? = null

    @JvmField
    var submitListener: BookActionCallback<Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?, Unit>? =
        null

    private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    private val _binding: FilterBinding?
    private val mBinding: FilterBinding
        get() = _binding!!

    /**
     * 状态筛选点击事件
     */
    internal fun onStatusItemClick(itemView: View) {
        // Tapping the chip that is already selected toggles it off: the row falls back to its
        // "all" chip and the selection becomes null. Otherwise only the tapped chip stays
        // highlighted, and its Int tag plus its text become the pair. ALL_ID 0 maps to null, so
        // picking "all" means no status filter.
        selectedStatus = if (itemView.isSelected) {
            resetFlowSelection(2, false)
            null
        } else {
            deselectAll(mBinding.filterStatus)
            itemView.isSelected = true
            val tv = itemView as TextView
            tv.tag.let {
                val id = it as Int
                if (id == 0) {
                    null
                } else {
                    Pair(id, tv.text.toString())
                }
            }
        }
    }

    internal fun onSortItemClick(itemView: View) {
        // Uses the same toggle as the status row, with row 3 and the "default" chip as the
        // fallback.
        selectedSort = if (itemView.isSelected) {
            resetFlowSelection(3, false)
            null
        } else {
            deselectAll(mBinding.filterSort)
            itemView.isSelected = true
            val tv = itemView as TextView
            tv.tag.let {
                val id = it as Int
                if (id == 0) {
                    null
                } else {
                    Pair(id, tv.text.toString())
                }
            }
        }
    }

    /**
     * 重置已选状态
     */
    internal fun onResetClick(itemView: View) {
        selectedDefault = null
        selectedStatus = null
        selectedSort = null
        // When statusFilter is set, it decides which chip is highlighted by matching that chip's
        // text to its label. With no stored filter, the first chip, the "all" entry, is
        // highlighted.
        mBinding.filterStatus.forEach {
            it as TextView
            it.isSelected = if (statusFilter == null) {
                it == mBinding.filterStatus.getChildAt(0)
            } else {
                it.text == statusFilter?.second
            }
        }
        mBinding.filterSort.forEach {
            it as TextView
            it.isSelected = if (sortFilter == null) {
                it == mBinding.filterSort.getChildAt(0)
            } else {
                it.text == sortFilter?.second
            }
        }
        // Reset also closes the panel, so a tap outside the filter group both discards the choices
        // and dismisses the overlay.
        visibility = View.GONE
    }

    private fun deselectAll(list: FlowLayout) {
        list.children.forEach {
            it as TextView
            it.isSelected = false
        }
    }

    /**
     * Row 2 is status and row 3 is sort; any other value changes nothing. With reset true, the
     * stored filter for that row is cleared as well. Chips are matched by text, so any chip
     * labelled with the "all" or "default" string ends up selected and all others are deselected.
     */
    fun resetFlowSelection(filter: Int, reset: Boolean) {
        var flow: FlowLayout? = null
        when (filter) {
            //筛选状态
            2 -> {
                if (reset) {
                    statusFilter = null
                }
                flow = mBinding.filterStatus
            }
            //筛选排序
            3 -> {
                if (reset) {
                    sortFilter = null
                }
                flow = mBinding.filterSort
            }
            else -> {
            }
        }
        flow?.children?.forEach {
            it as TextView
            it.isSelected = it.text == mFilterAll || it.text == mFilterDefault
        }
    }

    /**
     * 设定数据
     */
    fun setData(filterData: SearchFilter) {
        defaultFilter = null
        statusFilter = null
        sortFilter = null

        //筛选状态
        mBinding.filterStatus.removeAllViews()
        // Copies the list so the ALL_ID entry can be prepended without changing the SearchFilter's
        // own list. Index 0 is then that entry, and it starts selected.
        filterData.statusList.toMutableList()
            .apply {
                add(0, FilterItem(ALL_ID, mFilterAll))
            }
            .forEachIndexed { index, item ->
                ItemFilterSearchBinding.inflate(mLayoutInflater).rootView.apply {
                    text = item.name
                    tag = item.id
                    if (index == 0) {
                        isSelected = true
                    }
                    mBinding.filterStatus.addView(this)
                }
            }
        //筛选排序
        mBinding.filterSort.removeAllViews()
        filterData.sortList.toMutableList()
            .apply {
                add(0, DefaultFilterItem(ALL_ID, mFilterDefault, mFilterDefault))
            }
            .forEachIndexed { index, item ->
                ItemFilterSearchBinding.inflate(mLayoutInflater).rootView.apply {
                    text = item.name
                    tag = item.id
                    if (index == 0) {
                        isSelected = true
                    }
                    mBinding.filterSort.addView(this)
                }
            }
    }

    fun setOnSubmitListener(listener: BookActionCallback<Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?, Unit>) {
        submitListener = listener
    }

    fun show(container: ViewGroup) {
        // The overlay is added to a container only while it has no parent, sized to fill it. Later
        // calls just make it visible again.
        if (parent == null) {
            container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        visibility = View.VISIBLE
    }

    companion object {
        const val ALL_ID = 0
    }

    init {
        val view = mLayoutInflater.inflate(R.layout.filter_layout, this, false)
        addView(view)
        // _binding is assigned only here, so mBinding must not be read before this block runs.
        _binding = FilterBinding.bind(view)
        mBinding.apply {
            filterStatus.setItemClickListener { _, view, _ -> onStatusItemClick(view) }
            filterSort.setItemClickListener { _, view, _ -> onSortItemClick(view) }
            filterSubmit.setOnClickListener {
                submitListener?.invoke(true, selectedDefault, selectedStatus, selectedSort)
                visibility = View.GONE
            }
            root.setOnClickListener { onResetClick(it) }

            // This listener consumes taps inside the panel so they never reach root, whose
            // listener would reset the selections and hide the overlay.
            filterGroup.setOnClickListener {
                //阻止点击事件穿透
            }
        }
    }
}
