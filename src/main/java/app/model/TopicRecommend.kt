/*
 * Pairs a title with its list of store recommendations.
 */
package app.model

data class TopicRecommend(
    val title: String,
    val data: List<StoreRecommend>
)
