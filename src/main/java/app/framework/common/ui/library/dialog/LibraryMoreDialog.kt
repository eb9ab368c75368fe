/*
 * Shows a bottom sheet of library actions and reports the user's choice to the host through
 * assignable callbacks. The filter, sort and mark-count values come from the fragment arguments
 * and only set the row labels and the visibility of the remove-mark row. Each row's click
 * dismisses the dialog synchronously and fires its callback; download and unlocked rows call back
 * first, while filter, sort and remove-mark dismiss first.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.opomah.app.R
import app.ui.binding.LibraryFilterBinding

class LibraryMoreDialog : DialogFragment() {


    /**
     * Inflated once per fragment instance with no parent, so onCreateView returns this same root.
     */
    private val binding: LibraryFilterBinding by lazy {
        val view =
            layoutInflater.inflate(R.layout.lib_more_layout, null, false)
        LibraryFilterBinding.bind(view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Missing arguments or key give 0, so the filter label shows the "all" text; only 1 selects
     * "updated today".
     */
    private val filter: Int by lazy {
        arguments?.getInt("filter", DEFAULT_VALUE) ?: DEFAULT_VALUE
    }

    /**
     * A missing value gives 10, which matches no case below and shows the default sort label.
     */
    private val sort: Int by lazy {
        arguments?.getInt("sort", 10) ?: 10
    }

    /**
     * Zero or a missing count hides the remove-mark row entirely.
     */
    private val markCount: Int by lazy {
        arguments?.getInt("mark_count", 0) ?: 0
    }

    /**
     * Callbacks default to no-ops, so a click does nothing beyond dismissing unless the host
     * assigns them before showing.
     */
    var onOpenDownLoad: () -> Unit = {}
    var onOpenUnlocked: () -> Unit = {}
    var onFilter: () -> Unit = {}
    var onSort: () -> Unit = {}
    var onRemoveMark: () -> Unit = {}


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog window exists by onStart; the
        // sheet spans the full width at the bottom over a transparent background.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.libFiltersType.text = if (filter == 1) {
            getString(R.string.library_filter_updated_today)
        } else {
            getString(R.string.library_filter_all)
        }
        // For example, sort 11 shows the recent-reading label, 12 the time-updated label, and 10
        // or any other value the default.
        binding.libSortType.text = when (sort) {
            11 -> {
                getString(R.string.library_sort_recent_reading)
            }
            12 -> {
                getString(R.string.library_sort_time_updated)
            }
            else -> {
                getString(R.string.library_sort_default)
            }
        }
        binding.libRemoveMark.visibility = if (markCount > 0) View.VISIBLE else View.GONE
        // Exactly one mark uses the singular string; a count of 3 uses the plural.
        binding.tvRemoveMark.text = getString(
            if (markCount == 1) R.string.library_remove_mark else R.string.library_remove_marks
        )

        binding.libDownloadList.setOnClickListener {
            onOpenDownLoad()
            dismissNow()
        }

        binding.libDownloadListDown.setOnClickListener {
            onOpenDownLoad()
            dismissNow()
        }

        binding.libMyUnlocked.setOnClickListener {
            onOpenUnlocked()
            dismissNow()
        }

        binding.libFilters.setOnClickListener {
            dismissNow()
            onFilter()
        }

        binding.libSort.setOnClickListener {
            dismissNow()
            onSort()
        }

        binding.libRemoveMark.setOnClickListener {
            dismissNow()
            onRemoveMark()
        }
    }

}
