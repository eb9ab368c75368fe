/*
 * Asks the user to confirm a deletion, with a checkbox option. show stores the hint text before
 * the fragment is shown, and onViewCreated later puts it into deleteHint. The delete button
 * reports the checkbox state through onDelete and then dismisses. A click on the checkbox group
 * can also call onDelete.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseDialogFragment

import com.opomah.app.R

import app.ui.binding.DialogLibraryBinding

class LibraryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {

/**
 * Held here because the views do not exist yet when show runs.
 */
private var title: String? = ""

// The second argument carries the hint text; the fragment itself is shown under a fixed tag
override fun show(manager: FragmentManager, title: String?) {
this.title = title
super.show(manager, "welfare_dialog")
}

var onDelete: ((Boolean) -> Unit) = {}
fun onDismissed() {
}

override fun initViews() = Unit

override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding {
return DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
}

override fun onResume() {
super.onResume()
val dm = requireContext().resources.displayMetrics
// The dialog takes 83% of screen width; on a 1080 px screen, 1080 × 0.83 = 896.4 truncates to 896
// px.
dialog?.window?.setLayout(
(dm.widthPixels * 0.83).toInt(),
ViewGroup.LayoutParams.WRAP_CONTENT
)
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
(binding as DialogLibraryBinding).checkBoxGroup.setOnClickListener {
(it as? CheckBox)?.run {
if (isChecked) {
isChecked = false
onDelete(false)
} else {
isChecked = true

onDelete(true)
}
}
}
(binding as DialogLibraryBinding).cancelButton.setOnClickListener {
dismiss()
}
(binding as DialogLibraryBinding).deleteButton.setOnClickListener {
// Reads the separate checkBox view before dismiss, so the callback gets the state shown at the
// moment of the press.
onDelete((binding as DialogLibraryBinding).checkBox.isChecked)
dismiss()

}
(binding as DialogLibraryBinding).deleteHint.text = title
}
}
