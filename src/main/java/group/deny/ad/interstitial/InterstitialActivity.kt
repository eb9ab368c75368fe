/*
 * Portrait-locked host activity that puts an InterstitialFragment into its content area, passing
 * along the ad_page_key extra, or an empty string if it is absent.
 */
package group.deny.ad.interstitial

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class InterstitialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // After recreation the fragment manager restores the existing fragment, so adding another
        // one would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .apply {
                add(
                    android.R.id.content,
                    InterstitialFragment.newInstance(intent.getStringExtra("ad_page_key") ?: ""),
                    null
                )
            }.commit()
    }
}
