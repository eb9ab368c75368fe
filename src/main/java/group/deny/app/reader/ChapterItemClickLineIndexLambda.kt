/*
 * Compares a chapter line's top with a fixed y: 1 when the top is greater, 0 when equal, -1 when
 * smaller.
 */
package group.deny.app.reader

import chapter.ChapterLine

class ChapterItemClickLineIndexLambda(
  private val y: Float,
  private val chapterReader: ChapterReader
) : (ChapterLine) -> Int {
  override fun invoke(line: ChapterLine) = when {
    line.top > y -> 1
    else -> with(chapterReader) {
      if (line.top + 0f >= y) 0 else -1
    }
  }
}
