/*
 * Holds the latest login result as LiveData, which AuthManager's observer watches and clears.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class AuthViewModel : ViewModel() {

  val results = MutableLiveData<AuthResult>()

  fun setResult(result: AuthResult) {
    results.value = result
  }
}
