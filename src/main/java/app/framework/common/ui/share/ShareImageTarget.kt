package app.framework.common.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.facebook.internal.k_2
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import image.ImageTarget
import transition.ImageTransition

/**
 * The loading dialog is dismissed on both success and failure, so it never stays open after the
 * load ends.
 */
class ShareImageTarget(val fragment: ShareDialogFragment) : ImageTarget<Bitmap>(0) {

	override fun onBitmapFailed(errorDrawable: Drawable?) {
		fragment.loadingDialog.dismiss()
	}

	override fun onBitmapLoaded(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
		fragment.loadingDialog.dismiss()
		fragment.z(false, false)

		// Create the SharePhoto
		val sharePhoto = SharePhoto.Builder().run {
			setBitmap(resource)
			build()
		}

		// Create the SharePhotoContent
		val content = SharePhotoContent.Builder().run {
			addPhoto(sharePhoto)
			build()
		}
		val shareDialog = ShareDialog(fragment)
		shareDialog.e = true
		shareDialog.d(content, k_2.d)
	}

	override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
	}
}
