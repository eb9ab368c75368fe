package app.framework.common.ui.rewards

import functions.ValueConsumer

/**
 * Each accepted value goes straight to callback, and nothing is returned.
 */
class FunctionConsumer(val callback: Function1<Any?, Unit>) : ValueConsumer {
    override fun accept(it: Any?) {
        RewardsFragment.DEFAULT_INDEX
        callback(it)
    }
}
