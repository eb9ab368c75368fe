package app.framework.common.ui.web

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.y_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.s_2
import app.framework.common.BaseDialogFragment
import com.bumptech.glide.load.engine.j_2
import com.opomah.app.R
import app.ui.binding.ReportErrorBinding
import app.glide.ImageLoader
import java.io.File
import schedulers.UiSchedulers
import resource.ResourceState
import textchange.AfterTextChangeObservable
import viewevents.CommentMapper

/**
 * Argument keys "web_url" and "photo_file" must match what the caller puts in the arguments
 * bundle.
 */
class WebReportDialog : BaseDialogFragment<ReportErrorBinding>() {
    /**
     * A missing argument becomes an empty string, so report always gets a non-null URL.
     */
    private val webUrl by lazy {
        arguments?.getString("web_url") ?: ""
    }
    private val photoFilePath by lazy {
        arguments?.getString("photo_file") ?: ""
    }

    override fun initViews() {
        // Shows the "n/500" counter and cuts the input back to 500 characters.
        AfterTextChangeObservable(mBinding.reportErrorEditInput)
            .doOnNext {
                val length = it.editable?.length ?: 0
                val string = String.format("%s/500", length)
                val spannable = SpannableStringBuilder(string)
                if (length > 0) {
                    // The colored span covers only the count, leaving the "/500" suffix plain:
                    // with 12 characters, "12/500" colors indices 0..2, the "12".
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorAccent
                            )
                        ), 0, string.length - 4,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                mBinding.countView.text = spannable
            }.filter {
                (it.editable?.length ?: 0) > 500
            }.doOnNext {
                // Deleting past 500 fires another text change, so the counter then reads
                // "500/500".
                it.editable?.delete(500, it.editable.length)
            }.subscribe()
        ImageLoader.with(mBinding.webReportScreenshot).r(photoFilePath).C().i(j_2.a)
            .N(mBinding.webReportScreenshot)
        mDisposables.add(CommentMapper.clicks(mBinding.webReportErrorCb).subscribe {
            mBinding.webReportScreenshot.visibility = if (mBinding.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
        })
        mDisposables.add(CommentMapper.clicks(mBinding.reportClose).subscribe {
            dismiss()
        })
        mDisposables.add(CommentMapper.clicks(mBinding.submit).subscribe {
            val error = mBinding.reportErrorEditInput.text.toString().trim()
            val submitScreenshot = mBinding.webReportErrorCb.isChecked
            if (submitScreenshot) {
                // A blank path sends the report without a file even when the box is checked.
                val file = if (photoFilePath.isNotBlank()) File(photoFilePath) else null
                mViewModel.report(error, webUrl, file)
            } else {
                mViewModel.report(error, webUrl, null)
            }
        })
        val reportResult = mViewModel.reportResult
        // Results are handled on the main thread because they dismiss the dialog or show a
        // message.
        mDisposables.add(y_2.b(reportResult, reportResult).observeOn(UiSchedulers.mainThread()).doOnNext {
            if (it.state == ResourceState.Success) {
                dismiss()
            } else {
                // A null or empty server message falls back to the common error text.
                val message = it.data?.message
                if (message != null && message.isNotEmpty()) {
                    s_2.i(requireContext(), message)
                } else {
                    s_2.i(requireContext(), getString(R.string.error_hint_text_common))
                }
            }
        }.subscribe())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportErrorBinding =
        ReportErrorBinding.bind(
            inflater.inflate(R.layout.dialog_web_report_error, container, false)
        )

    private val mViewModel by lazy {
        val factory = ReportWebViewViewModel.Factory()
        ViewModelProvider(this, factory)[ReportWebViewViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // The width is 83% of the screen, so 1080 px gives 896 px. It is set in onResume so it
        // applies once the dialog window exists.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
