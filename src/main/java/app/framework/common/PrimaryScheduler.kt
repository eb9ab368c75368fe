/*
 * Builds a main-thread scheduler with asynchronous messages, which Android's looper does not hold
 * behind sync barriers.
 */
package app.framework.common

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * Supplies the initial main-thread scheduler: posts asynchronous messages to the main looper.
 */
class PrimaryScheduler(private val tag: Int) : Function<Callable<Scheduler>, Scheduler> {
    /**
     * The initial Callable is never called; a new scheduler is built instead.
     */
    override fun apply(initial: Callable<Scheduler>): Scheduler =
        AndroidSchedulers.from(Looper.getMainLooper(), true)
}
