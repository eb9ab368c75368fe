/*
 * Binds a feedback thread to a RecyclerView through BaseQuickAdapter. Each FeedBackItem reports
 * its own itemType, which picks one of three row layouts, and convert then fills that row
 * according to the item's subclass. All three rows follow the same steps: text content, a time
 * formatted from a seconds timestamp, and up to four image slots loaded with ImageLoader, with the
 * slot group hidden when there are no images. Clicks on the image slots are registered as child
 * clicks, so they go to whatever child-click listener the hosting screen sets on the adapter.
 */
package app.framework.common.ui.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import options.ImageOptions
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import z1.FeedBackItem

/**
 * Starts with an empty list; rows arrive later when the hosting fragment calls setNewData or
 * addData.
 */
class DetailAdapter : BaseQuickAdapter<FeedBackItem, BaseViewHolder>(ArrayList()) {

    override fun getDefItemViewType(position: Int): Int {
        // The type comes straight from the item, so every value returned here must be one of the
        // cases in onCreateDefViewHolder, or that method throws.
        return mData[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Layout choice: 1 is the header row, 2 the reply row and 3 the user reply row, picked by
        // the number each item reports.
        return when (viewType) {
            1 -> createBaseViewHolder(
                parent,
                R.layout.item_feed_detail_header
            )
            2 -> createBaseViewHolder(
                parent,
                R.layout.item_feed_detail_reply
            )
            3 -> createBaseViewHolder(
                parent,
                R.layout.item_feed_detail_user_reply
            )
            else -> throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
        }
    }

    /**
     * Dispatches on the item's subclass, and each branch uses only the view ids of its own layout,
     * so each subclass must report the itemType of the matching layout.
     */
    override fun convert(helper: BaseViewHolder, item: FeedBackItem) {
        when (item) {
            is FeedBackItem.FeedBackDetailItem -> {
                val feedBack = item.feedBack
                helper.setText(R.id.feedback_detail_content, feedBack.content)
                // The type is 1-based against the string array. Type 1 shows the first entry,
                // while type 0 (index -1) or a type past the array's end shows an empty string
                // instead of throwing.
                val index = feedBack.type - 1
                val typeArray = mContext.resources.getStringArray(R.array.use_feed_items)
                val type = if (typeArray.size > index && index >= 0) {
                    typeArray[index]
                } else {
                    ""
                }
                helper.setText(R.id.feedback_detail_type, type)
                // A new formatter is built on each bind from the resource pattern and the device's
                // default locale.
                val format = SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                )
                // The timestamp is in seconds, so it is scaled to milliseconds for Date. For
                // example, 1_600_000_000 becomes 1_600_000_000_000, and the 1000L factor makes the
                // product a Long.
                helper.setText(
                    R.id.feedback_detail_time,
                    format.format(Date(feedBack.timestamp * 1000L))
                )
                val images = feedBack.images
                // The group is shown when the list has entries and set GONE otherwise. All four
                // click listeners are registered whatever the image count.
                helper.setGone(R.id.feedback_detail_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_detail_image_1)
                    .addOnClickListener(R.id.feedback_detail_image_2)
                    .addOnClickListener(R.id.feedback_detail_image_3)
                    .addOnClickListener(R.id.feedback_detail_image_4)
                if (images.isNullOrEmpty().not()) {
                    // Walks all four slots rather than just the image count, so slots still
                    // showing images from a previously bound row are reset.
                    repeat(4) { pos: Int ->
                        val imageView: ImageView = when (pos) {
                            0 -> helper.getView(R.id.feedback_detail_image_1)
                            1 -> helper.getView(R.id.feedback_detail_image_2)
                            2 -> helper.getView(R.id.feedback_detail_image_3)
                            3 -> helper.getView(R.id.feedback_detail_image_4)
                            else -> throw IllegalArgumentException("没有更多图片了")
                        }
                        // Slots past the list end are INVISIBLE rather than GONE, so they keep
                        // their space and the shown images stay in fixed positions. For example, 2
                        // images fill slots 1 and 2 and leave 3 and 4 blank. Images past the
                        // fourth are never shown.
                        if (pos < images.size) {
                            imageView.visibility = View.VISIBLE
                            // Each slot shows a gray placeholder until its URL loads.
                            ImageLoader.getManager(mContext).load(images[pos])
                                .placeholder(R.drawable.placeholder_gray)
                                .apply(ImageOptions.defaultOptions())
                                .into(imageView)
                        } else {
                            imageView.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            is FeedBackItem.FeedBackReplyItem -> {
                // Reply rows follow the same steps as the header, but they read time and
                // replyImages and have no type label.
                val reply = item.reply
                helper.setText(R.id.feedback_reply_content, reply.content)
                val format = SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                )
                helper.setText(
                    R.id.feedback_reply_time,
                    format.format(Date(reply.time * 1000L))
                )
                val images = reply.replyImages
                helper.setGone(R.id.feedback_reply_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_image_1)
                    .addOnClickListener(R.id.feedback_reply_image_2)
                    .addOnClickListener(R.id.feedback_reply_image_3)
                    .addOnClickListener(R.id.feedback_reply_image_4)
                if (images.isNullOrEmpty().not()) {
                    repeat(4) { pos: Int ->
                        val imageView: ImageView = when (pos) {
                            0 -> helper.getView(R.id.feedback_reply_image_1)
                            1 -> helper.getView(R.id.feedback_reply_image_2)
                            2 -> helper.getView(R.id.feedback_reply_image_3)
                            3 -> helper.getView(R.id.feedback_reply_image_4)
                            else -> throw IllegalArgumentException("没有更多图片了")
                        }
                        if (pos < images.size) {
                            imageView.visibility = View.VISIBLE
                            ImageLoader.getManager(mContext).load(images[pos])
                                .placeholder(R.drawable.placeholder_gray)
                                .apply(ImageOptions.defaultOptions())
                                .into(imageView)
                        } else {
                            imageView.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            is FeedBackItem.FeedBackUserReplyItem -> {
                // User reply rows add a nickname and an avatar to the header's fields.
                val feedBack = item.feedBack
                helper.setText(R.id.feedback_reply_user_content, feedBack.content)
                    .setText(R.id.feedback_reply_user_nick, feedBack.nickname)
                val format = SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                )
                helper.setText(
                    R.id.feedback_reply_user_time,
                    format.format(Date(feedBack.timestamp * 1000L))
                )
                val images = feedBack.images
                helper.setGone(R.id.feedback_reply_user_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_user_image_1)
                    .addOnClickListener(R.id.feedback_reply_user_image_2)
                    .addOnClickListener(R.id.feedback_reply_user_image_3)
                    .addOnClickListener(R.id.feedback_reply_user_image_4)
                // The avatar request is tied to the row's view. The user silhouette is shown both
                // while loading and when the load fails, and the avatar loads on every bind,
                // whether or not there are images.
                ImageLoader.with(helper.itemView)
                    .load(feedBack.avatarUrl)
                    .placeholder(R.drawable.img_user)
                    .error(R.drawable.img_user)
                    .apply(ImageOptions.defaultOptions())
                    .into(helper.getView<ImageView>(R.id.feedback_reply_user_avatar))
                if (images.isNullOrEmpty().not()) {
                    repeat(4) { pos: Int ->
                        val imageView: ImageView = when (pos) {
                            0 -> helper.getView(R.id.feedback_reply_user_image_1)
                            1 -> helper.getView(R.id.feedback_reply_user_image_2)
                            2 -> helper.getView(R.id.feedback_reply_user_image_3)
                            3 -> helper.getView(R.id.feedback_reply_user_image_4)
                            else -> throw IllegalArgumentException("没有更多图片了")
                        }
                        // The same slot rule applies as in the other rows: an index below the
                        // image count is shown, and the rest stay invisible.
                        if (pos < images.size) {
                            imageView.visibility = View.VISIBLE
                            ImageLoader.getManager(mContext).load(images[pos])
                                .placeholder(R.drawable.placeholder_gray)
                                .apply(ImageOptions.defaultOptions())
                                .into(imageView)
                        } else {
                            imageView.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

}
