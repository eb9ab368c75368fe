/*
 * Turns both the dismissal of a full-screen ad and a failure to show it into one notifyCallbacks
 * call on the fragment for its page.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FragmentCloseCallback(
    private val fragment: AdDelegateFragment,
    private val page: String,
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        fragment.notifyCallbacks(page)
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.notifyCallbacks(page)
    }
}
