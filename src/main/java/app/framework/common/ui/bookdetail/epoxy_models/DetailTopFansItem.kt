/*
 * Shows up to three fan avatars and a gift count for a book, and opens the full fan list on tap.
 * bindTopFans first hides all avatar slots, then shows and loads one slot per list entry by index,
 * with the user image as both placeholder and error drawable. The label uses the singular or
 * plural string depending on rewardNum, but the number it displays is fuzzyRewardNum.
 * rewardTopThree must be assigned before bindTopFans runs.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.BookDetailFansBinding
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.RewardTopThree

class DetailTopFansItem@JvmOverloads constructor(context: Context) : FrameLayout(context,null, defaultValue) {
    companion object {
        @JvmField
        val defaultValue = 0
    }

    private val binding by lazy {
        BookDetailFansBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.book_detail_item_top_fans,
                this,
                false
            ).also { addView(it) }
        )
    }

    var listenerLookTopFans:(() -> Unit) ?= null
    lateinit var rewardTopThree:RewardTopThree

    fun bindTopFans() {
        // Every slot is hidden first so that shorter lists leave the unused slots hidden; for
        // example, a list of two shows only userHead1 and userHead2.
        binding.userHead1.isVisible = false
        binding.userHead2.isVisible = false
        binding.userHead3.isVisible = false
        rewardTopThree.list.forEachIndexed { index, reward ->
            when(index){
                0->{
                    binding.userHead1.isVisible = true
                }
                1->{
                    binding.userHead2.isVisible = true
                }
                2->{
                    binding.userHead3.isVisible = true
                }
                else->{}
            }
            // The target slot is chosen by index: 0 maps to userHead1, 1 to userHead2, and 2 or
            // any later index to userHead3.
            ImageLoader.getManager(this).loadFromString(reward.avatar).apply(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user)).into(when(index){
                0-> binding.userHead1
                1-> binding.userHead2
                else-> binding.userHead3
            })
        }
        // A rewardNum above 1 selects gifts_received; 1, 0 or a negative value selects
        // gift_received.
        binding.sendNum.text = when {
            rewardTopThree.rewardNum > 1 -> context.getString(R.string.gifts_received).format(rewardTopThree.fuzzyRewardNum)
            else -> context.getString(R.string.gift_received).format(rewardTopThree.fuzzyRewardNum)
        }
        binding.root.setOnClickListener {
            listenerLookTopFans?.invoke()
        }
    }
}
