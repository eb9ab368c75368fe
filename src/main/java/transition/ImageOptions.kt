/*
 * Returns a new cross-fade on each call, callable from Java as a static method.
 */
package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The cross-fade used when a cover or banner image arrives.
 */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
