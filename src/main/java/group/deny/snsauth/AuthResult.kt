/*
 * Outcome of one sign-in attempt, tagged with its provider.
 */
package group.deny.snsauth

sealed class AuthResult {
  abstract val authType: AuthType

  /**
   * Google sign-in puts its id token under the key "token".
   */
  data class Success(val token: Map<String, String>, override val authType: AuthType) : AuthResult()

  data class Error(val code: Int, override val authType: AuthType) : AuthResult()

  data class Cancelled(val code: Int, override val authType: AuthType) : AuthResult()
}
