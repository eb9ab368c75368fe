/*
 * Immutable record pairing a nick string with a site string.
 */
package app.model

data class AccountList(
    val nick: String,
    val site: String
)
