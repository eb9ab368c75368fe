/*
 * Swaps whatever scheduler it receives for a main-looper one that sends asynchronous messages.
 */
package app.framework.common

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/**
 * Replaces the main-thread scheduler with one that posts asynchronous messages to the main looper.
 */
class SecondaryScheduler(private val tag: Int) : Function<Scheduler, Scheduler> {
    /**
     * The incoming scheduler is ignored, so every caller gets the same kind of replacement.
     */
    override fun apply(scheduler: Scheduler): Scheduler =
        AndroidSchedulers.from(Looper.getMainLooper(), true)
}
