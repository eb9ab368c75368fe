package sb

/**
 * One row of the search database's search_history table; id is assigned on insert.
 */
data class SearchHistory(
    val keyword: String,
    val bookId: Int = 0,
    val name: String = "",
    val subClassName: String = "",
    val cover: String = "",
    val id: Int? = null,
)
