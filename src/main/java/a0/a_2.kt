package a0

import events.EventHelper

/**
 * The shared event bus [EventHelper] under the names SearchActivity calls: k() is the bus, f
 * registers, d unregisters, c posts.
 */
class a_2 private constructor(private val bus: EventHelper) {

    fun f(subscriber: Any) = bus.register(subscriber)

    fun d(subscriber: Any) = bus.unregister(subscriber)

    fun c(event: Any) = bus.post(event)

    companion object {
        private val default = a_2(EventHelper.getOrCreateHelper())

        @JvmStatic
        fun k(): a_2 = default
    }
}
