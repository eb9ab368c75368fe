/*
 * Asks the window for dark status bar icons, suited to a light background.
 */
package statusbar

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarHelper {
    fun setStatusBarTextColorDark(window: Window) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
