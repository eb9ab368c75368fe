package model

data class SearchFilter(
    val tags: List<app.model.TagItem2> = emptyList(),
    val statusList: List<app.model.StatusItem> = emptyList(),
    val sortList: List<app.model.SortItem> = emptyList(),
)
