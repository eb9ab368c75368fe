/*
 * Tracks a chapter reading position as an entry index plus an offset, and paints pages onto a
 * bitmap the caller supplies. seekToOffset maps an offset to the entry that holds it, and
 * syncOffset copies the current chat's offset back. The layout, index-seek and drawing calls each
 * start with requireLayout.
 */
package group.deny.app.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.framework.common.ui.reader.ReaderSettings
import bookmark.BookmarkDrawable
import chapter.ChapterEntry
import chapter.ChapterEntry.Chat
import chapter.ChapterEntry.SeparatorEntry
import drawables.ReaderDrawable

/**
 * 全文本的各个段落绘制器
 */
class ChapterReader(
  chapterId: Int,
  title: String,
  content: String,
  val autoSlide: Boolean,
  position: Int
) {
  val pageOffsets: List<Int> = ArrayList()
  private val isFirstPage = true
  private val selectedItems = LinkedHashSet<Any>()
  private val canvas = Canvas()
  private val readerDrawable = ReaderDrawable()
  private val pendingItems = ArrayList<Any>()
  private val cachedImage = ArrayList<Any>()
  var currentIndex = 0
  var currentOffset = 0
  private val entries = ArrayList<ChapterEntry>()

  private val entryMap = LinkedHashMap<Long, Int>()
  private val lineMap = LinkedHashMap<Any, Any>()

  private var selectedIndex: Int = -1

  private val selectedBound = Rect()
  private val selectedParagraphBound = Rect()

  private val dottedLineDrawable by lazy(ChapterItemDottedLineDrawableLambda)
  private val selectedParagraphDrawable by lazy(ChapterItemSelectedParagraphDrawableLambda)

  private val readerSettings = ReaderSettings()

  // 是否还有下一个条目
  fun hasNextEntry() = entries.size - 1 > currentIndex

  // 矫正 偏移同步
  fun syncOffset() {
    // Separator entries carry no offset, so the previous offset is kept by returning early.
    currentOffset = when (val entry = entries[currentIndex]) {
      is SeparatorEntry -> return
      is Chat -> entry.offset
    }
  }

  // 设置 偏移 重寻位置
  fun seekToOffset(offset: Long) {
    var offset = offset
    currentOffset = offset.toInt()
    // -1 is searched as offset 0, but currentOffset keeps -1 because it was assigned first.
    if (offset == -1L) {
      offset = 0
    }
    for ((index, entry) in entries.withIndex()) {
      if (entry is Chat) {
        if (entry.offset == offset.toInt()) {
          currentIndex = index
          break
        }
        // The first chat past the target means the target lies in the previous entry; for chat
        // offsets 0, 40, 90 and target 60, index 2 exceeds it and currentIndex becomes 1.
        if (entry.offset > offset.toInt()) {
          currentIndex = index - 1
          break
        }
      }
      // On the last entry with no match yet, settle on it if any chat exists; with no chats,
      // currentIndex is left unchanged.
      if (index == entries.size - 1 && entries.any { it is Chat }) {
        currentIndex = index
        break
      }
    }
  }

  fun seekToIndex(index: Int) {
    requireLayout()
  }

  fun prepareLayout() {
    requireLayout()
  }

  fun invalidateLayout() {
    requireLayout()
  }

  fun drawPage(
    mBookmarkDrawable: BookmarkDrawable,
    commentBg: Drawable,
    background: Drawable,
    bitmap: Bitmap
  ) {
    requireLayout()
    // Clamps the index so that a position past the end reads the last entry.
    when (val entry = entries[currentIndex.coerceAtMost(entries.size - 1)]) {
      is Chat -> if (!isFirstPage) {
        if (currentIndex >= entries.size) {
          seekToOffset(currentOffset.toLong())
        }
        canvas.setBitmap(bitmap)
        background.draw(canvas)
        requireLayout()
      }
      is SeparatorEntry -> Unit
    }
  }

  // 排版对象从未被赋值，依赖它的操作都会抛出异常
  private fun requireLayout() {
    throw NullPointerException("layout")
  }
}
