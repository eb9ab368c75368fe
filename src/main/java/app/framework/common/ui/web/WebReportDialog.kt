/*
 * Lets the user report a problem with a web page by typing text, optionally attaching a screenshot
 * read from a file, and submitting both with the page URL. show() puts the URL and screenshot path
 * into the arguments, which the lazy properties read back. Submitting goes to
 * ReportWebViewViewModel, and its reportSubject stream then closes the dialog on success or shows
 * a toast otherwise.
 */
package app.framework.common.ui.web

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseDialogFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.opomah.app.R
import app.ui.binding.ReportErrorBinding
import app.glide.ImageLoader
import java.io.File
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

class WebReportDialog : BaseDialogFragment<ReportErrorBinding>() {
    /**
     * A missing or null argument becomes an empty string, so later code never sees null here.
     */
    private val webUrl by lazy {
        arguments?.getString("web_url") ?: ""
    }
    private val photoFilePath by lazy {
        arguments?.getString("photo_file") ?: ""
    }

    override fun initViews() {
        // Shows the "n/500" counter and cuts the input back to 500 characters.
        mBinding.reportErrorEditInput.afterTextChangeEvents()
            .doOnNext {
                val length = it.editable?.length ?: 0
                // The colour span below stops four characters before the end, so it covers only
                // the count and not "/500": 12 characters gives "12/500", coloured from 0 to 2.
                val string = String.format("%s/500", length)
                val spannable = SpannableStringBuilder(string)
                if (length > 0) {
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
                mBinding.reportErrorEditCount.text = spannable
            }.filter {
                (it.editable?.length ?: 0) > 500
            }.doOnNext {
                // Trimming fires another text event, but its length is then exactly 500, so the
                // filter stops it and the loop ends.
                it.editable?.run { delete(500, length) }
            }.subscribe()
        // Both Glide caches are skipped, so the image is read from the file every time and not
        // from an earlier load of the same path.
        ImageLoader.with(mBinding.webReportScreenshot).load(photoFilePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(mBinding.webReportScreenshot)
        disposables.add(mBinding.webReportErrorCb.clicks().subscribe {
            // The checkbox controls both whether the preview is shown and whether the file is sent
            // on submit.
            mBinding.webReportScreenshot.visibility = if (mBinding.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
        })
        disposables.add(mBinding.reportClose.clicks().subscribe {
            dismiss()
        })
        disposables.add(mBinding.submit.clicks().subscribe {
            val error = mBinding.reportErrorEditInput.text.toString().trim()
            val submitScreenshot = mBinding.webReportErrorCb.isChecked
            if (submitScreenshot) {
                // If the box is checked but the path is blank, the report is sent without a file.
                val file = if (photoFilePath.isNotBlank()) File(photoFilePath) else null
                mViewModel.reportChapterIssues(error, webUrl, file)
            } else {
                mViewModel.reportChapterIssues(error, webUrl, null)
            }
        })
        val reportResult = mViewModel.reportSubject
        // hide() gives a read-only view of the subject, and observeOn moves the handling to the
        // main thread because it touches views and toasts.
        disposables.add(reportResult.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Every state other than Success shows a toast: the server message if it is not empty,
            // or a generic hint.
            if (it.state == ResourceState.Success) {
                dismiss()
            } else {
                val message = it.data?.message
                if (message != null && message.isNotEmpty()) {
                    ToastsAndDimens.showShortToast(requireContext(), message)
                } else {
                    ToastsAndDimens.showShortToast(requireContext(), getString(R.string.error_hint_text_common))
                }
            }
        }.subscribe())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ReportErrorBinding =
        ReportErrorBinding.bind(
            inflater.inflate(R.layout.dialog_web_report_error, container, false)
        )

    /**
     * Created on first use, which is the submit and result wiring in initViews.
     */
    private val mViewModel by lazy {
        val factory = ReportWebViewViewModel.ReportWebViewViewModelFactory()
        ViewModelProvider(this, factory)[ReportWebViewViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // The width is set in onResume, when the dialog window exists: 83% of the screen width, so
        // 1080 px gives 896.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        fun show(manager: FragmentManager, webUrl: String?, photoFile: String?) {
            // A null URL or path is stored as null, which the lazy getters turn into an empty
            // string.
            WebReportDialog().apply { arguments = bundleOf("web_url" to webUrl, "photo_file" to photoFile) }
                .show(manager, "WebReportDialog")
        }
    }
}
