/*
 * Handles taps on activity-centre list rows. A row whose status is anything but 2 is handed to
 * DeepLinkHelper. If the helper reports it could not open the URL, the login screen is started for
 * a result with request code 100. A row with status 2 only shows an "activity is over" toast.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.view.View
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.login.LoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import app.model.ActAllItem
import app.routing.DeepLinkHelper

class ActivityItemClickListener(val fragment: ActivityCenterFragment) :
    OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(fragment) {
            // The row is read from the fragment's own mAdapter using the callback's position, so
            // that adapter must hold the list that was tapped.
            val item = mAdapter.data[position] as ActAllItem

            if (item.status != 2) {
                if (DeepLinkHelper().openUrl(requireContext(), item.url).not()) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            LoginActivity::class.java
                        ),
                        100
                    )
                }
            } else {
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.activity_is_over))
            }
        }
    }
}
