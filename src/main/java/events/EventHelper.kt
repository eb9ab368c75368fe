/*
 * Keeps the registered objects and their handler methods in registration order. post dispatches to
 * them from a snapshot taken under the lock.
 */
package events

import java.lang.reflect.Method

/**
 * In-process event bus: post hands an event, on the posting thread, to every [Subscribe] method of
 * the registered objects whose parameter type accepts it.
 */
class EventHelper private constructor() {

    private val subscribers = LinkedHashMap<Any, List<Method>>()

    @Synchronized
    fun register(subscriber: Any) {
        if (subscribers.containsKey(subscriber)) return
        // Only public methods with exactly one parameter are collected, inherited ones included;
        // registering the same object twice is ignored.
        subscribers[subscriber] = subscriber.javaClass.methods.filter {
            it.isAnnotationPresent(Subscribe::class.java) && it.parameterTypes.size == 1
        }
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        // Copying under the lock and invoking outside it lets handlers register or unregister
        // during a post. An exception from a handler leaves post and skips the handlers not yet
        // called.
        val targets = synchronized(this) { subscribers.entries.map { it.key to it.value } }
        for ((subscriber, methods) in targets) {
            for (method in methods) {
                if (method.parameterTypes[0].isInstance(event)) method.invoke(subscriber, event)
            }
        }
    }

    companion object {
        private val helper by lazy { EventHelper() }

        @JvmStatic
        fun getOrCreateHelper(): EventHelper = helper
    }
}
