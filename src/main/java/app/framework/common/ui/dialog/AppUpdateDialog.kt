/*
 * Builds a two-button dialog whose title, text and button labels come from the arguments bundle
 * written by newInstance. Each value is read lazily on first use and applied only when it is
 * non-null, so otherwise the views keep their layout text. A click runs the caller's onNegative or
 * onPositive callback first, then closes the dialog only if shouldDismiss is true. The window is
 * resized to a share of the screen width on every resume. binding is set only between onCreateView
 * and onDestroyView.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.opomah.app.R
import app.ui.binding.DialogBinding

class AppUpdateDialog : DialogFragment() {

    private val title: String? by lazy { arguments?.getString(ARG_TITLE) }
    private val description: String? by lazy { arguments?.getString(ARG_DESCRIPTION) }
    private val negativeText: String? by lazy { arguments?.getString(ARG_NEGATIVE) }
    private val positiveText: String? by lazy { arguments?.getString(ARG_POSITIVE) }
    /**
     * These default to no-ops, so a click with no callback assigned only follows the dismiss rule.
     */
    var onNegative: () -> Unit = {}
    var onPositive: () -> Unit = {}

    // Whether a button click closes the dialog; defaults to true without arguments
    val shouldDismiss: Boolean by lazy { arguments?.getBoolean(ARG_DISMISS) ?: true }

    var binding: DialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is cleared before super so the fragment holds no reference to the destroyed
     * view. Any !! access after this point throws.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { binding!!.title.text = it }
        description?.let { binding!!.content.text = it }
        negativeText?.let { binding!!.negativeText.text = it }
        positiveText?.let { binding!!.positiveText.text = it }

        binding!!.negativeText.setOnClickListener {
            onNegative()
            if (shouldDismiss) {
                dismiss()
            }
        }

        binding!!.positiveText.setOnClickListener {
            onPositive()
            if (shouldDismiss) {
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val displayMetrics = requireContext().resources.displayMetrics
        // This is repeated on each resume. A screen 1080 px wide gives 896 px, and the height
        // wraps the content.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object Factory {
        private const val ARG_DESCRIPTION = "dia_desc"
        private const val ARG_TITLE = "dia_title"
        private const val ARG_NEGATIVE = "dia_negative"
        private const val ARG_POSITIVE = "dia_positive"
        private const val ARG_DISMISS = "dia_dismiss"

        /**
         * The arguments are attached here, before the fragment is shown, which the lazy getters
         * rely on. Null strings are stored as null and leave the matching view text unchanged.
         */
        fun newInstance(
            shouldDismiss: Boolean,
            title: String?,
            desc: String?,
            negativeText: String?,
            positiveText: String?
        ): AppUpdateDialog {
            return AppUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, desc)
                    putString(ARG_NEGATIVE, negativeText)
                    putString(ARG_POSITIVE, positiveText)
                    putBoolean(ARG_DISMISS, shouldDismiss)
                }
            }
        }
    }
}
