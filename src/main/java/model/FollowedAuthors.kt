/*
 * Wraps a list of authors that is empty by default.
 */
package model

data class FollowedAuthors(
    val authors: List<app.model.Author> = emptyList(),
)
