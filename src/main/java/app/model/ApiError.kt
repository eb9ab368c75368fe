/*
 * isSuccess is true only for code 0; message defaults to empty.
 */
package app.model

/**
 * A server or local outcome as a value: the code and its description.
 */
data class ApiError(val code: Int, val desc: String, val message: String = "") {
    val isSuccess: Boolean get() = code == 0
}
