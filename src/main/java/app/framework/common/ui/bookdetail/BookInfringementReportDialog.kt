/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one clickable row for each
 * Infringement item in reportItems. The rows are built once in onViewCreated, so the list must be
 * assigned before the view is created. Each row's click is handed to ReportClickListener along
 * with this dialog and that row's item. Lifecycle and visibility changes are forwarded to
 * FragmentTrackHelper analytics.
 */
package app.framework.common.ui.bookdetail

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
import app.ui.binding.BookReportBinding
import binding.ItemReportBinding
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import app.model.Infringement

class BookInfringementReportDialog : DialogFragment() {

    /**
     * Public hook that other code reads at call time; InfringementSubmitForwarder invokes it with
     * the submitted string.
     */
    var onSubmitCallback: ((String) -> Unit)? = null

    var onOtherCallback: ((String) -> Unit)? = null

    lateinit var mBinding: BookReportBinding

    /**
     * Read only in onViewCreated. A null or empty list adds no rows, and changes made after the
     * view exists are not shown.
     */
    var reportItems: List<Infringement>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the layout params on the XML root are dropped and the
        // size comes from the window settings in onStart.
        mBinding = BookReportBinding.bind(inflater.inflate(R.layout.book_infringement_report_dialog, null, false))
        return mBinding.root
    }

    override fun onStart() {
        // super.onStart() shows the dialog, so the window below already exists when it is resized
        // and repositioned.
        super.onStart()
        val dialog = dialog
        // 让弹窗横向充满
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // 让背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 显示在底部
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are added in list order. Each row is inflated against dynamicItem only to get
        // matching layout params, then attached explicitly by addView.
        reportItems?.forEach { info ->
            val inflater = layoutInflater
            val itemViewBinding = ItemReportBinding.bind(inflater.inflate(R.layout.item_report, mBinding.dynamicItem, false))
            itemViewBinding.reportTitle.text = info.bookName
            itemViewBinding.reportDesc.text = info.reason
            itemViewBinding.root.setOnClickListener(
                ReportClickListener(0, this, info)
            )
            mBinding.dynamicItem.addView(itemViewBinding.root)
        }

        // 关闭窗口
        mBinding.close.setOnClickListener {
            // Dismissing while allowing state loss avoids an IllegalStateException if the host
            // state was already saved.
            dismissAllowingStateLoss()
        }

        // 拦截内容区域的点击
        mBinding.reportContent.setOnClickListener {
        }
        // Runs after all listeners are set, so analytics sees the finished view.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The overrides from here on only add analytics tracking after the framework's own handling.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    companion object

}
