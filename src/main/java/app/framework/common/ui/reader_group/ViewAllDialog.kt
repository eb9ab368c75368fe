/*
 * Dialog fragment that shows a description string taken from its arguments, with a confirm button
 * that closes it. The dialog uses a fullscreen loading theme, and its binding is inflated from
 * desc_view_all_dialog without attaching it to the container. Each onStart resizes the window to
 * three quarters of the screen width with wrapped height. The description is read lazily on its
 * first use in onViewCreated.
 */
package app.framework.common.ui.reader_group

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.DescViewAllDialogBinding
import com.opomah.app.R

class ViewAllDialog : BaseDialogFragment<DescViewAllDialogBinding>() {

    /**
     * Read once from the desc argument. If the arguments or the key are missing, it becomes an
     * empty string.
     */
    val description by lazy { arguments?.getString("desc") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DescViewAllDialogBinding {
        return DescViewAllDialogBinding.bind(
            inflater.inflate(
                R.layout.desc_view_all_dialog,
                container,
                false
            )
        )
    }

    override fun initViews() {

    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080-pixel-wide screen gives a width of 810 pixels. The resize runs on
        // every start, when the dialog window already exists.
        val newWidth = (resources.displayMetrics.widthPixels * 0.75).toInt()
        val newHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        this.dialog?.window?.setLayout(newWidth, newHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val descriptionText = description

        (binding as DescViewAllDialogBinding).descriptionText.setText(descriptionText)

        (binding as DescViewAllDialogBinding).confirmButton.setOnClickListener {
            // Confirming only dismisses the dialog; no result is passed back.
            dismiss()
        }

    }

    companion object {

        const val DEFAULT_VALUE = 0

    }
}
