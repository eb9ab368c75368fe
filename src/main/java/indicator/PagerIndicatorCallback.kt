/*
 * Page-change callback to register on a ViewPager2 so its MagicIndicator follows scrolling and
 * selection.
 */
package indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Forwards a ViewPager2's page changes to its MagicIndicator tab strip.
 */
class PagerIndicatorCallback(private val indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
    /**
     * Passing the offsets through lets the indicator move with the drag, not only on selection.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }
}
