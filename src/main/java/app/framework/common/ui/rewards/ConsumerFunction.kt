/*
 * Wraps one callback two ways: accept calls it and discards its result, while apply routes it
 * through AddCheckInActionDisposable.mapResult.
 */
package app.framework.common.ui.rewards

import functions.ScheduledWorker
import functions.ValueConsumer

class ConsumerFunction(val callback: Function1<Any?, Any?>) : ScheduledWorker, ValueConsumer {
    override fun accept(it: Any?) {
        RewardsFragment.DEFAULT_INDEX
        callback(it)
    }

    override fun apply(it: Any?): Any? {
        return AddCheckInActionDisposable.mapResult(callback, it)
    }
}
