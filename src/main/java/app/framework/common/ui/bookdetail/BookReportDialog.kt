/*
 * Shows a bottom-anchored dialog where the user picks one report type from a radio group and then
 * confirms. onCreateDialog runs before onCreateView and onViewCreated, so the maps from radio ids
 * to content text and type codes exist before any listener reads them. A check change sends the
 * mapped code through onTypeSelectedCallback. The report button sends the checked type's text
 * through onOtherContentCallback, and the close button sends code 0. An "is_report_chapter"
 * argument hides the other-issues section and the email link.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.ui.binding.BookReportDialogBinding
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class BookReportDialog : DialogFragment() {

    /**
     * Gets the code from reportTypeMap on every check change. It gets 0 when the dialog is closed
     * with the close button or when the id has no entry in the map.
     */
    var onTypeSelectedCallback: ((Int) -> Unit)? = null

    var onOtherContentCallback: ((String) -> Unit)? = null

    /**
     * Becomes true on the first selection so the button background is swapped only once. Nothing
     * in this class sets it back to false.
     */
    internal var selected = false

    lateinit var mBinding : BookReportDialogBinding

    /**
     * Evaluated on first access. Missing arguments or a missing key both give false.
     */
    internal val isReportChapter by lazy {
        arguments?.getBoolean("is_report_chapter", false) ?: false
    }

    /**
     * Assigned in onCreateDialog. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var reportContentMap: Map<Int, String>

    internal lateinit var reportTypeMap: Map<Int, Int>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        // getString needs an attached context, which onCreateDialog has.
        reportContentMap =
            mapOf(
                R.id.book_report_type1 to getString(R.string.book_report_content1),
                R.id.book_report_type2 to getString(R.string.book_report_content2),
                R.id.book_report_type3 to getString(R.string.book_report_content3),
                R.id.book_report_type4 to getString(R.string.book_report_content4),
                R.id.book_report_type5 to getString(R.string.book_report_content5)
            )
        // The first four radio ids map to codes 1 to 4, and the fifth maps to 100. For example,
        // checking book_report_type5 sends 100 to onTypeSelectedCallback.
        reportTypeMap =
            mapOf(
                R.id.book_report_type1 to 1,
                R.id.book_report_type2 to 2,
                R.id.book_report_type3 to 3,
                R.id.book_report_type4 to 4,
                R.id.book_report_type5 to 100
            )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The null parent drops the root's XML layout params, and onStart sets the window size
        // instead.
        mBinding = BookReportDialogBinding.bind(inflater.inflate(R.layout.book_report_dialog, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // 让弹窗横向充满
        dialog?.window?.apply {
            // super.onStart() has already shown the dialog, so its window exists here.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // 让背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 显示在底部
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭窗口
        mBinding.bookReportClose.setOnClickListener {
            // Goes through onDismissWithReportType so listeners receive code 0 before the dialog
            // closes.
            onDismissWithReportType()
        }

        //点击举报按钮
        mBinding.bookReportButton.setOnClickListener {
            onReportButtonClick()
        }

        // Fires on every change of the checked id, not just the first one.
        mBinding.bookReportType.setOnCheckedChangeListener { _, checkedId ->
            onReportTypeSelected(checkedId)
        }

        mBinding.reportDiaOtherEmail.setOnClickListener(ActivityCenterClickListener(this, 2))

        // 高亮 email
        val emailCode = getString(R.string.report_email_code)
        val emailTemplate = getString(R.string.report_email)
        // format puts emailCode into the template's placeholder. The span below starts at the
        // first occurrence of the code and runs to the end of the text. For example, "Contact %s"
        // with the code "abc" gives "Contact abc", and the span covers indices 8 to 11.
        val emailFull = emailTemplate.format(emailCode)
        val spannable = SpannableStringBuilder(emailFull)
        // Without a context the text is still set, just without the accent color.
        context?.let {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorAccent))
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color and text
            // appended at its end does not.
            spannable.setSpan(colorSpan, emailFull.indexOf(emailCode), emailFull.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // 设置邮箱文字
        mBinding.reportDiaOtherEmail.text = spannable
        // Chapter reports hide both the other-issues row and the email row. The text above is
        // still built for them.
        if (isReportChapter) {
            mBinding.reportDiaOtherIssues.visibility = View.GONE
            mBinding.reportDiaOtherEmail.visibility = View.GONE
        }
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState)
    }

    /**
     * 选择举报类型
     */
    private fun onReportTypeSelected(@IdRes checkedId: Int) {
        // The first selection swaps the button to its active background. Later selections skip
        // this step.
        if (!selected) {
            selected = true
            mBinding.bookReportButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_gradient_button_background)
        }
        // An id with no entry in the map, such as -1 after the check is cleared, is sent as 0.
        onTypeSelectedCallback?.invoke(reportTypeMap[checkedId] ?: 0)
    }

    /**
     * 点击举报按钮,回传举报内容
     */
    private fun onReportButtonClick() {
        // Sends the content of the checked type, or an empty string when none is checked.
        onOtherContentCallback?.invoke(reportContentMap[mBinding.bookReportType.checkedRadioButtonId] ?: "")
        // The callback runs first, while the dialog is still attached.
        dismissAllowingStateLoss()
    }

    private fun onDismissWithReportType() {
        // Code 0 marks a close without choosing a type.
        onTypeSelectedCallback?.invoke(0)
        dismissAllowingStateLoss()
    }

    /**
     * The overrides from here on only forward lifecycle and visibility events to analytics.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    companion object
}
