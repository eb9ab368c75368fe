/*
 * Holds a lazily created TwitterAuthClient and builds Twitter SDK callbacks that forward the login
 * outcome to an auth callback as an AuthResult.
 */
package group.deny.snsauth.otherlogins

import ab.AppConfig2
import androidx.lifecycle.d0_2
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType
import kotlin.jvm.Volatile

class TwitterLoginManager {

    /**
     * The client is created on first access by the lazy delegate, which synchronizes by default.
     */
    val mAuthClient: TwitterAuthClient by lazy {
        TwitterAuthClient()
    }

    companion object {
        /**
         * Marked volatile so that a value stored here is seen by other threads at once.
         */
        @JvmField
        @Volatile
        var instance: TwitterLoginManager? = null

        fun createCallback(authCallback: d0_2): Callback<TwitterSession> {
            return object : Callback<TwitterSession>() {
                /**
                 * On success, the session's token and then its secret pass through AppConfig2.j in
                 * that order, with each null replaced by an empty string. Any TwitterException
                 * maps to ServiceError 1006.
                 */
                override fun success(result: Result<TwitterSession>) {
                    val authToken = result.data.authToken
                    authCallback.i(
                        AuthResult.Success(
                            listOf(
                                AppConfig2.j(authToken.token ?: ""),
                                AppConfig2.j(authToken.secret ?: "")
                            ),
                            AuthType.AUTH_TYPE_TWITTER
                        )
                    )
                }

                override fun failure(exception: TwitterException) {
                    authCallback.i(AuthResult.ServiceError(1006, AuthType.AUTH_TYPE_TWITTER))
                }
            }
        }
    }
}
