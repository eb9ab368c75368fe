/*
 * Shows a confirmation dialog whose title, text and two button labels are read lazily from the
 * arguments bundle and applied only when present. Either button runs its caller-set callback and
 * then always dismisses the dialog. Touching outside cancels it without running either callback.
 * The width is set to a share of the screen on each resume.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.opomah.app.R
import app.ui.binding.DialogConfirmBinding

class NormalDialog : DialogFragment() {

    /**
     * These are read from the arguments only on first access. With no arguments set, all four stay
     * null and the views keep their layout text.
     */
    private val title: String? by lazy { arguments?.getString(ARG_TITLE) }
    private val description: String? by lazy { arguments?.getString(ARG_DESCRIPTION) }
    private val negativeText: String? by lazy { arguments?.getString(ARG_NEGATIVE) }
    private val positiveText: String? by lazy { arguments?.getString(ARG_POSITIVE) }
    var onNegative: () -> Unit = {}
    var onPositive: () -> Unit = {}

    var binding: DialogConfirmBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is dropped before super so no reference to the destroyed view remains.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { binding!!.title.text = it }
        description?.let { binding!!.content.text = it }
        negativeText?.let { binding!!.negative.text = it }
        positiveText?.let { binding!!.positive.text = it }

        // The callback runs first, then the dialog closes whatever the callback did.
        binding!!.negative.setOnClickListener {
            onNegative()
            dismiss()
        }

        binding!!.positive.setOnClickListener {
            onPositive()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // For example, a screen 720 px wide gives 597 px (720 × 0.83 = 597.6, truncated).
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        private const val ARG_DESCRIPTION = "dia_desc"
        private const val ARG_TITLE = "dia_title"
        private const val ARG_NEGATIVE = "dia_negative"
        private const val ARG_POSITIVE = "dia_positive"
    }
}
