/*
 * Acts as a Glide target for the share image. A failed load only closes the loading dialog. A
 * loaded bitmap closes both dialogs, then opens the Facebook share dialog with that bitmap as the
 * single photo.
 */
package app.framework.common.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ShareImageTarget(val fragment: ShareDialogFragment) : CustomTarget<Bitmap>() {

	override fun onLoadFailed(errorDrawable: Drawable?) {
		fragment.loadingDialog.dismiss()
	}

	override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
		fragment.loadingDialog.dismiss()
		fragment.dismiss()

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
		// Invalid share content is reported as an error instead of being passed on.
		shareDialog.setShouldFailOnDataError(true)
		shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
	}

	/**
	 * The bitmap is not kept past onResourceReady, so there is nothing to release.
	 */
	override fun onLoadCleared(placeHolderDrawable: Drawable?) {
	}
}
