/*
 * Binds each Comment to a row of item_comment_layout. convert loads the avatar and works out the
 * like count and icon. It also fills in the name, relative time and HTML content, registers the
 * like, report and delete click targets, and sets the VIP badges from user type and level.
 */
package app.framework.common.ui.reader.dialog.comment

import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import de.hdodenhof.circleimageview.CircleImageView
import domain.Comment
import app.glide.ImageLoader
import app.util.AppUtils
import ff.DensityUtil

class CommentsListAdapter :BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_comment_layout){
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Every list item must be a Comment; any other type throws ClassCastException here.
        val comment = item as Comment
        // A null helper throws NullPointerException here.
        val avatarImg = helper?.getView<CircleImageView>(R.id.comment_item_avatar)!!

        // The placeholder and error images are both img_user, so a missing or failed avatar looks
        // the same as one still loading.
        ImageLoader.with(mContext)
                .load(comment.avatar)
                .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                .into(avatarImg)

        var num = 0
        val likeTv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A liked comment always shows at least one like
        if (comment.isLiked()) {
            num = comment.likeCount
            // For example, a liked comment whose likeCount is 0 shows 1. An unliked one keeps its
            // raw count.
            num = if (num < 1) 1 else num
        } else {
            num = comment.likeCount
        }

        val likeIcon = ContextCompat.getDrawable(mContext, if (comment.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // have zero size and not show.
        likeIcon?.setBounds(0, 0, likeIcon.minimumWidth, likeIcon.minimumHeight)
        likeTv.setCompoundDrawables(likeIcon, null, null, null)

        // When the count is hidden, the padding is dropped so the icon is not offset from the
        // empty text.
        likeTv.compoundDrawablePadding = if (num <= 0) 0 else DensityUtil.dp(2.0f).toInt()
        likeTv.isSelected = comment.isLiked()
        // createTime is multiplied by 1000, so it is taken as seconds. setGone shows a view when
        // its flag is true and removes it otherwise. The top tag shows for topFlag 1, the delete
        // button only for the current user's own comments, and the author tag when isAuthor is
        // set.
        helper.setText(R.id.comment_item_name, comment.userName)
                .setText(R.id.comment_item_time, AppUtils.formatRelativeTime(mContext, comment.createTime * 1000L))
                .addOnClickListener(R.id.comment_item_like_num)
                .addOnClickListener(R.id.comment_report)
                .addOnClickListener(R.id.comment_delete)
                .setGone(R.id.comment_item_top_tag, comment.topFlag == 1)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
                .setText(R.id.comment_item_like_num,if (num <= 0) "" else num.toString())
                .setGone(R.id.comment_delete, comment.userId == RepositoryProvider.getUserId())
                .setGone(R.id.comment_item_author,comment.isAuthor)

        // Badges appear only when userType is 3. vipLevel 2 and 4 pick the monthly and yearly
        // drawables. The avatar badge uses setVisible, so when it is hidden it still keeps its
        // space.
        if (comment.userType == 3) {
            when (comment.vipLevel) {
                2 -> {
                    helper.setVisible(R.id.comment_item_avatar_level,true)
                            .setGone(R.id.user_level_iv, true)
                            .setImageResource(R.id.comment_item_avatar_level, R.drawable.ic_mine_vip_monthly)
                            .setImageResource(R.id.user_level_iv, R.drawable.icon_user_level_month)
                }
                4 -> {
                    helper.setVisible(R.id.comment_item_avatar_level,true)
                            .setGone(R.id.user_level_iv, true)
                            .setImageResource(R.id.comment_item_avatar_level, R.drawable.ic_mine_vip_yearly)
                            .setImageResource(R.id.user_level_iv, R.drawable.ic_vip_inactive)
                }
                else -> {
                    // Rows are recycled, so every other case must hide both badges explicitly, or
                    // a previous row's badge would linger.
                    helper.setVisible(R.id.comment_item_avatar_level,false)
                            .setGone(R.id.user_level_iv, false)
                }
            }
        } else {
            helper.setVisible(R.id.comment_item_avatar_level,false)
                    .setGone(R.id.user_level_iv, false)
        }

    }

    /** Asks the load-more listener for the list again (the retry after a failed first load). */
    fun refresh() = mRequestLoadMoreListener?.onLoadMoreRequested()
}
