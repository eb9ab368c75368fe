/*
 * Entry activity that installs the system splash screen and then branches on login state. A
 * logged-in user gets PrivacyAgreementFragment faded in over the content area. Otherwise the
 * system splash stays up under a condition supplied by LoadMoreListener. showSplashFragment adds
 * SplashFragment, carrying an optional ActOperation in its arguments.
 */
package app.framework.common.ui.splash

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.framework.common.BaseConfigActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.comment.LoadMoreListener
import com.elritix.domain.model.ActOperation

class SplashActivity : BaseConfigActivity() {
    @Synchronized
    fun showSplashFragment(it: ActOperation?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(android.R.id.content, SplashFragment().apply {
            // A null operation is stored as is; SplashFragment then skips its banner, and its
            // countdown runs with zero duration.
            arguments = Bundle().apply { putSerializable(SplashFragment.SPLASH_ACT_DATA, it) }
        }, null)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate for the splash screen library to take
        // over the starting window.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val repository = RepositoryProvider.createRewardRepository()
        if (repository.isLoggedIn()) {
            synchronized(this) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                fragmentTransaction.add(
                    android.R.id.content,
                    PrivacyAgreementFragment(),
                    null
                )
                fragmentTransaction.commit()
            }
        } else {
            // The system splash stays visible for as long as this condition object reports true.
            splashScreen.setKeepOnScreenCondition(LoadMoreListener(this, 6))
        }
    }
}
