/*
 * Starts LINE Login and turns its outcome into an AuthResult. createLoginIntent builds the login
 * Intent with the profile and OpenID Connect scopes. The caller launches it and passes the
 * returned Intent to handleLoginResult, which reads the response code and reports exactly one
 * AuthResult through mAuthCallback.i.
 */
package group.deny.snsauth.otherlogins

import ab.AppConfig2
import android.content.Context
import android.content.Intent
import androidx.lifecycle.d0_2
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType

object LineLoginHelper {

    fun createLoginIntent(context: Context, channelId: String): Intent {
        return LineLoginApi.getLoginIntent(
            context,
            channelId,
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT))
                .build()
        )
    }

    fun handleLoginResult(data: Intent, mAuthCallback: d0_2) {
        val loginResult = LineLoginApi.getLoginResultFromIntent(data)
        when (loginResult.responseCode) {
            LineApiResponseCode.SUCCESS -> {
                // The token string is read through nullable links. A missing token becomes an
                // empty string before AppConfig2.j, so success is reported even without one.
                val accessToken = loginResult.lineCredential?.accessToken?.tokenString
                mAuthCallback.i(
                    AuthResult.Success(
                        listOf(
                            AppConfig2.j(accessToken ?: "")
                        ),
                        AuthType.AUTH_TYPE_LINE
                    )
                )
            }
            // Cancellation and an authentication agent error are client errors with codes 1001 and
            // 1002; network, server and internal errors become service errors 1003 to 1005.
            LineApiResponseCode.CANCEL -> {
                mAuthCallback.i(AuthResult.ClientError(1001, AuthType.AUTH_TYPE_LINE))
            }
            LineApiResponseCode.AUTHENTICATION_AGENT_ERROR -> {
                mAuthCallback.i(AuthResult.ClientError(1002, AuthType.AUTH_TYPE_LINE))
            }

            LineApiResponseCode.NETWORK_ERROR -> {
                mAuthCallback.i(AuthResult.ServiceError(1003, AuthType.AUTH_TYPE_LINE))
            }

            LineApiResponseCode.SERVER_ERROR -> {
                mAuthCallback.i(AuthResult.ServiceError(1004, AuthType.AUTH_TYPE_LINE))
            }

            LineApiResponseCode.INTERNAL_ERROR -> {
                mAuthCallback.i(AuthResult.ServiceError(1005, AuthType.AUTH_TYPE_LINE))
            }

            else -> {
                // Any other response code falls through to service error 1006.
                mAuthCallback.i(AuthResult.ServiceError(1006, AuthType.AUTH_TYPE_LINE))
            }
        }
    }
}
