/*
 * Empties Glide's disk cache when called.
 */
package app.framework.common.ui.settings

import android.content.Context
import com.bumptech.glide.Glide
import java.util.concurrent.Callable

/**
 * Clears Glide's disk cache; run off the main thread.
 */
class ClearImageTask(fragment: SettingsFragment) : Callable<Unit> {
    /**
     * Keeps only the application context, so a running task doesn't hold the fragment or its
     * activity.
     */
    private val context: Context = fragment.requireContext().applicationContext

    override fun call() {
        Glide.get(context).clearDiskCache()
    }
}
