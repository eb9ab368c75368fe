/*
 * Load states. Error alone carries details; the other states are singletons compared by identity.
 */
package resource

sealed class ResourceState {
    object Success : ResourceState()
    object Loading : ResourceState()
    object Loading2 : ResourceState()
    object Empty : ResourceState()
    object EmptyState : ResourceState()
    object Complete : ResourceState()
    object Completed : ResourceState()
    object HasNoMore : ResourceState()
    object Refreshing : ResourceState()
    object Normal : ResourceState()

    class Error(val code: Int, val message: String?) : ResourceState() {
        /**
         * Both shortcuts give code 0. The throwable form takes the throwable's message, which may
         * be null.
         */
        constructor(message: String?) : this(0, message)
        constructor(throwable: Throwable) : this(0, throwable.message)
    }
}
