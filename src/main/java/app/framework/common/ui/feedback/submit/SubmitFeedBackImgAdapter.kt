/*
 * Adapter for the feedback image grid, mixing picked images (view type 0) with the add tile (view
 * type 1). The add tile is appended once at construction, and addItem keeps a reference to it.
 * Only type 0 rows are bound: each gets a remove-button click registration and a 150×150
 * centre-cropped thumbnail loaded from its URI with a 300 ms cross-fade.
 */
package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.opomah.app.R
import app.glide.ImageLoader

class SubmitFeedBackImgAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    val addItem = AddItem()

    init {
        // These type numbers must match getItemType in ImageItem (0) and AddItem (1), because each
        // row's layout is chosen by that value.
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
    }

    public override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (holder.itemViewType == 0) {
            val entity = item as ImageItem
            // Registers the remove button with the adapter's child-click handling, so taps reach
            // whatever child click listener is set on the adapter.
            holder.addOnClickListener(R.id.item_feed_back_img_remove)

            val transitionOptions = BitmapTransitionOptions.withCrossFade(300)

            ImageLoader.with(mContext)
                .asBitmap()
                .load(entity.uri)
                .apply(RequestOptions.placeholderOf(R.drawable.bg_boxing_default_image).centerCrop().override(150, 150))
                .transition(transitionOptions)
                .into(holder.getView<ImageView>(R.id.item_feed_back_img))
        }
    }

    /**
     * AddItem carries no data, so convert leaves its row exactly as inflated.
     */
    class AddItem : MultiItemEntity {
        override fun getItemType(): Int {
            return 1
        }
    }

    class ImageItem(val uri: Uri) : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }
    }

}
