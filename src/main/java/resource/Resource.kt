/*
 * Pairs a state with optional data. Only success carries data, and the other factories leave it
 * null. Failure equals error with a throwable, and status is an alias for state.
 */
package resource

class Resource<T>(val state: ResourceState, val data: T? = null) {

    val status: ResourceState
        get() = state

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(ResourceState.Success, data)

        fun <T> loading(): Resource<T> = Resource(ResourceState.Loading, null)

        fun <T> error(code: Int, desc: String?): Resource<T> = Resource(ResourceState.Error(code, desc), null)

        fun <T> error(throwable: Throwable): Resource<T> = Resource(ResourceState.Error(throwable), null)

        fun <T> failure(throwable: Throwable): Resource<T> = error(throwable)
    }
}
