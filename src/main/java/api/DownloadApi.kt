package api

import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.i_2
import ld.a_2
import ld.s_2
import model.ChapterFile
import app.model.FeedItem
import java.io.File

/**
 * Local download management, bookmarks and signed file URLs.
 */
interface DownloadApi {
    fun loadDownloads(): SingleSubscribeOn<*>
    fun observeDownloads(): q_2<*>

    fun importFile(file: File): e_2
    fun cancelDownload(bookId: Int)
    fun getDownloadProgress(bookId: Int, totalCount: Int): i_2<*>
    fun fetchSignedUrl(accessToken: String): a_2
    fun deleteDownloads(bookIds: IntArray): i_2<*>
    fun clearDownloads(): i_2<*>
    fun pruneDownloads(): i_2<*>
    fun getChapterFiles(bookId: Int): s_2<List<ChapterFile>>
    /**
     * Uploads an encrypted file described by its key, iv, size and name.
     */
    fun uploadFile(
        key: String,
        iv: Int,
        fileSize: Int,
        fileName: String,
        file: ArrayList<*>
    ): s_2<*>

    fun getBookmarks(query: Int): s_2<List<FeedItem>>
    fun syncBookmarks(): i_2<*>
    fun trimCache(): i_2<*>
    fun moveDownloads(bookIds: IntArray): i_2<*>

    fun buildUrl(bookId: String, chapterId: String): a_2
    fun deleteBookmark(id: Int): i_2<*>
    fun resolveUrl(bookId: String): a_2
    fun observeAll(): q_2<*>
}
