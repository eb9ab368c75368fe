/*
 * Sets the status bar icon tone from a theme boolean.
 */
package ff

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import com.opomah.app.R

object SystemUtils {
    /**
     * Dark status bar icons on the light theme, light icons otherwise.
     */
    fun updateStatusBarUi(window: Window) {
        // The value is resolved through the window's context, so resource qualifiers such as night
        // mode decide it.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            window.context.resources.getBoolean(R.bool.app_theme_light)
    }
}
