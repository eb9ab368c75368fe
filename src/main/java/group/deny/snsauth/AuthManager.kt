/*
 * Entry point for social logins. It attaches one headless AuthFragment by tag and asks it to start
 * a login of the given type. Results from the fragment's view model go to the three nullable
 * callbacks through an AuthResultObserver.
 */
package group.deny.snsauth

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import kotlinx.coroutines.runBlocking

class AuthManager(
  private val fragmentManager: FragmentManager,
  builder: Builder
) {

  private val googleClientId = builder.googleClientId
  private val lineChannelId = builder.lineChannelId

  var errorCallback: ((code: Int, type: AuthType) -> Unit)? = null
  var successCallback: ((userInfo: Map<String, String>, type: AuthType) -> Unit)? = null
  var cancelCallback: ((code: Int, type: AuthType) -> Unit)? = null

  data class Builder(val fragmentManager: FragmentManager) {
    var googleClientId: String? = null

    var lineChannelId: String? = null
  }

  /**
   * 复用已添加的认证 Fragment，没有则新建并添加
   */
  internal val authFragment: AuthFragment by lazy {

    val tag = "Auth-Fragment"

    fragmentManager.findFragmentByTag(tag) as AuthFragment?
      ?: runBlocking {
        AuthFragment.newInstance(googleClientId, lineChannelId).also {
          // commitNow adds the fragment synchronously, so it is attached before startLogin uses
          // it.
          fragmentManager.commitNow {
            add(it, tag)
          }
        }
      }
  }

  fun startLogin(authType: AuthType) {
    authFragment.startLogin(authType)

    with(authFragment.viewModel.results) {
      // Dropping earlier observers keeps a single observer per fragment, so repeated startLogin
      // calls don't fire a callback more than once per result.
      removeObservers(authFragment)
      observe(authFragment, AuthResultObserver(this@AuthManager))
    }
  }
}
