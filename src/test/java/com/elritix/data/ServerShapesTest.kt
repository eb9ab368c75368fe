/*
 * Signs a fresh account into LocalServer before each test. The tests then check how repositories
 * read the server's replies: ranking tabs and their books, shelf update counts, chapter shielding
 * after a report, a check-in reward in the premium log, and action dialog rules. Each repository
 * is built on the same CoreStore and reaches the network, database and cache through it.
 */
package com.elritix.data

import android.app.Application
import app.model.PremiumDetail
import app.model.UserInfo
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.google.android.play.core.assetpacks.UserActionStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerShapesTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The client is kept in its own field because UserActionStore takes it directly as well as
     * through the store.
     */
    private val client = NetworkClient("http://127.0.0.1:${LocalServer.start()}/")
    private val store = CoreStore(context, client)

    /**
     * Runs before every test, so each call carries a new account's token.
     */
    @Before
    fun signIn() {
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)
    }

    @Test
    fun rankingTabsLeadToTheirBooksInRankOrder() {
        val rank = RankDataRepository(store)
        val tab = rank.listRankingTabWithCache(1).blockingFirst().list.first()
        val topRated = tab.rankingSelectList.single { it.rankTitle == "Top rated" }
        // The rank id is passed as a string. The expected rank order, 101, 103, 102, 104, differs
        // from id order.
        val books = rank.listRankingBook(topRated.rankId.toString(), 1, 20, tab.rankTypeId, 1).blockingGet().list
        assertEquals(listOf(101, 103, 102, 104), books.map { it.id })
    }

    @Test
    fun aShelfBookWithANewLastChapterCountsAsUpdated() {
        val shelf = BookShelfDataRepository(store)
        shelf.addToDefaultLibrary(103).blockingAwait()
        // Saves last chapter 10304 with false, which gives a baseline of zero updated books.
        store.database.saveShelfBooks(listOf(BookModel(id = 103, chapterId = 10304)), false)
        assertEquals(0, shelf.getBookShelfUpdateCount(store.userId()).blockingFirst())
        // Saving last chapter 10305 with true makes the count 1.
        store.database.saveShelfBooks(listOf(BookModel(id = 103, chapterId = 10305)), true)
        assertEquals(1, shelf.getBookShelfUpdateCount(store.userId()).blockingFirst())
    }

    @Test
    fun aReportedChapterIsShieldedAgainAfterTheCacheIsCleared() {
        BookReportDataRepository(store).reportChapter(101, 10102, 1).blockingGet()
        // Empties the cached shield list for book 101 so the refetch below must restore it from
        // the server.
        store.cache.saveShieldedChapters(101, emptyList())
        val user = UserDataRepository(store)
        user.getUserShieldList().blockingAwait()
        assertEquals(listOf(10102), user.rxBookShieldList(101).blockingFirst())
    }

    @Test
    fun aCheckInRewardIsListedInThePremiumLogWithWhatIsLeftOfIt() {
        BenefitsDataRepository(store).checkIn(1).blockingGet()
        // The reply is read as a list, and a single entry is expected: the check-in reward.
        val log = DataRepository(store).fetchBookTags(0).blockingGet() as List<*>
        val reward = log.single() as PremiumDetail
        assertEquals(5, reward.coin)
        // Nothing has been spent yet, so what remains equals the 5 coins granted.
        assertEquals(5, reward.remain)
    }

    @Test
    fun actionDialogRulesArriveByPageAndPosition() {
        val config = UserActionDialogDataRepository(UserActionStore(context, client)).getUserActionData().blockingGet()
        // getValue throws if the "APP" key is missing, which fails the test.
        val rule = config.showDialog.getValue("APP")
        assertEquals(false, rule.autoRead)
        assertEquals(1, rule.detail.getValue("foreground").unit)
    }
}
