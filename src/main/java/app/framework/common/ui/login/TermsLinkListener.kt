package app.framework.common.ui.login

import app.framework.common.ui.web.ExternalWebActivity
import group.deny.app.util.SpannableTextParser
import constants.UrlConstants

class TermsLinkListener(private val fragment: LoginFragment) : SpannableTextParser.LinkClickListener {
    // Every link in the text opens the service terms
    override fun onLinkClick(url: String) {
        // requireContext throws if the fragment is no longer attached when a link is tapped.
        ExternalWebActivity.Navigator.openUrl(fragment.requireContext(), UrlConstants.SERVICE_TERMS)
    }
}
