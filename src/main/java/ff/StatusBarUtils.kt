/*
 * Helpers for drawing edge to edge and for reading the status bar height.
 */
package ff

import android.content.res.Resources
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

object StatusBarUtils {
    /**
     * Lets the content draw behind a transparent status bar.
     */
    fun setStatusBarTransparent(window: Window) {
        // With this set to false, views must apply the status bar inset themselves or they sit
        // underneath it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Reads the platform's own dimen and returns 0 when that resource is absent.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
