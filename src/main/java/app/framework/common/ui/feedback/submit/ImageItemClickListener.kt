/*
 * Handles taps on the feedback image grid. A tap on the add tile opens the image picker when the
 * fragment's permission check passes; otherwise it starts the fragment's permission launcher. A
 * tap on a picked image opens a preview of all picked image URIs.
 */
package app.framework.common.ui.feedback.submit

import android.view.View
import app.framework.common.ui.feedback.preview.PreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener

class ImageItemClickListener(val fragment: SubmitFeedBackFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds only while every row implements MultiItemEntity, as both AddItem and
        // ImageItem do.
        val entity = adapter.data[position] as MultiItemEntity
        if (entity is SubmitFeedBackImgAdapter.AddItem) {
            with(fragment) {
                if (checkPermissions()) {
                    openImagePicker()
                } else {
                    // Only the first permission in the fragment's list is requested, because the
                    // launcher takes a single permission string.
                    permissions.toTypedArray().get(0).let {
                        pickImageLauncher.launch(it)
                    }
                }
            }


        } else if (entity is SubmitFeedBackImgAdapter.ImageItem) {
            // 查看图片
            fragment.imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ImageItem>()
                .map { it.uri.toString() }.let {
                    // The URI array holds image items only, in adapter order. The position passed
                    // is the tapped row's adapter index.
                    PreviewActivity.Launcher.start(
                        fragment.requireContext(),
                        it.toTypedArray(),
                        position
                    )
                }
        }
    }
}
