/*
 * Tracks DownloadInfo by the bookId and chapterId pair. findInfo and findAll stream results
 * through RxJava, getInfo and listInfos read directly, and saveProgress writes the counters field
 * by field.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import entity.DownloadInfo

interface ProgressDao {
    fun saveInfo(enabledLocalLabelAI: DownloadInfo)

    fun findInfo(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, *>

    fun deleteProgress(bookId: Int, chapterId: Int)

    fun saveProgress(bookId: Int, chapterId: Int, total: Int, downloadSize: Int, fileSize: Long, downloadState: Int)

    fun findAll(bookId: Int): FlowableFlatMapMaybe<*, *>

    fun listInfos(bookId: Int): ArrayList<DownloadInfo>

    fun getInfo(bookId: Int, chapterId: Int): DownloadInfo?
}
