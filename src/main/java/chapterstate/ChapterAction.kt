package chapterstate

/** A request to open chapterId at position; direction 0 opens it, -1/1 load a neighbour. */
data class ChapterAction(val chapterId: Int, val position: Int, val direction: Int)
