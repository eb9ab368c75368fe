/*
 * Subclasses supply the store; this type declares nothing else to implement.
 */
package c5

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * The transport's uploader as its merged steps use it: [eventStore] is the event store it uploads from.
 */
abstract class Uploader {
    abstract val eventStore: EventStore
}
