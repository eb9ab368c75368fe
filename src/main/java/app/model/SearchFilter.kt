package app.model

data class SearchFilter(
    val tags: List<TagItem> = emptyList(),
    val statuses: List<StatusItem> = emptyList(),
    val sorts: List<SortItem> = emptyList(),
)
