/*
 * Checks at the repository level, with no screen, that a gift the balance cannot pay for is
 * refused. A new guest is logged in on a local server, its id and token are put into the store,
 * and the error code of the gift call is read.
 */
package app.framework.common.ui.gift

import android.app.Application
import app.model.UserInfo
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.network.model.AuthUuidModel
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
class SendGiftTest {

    /**
     * LocalServer.start() supplies the port the client is pointed at.
     */
    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @Test
    fun aGiftTheBalanceCannotCoverIsRefused() {
        // A random uuid logs in a new account, so no top-up from another test counts toward its
        // balance.
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)

        val error = runCatching { BookDataRepository(store).rewardGift(101, 162).blockingAwait() }.exceptionOrNull()
        // The error must be a ResolvedErrorException with code 9006; any other exception type
        // fails the cast.
        assertEquals(9006, (error as ResolvedErrorException).code)
    }
}
