/*
 * Bundles free-order chapters, event info and a recommended-book block; only chapters has a
 * default.
 */
package domain

data class NoResultsModel(
    val chapters: List<FreeOrderChapter> = emptyList(),
    val eventInfo: EventInfo,
    val recommendBooks: RecommendBooks,
)
