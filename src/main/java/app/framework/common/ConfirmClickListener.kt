/*
 * Handles a tap on the action dialog's confirm button. It opens detail.targetPage through
 * DeepLinkHelper with the source "popup". If openUrl returns false, it starts login and leaves the
 * dialog open; otherwise it dismisses the dialog.
 */
package app.framework.common

import android.view.View

import model.ActionDetail

import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.ActionDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.routing.DeepLinkHelper

class ConfirmClickListener(val fragment: ActionDialogDelegateFragment, val detail: ActionDetail, val dialog: ActionDialog)  : View.OnClickListener{
    override fun onClick(v: View?) {
        if (!DeepLinkHelper().openUrl(fragment.requireContext(), detail.targetPage, "popup")) {
            LoginActivity.LoginActivityLauncher.start(fragment.requireContext())
        } else {
            dialog.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
