/*
 * Pairs an optional author with search books, paging fields and a base response.
 */
package app.model

data class SameAuthorBooks(
    val author: Author? = null,
    val books: List<SearchBook> = emptyList(),
    val total: Int = 0,
    val next: Int? = null,
    val response: BaseResponse = BaseResponse(),
)
