/*
 * Shows a dialog after a successful check-in with a title, the coins earned, an optional ad-reward
 * message, and either a recommendation banner or a list of recommended books. Callers set
 * recommend, title, coins and _rewardCoins before the view is created, because onViewCreated reads
 * them only once. When a banner exists, it takes precedence and no book list is built. Book
 * impressions and the recommendation block are reported to SensorsAnalyticsViewModel under the
 * checkin_popup source.
 */
package app.framework.common.ui.rewards.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.Conversions
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel

import app.ui.binding.CheckinSuccessBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import com.elritix.domain.model.DialogRecommend

import app.glide.ImageLoader

import options.ImageOptions

import app.model.Book

class CheckInSuccessDialog : DialogFragment() {
    /**
     * Null hides the whole recommend group; otherwise its banner and books decide which views
     * appear.
     */
    var recommend: DialogRecommend? = null
    var title: String? = null
    lateinit var mBinding: CheckinSuccessBinding

    /**
     * coins is shown as "+coins" in the title. A non-zero _rewardCoins fills the ad-reward
     * message, while zero turns the button into a plain OK.
     */
    var coins = 0
    var _rewardCoins = 0

    var dismissCallback: (() -> Unit)? = null

    /**
     * Lazy, so the ViewModel is created only on first analytics use and is scoped to this dialog.
     */
    val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Uses a fullscreen loading theme; the actual width is applied later in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; sizing comes from the window layout set in onStart.
        mBinding = CheckinSuccessBinding.bind(inflater.inflate(R.layout.checkin_success_frag, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // Width is 80% of the screen, so 1080 px gives 864 px, and the height wraps the content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.title.text = title
        mBinding.bannerImage.isVisible = recommend?.banner != null
        mBinding.recommendList.isVisible = recommend?.recommends?.books != null
        // The group shows if either a banner or books exist; the list checks only for non-null
        // books, so an empty list still counts as visible.
        mBinding.recommendGroup.isVisible = (recommend?.recommends?.books != null) || (recommend?.banner != null)
        mBinding.titleReward.text = "+${coins}"
        if (_rewardCoins != 0) {
            val result = requireContext().getString(R.string.mission_check_in_watch_ad, _rewardCoins)
            // The bold span starts at the first '+' and covers it plus the digits of _rewardCoins;
            // for 25 coins at index 10 it spans 10 to 13.
            val globalPos = result.indexOf('+')
            if (globalPos >= 0) {
                // Bold the "+<coins>" part of the message
                val s = SpannableString(result)
                s.setSpan(
                    StyleSpan(Typeface.BOLD),
                    globalPos,
                    globalPos + _rewardCoins.toString().length + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                mBinding.reward.text = s
            } else {
                // A translated string without '+' is shown as-is, without bold.
                mBinding.reward.text = result
            }
        } else {
            mBinding.reward.text = requireContext().getString(R.string.ok)
            // With no ad reward the button reads OK and its left drawable is removed.
            mBinding.reward.setDrawableLeft(null)
        }
        // No recommended books: widen the spacing around the reward views
        if (recommend?.recommends == null || recommend?.recommends?.books?.isEmpty() == true) {
            // Runs for null recommends and for an empty book list alike.
            mBinding.titleReward.setPadding(0, Conversions.dpToPx(12), 0, 0)
            val lp = mBinding.watchAdParent.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(Conversions.dpToPx(17), Conversions.dpToPx(24), Conversions.dpToPx(17), Conversions.dpToPx(24))
            mBinding.watchAdParent.layoutParams = lp
        }

        // The book list is built in run only when there is no banner, because let returns a
        // non-null Unit whenever the banner exists.
        recommend?.banner?.let { banner ->
            ImageLoader.with(this)
                .loadFromString(banner.imageUrl)
                .apply(ImageOptions.defaultOptions())
                .into(mBinding.bannerImage)
            mBinding.bannerImage.setOnClickListener(RecommendBannerClickListener(this, banner))
        } ?: run {
            recommend?.recommends?.let { recommendation ->
                with(mBinding.recommendList) {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = object : BaseQuickAdapter<Book, BaseViewHolder>(
                        R.layout.item_dialog_recommend_book,
                        recommendation.books
                    ) {
                        override fun convert(holder: BaseViewHolder, item: Book) {
                            holder.setText(R.id.book_item_name, item.title)
                                .apply {
                                    // A missing vertical image becomes an empty string;
                                    // placeholder and default_cover cover loading and failure.
                                    val imageUrl = item.image?.vert ?: ""
                                    ImageLoader.with(holder.itemView)
                                        .loadFromString(imageUrl)
                                        .placeholder(R.drawable.placeholder_gray)
                                        .error(R.drawable.default_cover)
                                        .into(holder.getView<ImageView>(R.id.book_item_cover))
                                }
                                .setGone(R.id.book_score, item.score > 0F)
                                .setText(R.id.book_score, "%.1f".format(item.score))
                                .setText(R.id.book_item_book_category, item.category)
                            // The last row passes false for divider_line and every other row
                            // passes true; with three books, rows 0 and 1 pass true and row 2
                            // passes false.
                            if (holder.layoutPosition == data.size - 1) {
                                holder.setGone(R.id.divider_line, false)
                            } else {
                                holder.setGone(R.id.divider_line, true)
                            }
                            // Runs on every bind, so recycled rows start the timer again, using
                            // the adapter position as both the group and page index.
                            saViewModel.startOrCancelBookShowTimer(
                                true, "checkin_popup ",
                                ItemSensorData(
                                    bookId = item.id.toString(),
                                    indexInGroup = holder.bindingAdapterPosition,
                                    indexInPage = holder.bindingAdapterPosition,
                                    recommendId = recommendation.id.toString()
                                )
                            )

                        }

                    }
                    // Clicks are detected by a touch listener on the whole list instead of by
                    // per-row listeners.
                    addOnItemTouchListener(CheckInItemClickListener(this@CheckInSuccessDialog, recommendation))
                }
                // Reported once per view creation for the whole recommendation, with DEFAULT_INDEX
                // 0 as its index.
                saViewModel.startRecommendShowTimer(
                    recommendation.id.toString(),
                    CheckInSuccessDialog.DEFAULT_INDEX, "checkin_popup ", isStart = true
                )

            }
        }

        // The reward/OK button is handled by MultiClickListener with this dialog and the value 16.
        mBinding.watchAdParent.setOnClickListener(MultiClickListener(this, 16))
    }

    companion object {
        /**
         * Passed as the recommendation's index to startRecommendShowTimer.
         */
        const val DEFAULT_INDEX: Int = 0
    }
}
