/*
 * Shows a filter panel with three FlowLayout sections (tag, status, sort), each led by an "all" or
 * "default" entry. Taps only change the pending choices. Submit hands those choices to
 * submitListener and hides the panel. Tapping outside runs handleClick, which drops them and
 * restores the selection from the applied filters. setData must run first, since it builds the
 * entries. Each filter is a Pair of id and display text, with null meaning "all" or "default".
 */
package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.forEachIndexed

import com.opomah.app.R

import model.DefaultFilterItem
import model.FilterItem
import app.model.SearchFilter
import app.model.TagItem

import app.ui.binding.FilterBinding
import app.ui.binding.ItemFilterSearchBinding

import elritix.io.component.widget.FlowLayout

class SearchFilterLayout : FrameLayout {
    /**
     * Applied filters: handleClick reads these to restore the selection, setData nulls all three,
     * and clearSection can null one.
     */
    var tagFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null
    /**
     * Pending choices from taps, sent on submit and cleared by handleClick.
     */
    var clickedTag: Pair<Int, String>? = null
    var clickedStatus: Pair<Int, String>? = null
    var clickedSort: Pair<Int, String>? = null

    constructor(
        context: Context
    ) : super(context, null, 0)

    private val mFilterAll by lazy {
        context.getString(R.string.search_filter_all)
    }
    private val mFilterDefault by lazy {
        context.getString(R.string.search_filter_default)
    }

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    private val binding: FilterBinding?

    private val mBinding: FilterBinding
        get() = binding!!

    init {
        val layout = mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
        addView(layout)

        binding = FilterBinding.bind(layout)
            .apply {
                // Tag and status taps go to the public handlers, while sort is handled inline with
                // the same toggle rules as onStatusClick.
                filterTag.setItemClickListener { _, view, _ -> onTagClick(view) }
                filterStatus.setItemClickListener { _, view, _ -> onStatusClick(view) }
                filterSort.setItemClickListener { _, view, _ ->
                    clickedSort = if (view.isSelected) {
                        clearSection(3)
                        null
                    } else {
                        clearSelection(filterSort)
                        view.isSelected = true
                        val textView = view as TextView
                        val id = textView.tag as Int
                        // Id 0 is the prepended default entry, so choosing it yields null rather
                        // than a pair.
                        if (id != 0) Pair(id, textView.text.toString()) else null
                    }
                }
                filterSubmit.setOnClickListener {
                    submitListener?.invoke(
                        true,
                        clickedTag,
                        clickedStatus,
                        clickedSort
                    )
                    // This visibility belongs to SearchFilterLayout, not to the binding, so the
                    // whole panel is hidden.
                    visibility = View.GONE

                }
                // Drops the pending choices and restores the selection of the applied filters
                root.setOnClickListener { handleClick(this@SearchFilterLayout, it) }
                // Consumes clicks so they do not reach the root
                filterGroup.setOnClickListener {}
            }
    }

    fun onTagClick(view: View) {
        // Toggle: tapping the selected entry returns the section to "all"; otherwise only the
        // tapped entry ends up selected.
        clickedTag = if (view.isSelected) {
            clearSection(1)
            null
        } else {
            clearSelection(mBinding.filterTag)
            view.isSelected = true
            val text = (view as TextView).text.toString()
            // Tag pairs carry 0 as id and the name as identity, so tapping "Romance" gives Pair(0,
            // "Romance"), and tapping the "all" entry gives null.
            if (text != mFilterAll) Pair(0, text) else null
        }
    }

    fun onStatusClick(view: View) {
        clickedStatus = if (view.isSelected) {
            clearSection(2)
            null
        } else {
            clearSelection(mBinding.filterStatus)
            view.isSelected = true
            val textView = view as TextView
            val id = textView.tag as Int
            // The id comes from the view tag set in setData, and the prepended entry has id 0, so
            // it maps to null.
            if (id != 0) Pair(id, textView.text.toString()) else null
        }
    }

    private fun clearSelection(layout: FlowLayout) {
        layout.children.forEach {
            (it as TextView).isSelected = false
        }
    }

    /**
     * Rebuilds all three sections and resets the applied filters to null, so a later handleClick
     * selects the first entry of each; pending choices are left as they are.
     */
    fun setData(filterData: SearchFilter) {
        tagFilter = null
        statusFilter = null
        sortFilter = null

        mBinding.filterTag.removeAllViews()
        filterData.tags.toMutableList().apply {
            add(
                0,
                TagItem(
                    mFilterAll,
                    0
                )
            )
        }.forEachIndexed { index, tagItem ->
            val itemBinding = ItemFilterSearchBinding.inflate(mLayoutInflater)

            itemBinding.rootView.apply {
                this.text = tagItem.name
                // Tag entries store their name as the view tag, while status and sort entries
                // store an Int id, which is why onTagClick reads the text instead.
                tag = tagItem.name
                // Index 0 is the prepended entry, so each section starts with "all" or "default"
                // selected.
                if (index == 0)
                    this.isSelected = true
                mBinding.filterTag.addView(this)
            }
        }

        mBinding.filterStatus.removeAllViews()
        filterData.statuses.toMutableList()
            .apply {
                add(
                    0,
                    FilterItem(
                        0,
                        mFilterAll
                    )
                )
            }.forEachIndexed { index, filterItem ->
                val itemBinding = ItemFilterSearchBinding.inflate(mLayoutInflater)

                itemBinding.rootView.apply {
                    this.text = filterItem.name
                    // This is the value onStatusClick later casts to Int.
                    tag = filterItem.id
                    if (index == 0)
                        this.isSelected = true
                    mBinding.filterStatus.addView(this)
                }
            }

        mBinding.filterSort.removeAllViews()
        filterData.sorts.toMutableList().apply {
            add(
                0,
                DefaultFilterItem(
                    0,
                    mFilterDefault,
                    mFilterDefault
                )
            )
        }.forEachIndexed { index, defaultFilterItem ->
            val itemBinding = ItemFilterSearchBinding.inflate(mLayoutInflater)

            itemBinding.rootView.apply {
                this.text = defaultFilterItem.name
                tag = defaultFilterItem.id
                if (index == 0)
                    this.isSelected = true
                mBinding.filterSort.addView(this)
            }
        }
    }

    // Selects only the "all"/"default" entry of a section, optionally dropping its applied filter
    fun clearSection(section: Int, clearActiveData: Boolean = false) {
        // Sections are numbered 1 for tag, 2 for status and 3 for sort; any other number touches
        // no layout and changes nothing.
        val layout = when (section) {
            1 -> {
                if (clearActiveData) tagFilter = null
                mBinding.filterTag
            }
            2 -> {
                if (clearActiveData) statusFilter = null
                mBinding.filterStatus
            }
            3 -> {
                if (clearActiveData) sortFilter = null
                mBinding.filterSort
            }
            else -> null
        }

        layout?.children?.forEach {
            val childView = it as TextView
            // Selection is decided by text: with entries "All", "Ongoing" and "Completed" only
            // "All" stays selected, and any entry whose text equals either label would be selected
            // too.
            childView.isSelected = childView.text == mFilterAll || childView.text == mFilterDefault
        }
    }

    var submitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? =
        null

    fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        submitListener = listener
    }

    companion object {
        /**
         * A null applied filter selects the first entry; otherwise the entries whose text equals
         * the filter's second value are selected. For example, statusFilter = Pair(3, "Completed")
         * selects only "Completed", and if no entry matches, none stays selected.
         */
        fun handleClick(layout: SearchFilterLayout, v: View?) = with(layout) {
            with(mBinding) {
                clickedTag = null
                clickedStatus = null
                clickedSort = null
                filterTag.forEachIndexed { index, child ->
                    val childView = child as TextView
                    childView.isSelected = if (tagFilter == null) {
                        index == 0
                    } else {
                        childView.text == tagFilter?.second
                    }
                }
                filterStatus.forEachIndexed { index, child ->
                    val childView = child as TextView
                    childView.isSelected = if (statusFilter == null) {
                        index == 0
                    } else {
                        childView.text == statusFilter?.second
                    }
                }
                filterSort.forEachIndexed { index, child ->
                    val childView = child as TextView
                    childView.isSelected = if (sortFilter == null) {
                        index == 0
                    } else {
                        childView.text == sortFilter?.second
                    }
                }
                // Resolves to the SearchFilterLayout's visibility, hiding the panel.
                visibility = View.GONE
            }
        }
    }
}
