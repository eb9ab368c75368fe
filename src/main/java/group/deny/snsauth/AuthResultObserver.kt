/*
 * Sends each non-null AuthResult to the matching AuthManager callback, then clears the LiveData.
 */
package group.deny.snsauth

import androidx.lifecycle.Observer

internal class AuthResultObserver(private val authManager: AuthManager) : Observer<AuthResult?> {

  override fun onChanged(value: AuthResult?) {

    if (value != null) {

      when (value) {

        is AuthResult.Success -> {
          authManager.successCallback?.invoke(value.token, value.authType)
        }

        is AuthResult.Error -> {
          authManager.errorCallback?.invoke(value.code, value.authType)
        }

        is AuthResult.Cancelled -> {
          authManager.cancelCallback?.invoke(value.code, value.authType)
        }
      }

      // Resetting to null stops the LiveData replaying this result to the observer that the next
      // startLogin registers. The null change that follows is skipped by the check above.
      authManager.authFragment.viewModel.results.value = null
    }
  }
}
