/*
 * Lets the user pick one library filter, all books or updated today, and reports the choice as 0
 * or 1. The "filter_type" argument preselects the matching option. Any change of selection calls
 * onFilterType and closes the dialog.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseDialogFragment

import com.opomah.app.R

import app.ui.binding.LibraryFilterDialogBinding

class LibraryFilterDialog : BaseDialogFragment<LibraryFilterDialogBinding>() {
private val filterType: Int by lazy {
arguments?.getInt("filter_type") ?: 0
}
/**
 * The passed tag is ignored, so the fragment is always shown under the same tag.
 */
override fun show(manager: FragmentManager, tag: String?) {
super.show(manager, "LibraryFilterDialog")
}
fun onDismissed() {
}
var onFilterType: ((Int) -> Unit) = {}
override fun initViews() = Unit

override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterDialogBinding {
return LibraryFilterDialogBinding.bind(inflater.inflate(R.layout.dialog_library_filter, container, false))
}
override fun onResume() {
super.onResume()
val dm = requireContext().resources.displayMetrics
// On a 1080 px screen this gives 1080 × 0.64 = 691.2, truncated to 691 px.
dialog?.window?.setLayout((dm.widthPixels * 0.64).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
// Only 1 preselects updated today; a missing argument or any other value preselects all. This
// check runs before the listener is attached, so the preselection neither fires onFilterType nor
// dismisses.
if (filterType == 1)
(binding as LibraryFilterDialogBinding).dialogLibraryFilter.check(R.id.dialog_library_more_updated_today)
else
(binding as LibraryFilterDialogBinding).dialogLibraryFilter.check(R.id.dialog_library_more_all)
(binding as LibraryFilterDialogBinding).dialogLibraryFilter.setOnCheckedChangeListener { _, checkedId ->
when(checkedId) {
// An unrecognized id falls back to 0, the same as all.
R.id.dialog_library_more_all -> onFilterType(0)
R.id.dialog_library_more_updated_today -> onFilterType(1)
else -> onFilterType(0)
}
dismiss()
}
}
}
