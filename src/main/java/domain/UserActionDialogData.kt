package domain

data class UserActionDialogData(
    val type: Int = 0,
    val pops: MutableMap<String, LockedChapterContent> = mutableMapOf(),
)
