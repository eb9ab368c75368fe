package androidx.lifecycle

import android.content.Context
import android.content.res.Resources
import android.widget.Toast

/** App helpers the shrinker moved into this package: toast and dp to px. */
object s_2 {
    /** dp to pixels with the system display density. */
    @JvmStatic
    fun d(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** dp to whole pixels with the system display density. */
    @JvmStatic
    fun e(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** A short toast; nothing without a context. */
    @JvmStatic
    fun i(context: Context?, message: CharSequence?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
