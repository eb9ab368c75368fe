/*
 * Builds a 160dp ViewPager2 with a row of dots laid over its bottom centre, both driven by one
 * items list. setData replaces the list, rebinds every page and rebuilds the dots. The page-change
 * callback recolours the dots and forwards the position. The adapter reads items and imageOptions
 * when a page is bound, so options set before setData apply to every page.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.glide.ImageLoader
import com.opomah.app.R

/**
 * Home banner carousel: one page per item with its image, a row of dots marking the shown page, and
 * callbacks for a tap on a page and for each page change.
 */
class RecommendBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface BannerItem<T> {
        fun getBanner(): T
        fun getImageUrl(): String
        fun getName(): String
    }

    /** Drawables shown while an image loads and when it fails; 0 shows none. */
    class ImageOptions {
        var placeholderRes = 0
        var errorRes = 0
    }

    /**
     * Read on every bind, so changes reach only the pages bound afterwards.
     */
    val imageOptions = ImageOptions()

    private val items = ArrayList<BannerItem<*>>()
    private var itemClickListener: ((Int, BannerItem<*>) -> Unit)? = null
    private var indicatorPositionChangedListener: ((Int) -> Unit)? = null

    private val pager = ViewPager2(context)
    private val indicators = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /** Index of the page on screen. */
    val currentIndex: Int
        get() = pager.currentItem

    init {
        pager.adapter = BannerAdapter()
        // Runs for swipes and for programmatic page changes, moving the accent dot before telling
        // the listener.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                indicatorPositionChangedListener?.invoke(position)
            }
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, Conversions.dpToPx(160)))
        // The dots sit 8dp above the bottom edge, on top of the pager, because FrameLayout draws
        // later children over earlier ones.
        addView(indicators, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = Conversions.dpToPx(8)
        })
    }

    fun setData(list: List<BannerItem<*>>) {
        items.clear()
        // The elements are copied into the view's own list, so later changes to the caller's list
        // don't reach the pager.
        items.addAll(list)
        pager.adapter?.notifyDataSetChanged()
        indicators.removeAllViews()
        // A single page needs no dots.
        if (items.size > 1) {
            // One dot per item: 3 items give three 6dp dots, each taking 12dp with its 3dp margins
            // on both sides.
            repeat(items.size) {
                indicators.addView(ImageView(context), LinearLayout.LayoutParams(Conversions.dpToPx(6), Conversions.dpToPx(6)).apply {
                    marginStart = Conversions.dpToPx(3)
                    marginEnd = Conversions.dpToPx(3)
                })
            }
        }
        // The new dots start without a colour, so the page the pager holds is marked right away.
        updateIndicators(pager.currentItem)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BannerItem<*>> setOnItemClickListener(listener: (Int, T) -> Unit) {
        // T is erased, so a listener typed for other items than those given to setData fails with
        // a ClassCastException only when it is called.
        itemClickListener = { position, item -> listener(position, item as T) }
    }

    fun setOnIndicatorPositionChangedListener(listener: (Int) -> Unit) {
        indicatorPositionChangedListener = listener
    }

    private fun updateIndicators(selected: Int) {
        // Each dot gets a fresh oval; with 3 dots and page 1 selected they read white, accent,
        // white. With no dots there is nothing to colour.
        for (i in 0 until indicators.childCount) {
            (indicators.getChildAt(i) as ImageView).setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, if (i == selected) R.color.colorAccent else android.R.color.white))
            })
        }
    }

    private inner class BannerAdapter : RecyclerView.Adapter<BannerHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return BannerHolder(image)
        }

        override fun onBindViewHolder(holder: BannerHolder, position: Int) {
            val item = items[position]
            holder.image.contentDescription = item.getName()
            ImageLoader.with(holder.image)
                .load(item.getImageUrl())
                .placeholder(imageOptions.placeholderRes)
                .error(imageOptions.errorRes)
                .into(holder.image)
            // The position is read from the holder at click time, while item is the one captured
            // when this page was bound.
            holder.image.setOnClickListener { itemClickListener?.invoke(holder.bindingAdapterPosition, item) }
        }
    }

    private class BannerHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
