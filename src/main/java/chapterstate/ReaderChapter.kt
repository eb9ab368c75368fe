/*
 * Models the four states a chapter takes in the reader as one sealed type, so a when over it
 * covers cover, loading, content and locked. Only content and locked chapters carry a detail, and
 * their chapterId is taken from that detail's id rather than passed in.
 */
package chapterstate

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

/**
 * A chapter as the reader holds it: its neighbours (-1 is the book cover, null is none) and, once
 * fetched, its detail.
 */
sealed class ReaderChapter(val chapterId: Int, val bookId: String, val prevId: Int?, val nextId: Int?) {
    /**
     * Null by default, so cover and loading chapters report no detail; the two subclasses that
     * hold a ChapterDetail override it.
     */
    open val detail: ChapterDetail? get() = null
}

/** The book cover, shown before the first chapter; next is the chapter reading starts at. */
class CoverChapter(chapterId: Int, bookId: String, nextId: Int?) : ReaderChapter(chapterId, bookId, null, nextId)

/** A chapter being fetched; the reader shows a placeholder page for it. */
class LoadingChapter(chapterId: Int, prevId: Int?, bookId: String, nextId: Int?) :
    ReaderChapter(chapterId, bookId, prevId, nextId)

/** A chapter with its text; progress is the saved reading position in it. */
class ContentChapter(
    bookId: String,
    val chapterDetail: ChapterDetail,
    val progress: Int,
    prevId: Int?,
    nextId: Int?
) : ReaderChapter(chapterDetail.id, bookId, prevId, nextId) {
    /**
     * The same object as chapterDetail, exposed as non-null through the base type's nullable
     * property.
     */
    override val detail: ChapterDetail get() = chapterDetail
}

/**
 * A chapter the server did not open: code 9006/9008 (to unlock, with hint and balance), 5002
 * (restricted) or another error; chapterDetail holds the preview text.
 */
class LockedChapter(
    bookId: String,
    val chapterDetail: ChapterDetail,
    val code: Int,
    val message: String,
    val unlockHint: ChapterUnlockHint?,
    val balance: Balance?,
    prevId: Int?,
    nextId: Int?
) : ReaderChapter(chapterDetail.id, bookId, prevId, nextId) {
    override val detail: ChapterDetail get() = chapterDetail
}
