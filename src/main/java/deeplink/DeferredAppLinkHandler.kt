/*
 * Adds auto_add_library=true and ddl_type=ddl_type_fb to the deferred link's target URI and posts
 * the result to SdkManager.deepLinkUri.
 */
package deeplink

import android.content.Context
import app.framework.common.SdkManager
import com.facebook.applinks.AppLinkData

/**
 * Hands the deferred Facebook app link, when there is one, to the app's deep link stream, marked
 * "ddl_type_fb" for MainActivity.
 */
class DeferredAppLinkHandler(context: Context) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        // With no link data, or no target URI, nothing is posted.
        val target = appLinkData?.targetUri ?: return
        val uri = target.buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_type", "ddl_type_fb")
            .build()
        SdkManager.deepLinkUri.postValue(uri)
    }
}
