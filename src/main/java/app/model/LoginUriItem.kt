/*
 * Pairs a login option's string id and title with its URI.
 */
package app.model

data class LoginUriItem(
    val id: String = "",
    val title: String = "",
    val uri: String = "",
)
