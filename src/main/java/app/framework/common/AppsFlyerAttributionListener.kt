/*
 * Receives AppsFlyer conversion and app-open callbacks and turns them into deep-link handling and
 * channel attribution. Both success callbacks URL-decode the af_ddl value and pass it to
 * SdkManager.handleOneLink. The conversion callback also reports events. On a first non-organic
 * launch it rewrites the AppConfig channel and media source, saves them to the "channel" shared
 * preferences, pushes them to RepositoryProvider and reports the decoded deep_link_value link.
 */
package app.framework.common

import android.content.Context
import android.net.Uri

import app.framework.common.injection.RepositoryProvider

import com.appsflyer.AppsFlyerConversionListener

import group.deny.goodbook.common.config.AppConfig

import java.net.URLDecoder

class AppsFlyerAttributionListener(
  private val application: MatrixApplication,
) : AppsFlyerConversionListener {

  override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>?) {
    conversionDataMap.toString()
    conversionDataMap?.let {
      // Only a present af_ddl leads to link handling and to the tiktok event, which is reported
      // only when is_first_launch reads exactly "true".
      if (conversionDataMap["af_ddl"] != null) {
        val decodedUrl =
          URLDecoder.decode(conversionDataMap["af_ddl"] as String, "UTF-8")
        SdkManager.handleOneLink(decodedUrl, "", false,application)

        val isFirstLaunch =
          conversionDataMap["is_first_launch"]?.toString() ?: ""
        if (isFirstLaunch == "true") {
          SdkManager.reportEvent("tiktok")
        }

      }
      // Elvis binds tighter than ==, so a missing is_first_launch becomes an empty string and
      // compares false.
      val isFirstLaunch =
        conversionDataMap["is_first_launch"]?.toString() ?: "" == "true"
      val isNonOrganic =
        isFirstLaunch && conversionDataMap["af_status"] == "Non-organic"

      // Example: af_status "Non-organic" with no String media_source yields "af"; any other or
      // missing status yields an empty string.
      val mediaSource = if (conversionDataMap["af_status"] != null &&
        conversionDataMap["af_status"] == "Non-organic"
      ) {
        conversionDataMap["media_source"] as? String ?: "af"
      } else {
        ""
      }

      // A non-organic first launch switches the app to the attributed channel and media source
      if (isNonOrganic) {
        SdkManager.reportEvent(mediaSource)
        AppConfig.isDefaultChannel = false
        AppConfig.channel = "12000"
        AppConfig.mediaSource = mediaSource
        // Saved under the keys fc and media_source; apply writes to disk asynchronously.
        val sharedPreferences = application.getSharedPreferences("channel", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("fc", AppConfig.channel)
          .putString("media_source", AppConfig.mediaSource)
          .apply()
        RepositoryProvider.setChannel(AppConfig.channel)
        RepositoryProvider.setMediaSource(AppConfig.mediaSource)
        (conversionDataMap["deep_link_value"]?.let { deepLinkValue ->
          Uri.parse(URLDecoder.decode(deepLinkValue as String, "UTF-8"))
            .buildUpon()
            .appendQueryParameter("ddl_media_source", mediaSource)
            .build()
        })?.apply {
          // This runs only when deep_link_value exists. The decoded link gains a ddl_media_source
          // parameter, so media source x appends ddl_media_source=x to its query.
          SdkManager.reportOneLinkEvent(this, mediaSource)
        }
      }
    }
  }

  override fun onConversionDataFail(errorMessage: String?) {

  }

  /**
   * Only forwards af_ddl; unlike the conversion path it reports no events and leaves the channel
   * unchanged.
   */
  override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
    attributionData?.let {
      attributionData["af_ddl"]?.let { deepLink ->
        val decodedUrl =
          URLDecoder.decode(deepLink, "UTF-8")
        SdkManager.handleOneLink(decodedUrl, "", false,application)
      }
    }
  }

  override fun onAttributionFailure(attributionFailureMessage: String?) {
  }
}
