/*
 * Converts dp to pixels with the system density and shows short toasts. The Int form adds 0.5
 * before truncating, so 3 dp at density 1.5 gives 5, not 4.
 */
package androidx.lifecycle

import android.content.Context
import android.content.res.Resources
import android.widget.Toast

/** App helpers the shrinker moved into this package: toast and dp to px. */
object ToastsAndDimens {
    /** dp to pixels with the system display density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** dp to whole pixels with the system display density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** A short toast; nothing without a context. */
    @JvmStatic
    fun showShortToast(context: Context?, message: CharSequence?) {
        // Without a context there is nothing to show, so it returns early.
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
