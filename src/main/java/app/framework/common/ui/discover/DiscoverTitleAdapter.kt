/*
 * Supplies the tab strip for a MagicIndicator common navigator, taking its tab count and titles
 * from the channel list held by the fragment's featureAdapter. Because that same list also sizes
 * the pager, the tabs and the pages stay one to one. Each title animates from 16 to 18 text size
 * and between two greys when selected. Clicking a title hands its index to a TabClickListener,
 * which moves the pager.
 */
package app.framework.common.ui.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import app.framework.common.widgets.TextSizeTransitionPageTitleView
import com.opomah.app.R
import ff.DensityUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DiscoverTitleAdapter(val fragment: DiscoverFragment) : CommonNavigatorAdapter() {

    /**
     * Reads the live channel list, so the navigator has to be refreshed after the channels change.
     */
    override fun getCount(): Int = fragment.featureAdapter.channels.size

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            // In exact mode the line keeps a fixed 32dp width under every tab instead of matching
            // the title width; it is 8dp tall and is shifted up by 4dp.
            lineHeight = DensityUtil.dpToPxFloat(8f)
            lineWidth = DensityUtil.dpToPxFloat(32f)
            roundRadius = DensityUtil.dpToPxFloat(2f)
            yOffset = DensityUtil.dpToPxFloat(-4f)
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(4f)
            setColors(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }

    override fun getTitleView(context: Context, i: Int): TextSizeTransitionPageTitleView {
        return TextSizeTransitionPageTitleView(context).apply {
            text = fragment.featureAdapter.channels[i].name
            normalColor = Color.parseColor("#FF434343")
            selectedColor = Color.parseColor("#FF333333")

            normalTextSize = 16f
            selectedTextSize = 18f
            textSize = 16f
            paint.isFakeBoldText = true
            setPadding(
                Conversions.dpToPx(12),
                0,
                Conversions.dpToPx(12),
                0
            )
            // Each title captures its own index at creation time.
            setOnClickListener(TabClickListener(fragment, i))
        }

    }
}
