/*
 * Glide transformation that blurs by scaling the bitmap down eightfold and back up with filtering.
 */
package i2

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** App helper the shrinker moved into this package: blurs an image by scaling it down to 1/8 and back. */
class BlurTransformation(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // E.g. 1080 x 1920 shrinks to 135 x 240 before growing to the output size; a side under 8
        // px shrinks to 1.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / 8).coerceAtLeast(1),
            (toTransform.height / 8).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    /**
     * Every instance is equal and hashes from ID, so Glide treats them as one transformation when
     * caching.
     */
    override fun equals(other: Any?): Boolean = other is BlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        // Glide's disk cache key: images already cached were stored under it, so it keeps the old name.
        const val ID = "i2.f_2.blur"
    }
}
