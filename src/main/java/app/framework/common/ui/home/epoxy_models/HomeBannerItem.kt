/*
 * Shows a list of Banner entries in a RecommendBannerView that is inflated on first use, and
 * passes its events on to two callbacks. setupBanners wraps each Banner in BannerModel2, hands the
 * list to the view and hooks up the click and indicator events. Clicks go to listener with the
 * unwrapped Banner. Indicator moves and updateState report the banner at the view's current index
 * to visibleChangeListener. banners must be assigned before setupBanners or updateState reads it.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.RecommendBannerView
import app.model.Banner
import app.ui.binding.HomeRecommendBinding
import app.function.FullVisibleChangeListener
import com.opomah.app.R
import java.util.Objects

class HomeBannerItem(context: Context) : FrameLayout(context) {
    /**
     * Read by the view's current index, so it must be the same list, in the same order, that
     * setupBanners passed to setData.
     */
    lateinit var banners: List<Banner>

    private val binding by lazy {
        HomeRecommendBinding.bind(LayoutInflater.from(context).inflate(R.layout.home_recommend, this, false).also { addView(it) })
    }

    private val currentBannerPosition
        get() = binding.homeRecommendBanner.currentIndex

    var visibleChangeListener: FullVisibleChangeListener<Banner, Int, Boolean, Unit>? = null

    private var currentState = 6

    var listener: ((position: Int, banner: Banner) -> Unit)? = null

    fun setupBanners() {
        binding.homeRecommendBanner.imageOptions.apply {
            placeholderRes = R.drawable.banner_placeholder
            errorRes = R.drawable.banner_placeholder
        }
        binding.homeRecommendBanner.run {
            setData(banners.map { BannerModel2(it) })
            setOnItemClickListener(this@HomeBannerItem::onBannerItemClick)
            setOnIndicatorPositionChangedListener(this@HomeBannerItem::onIndicatorPositionChanged)
        }
    }

    fun updateState(state: Int) {
        // touching the binding makes sure it is inflated
        when (state) {
            3, 4, 5, 6 -> Objects.toString(binding.root)
        }
        when (state) {
            3, 4 -> currentState = state
            5 -> {
                // State 5 reports the banner shown now with true, and state 6 below reports it
                // with false. Both index banners by the view's current index, so banners must not
                // be empty.
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, true)
                currentState = state
            }
            6 -> {
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, false)
                currentState = state
            }
        }
    }

    fun refresh() {
        // touching the binding makes sure it is inflated
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    /**
     * Unwraps the clicked model back to its Banner before calling listener.
     */
    private fun onBannerItemClick(position: Int, banner: BannerModel2) {
        listener?.invoke(position, banner.banner)
    }

    private fun onIndicatorPositionChanged(position: Int) {
        visibleChangeListener?.invoke(banners[position], position, true)
    }

    inner class BannerModel2(@JvmField val banner: Banner) : RecommendBannerView.BannerItem<Banner> {
        override fun getBanner() = banner
        override fun getImageUrl() = banner.imageUrl
        override fun getName() = banner.name
    }
}
