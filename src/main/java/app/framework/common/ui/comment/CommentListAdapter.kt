/*
 * Binds each comment row of a BaseQuickAdapter list. A row shows the avatar, like icon and count,
 * name, relative time, pin tag, author and delete markers, the HTML body with a fold arrow, and
 * the first reply. Items are typed Any but are cast to Comment, so any other item type throws
 * ClassCastException. Taps on like, report and delete are registered as child clicks, which the
 * library routes to the adapter's item-child-click listener.
 */
package app.framework.common.ui.comment

import android.text.Html
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.FolderTextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import ff.DensityUtil
import domain.Comment
import app.glide.ImageLoader
import app.util.AppUtils

class CommentListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_book_detail_comment) {

    override fun convert(
        helper: BaseViewHolder, item: Any
    ) {
        item as Comment

        item.run {
            val context = helper.itemView.context

            (helper.getView<ImageView>(R.id.comment_item_avatar)).let { avatarView ->
                ImageLoader.with(avatarView.context).load(item.avatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                    .into(avatarView)
            }

            //优化：点赞数为0，若自己点赞后，前端显示为1
            val fakeLikeNum = if (isLiked() && likeCount < 1) 1 else likeCount

            (helper.getView<AppCompatTextView>(R.id.comment_item_like_num)).apply {

                // The icon follows the liked state. Bounds are set by hand because
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing for
                // a drawable whose bounds are empty.
                val iconLike = ContextCompat.getDrawable(
                    mContext,
                    if (isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                )
                iconLike?.setBounds(
                    0,
                    0,
                    iconLike.minimumWidth,
                    iconLike.minimumHeight
                )
                setCompoundDrawables(iconLike, null, null, null)
                // When no count is shown, the 2dp gap is removed so the icon does not sit beside
                // an empty padded area.
                compoundDrawablePadding =
                    if (fakeLikeNum <= 0) 0 else DensityUtil.dp(2f).toInt()
                // Selected when the comment is liked or when isVoting is true.
                isSelected =
                    isLiked() || item.isVoting

            }


            // In this library setGone(id, flag) shows the view when flag is true and sets it GONE
            // otherwise. So the pin tag shows only for topFlag 1, delete only when the comment's
            // userId matches the current user, and the author mark only when isAuthor is true.
            // createTime is multiplied by 1000 because it is treated as seconds and formatted as
            // milliseconds. Example: 1700000000 becomes 1700000000000.
            helper.setText(
                R.id.comment_item_name,
                when {
                    // A blank or whitespace-only nickname falls back to the default user name
                    // string.
                    item.nickname.isBlank() -> mContext.getString(R.string.app_default_user_name)
                    else -> item.nickname
                }
            )
                .setText(
                    R.id.comment_item_time,
                    AppUtils.formatRelativeTime(context, item.createTime * 1000L)
                )
                .setGone(
                    R.id.comment_item_top_tag,
                    item.topFlag == 1
                )
                .addOnClickListener(R.id.comment_item_like_num)
                .addOnClickListener(R.id.comment_report)
                .addOnClickListener(R.id.comment_delete)
                .setText(R.id.comment_item_content, Html.fromHtml(item.content))
                .setText(
                    R.id.comment_item_like_num,
                    if (fakeLikeNum <= 0) "" else fakeLikeNum.toString()
                )
                .setGone(R.id.comment_delete, item.userId == RepositoryProvider.getUserId())
                .setGone(R.id.comment_item_author, item.isAuthor)

            val commentContent = helper.getView<FolderTextView>(R.id.comment_item_content)
            val expandArrow: ImageView = helper.getView(R.id.book_detail_desc_arrow)
            commentContent.setFoldListener(FoldStateListener(expandArrow))
            // View.post runs the arrow update after the current layout work, once the
            // FolderTextView has been measured with this row's text.
            commentContent.post(
                FoldArrowUpdater(expandArrow, commentContent)
            )

            val replies = item.replies
            // True only for a non-null, non-empty list; otherwise the whole reply block is hidden.
            val hasReply = replies.isNullOrEmpty().not()

            helper.setGone(
                R.id.comment_item_replay,
                hasReply
            )

            if (hasReply) {
                // Only the first reply is shown, and its name label is always the fixed
                // author-reply string rather than a user's name.
                replies?.get(0)?.let {
                    helper.setText(
                        R.id.comment_item_replay_user_name,
                        mContext.getString(R.string.detail_comment_author_reply)
                    )
                        .setText(R.id.comment_item_replay_content, it.content)
                        .setText(
                            R.id.comment_item_replay_time,
                            AppUtils.formatRelativeTime(
                                context,
                                it.createTime * 1000L
                            )
                        )
                        .setGone(R.id.comment_item_replay_author_iv, it.isAuthor)
                }
            }
        }

    }

}
