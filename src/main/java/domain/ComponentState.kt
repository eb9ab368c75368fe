/*
 * A closed set of load states, in which only Error carries a code and a description.
 */
package domain

sealed class ComponentState {
    object Loading : ComponentState()
    object Empty : ComponentState()
    object Success : ComponentState()
    data class Error(val code: Int, val desc: String) : ComponentState()
}
