/*
 * Converts dp and sp to pixels using the system display metrics rather than a context's, so any
 * per-context scaling is ignored.
 */
package ff

import android.content.res.Resources
import android.util.TypedValue

object DensityUtil {
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dp(dp: Float): Float = dpToPxFloat(dp)

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dpToPxFloat(dp)

    /**
     * The result is truncated: 3 dp at density 1.5 is 4.5 px, returned as 4.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxFloat(dp.toFloat()).toInt()
}
