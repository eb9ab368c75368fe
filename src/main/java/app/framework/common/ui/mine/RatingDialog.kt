/*
 * Shows a centered dialog with three actions: open the app's store page, open the feedback screen,
 * or close. inflateBinding inflates the layout, and onViewCreated sets the click listeners,
 * casting the stored binding back to the rating binding type. Every action ends by dismissing the
 * dialog.
 */
package app.framework.common.ui.mine

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import com.opomah.app.R
import app.ui.binding.RatingDialogBinding as DialogRatingBinding

/**
 * Dialog asking the user to rate the app or to send feedback.
 */
class RatingDialog : BaseDialogFragment<ViewBinding>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Uses the fullscreen dialog theme, and onStart then narrows the window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return DialogRatingBinding.bind(inflater.inflate(R.layout.dialog_rating, parent, false))
    }

    override fun initViews() {
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 80% of the screen, so a 1080 px wide screen gives 864 px. The height
            // wraps the content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as DialogRatingBinding).rating.setOnClickListener {
            val context = requireContext()
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
            dismiss()
        }

        (binding!! as DialogRatingBinding).suggesting.setOnClickListener { onFeedbackClick(it) }

        (binding!! as DialogRatingBinding).close.setOnClickListener {
            dismiss()
        }
    }

    fun onFeedbackClick(v: View) {
        runIfLoggedIn {
            val context = requireContext()
            context.startActivity(Intent(context, UserFeedBackActivity::class.java))
            dismiss()
        }
        dismiss()
    }
}
