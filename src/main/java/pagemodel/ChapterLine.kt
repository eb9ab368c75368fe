package pagemodel

data class ChapterLine(
    val startIndex: Int = 0,
    val paragraphIndex: Int = 0,
    val chunks: List<String> = emptyList(),
)
