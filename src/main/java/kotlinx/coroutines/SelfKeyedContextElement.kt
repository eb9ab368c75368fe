package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

// Singleton context element that serves as its own key
internal object SelfKeyedContextElement : CoroutineContext.Element, CoroutineContext.Key<SelfKeyedContextElement> {
    /**
     * Returning itself as the key lets a lookup by this object find it.
     */
    override val key: CoroutineContext.Key<*>
        get() = this

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)
}
