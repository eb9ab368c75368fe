/*
 * Reacts to the self-attribution result from AttributionManager. With no attribution it empties
 * the system clipboard: on Android P and later it calls clearPrimaryClip, and before that it sets
 * an empty plain-text clip. Any failure is swallowed. A non-empty deep link is tagged with
 * ddl_type=ddl_type_self_attribution and posted to SdkManager.deepLinkUri.
 */
package app.framework.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build

import group.deny.attribution.AttributionListener
import group.deny.attribution.AttributionManager

import model.NdlResponse

class SelfAttributionHandler : AttributionListener {
  override fun onNoAttribution() {
    AttributionManager.instance.apply {
      @Suppress("DEPRECATION")
      try {
        context.getSystemService(Context.CLIPBOARD_SERVICE).let {
          it as ClipboardManager
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            it.clearPrimaryClip()
          } else {
            it.setPrimaryClip(ClipData.newPlainText(null, ""))
          }
        }
      } catch (exception: Exception) {
      }
    }
  }

  override fun onAttributionReceived(data: NdlResponse) {
    val deepLinkUrl = data.deepLinkUrl
    // An empty link leaves nothing to open, so nothing is posted.
    if (deepLinkUrl.isEmpty()) {
      return
    }
    val uri = Uri.parse(deepLinkUrl).buildUpon()
      .appendQueryParameter(
        "ddl_type",
        "ddl_type_self_attribution"
      )
      .build()
    SdkManager.deepLinkUri.apply {
      this.postValue(uri)
    }

  }

}
