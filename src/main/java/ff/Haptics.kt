/*
 * Plays one 30 ms vibration at the default amplitude.
 */
package ff

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

object Haptics {
    /**
     * A short buzz confirming a long press on a shelf item.
     */
    fun vibrate(context: Context) {
        // Without a vibrator service the method returns quietly. The call needs the VIBRATE
        // permission, and VibrationEffect needs API 26.
        val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java) ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
