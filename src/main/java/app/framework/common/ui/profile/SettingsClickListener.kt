/*
 * Handles a dialog button press. If the fragment still may ask, it requests the permission again.
 * Otherwise it opens this app's details page in the system settings, where the user can grant the
 * permission by hand.
 */
package app.framework.common.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class SettingsClickListener(val fragment: ProfileFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.shouldRequestPermission()) {
            fragment.requestPermission()
        } else {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The details screen takes the app as a package: URI built from the activity's
                // package name.
                data = Uri.parse(
                    String.format(
                        "package:%s",
                        fragment.requireActivity().packageName
                    )
                )
            }
            fragment.startActivity(intent)
        }
    }
}
