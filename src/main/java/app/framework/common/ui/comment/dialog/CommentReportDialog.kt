/*
 * Shows a report dialog that cannot be cancelled, in which the user picks one reason from a radio
 * group. Pressing report maps the checked button to a numeric type code, passes it to
 * onTypeSelected and then closes the dialog. Once the dialog starts, its window is resized to a
 * fixed share of the screen width.
 */
package app.framework.common.ui.comment.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.opomah.app.R
import app.ui.binding.CommentReportBinding

class CommentReportDialog : DialogFragment() {

    /**
     * The caller sets this before report is pressed. If it is null, the chosen type is dropped and
     * the dialog still closes.
     */
    var onTypeSelected: ((Int) -> Unit)? = null

    lateinit var binding: CommentReportBinding

    // Report option radio button id -> report type code
    val issueType: Map<Int, Int> by lazy {
        mapOf(
            R.id.comment_report_type1 to 1,
            R.id.comment_report_type2 to 2,
            R.id.comment_report_type3 to 3,
            R.id.comment_report_type4 to 100
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            // Back presses and outside touches cannot close it, so only the close and report
            // buttons dismiss it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CommentReportBinding
            .bind(inflater.inflate(R.layout.comment_report, null, false))
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Any change in the checked option enables the report button, and nothing here disables it
        // again.
        binding.typeGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.btnReport.isEnabled = true
        }

        binding.btnReport.setOnClickListener {
            val selected = binding.typeGroup.checkedRadioButtonId
            // With no option checked the id is -1, which misses the map and falls back to type 1.
            // The fourth option gives 100.
            val type = issueType[selected] ?: 1
            onTypeSelected?.invoke(type)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. For example, a screen 1080 px wide gives 896 px (1080 ×
        // 0.83 = 896.4, truncated), and the height wraps the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.83f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setGravity(Gravity.CENTER)
    }
}
