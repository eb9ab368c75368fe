/*
 * Pairs a required author with a status number that defaults to 0.
 */
package model

data class AuthorFollowStatus(
    val author: app.model.Author,
    val status: Int = 0,
)
