/*
 * Fills the About page. It shows the installed version name read from the package manager, hooks
 * each row to a click handler, and opens the privacy policy URL in ExternalWebActivity.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.web.ExternalWebActivity
import app.ui.binding.AboutBinding
import com.opomah.app.R
import constants.UrlConstants

/** The "About" page: version, terms, privacy policy and the copyright contact. */
class SettingsBaseFragment : BaseFragment<AboutBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): AboutBinding =
        AboutBinding.bind(inflater.inflate(R.layout.about, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 22))
        // Reads this app's own package info with no flags; only versionName is used.
        mBinding.aboutVersion.text =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        mBinding.aboutTerms.setOnClickListener(MultiClickListener(this, 19))
        mBinding.aboutPrivacy.setOnClickListener {
            ExternalWebActivity.start(requireContext(), UrlConstants.PRIVACY_POLICY)
        }
        mBinding.copyright.setOnClickListener(ActivityCenterClickListener(this, 21))
    }
}
