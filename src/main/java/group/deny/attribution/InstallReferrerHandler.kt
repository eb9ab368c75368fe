/*
 * Decides which attribution source to use once the Play Install Referrer connection is set up. A
 * referrer that looks like a real campaign is passed to the manager for decoding. A missing
 * referrer, an organic one or a failed connection makes the manager check the clipboard for text
 * with the fixed prefix. Both routes end in the manager's remote request, except when the
 * clipboard holds text without the prefix.
 */
package group.deny.attribution

import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerHandler(
    private val client: InstallReferrerClient,
    private val manager: AttributionManager
) : InstallReferrerStateListener {

    private val prefix = "opomah:"
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val details = client.installReferrer
                val referrerUrl = details.installReferrer
                val referrerClickTime = details.referrerClickTimestampSeconds
                if (referrerUrl.isNotBlank()) {
                    // The referrer is a URL-encoded query string, so it is set as the query of an
                    // empty Uri to read its utm parameters.
                    val uri = Uri.Builder().encodedQuery(referrerUrl).build()
                    val medium = uri.getQueryParameter("utm_medium") ?: ""
                    val source = uri.getQueryParameter("utm_source") ?: ""
                    // Either value marks the install as organic; a missing parameter reads as ""
                    // and does not match.
                    if (source == "google-play" || medium == "organic") {
                        manager.checkClipboard(prefix)
                    } else {
                        manager.handleReferrer(referrerUrl)
                    }
                    // The connection is closed only on this branch; the blank and failed branches
                    // leave it open.
                    client.endConnection()
                } else {
                    manager.checkClipboard(prefix)
                }
            }

            else -> {
                manager.checkClipboard(prefix)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() { }
}
