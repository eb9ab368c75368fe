/*
 * Shows the ad for the single page key taken from the launching intent. The activity registers as
 * a listener on an AdDelegateHost whose page list holds only that key, and it asks for the ad on
 * every start. It finishes when a click is reported for plug_screen and ignores all other events.
 */
package group.deny.ad.interstitial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.model.AdConfig
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdDelegateHost
import group.deny.ad.admob.AdEventListener
import group.deny.ad.admob.LoadingState

class InterstitialAdMobActivity : AppCompatActivity(), AdEventListener {
    private var pageKey = ""
    /**
     * The lambda reads pageKey when it is called rather than capturing the empty initial value.
     */
    private val adsDelegate = AdDelegateHost(this, { arrayListOf(pageKey) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageKey = intent?.getStringExtra("ad_page_key") ?: ""
        adsDelegate.value.addCallback(this)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, returning to the activity requests the ad again.
        adsDelegate.value.showAd(pageKey)
    }

    override fun onPageShown(page: String, index: Int) {
    }

    override fun onPageClicked(page: String) {
        // Only plug_screen clicks close the activity; other pages fall through with no effect.
        when (page) {
            "plug_screen" -> {
                finish()
            }
        }
    }

    override fun onLoadingStarted(loadingState: LoadingState) {
    }

    override fun onLoadingFinished(loadingState: LoadingState) {
    }

    override fun onLoadingFailed(loadingState: LoadingState) {
    }

    override fun onConfigsUpdated(configs: Map<String, AdConfig>) {
    }
}
