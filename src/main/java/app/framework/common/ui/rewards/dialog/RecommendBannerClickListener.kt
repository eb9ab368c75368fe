package app.framework.common.ui.rewards.dialog

import android.view.View

import app.framework.common.ui.login.LoginActivity

import model.ServiceCallbackData

import app.routing.DeepLinkHelper

class RecommendBannerClickListener(
    val dialog: CheckInSuccessDialog,
    val banner: ServiceCallbackData
) : View.OnClickListener {
    override fun onClick(v: View) {
        CheckInSuccessDialog.DEFAULT_INDEX
        // If the deep link does not handle the banner URL, login is started instead. In both cases
        // dialog.z(false, false) runs afterwards.
        if (DeepLinkHelper().openUrl(dialog.requireContext(), banner.url, "checkin_popup ").not()) {
            LoginActivity.placeholder.start(dialog.requireContext())
        }
        dialog.z(false, false)
    }
}
