/*
 * Fills the podium header of the top-fans screen from the first three entries of topList. Index 0,
 * 1 and 2 each write their own avatar and name views, and later entries are ignored. The list size
 * then decides whether the second and third reward slots are visible. The first slot's visibility
 * is not changed here.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TopFansBinding
import com.bumptech.glide.request.RequestOptions
import com.airbnb.epoxy.EpoxyAttribute
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.BookRewardItem

abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {
    @EpoxyAttribute
    lateinit var topList: List<BookRewardItem>

    override fun TopFansBinding.bind() {
        // Indices that are missing are not written, so with fewer than three items those views
        // keep older content. The size check below hides them instead.
        topList.forEachIndexed { index, bookRewardItem ->
            when (index) {
                0 -> {
                    ImageLoader.with(topFansHead1).load(bookRewardItem.avatar)
                        .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                        .into(topFansHead1)
                    fansName1.text = bookRewardItem.nickname
                }
                1 -> {
                    ImageLoader.with(topFansHead2).load(bookRewardItem.avatar)
                        .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                        .into(topFansHead2)
                    fansName2.text = bookRewardItem.nickname
                }
                2 -> {
                    ImageLoader.with(topFansHead3).load(bookRewardItem.avatar)
                        .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                        .into(topFansHead3)
                    fansName3.text = bookRewardItem.nickname
                }
            }
        }

        // Example: size 2 shows slot 2 and hides slot 3. Size 0 or 1 hides both slots. Size 3 or
        // more shows both.
        when (topList.size) {
            in 3..Int.MAX_VALUE -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.VISIBLE
            }
            2 -> {
                topFansReward2.visibility = View.VISIBLE
                topFansReward3.visibility = View.GONE
            }
            else -> {
                topFansReward2.visibility = View.GONE
                topFansReward3.visibility = View.GONE
            }
        }

    }
}
