package c5

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * The transport's uploader as its merged steps use it: [c] is the event store it uploads from.
 */
abstract class g_2 {
    abstract val c: EventStore
}
