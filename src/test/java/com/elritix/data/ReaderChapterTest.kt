/*
 * Signs a new account into LocalServer and loads book 101's chapter list. It then opens two
 * chapters through BookDataRepository.getChapter. The free first chapter should come back as a
 * ContentChapter with readable text and neighbour ids. The paid third should come back as a
 * LockedChapter with unlock details.
 */
package com.elritix.data

import android.app.Application
import app.model.UserInfo
import chapterstate.ContentChapter
import chapterstate.LockedChapter
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.AuthUuidModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderChapterTest {

    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @Test
    fun aFreeChapterOpensDecryptedAndAPaidOneAsksToUnlock() {
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)
        val books = BookDataRepository(store)
        // The chapter list is loaded before getChapter, whose neighbour ids are checked against
        // book 101's order.
        books.getChapterList(101, true).blockingGet()

        val open = books.getChapter(101, 10101, false, true, false, true).blockingGet() as ContentChapter
        assertTrue(open.chapterDetail.content.startsWith("Ada kept the lamp at Saltreach"))
        // A previous id of -1 is expected because 10101 is the first chapter.
        assertEquals(-1, open.prevId)
        assertEquals(10102, open.nextId)

        // A new account has no balance, so the paid third chapter stays locked with its preview.
        val locked = books.getChapter(101, 10103, true, true, false, true).blockingGet() as LockedChapter
        // 9006 is the same code that the "chapter locked" error body carries in
        // ExceptionTransformTest.
        assertEquals(9006, locked.code)
        assertEquals(20, locked.unlockHint?.realPrice)
        // The balance comes back as a value of 0, not as a missing field.
        assertEquals(0, locked.balance?.coin)
    }
}
