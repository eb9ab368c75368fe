/*
 * Binds each FeedBackItem to one row of the feedback list. A row shows nickname, formatted time,
 * content, reply count, a type label, a tips line, a round avatar and up to four attached
 * pictures. convert runs each time a row is bound. Because rows are recycled, it first hides all
 * four picture slots, and only loadImage makes a slot visible again, once for each URL present.
 * Clicks on the picture slots are registered as child clicks, so the hosting screen receives them
 * through the adapter's child-click listener.
 */
package app.framework.common.ui.feedback.user

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.FeedBackItem
import options.ImageOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackAdapter :
    BaseQuickAdapter<FeedBackItem, BaseViewHolder>(R.layout.item_user_feed_back) {
    companion object {
        /**
         * Makes the slot visible before loading, undoing the hiding that convert applies to
         * recycled rows.
         */
        fun loadImage(view: AppCompatImageView, url: String) {
            view.visibility = View.VISIBLE
            ImageLoader.getManager(view).load(url)
                .apply(ImageOptions.defaultOptions())
                .into(view)
        }
    }

    override fun convert(helper: BaseViewHolder, item: FeedBackItem) {
        // The timestamp is in seconds and is scaled to milliseconds for Date; for example, 1,500
        // becomes 1,500,000. The tips view is shown when showTips is true and set to gone
        // otherwise.
        helper.setText(R.id.user_feed_nick, item.nickname)
            .setText(
                R.id.user_feed_time,
                SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                ).format(Date(item.timestamp * 1000L))
            )
            .setText(R.id.user_feed_content, item.content)
            .setText(R.id.user_feed_back_num, item.replyCount.toString())
            .setText(
                R.id.user_feed_back_type,
                // types start at 1, the array at 0
                ((if (mContext.resources.getStringArray(R.array.use_feed_items)
                        .size >= item.type && item.type > 0
                ) {
                    // Type 2 reads index 1. A type of 0 or less, or one above the array size,
                    // gives an empty label instead of throwing.
                    mContext.resources.getStringArray(R.array.use_feed_items)[item.type - 1]
                } else {
                    ""
                }))
            )
            .setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false)
            .setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, item.showTips)
            .addOnClickListener(R.id.user_feed_img_one)
            .addOnClickListener(R.id.user_feed_img_two)
            .addOnClickListener(R.id.user_feed_img_three)
            .addOnClickListener(R.id.user_feed_img_four)

        // The tips text is coloured from its third character up to, but not including, its last
        // one. A string of length 10 colours indices 2 to 8, and a string shorter than three
        // characters makes setSpan throw.
        SpannableString(mContext.getString(R.string.tips_new_feed_back)).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#CE0000")),
                2,
                length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.user_feed_tips, this)
        }

        ImageLoader.getManager(mContext).load(item.avatarUrl)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user).circleCrop().dontAnimate())
            .into(helper.getView<ImageView>(R.id.user_feed_avatar))


        val imgList = item.images
        // A null or empty image list hides the whole picture group.
        if (imgList.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, false)
        } else {
            helper.setGone(R.id.img_group, true)
            // Only the first four URLs get a slot; any URL past index 3 is ignored.
            imgList.forEachIndexed { i: Int, url: String ->
                when (i) {
                    0 ->
                        loadImage(helper.getView<View>(R.id.user_feed_img_one) as AppCompatImageView, url)
                    1 ->
                        loadImage(helper.getView<View>(R.id.user_feed_img_two) as AppCompatImageView, url)
                    2 ->
                        loadImage(helper.getView<View>(R.id.user_feed_img_three) as AppCompatImageView, url)
                    3 ->
                        loadImage(helper.getView<View>(R.id.user_feed_img_four) as AppCompatImageView, url)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the position has no item.
     */
    override fun getItemId(position: Int) = getItem(position)?.id ?: 0L
}
