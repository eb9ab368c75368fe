/*
 * Holds a feedback entry's image URL list, empty by default.
 */
package app.model

data class FeedbackItem(
    val imageUrls: List<String> = emptyList(),
)
