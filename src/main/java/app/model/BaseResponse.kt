/*
 * A response code and message, defaulting to 0 and empty text.
 */
package app.model

data class BaseResponse(
    val code: Int = 0,
    val message: String = "",
)
