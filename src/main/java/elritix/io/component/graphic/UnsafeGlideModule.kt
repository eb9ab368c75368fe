/*
 * Makes Glide fetch URL images through OkHttp: during component registration a default-configured
 * client is built and handed to Glide's registry.
 */
package elritix.io.component.graphic

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient

open class UnsafeGlideModule : AppGlideModule() {

    final override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = try {
            // Uses the platform's default certificate and host name validation
            OkHttpClient.Builder().build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // replace drops the existing GlideUrl-to-InputStream loaders, so every URL image request
        // goes through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
