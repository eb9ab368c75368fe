/*
 * Calls BenefitsDataRepository.checkIn directly against the stub server, without any UI. A fresh
 * account is made from a random UUID and signed in by setting the store's user and the client's
 * token. It checks in once, and a second check-in must fail with code 8301.
 */
package app.framework.common.ui.rewards

import android.app.Application
import app.model.UserInfo
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import com.elritix.data.BenefitsDataRepository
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
class CheckInTest {

    /**
     * LocalServer.start() returns the port that goes into the base URL.
     */
    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @Test
    fun aUserChecksInOnceADay() {
        // A random UUID makes each run a new account that has not checked in yet.
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)
        val benefits = BenefitsDataRepository(store)

        benefits.checkIn(null).blockingGet()
        val again = runCatching { benefits.checkIn(null).blockingGet() }.exceptionOrNull()
        // If the second call succeeds, exceptionOrNull is null and the cast throws, which fails
        // the test.
        assertEquals(8301, (again as ResolvedErrorException).code)
    }
}
