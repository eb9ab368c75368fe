/*
 * Two checks on BookDataRepository's download data. The first covers chapter download ranges built
 * from the server's chapter list for book 101, for a new account with no purchases. The second
 * covers progress and cancel updates on DownloadInfo rows inserted directly through the download
 * DAO.
 */
package com.elritix.data

import android.app.Application
import app.model.UserInfo
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.AuthUuidModel
import entity.DownloadInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterDownloadDataTest {

    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))
    private val repository = BookDataRepository(store)

    @Test
    fun downloadRangesEndAtTheirLastChapterAndCountOnlyLockedChapters() {
        // A fresh UUID gives a new server account with no balance, and the user and token are set
        // before any chapter call.
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)
        // Book 101's chapter ids in list order, whose first and last values are the expected range
        // ends.
        val ids = repository.getChapterList(101, true).blockingGet().map { it.id }

        val list = repository.getChapterDownloadList(101, ids.first()).blockingGet()

        // Two ranges are expected. The first has 1 chapter ending at the first id, with no locked
        // chapters and a price of 0. The second has 5 chapters ending at the last id, with 3
        // locked and a real price of 60.
        assertEquals(listOf(1, 5), list.items.map { it.count })
        assertEquals(listOf(ids.first(), ids.last()), list.items.map { it.chapterId })
        assertEquals(listOf(0, 3), list.items.map { it.unlockCount })
        assertEquals(listOf(0, 60), list.items.map { it.realPrice })
    }

    @Test
    fun progressUpdatesTheRecordAndACancelLeavesNothingWaiting() {
        // Sets the current user before the download rows are touched.
        store.user = UserInfo(id = 7)
        val dao = store.database.databaseHolder.database.downloadDao()
        dao.insert(DownloadInfo(7, 101, "Book", "", null, 1, 0, 0, 1L, 5))
        dao.insert(DownloadInfo(7, 102, "Other", "", null, 1, 0, 0, 1L, 4))

        // Puts status 2, downloaded count 3 and pending count 5 on book 101, as read back below.
        repository.updateBookProgress(101, 2, 3, 5)
        val book = repository.rxDownloadBookInfo(101).blockingFirst()
        assertEquals(listOf(2, 3, 5), listOf(book.status, book.downloadedCount, book.pendingCount))

        // After a cancel, both rows must have status 0, including book 102, which was never
        // updated.
        repository.onDownloadCancelled()
        assertEquals(listOf(0, 0), repository.rxDownloadList().blockingFirst().map { it.status })
    }
}
