/*
 * Holds a single message string, empty by default.
 */
package app.model

data class CommentReportResult(
    val message: String = "",
)
