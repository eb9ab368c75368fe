/*
 * Lets the user pick a library sort order from a radio group, preselecting the option that matches
 * the sort type in the arguments. The window is sized in onResume to a share of the screen width,
 * and check changes go to LibrarySortDialogCheckedListener, which receives this dialog.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.framework.common.BaseDialogFragment

import app.ui.binding.LibrarySortDialogBinding

import com.opomah.app.R

class LibrarySortDialog : BaseDialogFragment<LibrarySortDialogBinding>() {
    /**
     * Missing arguments or a missing key both yield 10, which falls into the default branch below.
     */
    private val sortType by lazy {
        arguments?.getInt(LibrarySortDialog.ARG_SORT_TYPE, 10)
            ?: 10
    }
    /**
     * Defaults to a no-op lambda until a caller assigns one.
     */
    var onSortType: (sortType: Int) -> Unit = {}

    override fun initViews() = Unit

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LibrarySortDialogBinding.bind(inflater.inflate(R.layout.dialog_library_sort, container, false))

    fun releaseBinding() {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The caller's tag is ignored; the dialog is always added under TAG.
        super.show(manager, TAG)
    }

    override fun onResume() {
        super.onResume()
        // For example a 1080-pixel-wide screen gives 691 pixels (1080 × 0.64 = 691.2, truncated by
        // toInt); height wraps the content, and this is reapplied on every resume.
        val calculatedWidth: Int = (requireContext().resources.displayMetrics.widthPixels * 0.64).toInt()
        dialog?.window?.setLayout(calculatedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 11 and 12 select their own options; 10 and any other value check the default option.
        when (sortType) {
            11 -> {
                (binding!! as LibrarySortDialogBinding).sortGroup.check(R.id.dialog_library_more_recent_reading)
            }
            12 -> {
                (binding!! as LibrarySortDialogBinding).sortGroup.check(R.id.dialog_library_more_time_updated)
            }
            else -> {
                (binding!! as LibrarySortDialogBinding).sortGroup.check(R.id.dialog_library_more_default)
            }
        }

        (binding!! as LibrarySortDialogBinding).sortGroup.setOnCheckedChangeListener(
            LibrarySortDialogCheckedListener(this)
        )
    }

    companion object {
        private const val ARG_SORT_TYPE = "SORT_type"
        private const val TAG = "LibrarySortDialog"
    }
}
