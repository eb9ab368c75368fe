/*
 * Every activity extending this class starts with its context rebuilt for the user's locale and,
 * when the system-font setting is off, a font scale fixed at 1. On each resume it shows a toast if
 * the network client's reported time difference exceeds five minutes, then restyles the status
 * bar.
 */
package app.framework.common

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.injection.RepositoryProvider
import com.opomah.app.R
import ff.StatusBarUtils
import ff.SystemUtils
import rc.AppPreferences
import java.util.Locale
import kotlin.math.abs

abstract class BaseConfigActivity : AppCompatActivity() {

    /**
     * Final so subclasses cannot skip this setup; it reads AppPreferences.mPreferences, which
     * MatrixApplication.onCreate assigns before any activity attaches.
     */
    final override fun attachBaseContext(base: Context) {
        var language: Locale = RepositoryProvider.userLocale

        try {
            Locale.setDefault(language)
        } catch (e: Exception) {
            // Ignore
        }

        var configuration: Configuration = base.resources.configuration
        configuration.setLocale(language)

        val sp = AppPreferences.mPreferences
        // The default of true keeps the system font scale unless the user has explicitly turned
        // the setting off.
        if (sp.getBoolean("settings_system_font", true).not()) {
            configuration.fontScale = 1f
        }

        base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
        super.attachBaseContext(base.createConfigurationContext(configuration))
    }

    override fun onResume() {
        super.onResume()
        val delayLimitInSeconds = 5 * 60L
        // The !! throws if timeInfo holds no value yet; abs makes an offset of -400 count as 400,
        // which passes the 300-second limit.
        val timeDiff = abs(RepositoryProvider.store.network.client.timeInfo.value!!.diffInSeconds)
        if (timeDiff > delayLimitInSeconds) {
            ToastsAndDimens.showShortToast(this, getString(R.string.error_wrong_system_time))
        }
        SystemUtils.updateStatusBarUi(window)
        StatusBarUtils.setStatusBarTransparent(window)
    }
}
