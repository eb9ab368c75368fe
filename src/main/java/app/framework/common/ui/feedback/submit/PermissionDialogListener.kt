/*
 * Handles the positive button of the permission dialog. If permission was granted in the meantime,
 * it opens the image picker; otherwise it opens this app's system details settings screen so the
 * user can grant it there.
 */
package app.framework.common.ui.feedback.submit

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionDialogListener(val fragment: SubmitFeedBackFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment){
            if (checkPermissions()) {//用户重新授权了
                openImagePicker()
            } else {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The settings action finds this app through a package: URI built from the
                // activity's package name.
                intent.data = Uri.parse(String.format("package:%s", requireActivity().packageName))
                startActivity(intent)
            }
        }
    }
}
