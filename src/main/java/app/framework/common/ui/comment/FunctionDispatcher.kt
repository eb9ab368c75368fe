/*
 * Wraps one lambda so it can be passed as an Rx Function, Predicate or Consumer, or as a Play
 * services OnSuccessListener. Every entry point calls action with the value, whatever the kind.
 */
package app.framework.common.ui.comment

import app.framework.common.ui.reader_group.WelvaNoFragment
import io.reactivex.functions.Predicate as FilterPredicate
import io.reactivex.functions.Function as ScheduledWorker
import io.reactivex.functions.Consumer as ValueConsumer
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener

internal class FunctionDispatcher<T, R>(private val kind: Int, private val action: (T) -> R) :
    ScheduledWorker<T, R>,
    FilterPredicate<T>,
    SuccessListener<T>,
    ValueConsumer<T> {

    /**
     * As a Predicate, action must return a Boolean; any other result makes the cast throw.
     */
    override fun test(it: T & Any) = action(it) as Boolean

    override fun onSuccess(it: T) {
        action(it)
    }

    override fun accept(it: T) {
        when (kind) {
            0, 1, 2, 3 -> action(it)
            5, 4 -> {
                WelvaNoFragment.Companion
                action(it)
            }

            else -> {
                WelvaNoFragment.Companion
                action(it)
            }
        }
    }

    override fun apply(it: T & Any): R = action(it)
}
