/*
 * Generic list page with a total, a nullable next index and a nullable nextToken string.
 */
package app.model

data class ListResponse<T>(
    val data: List<T> = emptyList(),
    val total: Int = 0,
    val next: Int? = null,
    val nextToken: String? = null,
)
