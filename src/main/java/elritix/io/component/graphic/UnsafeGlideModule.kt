package elritix.io.component.graphic

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import glidemodule.BaseGlideModule
import okhttp3.OkHttpClient

open class UnsafeGlideModule : BaseGlideModule() {

    final override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Any exception from building the client is rethrown unchecked, so Glide registration
        // fails at startup instead of falling back to its default loader.
        val client = try {
            // Uses the platform's default certificate and host name validation
            OkHttpClient.Builder().build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // Images loaded through Glide are fetched with this OkHttp client.
        registry.k(OkHttpUrlLoader.Factory(client))
    }
}
