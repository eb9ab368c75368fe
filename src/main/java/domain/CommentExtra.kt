/*
 * Wraps a comment's text content, which is empty by default.
 */
package domain

data class CommentExtra(
    val content: String = "",
)
