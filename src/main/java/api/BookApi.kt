package api

import com.elritix.data.BookDataRepository
import io.reactivex.internal.operators.completable.g_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.i_2
import ld.a_2
import ld.s_2
import app.model.BatchSubscribeInfo
import app.model.SubscribeIds

/**
 * Per-book reading, favourites, downloads and purchase calls.
 */
interface BookApi {
    fun getChapterById(chapterId: Int): i_2<*>
    fun markRead(bookId: Int)
    fun fetchChaptersByIds(bookId: Int, chapterIds: IntArray): s_2<BatchSubscribeInfo>

    /**
     * Helpers that fill defaults before calling the repository or the interface.
     */
    companion object BookApiDefaults {
        fun getReadProgressWithDefaults(
            repository: BookDataRepository,
            bookId: Int,
            chapterId: Int,
            includeTimestamp: Boolean,
            mode: Int
        ): s_2<*> {
            // Bit 8 of mode forces the flag to false; e.g. mode 8 gives false, mode 0 keeps
            // includeTimestamp.
            val isRereading = if ((mode and 8) != 0) false else includeTimestamp
            // The last argument is always false.
            return repository.getReadProgress(bookId, chapterId, isRereading, false)
        }

        fun saveDefaultReadRecord(target: BookApi): s_2<*> {
            // Always saves book 50 at chapter "0" with no label.
            return target.saveReadRecord(50, "0", null)
        }

    }

    fun getLastRead(bookId: Int): i_2<*>

    fun saveReadRecord(
        bookId: Int,
        chapterId: String,
        label: String?
    ): i_2<*>

    fun getFavorite(bookId: Int): i_2<*>
    fun addFavorite(bookId: Int): i_2<*>
    fun removeFavorite(bookId: Int)
    fun fetchCatalog(bookId: Int, page: Int): g_2
    fun observeHistory(): q_2<*>

    fun isDownloaded(chapterId: Int): i_2<*>
    fun startDownload(bookId: Int)
    fun pauseDownload(bookId: Int)
    fun getBuyInfo(bookId: Int): i_2<*>
    fun setAutoBuy(bookId: Int, enabled: Boolean): SingleSubscribeOn<*>
    fun fetchAuthor(bookId: Int): s_2<SubscribeIds>
    /**
     * The flag picks whether duplicate ids are dropped before pricing.
     */
    fun fetchPrices(bookId: IntArray, deduplicate: Boolean): s_2<List<Int>>
    fun updateRating(bookId: Int, score: Int): i_2<*>
    fun getRating(bookId: Int): i_2<*>
    fun buildPlaylist(bookId: Int, chapterId: IntArray): a_2
    fun setReadingMode(bookId: Int, mode: Boolean): SingleSubscribeOn<*>
    fun getCoverUrl(bookId: Int, quality: Int): i_2<*>
    fun loadChapterRange(bookId: Int, chapterId: Int): i_2<*>
    fun clearChapters()

}
