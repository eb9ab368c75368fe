/*
 * Holds a status code and a URL, defaulting to zero and empty.
 */
package app.model

data class ActAllItem(
    val status: Int = 0,
    val url: String = "",
)
