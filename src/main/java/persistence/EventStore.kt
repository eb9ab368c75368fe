/*
 * Exposes the store's clock. Function is a fun interface, so a lambda can be one database step.
 */
package persistence

import com.google.android.datatransport.runtime.time.Clock

/**
 * An event store whose writes are stamped by [clock]; a [Function] is one step run on its database.
 */
interface EventStore {
    val clock: Clock

    fun interface Function<T, U> {
        fun apply(input: T): U
    }
}
