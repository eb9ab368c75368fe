/*
 * Glide options shared by cover and banner loads: a plain centre crop, a crop followed by
 * rounding, and a cross-fade. Each call returns a new object.
 */
package options

import androidx.activity.Conversions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Request options for covers and banners.
 */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().centerCrop()

    /** Centre-cropped with 8 dp rounded corners. */
    @JvmStatic
    fun rectRoundOptions8(): RequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(Conversions.dpToPx(8)))

    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
