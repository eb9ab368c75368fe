package ff

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

object StatusBarUtils {
    /**
     * Lets the content draw behind a transparent status bar.
     */
    fun setStatusBarTransparent(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
