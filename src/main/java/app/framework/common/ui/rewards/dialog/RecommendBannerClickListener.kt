package app.framework.common.ui.rewards.dialog

import android.view.View

import app.framework.common.ui.login.LoginActivity

import model.DialogRecommendBanner

import app.routing.DeepLinkHelper

class RecommendBannerClickListener(
    val dialog: CheckInSuccessDialog,
    val banner: DialogRecommendBanner
) : View.OnClickListener {
    override fun onClick(v: View) {
        CheckInSuccessDialog.DEFAULT_INDEX
        // If the deep link does not handle the banner URL, login is started instead. In both cases
        // the dialog is dismissed afterwards.
        if (DeepLinkHelper().openUrl(dialog.requireContext(), banner.link, "checkin_popup ").not()) {
            LoginActivity.LoginActivityLauncher.start(dialog.requireContext())
        }
        dialog.dismiss()
    }
}
