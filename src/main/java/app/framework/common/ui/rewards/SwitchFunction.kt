/*
 * The type picks behaviour for both methods. accept always forwards the value to the callback.
 * apply with type 0 routes it through AddMissionActionDisposable.mapResult; otherwise it casts the
 * callback's result to VerifyCodeSingle.
 */
package app.framework.common.ui.rewards

import functions.ScheduledWorker
import functions.ValueConsumer
import reactive.VerifyCodeSingle

class SwitchFunction(val type: Int, val callback: Function1<Any?, Any?>) : ScheduledWorker, ValueConsumer {
    override fun accept(it: Any?) {
        when (type) {
            0 -> {
                callback(it)
            }
            else -> {
                RewardsFragment.DEFAULT_INDEX
                callback(it)
            }
        }
    }

    override fun apply(it: Any?): Any? {
        return when (type) {
            0 -> {
                AddMissionActionDisposable.mapResult(callback, it)
            }
            else -> {
                // A callback result of any other type throws ClassCastException here.
                callback(it) as VerifyCodeSingle
            }

        }
    }

}
