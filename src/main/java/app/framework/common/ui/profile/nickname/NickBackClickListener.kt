/*
 * Handles a back click by calling the host activity's onBackPressed; does nothing while the
 * fragment has no activity.
 */
package app.framework.common.ui.profile.nickname

import android.view.View

class NickBackClickListener(
    private val fragment: NickNameFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
