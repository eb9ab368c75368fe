/*
 * Confirmation dialog for deleting history entries: it shows a hint text, a checkbox and cancel
 * and delete buttons, and reports the checkbox state to listener. onConfirm fires from the delete
 * button, which then closes the dialog, and from clicks on checkBoxGroup when that view is itself
 * a CheckBox. On every resume the window is resized to a fraction of the screen width.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseDialogFragment
import app.ui.binding.DialogLibraryBinding

class DeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {
    var listener: SelectionListener? = null
    /**
     * Read in onViewCreated, so show must run first for the hint to appear.
     */
    private var title: String? = ""

    // The tag argument carries the hint text; the dialog is always shown under a fixed tag.
    override fun show(manager: FragmentManager, tag: String?) {
        title = tag
        super.show(manager, "history_delete_dialog")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): DialogLibraryBinding {
        return DialogLibraryBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {

    }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics
        val width = metrics.widthPixels
        // Example: on a 1080-pixel-wide screen the window becomes (1080 * 0.83).toInt() = 896 px
        // wide, with height following the content.
        dialog?.window?.setLayout((width * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as DialogLibraryBinding).apply {
            checkBoxGroup.setOnClickListener {
                (it as? CheckBox)?.apply {
                    // If checkBoxGroup is not a CheckBox the safe cast yields null and the click
                    // does nothing; when it fires, the dialog stays open.
                    listener?.onConfirm(isChecked)
                }
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
            deleteButton.setOnClickListener {
                // With no listener set, nothing is reported but the dialog still closes.
                listener?.onConfirm(checkBox.isChecked)
                dismiss()
            }
            deleteHint.text = title
        }
    }

    interface SelectionListener {
        fun onConfirm(deleteSub: Boolean)
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
