/*
 * Shows a popup act as a dialog whose cover image has cancel and confirm touch areas, both taken
 * from the act. mPopupAct must be set before the view is created, or the dialog closes itself at
 * once. On confirm, the act's URL goes to DeepLinkHelper: if that returns true, a click event is
 * logged and the dialog closes; otherwise the login screen starts and the dialog stays open.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.AreaClickView
import app.ui.binding.PopupCoverBinding
import com.opomah.app.R
import app.routing.DeepLinkHelper
import group.deny.app.analytics.MarketingEventLogger
import app.glide.ImageLoader
import app.model.PopupAct

class PopupActDialog : BaseDialogFragment<PopupCoverBinding>() {
    lateinit var mPopupAct: PopupAct

    override fun initViews() {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PopupCoverBinding {
        return PopupCoverBinding.bind(
            inflater.inflate(
                R.layout.dialog_popup_act,
                container,
                false
            )
        )
    }

    override fun onStart() {
        super.onStart()
        val width = requireContext().resources.displayMetrics.widthPixels
        // The width is 75.2% of the screen, truncated: a 1080 px screen gives 812 px, while the
        // height wraps the content.
        dialog?.window?.setLayout((width * 0.752).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment the system recreates does not get this field back, so with no act to show the
        // dialog closes instead of failing.
        if (!this::mPopupAct.isInitialized) {
            dismiss()
            return
        }
        binding!!.popupActCover.setAreas(object : AreaClickView.OnAreaClickListener {
            override fun onConfirm() {
                val openDeepLink = DeepLinkHelper().openUrl(requireContext(), mPopupAct.url)
                if (openDeepLink) {
                    MarketingEventLogger.mFbLogger.logEvent(
                        "event_dialog_click",
                        bundleOf("position" to "main", "event_id" to mPopupAct.id.toString())
                    )
                    dismiss()
                } else {
                    // The dialog is not dismissed here, so the popup is still there when the user
                    // comes back from login.
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }

            override fun onCancel() {
                dismiss()
            }

            // Taps outside the cover areas are ignored on purpose and do not close the dialog.
            override fun onOutsideTouch() {
            }
        }, mPopupAct.cancelRectF, mPopupAct.confirmRectF)
        ImageLoader.with(requireContext())
            .load(mPopupAct.image)
            .placeholder(R.drawable.place_holder_cover)
            .into(binding!!.popupActCover)
    }
}
