/*
 * Pops a gift image in over a frame and hides the frame after a fixed time.
 */
package i2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

private const val GIFT_SUCCESS_SHOW_MS = 1500L

/** Shows the sent gift's image (its address) over the screen for a moment. */
fun showGiftSuccessImage(frame: FrameLayout, image: ImageView, imageUrl: String, fragment: Fragment) {
    // Nothing is shown when the fragment has no view.
    if (fragment.view == null) return
    Glide.with(fragment).load(imageUrl).into(image)
    playGiftSuccess(frame, image)
}

/** Shows a gift drawable over the screen for a moment. */
fun showGiftSuccessDrawable(frame: FrameLayout, image: ImageView, drawableId: Int, fragment: Fragment) {
    if (fragment.view == null) return
    image.setImageResource(drawableId)
    playGiftSuccess(frame, image)
}

private fun playGiftSuccess(frame: FrameLayout, image: ImageView) {
    frame.visibility = View.VISIBLE
    image.scaleX = 0.3f
    image.scaleY = 0.3f
    image.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
    // The hide is counted from the start, so after the 300 ms scale-up from 30% the image stays at
    // full size for 1200 ms.
    frame.postDelayed({ frame.visibility = View.GONE }, GIFT_SUCCESS_SHOW_MS)
}
