/*
 * Renders a StoreRecommend section header: its title, a countdown or a "more" view, and a click
 * that passes limitText to listener. render picks the countdown source in order: discountTime
 * first, then limitTime only when no discount countdown is showing.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.model.StoreRecommend
import app.ui.binding.StoreItemTitleBinding2 as StoreItemTitleNewBinding
import com.opomah.app.R

class TitleItem(context: Context) : FrameLayout(context) {
    private val binding by lazy { StoreItemTitleNewBinding.inflate(LayoutInflater.from(context), this, true) }

    lateinit var recommend: StoreRecommend

    var listener: ((String) -> Unit)? = null

    fun render() {
        // the hint view is always kept hidden
        binding.hint.visibility = View.GONE
        binding.name.text = recommend.title
        binding.hint.text = recommend.subtitle
        // A positive discountTime takes precedence: the more view is hidden and the chronometer
        // counts down with the discount pattern and styled text.
        if (recommend.discountTime > 0L) {
            binding.storeItemTitleMoreView.visibility = View.GONE
            binding.storeItemTitleDiscountChronometer.isVisible = true
            binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.discountTime)
            binding.storeItemTitleDiscountChronometer.setTimePattern(resources.getString(R.string.main_time_pattern))
            binding.storeItemTitleDiscountChronometer.setStyled(true)
            binding.storeItemTitleDiscountChronometer.start()
        } else {
            // Without a discount, the more view shows only when both discountText and limitText
            // are non-empty, and it displays discountText.
            binding.storeItemTitleMoreView.isVisible =
                recommend.discountText.isNotEmpty() && recommend.limitText.isNotEmpty()
            binding.more.text = recommend.discountText
            binding.storeItemTitleDiscountChronometer.isVisible = false
        }
        // The chronometer is hidden here only when discountTime is not positive; for example,
        // discountTime 0 with limitTime 3600 shows the limit countdown, while limitTime 0 keeps it
        // hidden.
        if (binding.storeItemTitleDiscountChronometer.visibility != View.VISIBLE) {
            binding.storeItemTitleDiscountChronometer.isVisible = recommend.limitTime > 0L
            if (recommend.limitTime > 0L) {
                binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.limitTime)
                binding.storeItemTitleDiscountChronometer.setTimePattern(
                    resources.getString(R.string.main_limittime_pattern))
                binding.storeItemTitleDiscountChronometer.start()
            }
        }
        binding.storeItemTitleMoreView.setOnClickListener { listener?.invoke(recommend.limitText) }
    }
}
