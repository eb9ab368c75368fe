/*
 * Shows a looping, auto-advancing image carousel with indicator dots and a mask overlay at the
 * bottom. A horizontal RecyclerView with a PagerSnapHelper pages through an adapter that reports
 * Int.MAX_VALUE items and maps each position onto the real list by modulo, and setData starts
 * mid-range so both swipe directions have room. A self-reposting Handler runnable scrolls one page
 * per interval, and attach, detach, visibility and drag callbacks start or pause it through
 * autoScrollState. When a scroll settles, the listener reads the landed position, repaints the
 * dots, notifies the indicator listener and restarts the timer.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager.widget.ViewPager
import com.elritix.domain.model.ActOperation
import app.glide.ImageLoader
import ff.DensityUtil
import elritix.io.component.R

open class BannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val adapter = BannerAdapter()
    private val recyclerView = NoConflictRecyclerView(context)
    private val handler = Handler()
    val indicatorContainer: LinearLayout = LinearLayout(context)
    /**
     * Width divided by height; onMeasure derives the height from it, so 1.5 on a 300 px width
     * gives 200 px.
     */
    private var aspectRatio = 1.0f
    private var intervalMillis = 5000L
    /**
     * An adapter position in the virtual range, not an item index; reduce it with % items.size
     * before using it as an index.
     */
    private var currentPosition = 0
    private val normalIndicator = GradientDrawable()
    private val selectedIndicator = GradientDrawable()

    /**
     * 0 before the first start, 1 while a runnable chain is queued, 2 after a pause; only state 1
     * stops startAutoScroll from posting, so at most one chain runs at a time.
     */
    private var autoScrollState: Int = 0
    /**
     * Posts its next tick before the checks, so the chain keeps running while the view is hidden
     * or holds fewer than two items and only skips scrolling on those ticks.
     */
    private val autoScrollRunnable: Runnable = Runnable {
        handler.postDelayed(autoScrollRunnable, intervalMillis)
        if (!isShown) return@Runnable
        if (adapter.items.size < 2) return@Runnable
        // Advances one adapter position; when the smooth scroll settles, the idle branch of the
        // scroll listener re-reads currentPosition and updates the dots.
        recyclerView.smoothScrollToPosition(++currentPosition)
    }

    init {
        val defIndicatorSize = DensityUtil.dpToPx(8)
        val defIndicatorBottomMargin = DensityUtil.dpToPx(16)
        val a1 = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        val indicatorSize = a1.getDimensionPixelSize(
            R.styleable.BannerView_elritix_indicator_size,
            defIndicatorSize
        )
        val indicatorBottomMargin =
            a1.getDimensionPixelSize(
                R.styleable.BannerView_elritix_indicator_bottom_margin,
                defIndicatorBottomMargin
            )
        val indicatorColorDefault =
            a1.getColor(R.styleable.BannerView_elritix_indicator_color_default, 0x7bffffff)
        val indicatorColorSelected =
            a1.getColor(R.styleable.BannerView_elritix_indicator_color_selected, 0xffffffff.toInt())
        val indicatorNewShap =
            a1.getBoolean(R.styleable.BannerView_elritix_indicator_newshap, false)
        aspectRatio = a1.getFloat(R.styleable.BannerView_elritix_ratio, 1f)
        a1.recycle()

        // Stable ids come from getItemId, which hashes the image URL, so items sharing a URL also
        // share an id.
        adapter.setHasStableIds(true)
        val recyclerView = this.recyclerView.apply {
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    // banner images less than 2 shouldn't scroll.
                    return this@BannerView.adapter.items.size > 1
                }
            }
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = this@BannerView.adapter
            isFocusable = false
            isFocusableInTouchMode = false
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // States 0 and 1 are RecyclerView.SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING;
                // settling falls through to the empty branch.
                when (newState) {
                    0 -> {
                        this@BannerView.recyclerView.clearFocus()
                        currentPosition =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val i = currentPosition
                        indicatorContainer.let {
                            val childCount = it.childCount
                            if (0 == childCount) return@let
                            // With two or more items there is one dot per item, so modulo yields
                            // the item index: with 3 items setData lands on 1073741823, and one
                            // swipe forward to 1073741824 selects dot 1.
                            val position = i % childCount
                            for (j in 0 until childCount) {
                                val imageView = it.getChildAt(j) as ImageView
                                val indicator =
                                    if (j == position) selectedIndicator else normalIndicator
                                imageView.setImageDrawable(indicator)
                            }
                            indicatorPositionListener?.onIndicatorPositionChanged(position)
                        }
                        // Resumes the timer after a drag paused it; if the chain is still running
                        // this only stores the interval.
                        startAutoScroll(intervalMillis)
                    }
                    1 -> {
                        this@BannerView.recyclerView.requestFocus()
                        // A user drag pauses auto scroll so it does not fight the finger; the idle
                        // branch restarts it once the page settles.
                        if (autoScrollState == 1) {
                            autoScrollState = 2
                            handler.removeCallbacksAndMessages(null)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
        indicatorContainer.apply {
            setPadding(
                indicatorSize, indicatorSize, indicatorSize, indicatorSize
            )
            gravity = Gravity.CENTER
        }
        val maskView = View(context).apply {
            setBackgroundResource(R.drawable.bg_banner_mask)
        }
        addView(
            recyclerView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val wm =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // Integer division runs first, so the mask height is a multiple of 62: a 1080 px wide
            // display gives 1080 / 335 = 3, then 3 * 62 = 186 px.
            height = dm.widthPixels / 335 * 62
            gravity = Gravity.BOTTOM
        })
        addView(
            indicatorContainer,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = indicatorBottomMargin
            }
        )
        normalIndicator.apply {
            // With the new-shape flag each indicator is a bar indicatorSize wide and 2 dp tall
            // instead of a square dot; both shapes use the same corner radius.
            if (indicatorNewShap) {
                setSize(indicatorSize, DensityUtil.dpToPx(2))
                setColor(indicatorColorDefault)
                cornerRadius = indicatorSize.toFloat()
            } else {
                setSize(indicatorSize, indicatorSize)
                setColor(indicatorColorDefault)
                cornerRadius = indicatorSize.toFloat()
            }
        }
        selectedIndicator.apply {
            if (indicatorNewShap) {
                setSize(indicatorSize, DensityUtil.dpToPx(2))
                setColor(indicatorColorSelected)
                cornerRadius = indicatorSize.toFloat()
            } else {
                setSize(indicatorSize, indicatorSize)
                setColor(indicatorColorSelected)
                cornerRadius = indicatorSize.toFloat()
            }
        }
    }

    /**
     * Always stores the interval but posts only when no chain is running, so repeated calls from
     * attach, visibility and the scroll listener never stack runnables; a running chain uses the
     * new interval on its next self-post.
     */
    fun startAutoScroll(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
        if (autoScrollState != 1) {
            autoScrollState = 1
            handler.postDelayed(autoScrollRunnable, intervalMillis)
        }
    }

    /**
     * Walks up to the nearest ViewPager ancestor and disallows its interception on every event
     * before the children see it, so horizontal swipes move the banner instead of the outer pager.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var parent: ViewParent? = parent
        while (parent != null) {
            if (parent is ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true)
                break
            }
            parent = parent.parent
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reduces the virtual position to an item index; with no items set the modulo divides by zero
     * and throws ArithmeticException.
     */
    open fun getCurrentIndex(): Int {
        return currentPosition % adapter.items.size
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll(intervalMillis)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoScrollState == 1) {
            autoScrollState = 2
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Height always comes from the measured width and aspectRatio, ignoring the parent's height
     * spec, and children are remeasured at exactly that height; width 1080 with ratio 2 gives 540.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w: Int = measuredWidth
        val h = (w / aspectRatio).toInt()
        measureChildren(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                h, MeasureSpec.EXACTLY
            )
        )
        setMeasuredDimension(w, h)
    }

    /**
     * visibility belongs to changedView, which may be an ancestor, so this can start the timer
     * while this view itself stays hidden; the runnable's isShown check skips those ticks.
     */
    final override fun onVisibilityChanged(@NonNull changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAutoScroll(intervalMillis)
        } else {
            if (autoScrollState == 1) {
                autoScrollState = 2
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * An empty list is ignored and the old items stay; otherwise any pending tick is dropped and,
     * if the chain was running, re-posted so the next auto scroll comes a full interval after the
     * new data.
     */
    open fun setData(list: List<BannerItem<*>>) {
        if (list.isEmpty()) return
        handler.removeCallbacksAndMessages(null)
        if (autoScrollState == 1) handler.postDelayed(autoScrollRunnable, intervalMillis)
        adapter.items.clear()
        val size = list.size

        indicatorContainer.let {
            if (it.childCount > 0) it.removeAllViews()
        }

        // Dots are built only for two or more items, so a single banner shows none; the selected
        // dot is picked from currentPosition before it is reset below.
        if (size > 1) {
            val dsize = DensityUtil.dpToPx(8)
            indicatorContainer.apply {
                removeAllViews()
                val position = currentPosition % size
                for (i in 0 until size) {
                    val imageView = ImageView(context)
                    val indicator = if (i == position) selectedIndicator else normalIndicator
                    imageView.setImageDrawable(indicator)
                    imageView.setPadding(dsize / 3, 0, dsize / 3, 0)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    addView(imageView, lp)
                }
            }
        }
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        // Starts near the middle of the virtual range, rounded down to a multiple of the list size
        // so item 0 shows first: with 4 items, 1073741823 - 3 = 1073741820.
        currentPosition = Int.MAX_VALUE / 2
        currentPosition -= currentPosition % list.size
        val i = currentPosition
        recyclerView.scrollToPosition(i)
    }

    private var indicatorPositionListener: OnIndicatorPositionChangedListener? = null

    open fun setOnIndicatorPositionChangedListener(
        listener: OnIndicatorPositionChangedListener,
    ) {
        indicatorPositionListener = listener
    }

    /**
     * Presents the items as an endless list: getItemCount reports Int.MAX_VALUE whenever items
     * exist, and every position is reduced by % items.size.
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerView.ImageViewHolder>() {
        val items = ArrayList<BannerItem<*>>()

        /**
         * -1 marks unset; onBindViewHolder then falls back to a plain color drawable, and errorRes
         * works the same way for failed loads.
         */
        @DrawableRes
        var placeholderRes = -1

        @DrawableRes
        var errorRes = -1
        var itemClickListener: OnItemClickListener2? = null

        override fun getItemId(position: Int): Long {
            return items[position % items.size].imageUrl.hashCode().toLong()
        }

        override fun getItemCount(): Int {
            return if (items.isEmpty()) 0 else Int.MAX_VALUE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = ImageView(parent.context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            val imageViewHolder = ImageViewHolder(view)
            imageViewHolder.itemView.setOnClickListener {
                // Reads the holder's position at click time rather than at creation, because
                // recycled holders are rebound to other positions.
                itemClickListener?.onItemClick(items[imageViewHolder.bindingAdapterPosition % items.size])
            }
            return imageViewHolder
        }

        override fun onBindViewHolder(holder: ImageViewHolder, i: Int) {
            with(holder) {
                if (items.isEmpty()) return;
                val banner = items[i % items.size]
                val request = ImageLoader.with(itemView.context).load(banner.imageUrl)
                val fallback = ColorDrawable(Color.parseColor("#FFEEEEEE"))
                (if (placeholderRes == -1) request.placeholder(fallback) else request.placeholder(placeholderRes))
                    .let { if (errorRes == -1) it.error(fallback) else it.error(errorRes) }
                    .into(imageView)
            }
        }
    }

    fun interface OnIndicatorPositionChangedListener {
        fun onIndicatorPositionChanged(position: Int)
    }

    open fun setOnItemClickListener(listener: OnItemClickListener2) {
        adapter.itemClickListener = listener
    }

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    interface BannerItem<T> {
        val imageUrl: String
        val operation: ActOperation
    }

    fun interface OnItemClickListener2 {
        fun onItemClick(item: Any)
    }
}
