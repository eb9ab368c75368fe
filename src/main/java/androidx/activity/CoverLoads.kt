/*
 * Builds, but does not start, a Glide request for a cover URL with the given error and placeholder
 * resources.
 */
package androidx.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** App helper the shrinker moved into this package: a cover load with its error and placeholder art. */
object CoverLoads {
    @JvmStatic
    fun load(manager: RequestManager, url: String?, errorId: Int, placeholderId: Int): RequestBuilder<Drawable> =
        manager.load(url).error(errorId).placeholder(placeholderId)
}
