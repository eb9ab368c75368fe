/*
 * Single-method hook that GoogleLoginManager calls to start a sign-in Intent.
 */
package group.deny.snsauth

import android.content.Intent

internal fun interface ActivityLauncher {
  fun launch(intent: Intent)
}
