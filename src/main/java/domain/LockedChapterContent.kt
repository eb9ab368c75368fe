package domain

import model.ActionDetail

data class LockedChapterContent(
    val type: Int = 0,
    val actions: MutableMap<String, ActionDetail> = mutableMapOf(),
)
