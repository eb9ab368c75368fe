/*
 * Shows a dialog that lets the user rate one book. The book id arrives in the arguments bundle,
 * and the score view is wired to a ScoreViewModel. Submit is enabled only when the score view is
 * visible and its rating is above zero. Submit calls the score view's submit and then closes the
 * dialog; cancel only closes it. Create the dialog with createRateDialog so that the book_id
 * argument is present.
 */
package app.framework.common.ui.reader.dialog.end

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import com.opomah.app.R
import app.ui.binding.RateDialogBinding

class RateDialog : DialogFragment() {
    companion object {
        const val INITIAL_VALUE = 0

        fun createRateDialog(bookId: Int) = RateDialog().apply { arguments = bundleOf("book_id" to bookId) }
    }

    private val mScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }

    /**
     * If there are no arguments, the id falls back to 0.
     */
    private val mBookId by lazy { arguments?.getInt("book_id") ?: 0 }

    lateinit var mBinding: RateDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent, so the window size set in onStart decides the
        // width.
        val binding = RateDialogBinding.bind(inflater.inflate(R.layout.end_rate_frag, null, false))
        mBinding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // On a screen 1080 px wide, the width is 1080 × 0.83 = 896.4, which truncates to 896 px.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.bookScore.setBookId(mBookId)
        mBinding.bookScore.setViewModel(mScoreViewModel)
        mBinding.bookScore.setOnScoreChangeListener { _, _ ->
            mBinding.rateSubmit.isEnabled = mBinding.bookScore.isVisible && mBinding.bookScore.starView.rating.toInt() > INITIAL_VALUE
        }

        mBinding.rateCancel.setOnClickListener {
            dismiss()
        }

        mBinding.rateSubmit.setOnClickListener {
            mBinding.bookScore.submit()

            // dismiss runs as soon as submit returns.
            dismiss()
        }
    }
}
