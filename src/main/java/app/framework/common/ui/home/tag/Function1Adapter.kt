/*
 * Wraps any one-argument Kotlin function so it can serve as a ValueConsumer or ScheduledWorker,
 * forwarding each call to it through an unchecked cast.
 */
package app.framework.common.ui.home.tag

import data.Resource
import functions.ScheduledWorker
import functions.ValueConsumer

public class Function1Adapter
constructor(
        function: Function1<*, *>
) : ValueConsumer, ScheduledWorker {
    val function = function

    override fun accept(value: Any?) {
        (function as Function1<Any?, kotlin.Unit>).invoke(value)
    }

    override fun apply(value: Any?): Resource {
        return (function as Function1<Any?, Resource>).invoke(value)
    }
}
