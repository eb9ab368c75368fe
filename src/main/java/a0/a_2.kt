package a0

import va.h_2

/**
 * In-process event bus: k() is the shared bus, f registers a subscriber, d unregisters it, and c
 * posts an event to every registered method marked with h_2 whose single parameter accepts it, on
 * the posting thread.
 */
class a_2 {

    private val subscribers = LinkedHashSet<Any>()

    fun f(subscriber: Any) {
        synchronized(subscribers) { subscribers.add(subscriber) }
    }

    fun d(subscriber: Any) {
        synchronized(subscribers) { subscribers.remove(subscriber) }
    }

    fun c(event: Any) {
        val targets = synchronized(subscribers) { subscribers.toList() }
        for (subscriber in targets) {
            for (method in subscriber.javaClass.methods) {
                if (method.isAnnotationPresent(h_2::class.java) && method.parameterTypes.size == 1 &&
                    method.parameterTypes[0].isInstance(event)
                ) {
                    method.invoke(subscriber, event)
                }
            }
        }
    }

    companion object {
        private val default = a_2()

        @JvmStatic
        fun k(): a_2 = default
    }
}
