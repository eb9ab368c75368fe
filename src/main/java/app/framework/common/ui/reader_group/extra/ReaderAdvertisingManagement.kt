/*
 * Builds the extra views that a reader page can host: a login prompt, error and loading
 * placeholders, a book home page, a bulk chapter unlock panel and a payment panel. Each
 * reader*View method inflates its binding without attaching it, adds the root to the given
 * ExtraView, and registers a recycle callback that removes that root. It also registers a redraw
 * callback that reapplies colors from the TextLayout's current OptionConfig. The home and payment
 * views also register a refresh callback for new data. Selection state in the unlock and payment
 * panels lives in Ref.ObjectRef holders shared with their click listeners, so a listener acts on
 * whatever was picked last.
 */
package app.framework.common.ui.reader_group.extra

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.ui.payment.PaymentProductItem
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import com.welvano.app.extra.ExtraView

import app.function.Function6

import app.model.Book
import app.model.ChapterDownloadItem
import app.model.PaymentChannel

import payment.Balance2
import payment.PaymentData
import payment.UnlockData

import group.deny.reader.config.OptionConfig

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.ui.binding.UnlockListBinding
import app.ui.binding.ErrorBinding
import app.ui.binding.BookDetailBinding3
import app.ui.binding.ConstraintRootBinding
import app.ui.binding.LoginFragmentBinding
import app.ui.binding.WalletBalanceBinding
import app.ui.binding.PaymentLayoutBinding

import app.glide.ImageLoader
import text.layout.TextLayout
import message.MessageTransformer
import util.dpToPx
import i2.BlurTransformation
import app.util.AppUtils
import domain.ComponentState
import group.deny.app.analytics.MarketingEventLogger

/**
 * A single instance with no fields of its own. Every view built here keeps its state in locals
 * captured by the ExtraView callbacks. CoroutineScope is delegated to a scope bound to
 * Dispatchers.Main.
 */
object ReaderAdvertisingManagement : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    fun readerLoginView(
        context: Context,
        parentView: ExtraView,
        authorClick: () -> Unit,
        facebookClick: () -> Unit,
        layout: TextLayout,
    ) {
        // Inflated with attachToParent false and added by hand below, so the recycle callback can
        // remove exactly this root.
        val mBinding = LoginFragmentBinding.inflate(LayoutInflater.from(context), parentView, false)
        mBinding.loginBtn.setOnClickListener { authorClick.invoke() }
        mBinding.loginFacebookBtn.setOnClickListener { facebookClick.invoke() }
        // Assigning paintFlags replaces every existing flag, anti-aliasing included, so the next
        // line turns anti-aliasing back on for the underlined text.
        mBinding.loginBtn.run {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }
        applyLoginTheme(mBinding, layout.config, context)
        parentView.addView(mBinding.root)
        // Removing the root on recycle lets the same ExtraView host a different page's view
        // afterwards.
        parentView.setOnRecycle {
            parentView.removeView(mBinding.root)
        }
        // layout.config is read again on each redraw, so a theme switch made after creation is
        // picked up.
        parentView.setOnReDraw {
            applyLoginTheme(mBinding, layout.config, context)
        }
    }

    /**
     * Colors the title and background from the config, then paints the fade mark from the same
     * background color with alpha arguments 252 and 5. The mark is only repainted when the
     * drawable is a ColorDrawable, which every branch of backgroundDrawable returns.
     */
    fun applyLoginTheme(binding: LoginFragmentBinding, config: OptionConfig, context: Context) {
        binding.loginTitle.setTextColor(config.textColor())
        binding.loginBg.background = config.backgroundDrawable(context)
        val color = config.backgroundDrawable(context)
        if (color is ColorDrawable) {
            val color1 = AppUtils.withAlpha(color.color, 252)
            val color2 = AppUtils.withAlpha(color.color, 5)
            binding.loginMarkBg.setColors(color1, color2)
        }
    }

    /**
     * The retry callback receives the same error object this view was built with, so the caller
     * can decide what to reload from it.
     */
    fun readerErrorView(
        context: Context,
        error: Any?,
        parentView: ExtraView,
        retry: (Any?) -> Unit,
    ) {
        val mBinding = ErrorBinding.inflate(LayoutInflater.from(context), parentView, false)
        mBinding.errorBtn.setOnClickListener {
            retry.invoke(error)
        }
        parentView.addView(mBinding.rootLayout)
        parentView.setOnRecycle {
            parentView.removeView(mBinding.rootLayout)
        }
        // An empty redraw callback is registered because the error layout takes no theme colors
        // here.
        parentView.setOnReDraw { }
    }

    /**
     * The loading placeholder is only added and removed; nothing in it is themed or refreshed.
     */
    fun readerLoadingView(
        context: Context,
        parentView: ExtraView
    ) {
        val mBinding =
            ConstraintRootBinding.inflate(LayoutInflater.from(context), parentView, false)
        parentView.addView(mBinding.root)
        parentView.setOnRecycle {
            parentView.removeView(mBinding.root)
        }
        parentView.setOnReDraw { }
    }

    @SuppressLint("SetTextI18n")
    fun readerHomePagerView(
        context: Context,
        data: Any?,
        parentView: ExtraView,
        layout: TextLayout,
        flItemClick: (String, String) -> Unit,
        clickView: () -> Unit,
        clickReview: () -> Unit,
        viewAll: (Any?) -> Unit,
    ) {
        // Expects data as Pair(Book, reviewCount). A Pair with other types returns before anything
        // is added or registered. Data that is not a Pair still adds the unfilled layout and its
        // callbacks.
        val mBinding =
            BookDetailBinding3.inflate(LayoutInflater.from(context), parentView, false)
        // Kept outside the Pair branch so the redraw callback can rebuild the tags and age icon
        // for the same book.
        var mBook: Book? = null
        if (data is Pair<*, *>) {
            val (bookData, reviews) = data
            if (bookData !is Book || reviews !is Int) return
            mBook = bookData
            // Background image: the vertical cover, blurred. A null cover loads an empty string,
            // so Glide falls to the error request, which blurs the bundled default cover instead.
            ImageLoader.with(mBinding.mask)
                .asBitmap().load(bookData.cover?.vert ?: "")
                .error(
                    ImageLoader.with(mBinding.mask).asDrawable()
                        .load(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.reader_default_cover
                            )
                        )
                        .transform(BlurTransformation(context.applicationContext))
                )
                .placeholder(R.drawable.place_holder_cover)
                .transform(BlurTransformation(context.applicationContext))
                .listener(object : RequestListener<Bitmap> {
                    // Both outcomes refresh blurMask, which is drawn over the blurred image.
                    // Returning false leaves Glide to put the error drawable or the bitmap into
                    // the target as usual.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        mBinding.blurMask.refreshBlur()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        mBinding.blurMask.refreshBlur()
                        return false
                    }
                }).into(mBinding.mask)
            // The sharp foreground cover uses the same source and fallbacks. Its listener
            // refreshes blurMask again on either result.
            ImageLoader.with(mBinding.cover)
                .asBitmap().load(bookData.cover?.vert ?: "")
                .error(R.drawable.reader_default_cover).placeholder(R.drawable.place_holder_cover)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        mBinding.blurMask.refreshBlur()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        mBinding.blurMask.refreshBlur()
                        return false
                    }
                }).into(mBinding.cover)
            mBinding.title.text = bookData.title
            val author = mBinding.author
            // An authorId above zero marks the author as linkable: ">" is appended and the text
            // underlined. The click handler below checks the same condition, so the look and the
            // behaviour stay in step.
            if (bookData.authorId > 0) {
                author.text = "${bookData.author}>"
                author.paintFlags = author.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                author.text = bookData.author
            }
            author.isVisible = bookData.author.isNotBlank()
            // "%.1f" gives one decimal in the default locale, e.g. a score of 4.56 shows as "4.6".
            // A score of zero or below shows the no-score text.
            val score = if (bookData.score > 0f) context.getString(
                R.string.reader_page_home_score,
                String.format("%.1f", bookData.score)
            ) else context.getString(R.string.reader_page_home_no_score)
            mBinding.score.text = score
            // readNum is a string. Only the exact value "0" selects the no-reads text; any other
            // value is inserted as given.
            val reads = if (bookData.readNum == "0")
                context.getString(
                    R.string.reader_page_home_no_read
                )
            else context.getString(
                R.string.reader_page_home_read,
                bookData.readNum
            )
            mBinding.readNum.text = reads
            // Only serialStatus 2 counts as finished. Every other value, unknown ones included,
            // shows the publishing label.
            val statusId = when (bookData.serialStatus) {
                2 -> R.string.book_finished_briefness
                else -> R.string.book_publishing_briefness
            }
            val status = context.getString(statusId)
            mBinding.serialStatus.text = status
            val reviewText =
                context.getString(R.string.reader_page_home_reviews, reviews.formatCount())
            mBinding.reviews.text = reviewText
            // The review count is underlined because the reviews text is clickable (clickReview).
            mBinding.reviews.paintFlags = mBinding.reviews.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            val config = layout.config
            val isNight = config.isNightMode()
            // The same two palettes are repeated in the redraw callback below. A color change must
            // be made in both places, or the page will change look after the first redraw.
            if (isNight) {
                mBinding.maskView.isVisible = true
                mBinding.serialStatus.setTextColor(Color.parseColor("#4DFFFFFF"))
                mBinding.blurMask.setOverlayColor(Color.parseColor("#8C000000"))
                mBinding.author.setTextColor(Color.parseColor("#4DFFFFFF"))
                mBinding.title.setTextColor(Color.parseColor("#80FFFFFF"))
                mBinding.score.setTextColor(Color.parseColor("#80FFFFFF"))
                mBinding.readNum.setTextColor(Color.parseColor("#80FFFFFF"))
                mBinding.reviews.setTextColor(Color.parseColor("#4DFFFFFF"))
                mBinding.desc.setTextColor(Color.parseColor("#66FFFFFF"))
                mBinding.descViewAll.setTextColor(Color.parseColor("#664567FF"))
                mBinding.bottomTips.setTextColor(Color.parseColor("#33FFFFFF"))
            } else {
                mBinding.maskView.isVisible = false
                mBinding.serialStatus.setTextColor(Color.parseColor("#80000000"))
                mBinding.blurMask.setOverlayColor(Color.parseColor("#bbFFFFFF"))
                mBinding.author.setTextColor(Color.parseColor("#80000000"))
                mBinding.title.setTextColor(Color.parseColor("#FF1B1B1B"))
                mBinding.score.setTextColor(Color.parseColor("#FF1B1B1B"))
                mBinding.readNum.setTextColor(Color.parseColor("#FF1B1B1B"))
                mBinding.reviews.setTextColor(Color.parseColor("#80000000"))
                mBinding.desc.setTextColor(Color.parseColor("#CC000000"))
                mBinding.descViewAll.setTextColor(Color.parseColor("#FF4567FF"))
                mBinding.bottomTips.setTextColor(Color.parseColor("#66000000"))
            }
            if (bookData.tags.isNotEmpty()) {
                // Tags are split on commas, and blank pieces are skipped in the loop, e.g.
                // "Romance,,CEO" yields two chips.
                var tagsList = bookData.tags.split(",")
                if (tagsList.isEmpty()) {
                    tagsList = bookData.tags.split(";")
                }
                // Existing chips are cleared first so a rebuild does not append duplicates.
                mBinding.bookFlow.removeAllViews()
                tagsList.forEach { tag ->
                    if (tag.isBlank()) return@forEach
                    val tagView = LayoutInflater.from(context).inflate(
                        R.layout.reader_item_book_tab,
                        mBinding.bookFlow,
                        false
                    ) as TextView
                    tagView.text = tag
                    tagView.setBackgroundResource(
                        if (isNight) R.drawable.bg_btn_solid_1affffff_14 else R.drawable.bg_btn_solid_14000000_14
                    )
                    tagView.setTextColor(
                        Color.parseColor(
                            if (isNight) "#4DFFFFFF" else "#A3000000"
                        )
                    )
                    // A tag click reports the tag text together with the book id as a string.
                    tagView.setOnClickListener {
                        flItemClick(tag, bookData.id.toString())
                    }
                    mBinding.bookFlow.addView(tagView)
                }
                mBinding.bookFlow.isVisible = true
            } else mBinding.bookFlow.isVisible = false
            val desc =
                (mBook as Book).desc.ifEmpty { context.getString(R.string.detail_no_intro) }
            mBinding.desc.text = desc
            // Width over height picks the collapsed length. For 1080x1920, 0.5625 is above 0.56,
            // so 3 lines. For 1080x2400, 0.45 gives 5 lines.
            val scale = context.resources.displayMetrics.widthPixels.toFloat() /
                context.resources.displayMetrics.heightPixels
            val maxLine = if (scale > 0.56) 3 else 5
            // Runs once just before the next draw, when desc has been laid out and lineCount is
            // real. Clamping happens only above five lines, e.g. 7 lines with maxLine 3 are cut to
            // 3 and "view all" is shown.
            OneShotPreDrawListener.add(mBinding.desc) {
                val lineCount = mBinding.desc.lineCount
                mBinding.descViewAll.isVisible = lineCount > maxLine
                if (lineCount > 5) {
                    mBinding.desc.maxLines = maxLine
                }
            }
            // An empty ageClass hides the badge. Any non-empty value gets an icon from
            // getAgeClassIcon.
            if (bookData.ageClass.isNotEmpty()) {
                mBinding.ageClass.run {
                    isVisible = true
                    setImageResource(getAgeClassIcon(bookData.ageClass, isNight))
                }
            } else mBinding.ageClass.isVisible = false
            // Clicks on a plain (non-linkable) author do nothing, matching the styling set above.
            author.setOnClickListener {
                if (bookData.author.isNotBlank() && bookData.authorId > 0) clickView.invoke()
            }
            mBinding.reviews.setOnClickListener {
                clickReview.invoke()
            }
            mBinding.descViewAll.setOnClickListener {
                // View All hands the whole Book to the caller rather than just the description.
                viewAll.invoke(bookData)
            }
        }
        parentView.addView(mBinding.root)
        parentView.setOnRecycle {
            parentView.removeView(mBinding.root)
        }
        // Night mode is re-read from the current config, and the same colors as the first build
        // are applied. maskView visibility is also switched.
        parentView.setOnReDraw {
            if (layout.config.isNightMode()) {
                mBinding.serialStatus.setTextColor(Color.parseColor("#4DFFFFFF"))
                mBinding.blurMask.setOverlayColor(Color.parseColor("#8C000000"))
                mBinding.author.setTextColor(Color.parseColor("#4DFFFFFF"))
                mBinding.title.setTextColor(Color.parseColor("#80FFFFFF"))
                mBinding.score.setTextColor(Color.parseColor("#80FFFFFF"))
                mBinding.readNum.setTextColor(Color.parseColor("#80FFFFFF"))
                mBinding.reviews.setTextColor(Color.parseColor("#4DFFFFFF"))
                mBinding.desc.setTextColor(Color.parseColor("#66FFFFFF"))
                mBinding.descViewAll.setTextColor(Color.parseColor("#664567FF"))
                mBinding.bottomTips.setTextColor(Color.parseColor("#33FFFFFF"))
                mBinding.maskView.isVisible = true
            } else {
                mBinding.serialStatus.setTextColor(Color.parseColor("#80000000"))
                val dark = "#bbFFFFFF"
                mBinding.blurMask.setOverlayColor(Color.parseColor(dark))
                mBinding.author.setTextColor(Color.parseColor("#80000000"))
                mBinding.title.setTextColor(Color.parseColor("#FF1B1B1B"))
                mBinding.score.setTextColor(Color.parseColor("#FF1B1B1B"))
                mBinding.readNum.setTextColor(Color.parseColor("#FF1B1B1B"))
                mBinding.reviews.setTextColor(Color.parseColor("#80000000"))
                mBinding.desc.setTextColor(Color.parseColor("#CC000000"))
                mBinding.descViewAll.setTextColor(Color.parseColor("#FF4567FF"))
                mBinding.bottomTips.setTextColor(Color.parseColor("#66000000"))
                mBinding.maskView.isVisible = false
            }
            // mBook is null when the data was not a valid Pair, in which case tags and age class
            // are left alone.
            mBook?.also {
                if (it.tags.isNotEmpty()) {
                    var tagsList = it.tags.split(",")
                    if (tagsList.isEmpty()) {
                        tagsList = it.tags.split(";")
                    }
                    mBinding.bookFlow.removeAllViews()
                    // Unlike the first build, this rebuild skips any tag once the flow already
                    // holds five chips.
                    tagsList.forEach { tag ->
                        if (tag.isBlank() || mBinding.bookFlow.childCount > 4) return@forEach
                        val tagView = LayoutInflater.from(context).inflate(
                            R.layout.reader_item_book_tab,
                            mBinding.bookFlow,
                            false
                        ) as TextView
                        tagView.text = tag
                        tagView.setBackgroundResource(
                            if (layout.config.isNightMode()) R.drawable.bg_btn_solid_1affffff_14 else R.drawable.bg_btn_solid_14000000_14
                        )
                        tagView.setTextColor(
                            Color.parseColor(
                                if (layout.config.isNightMode()) "#4DFFFFFF" else "#A3000000"
                            )
                        )
                        tagView.setOnClickListener { _ ->
                            flItemClick(tag, it.id.toString())
                        }
                        mBinding.bookFlow.addView(tagView)
                    }
                    mBinding.bookFlow.isVisible = true
                } else mBinding.bookFlow.isVisible = false
                if (it.ageClass.isNotEmpty()) {
                    mBinding.ageClass.run {
                        isVisible = true
                        setImageResource(getAgeClassIcon(it.ageClass, layout.config.isNightMode()))
                    }
                } else mBinding.ageClass.isVisible = false
            }
        }
        // Only the review count is refreshed, and only when the new data is a Pair whose second
        // part is an Int. Anything else is ignored.
        parentView.setRefreshExtraData { data ->
            if (data is Pair<*, *> && data.second is Int) {
                val reviews = data.second as Int
                val reviewText =
                    context.getString(R.string.reader_page_home_reviews, reviews.formatCount())
                mBinding.reviews.text = reviewText
            }
        }
    }

    /**
     * Rounds down, never up, and drops a trailing ".0". For example: 30 → "< 50", 999 → "999",
     * 1000 → "1K", 1250 → "1.2K", 1999999 → "1.9M", Int.MAX_VALUE → "2.1B". Values below zero also
     * fall to the last branch. DecimalFormat uses the default locale's decimal separator.
     */
    fun Int.formatCount(): String {
        return when (this) {
            in 0..49 -> "< 50"
            in 50 until 1_000 -> "$this"
            in 1_000 until 1_000_000 -> DecimalFormat("#.#K").also {
                it.roundingMode = RoundingMode.FLOOR
            }.format(this / 1000.0)

            in 1_000_000 until 1_000_000_000 -> DecimalFormat("#.#M").also {
                it.roundingMode = RoundingMode.FLOOR
            }.format(this / 1000_000.0)

            else -> DecimalFormat("#.#B").also {
                it.roundingMode = RoundingMode.FLOOR
            }.format(this / 1000_000_000.0)
        }
    }

    /**
     * Returns a drawable id for the age badge. "17+", "13+" and "10+" have their own icons. Any
     * other string gets the eighteen-plus icon, in the night or reader variant.
     */
    fun getAgeClassIcon(ageClass: String, isNight: Boolean): Int {
        return when (ageClass) {
            "17+" -> if (isNight) R.drawable.ic_book_detail_age_warning_seventeen_plus_night else R.drawable.ic_book_detail_age_warning_seventeen_plus_reader
            "13+" -> if (isNight) R.drawable.ic_book_detail_age_warning_thirteen_plus_nigth else R.drawable.ic_book_detail_age_warning_thirteen_plus_reader
            "10+" -> if (isNight) R.drawable.ic_book_detail_age_warning_ten_plus_night else R.drawable.ic_book_detail_age_warning_ten_plus_reader
            else -> if (isNight) R.drawable.ic_book_detail_age_warning_eighteen_plus_nigth else R.drawable.ic_book_detail_age_warning_eighteen_plus_reader
        }
    }

    // 自动解锁、金额、按钮
    @SuppressLint("SetTextI18n")
    fun readerUnlockView(
        context: Context,
        data: Any?,
        parentView: ExtraView,
        layout: TextLayout,
        unlockCallback: (Int, Boolean, Boolean, Int) -> Unit,
    ) {
        // The panel is added and themed before the data is checked. Only UnlockData with a balance
        // and at least one item gets a list, a selection and a click listener on the unlock
        // button.
        val mBinding =
            UnlockListBinding.inflate(LayoutInflater.from(context), parentView, false)
        parentView.addView(mBinding.root)
        applyUnlockTheme(context, layout, mBinding)
        // The adapter is created even without data so the redraw callback always has one to
        // update.
        val unlockAdapter = ReaderUnlockBulkAdapter(layout)
        if (data is UnlockData) {
            mBinding.unlockPageState.setState(StatusLayout.State.CONTENT, false)
            data.balance?.also { balance ->
                with(mBinding.paymentBalanceHeader) {
                    coinValue.text = balance.coin.toString()
                    voucherValue.text = balance.voucher.toString()
                    gemsValue.text = balance.premium.toString()
                }
                // Balance type 4 is the case that updateUnlockItem labels as "all"; the
                // auto-unlock option is hidden for it.
                mBinding.autoUnlock.isVisible = balance.type != 4
                data.items.let { items ->
                    if (items.items.isNotEmpty()) {
                        // Preselects the first item whose chapterNum equals selectedCount. With
                        // chapterNums [1, 5, 10], a selectedCount of 5 gives 1; a selectedCount of
                        // 3 matches nothing, so -1 is raised to 0.
                        val selectIndex =
                            items.items.indexOfFirst { it.chapterNum == items.selectedCount }.coerceAtLeast(0)
                        unlockAdapter.setNewData(items.items)
                        // The adapter is only notified when the position actually changes.
                        if (selectIndex != unlockAdapter.selectedPosition) {
                            unlockAdapter.selectedPosition = selectIndex
                            unlockAdapter.notifyDataSetChanged()
                        }
                        // Shared with the unlock button listener so it sees the item picked later
                        val selectItem = Ref.ObjectRef<ChapterDownloadItem?>()
                        selectItem.element = items.items[selectIndex]
                        // Price text and button label start out for the preselected item.
                        updateUnlockItem(context, balance, selectItem.element!!, mBinding)
                        // Unlock options are laid out in a grid of three columns.
                        val layoutManager = GridLayoutManager(context, 3)
                        mBinding.unlockList.layoutManager = layoutManager
                        mBinding.unlockList.adapter = unlockAdapter
                        mBinding.unlockList.addOnItemTouchListener(object : OnItemClickListener() {
                            override fun onSimpleItemClick(
                                adapter: BaseQuickAdapter<*, *>?,
                                view: View?,
                                position: Int
                            ) {
                                // Any click whose data entry is not a ChapterDownloadItem is
                                // ignored.
                                val item =
                                    adapter?.data?.get(position)
                                if (item is ChapterDownloadItem) {
                                    // Writing into the shared holder is what lets the unlock
                                    // button act on this item instead of the initial one.
                                    selectItem.element = item
                                    val gridAdapter = adapter as ReaderUnlockBulkAdapter
                                    if (position != gridAdapter.selectedPosition) {
                                        gridAdapter.selectedPosition = position
                                        gridAdapter.notifyDataSetChanged()
                                    }
                                    // Refreshes the price line and button label against the same
                                    // balance captured when the panel was built.
                                    updateUnlockItem(context, balance, item, mBinding)
                                }
                            }
                        })
                        // The listener gets the holder, not the item, so it always reads the
                        // latest selection.
                        val click = UnlockClickListener(unlockCallback, selectItem, balance, mBinding)
                        mBinding.bulkUnlockButton.setOnClickListener(click)
                    }
                }
            }
        }
        parentView.setOnRecycle {
            parentView.removeView(mBinding.root)
        }
        // The adapter gets the current layout and redraws its items so they take the new theme
        // along with the rest of the panel.
        parentView.setOnReDraw {
            unlockAdapter.mLayout = layout
            unlockAdapter.notifyDataSetChanged()
            applyUnlockTheme(context, layout, mBinding)
        }
    }

    fun updateUnlockItem(
        context: Context,
        balance: Balance2,
        item: ChapterDownloadItem,
        binding: UnlockListBinding
    ) {
        // Prices are compared as strings. Any difference means a discount, and the original price
        // is shown struck out by setPriceText.
        val isDiff = item.realPrice.toString() != item.originPrice.toString()
        val hint = context.getString(
            R.string.subscribe_chapter_price_origin,
            item.originPrice.toString()
        )
        // Type 4 uses the "all" label. Otherwise the wording follows chapterNum, e.g. 1 gives the
        // single-chapter text and 10 gives the batch text with 10 inserted.
        val label = if (item.type == 4) {
            context.getString(
                R.string.subscribe_chapter_price_all
            )
        } else {
            val unlockSize = item.chapterNum
            context.getString(
                if (unlockSize == 1)
                    R.string.subscribe_chapter_price_next_single
                else
                    R.string.subscribe_chapter_price_next_batch, unlockSize
            )
        }
        setPriceText(
            label, item.realPrice.toString(),
            context, isDiff, hint,
            binding.paymentBalanceHeader
        )
        // The three balance parts are summed. For example, coin 30 + voucher 10 + premium 0 = 40
        // against a realPrice of 45 picks "pay now"; a realPrice of 40 or less picks "continue
        // reading".
        val c = balance.run {
            coin + voucher + premium
        }
        val bt1 =
            if (item.realPrice <= c) R.string.reader_unlock_bulk_continue_reading
            else R.string.reader_unlock_bulk_pay_now
        binding.bulkUnlockButton.run {
            text = context.getString(bt1)
        }
    }

    /**
     * Same scheme as the login theme, with two fade marks: one fading from alpha argument 252 to
     * 5, the other from 252 to 1.
     */
    fun applyUnlockTheme(
        context: Context,
        layout: TextLayout,
        binding: UnlockListBinding
    ) {
        binding.autoUnlock.setTextColor(layout.config.textColor())
        val color = layout.config.backgroundDrawable(context)
        binding.paymentBg.background = color
        if (color is ColorDrawable) {
            val color1 = AppUtils.withAlpha(color.color, 252)
            val color2 = AppUtils.withAlpha(color.color, 5)
            binding.unlockBalanceMark.setColors(color1, color2)
            val color4 = AppUtils.withAlpha(color.color, 252)
            val color5 = AppUtils.withAlpha(color.color, 1)
            binding.unlockBalanceMark1.setColors(color4, color5)
        }
    }

    /**
     * Same scheme as the unlock theme, plus a third mark at the bottom that fades from 252 to 5.
     */
    fun applyPaymentTheme(
        context: Context, layout: TextLayout,
        binding: PaymentLayoutBinding
    ) {
        binding.paymentAutoUnlock.setTextColor(layout.config.textColor())
        val color = layout.config.backgroundDrawable(context)
        binding.paymentBg.background = color
        if (color is ColorDrawable) {
            val color1 = AppUtils.withAlpha(color.color, 252)
            val color2 = AppUtils.withAlpha(color.color, 5)
            binding.paymentBalanceMark.setColors(color1, color2)
            val color4 = AppUtils.withAlpha(color.color, 252)
            val color5 = AppUtils.withAlpha(color.color, 1)
            binding.paymentBalanceMark1.setColors(color4, color5)
            val color3 = AppUtils.withAlpha(color.color, 252)
            val color6 = AppUtils.withAlpha(color.color, 5)
            binding.paymentBottomMark.setColors(color3, color6)
        }
    }

    fun readerPaymentView(
        context: Context,
        paymentData: Any?,
        parentView: ExtraView,
        unlock: (Int, Any?, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
        finishCallback: () -> Unit,
        bannerVisible: (bannerType: String, bannerId: String, bannerPosition: String, visible: Boolean, eventId: String, groupId: String) -> Unit,
        autoClick: () -> Unit,
        clickChapterList: () -> Unit,
        layout: TextLayout
    ) {
        // The state helper, theme and layout listener are set up for any input. Products,
        // channels, price text and purchase handling are only wired when paymentData is
        // PaymentData.
        val mBinding =
            PaymentLayoutBinding.inflate(LayoutInflater.from(context), parentView, false)
        // The error retry action closes the panel through finishCallback rather than reloading.
        val mStateHelper = DefaultStateHelper(mBinding.productPageState)
        mStateHelper.setEmptyContent(
            R.drawable.img_list_empty_state,
            context.getString(R.string.there_is_nothing)
        )
        mStateHelper.setErrorContent(
            context.getString(R.string.something_went_wrong),
            { finishCallback.invoke() }
        )
        // When the view tree has a lifecycle owner, the helper is bound to it; the recycle
        // callback removes it again.
        parentView.findViewTreeLifecycleOwner()?.let { mStateHelper.bindLifecycle(it) }
        val bannerLayoutChanges = PaymentLayoutChangeListener(mBinding)
        mBinding.productList.addOnLayoutChangeListener(bannerLayoutChanges)
        applyPaymentTheme(
            context,
            layout,
            mBinding
        )
        val controller = ReaderPaymentDialogController(layout)
        // Shared with the click listeners so they see later product and channel changes
        val mPayProduct = Ref.ObjectRef<PaymentProductItem?>()
        val curPaymentChannel = Ref.ObjectRef<PaymentChannel?>()
        val currPlatform = Ref.ObjectRef<String?>()
        // The platform starts as an empty string. It stays empty when there are no payment
        // channels.
        currPlatform.element = ""
        var selectChannel = ""
        if (paymentData != null && paymentData is PaymentData) {
            if (paymentData.paymentChannels.isNotEmpty()) {
                // The first channel is the default until the selected channel id is applied or
                // refreshed.
                curPaymentChannel.element = paymentData.paymentChannels[0]
                currPlatform.element = paymentData.paymentChannels[0].channelCode
            }
            updateStateView(paymentData, mStateHelper, context)
            // The price line follows the balance: type 4 shows the "all" label, any other type
            // shows the text for this chapter. A price that differs from originalPrice gets the
            // struck-out hint.
            paymentData.balance?.also { balance ->
                val isDiff = balance.price.toString() != balance.originalPrice.toString()
                val hint = context.getString(
                    R.string.subscribe_chapter_price_origin,
                    balance.originalPrice.toString()
                )
                val label = if (balance.type == 4) {
                    context.getString(
                        R.string.subscribe_chapter_price_all
                    )
                } else {
                    context.getString(
                        R.string.subscribe_chapter_price_this
                    )
                }

                setPriceText(
                    label, balance.price.toString(),
                    context, isDiff, hint, mBinding.paymentBalanceHeader
                )
                with(mBinding.paymentBalanceHeader) {
                    coinValue.text = balance.coin.toString()
                    voucherValue.text = balance.voucher.toString()
                    gemsValue.text = balance.premium.toString()
                }

                mBinding.paymentAutoUnlock.isVisible = balance.type != 4
            }
            // Starts the purchase with whichever product and channel the holders carry at click
            // time.
            val unlockListener = PaymentSkuClickListener(
                mPayProduct,
                unlock,
                mBinding,
                paymentData,
                curPaymentChannel,
                currPlatform
            )
            mBinding.startPurchase.setOnClickListener(unlockListener)
            // Called by the controller when a product is chosen. Prices are in minor units, e.g.
            // 499 becomes 4.99 in the product's currency. A non-empty priceValue is shown instead
            // of that formatted amount.
            controller.updatePayProduct = { product ->
                mPayProduct.element = product
                val price = AppUtils.formatPrice(
                    product.product.price / 100f,
                    product.product.currency
                )
                mBinding.startPurchase.run {
                    text = context.getString(
                        R.string.pay_dia_confirm_and_pay,
                        product.product.priceValue.ifEmpty { price },
                    )
                }
            }
            // Each call logs "event_banner_show" with a fixed position of "29" and the banner id,
            // whatever the visible flag is. It then forwards all six values, with a null groupId
            // turned into "".
            controller.bannerVisibleChangeListener = Function6<String, String, String, Boolean, String, String?, Unit> { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                MarketingEventLogger.mFbLogger.logEvent(
                    "event_banner_show",
                    bundleOf("position" to "29", "event_id" to bannerId)
                )
                bannerVisible(bannerType, bannerId, bannerPosition, visible, eventId, groupId ?: "")
            }
            val paymentClick = ReaderPaymentClickListener(
                controller,
                clickChapterList,
                context,
                autoClick,
                unlock,
                mBinding,
                paymentData,
                curPaymentChannel,
                currPlatform
            )
            // Item clicks inside the product list go to this listener, which shares the same
            // channel and platform holders.
            controller.setOnEpoxyItemClickedListener(paymentClick)
            controller.setReaderPaymentData(paymentData)
            selectChannel = paymentData.selectedChannel
            // The selected channel is applied after the data is set, and remembered in
            // selectChannel so refreshes can spot a change.
            controller.updateCurrentChannel(selectChannel)
            // A wrap-content EpoxyRecyclerView would pick a horizontal list; the products stack in one column.
            mBinding.productList.layoutManager = GridLayoutManager(context, 1)
            // itemAnimator is cleared so rebuilt product rows swap in without change animations.
            mBinding.productList.setAdapter(controller.adapter)
            mBinding.productList.itemAnimator = null
            // Added once here because each call inflates a fresh binding.
            mBinding.productList.addItemDecoration(ReaderSpacingDecoration())
        }
        // The root is added even when paymentData is not PaymentData, in which case only the state
        // layout is shown.
        parentView.addView(mBinding.root)
        parentView.setOnRecycle {
            // The helper is only detached when a lifecycle owner is still found at recycle time.
            // Clearing statusLayout drops its reference to this view's layout.
            parentView.findViewTreeLifecycleOwner()?.let {
                it.lifecycle.removeObserver(mStateHelper)
                mStateHelper.statusLayout = null
            }
            parentView.removeView(mBinding.root)
        }
        // Redraw retints the panel and passes the current layout to the controller so the product
        // rows follow the theme too.
        parentView.setOnReDraw {
            applyPaymentTheme(context, layout, mBinding)
            controller.setLayout(layout)
        }
        parentView.setRefreshExtraData {
            // PaymentData refreshes the state and products. The channel holders change only when
            // its selectedChannel differs from the last one seen. A String is taken as a channel
            // id, but it is looked up in the paymentData passed at creation, not in any later
            // refresh.
            it?.also { data ->
                when (data) {
                    is PaymentData -> {
                        updateStateView(data, mStateHelper, context)
                        controller.setReaderPaymentData(data)
                        if (data.selectedChannel != selectChannel) {
                            selectChannel = data.selectedChannel
                            controller.updateCurrentChannel(selectChannel)
                            // Channels are matched by channelId as a string. No match leaves a
                            // null channel and an empty platform.
                            curPaymentChannel.element = data.paymentChannels.find { it.channelId.toString() == selectChannel }
                            currPlatform.element = curPaymentChannel.element?.channelCode ?: ""
                        }
                    }

                    is String -> {
                        selectChannel = data
                        controller.updateCurrentChannel(selectChannel)
                        if (paymentData != null && paymentData is PaymentData) {
                            curPaymentChannel.element = paymentData.paymentChannels.find { it.channelId.toString() == selectChannel }
                            currPlatform.element = curPaymentChannel.element?.channelCode ?: ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the component state onto the helper. For an error, its desc and code first go through
     * MessageTransformer to build the text shown.
     */
    fun updateStateView(
        paymentData: PaymentData,
        helper: DefaultStateHelper,
        context: Context
    ) {
        when (paymentData.state) {
            ComponentState.Loading -> {
                helper.showLoading()
            }

            ComponentState.Success -> {
                helper.showContent()
            }

            ComponentState.Empty -> {
                helper.showEmpty()
            }

            is ComponentState.Error -> {
                val error = paymentData.state as ComponentState.Error
                helper.setErrorDesc(
                    MessageTransformer.transform(
                        context,
                        error.desc,
                        error.code
                    )
                )
                helper.showError()
            }
        }
    }

    /**
     * Formats the price line from one of two string resources: with the original-price hint when
     * discounted, without it otherwise. Spans are placed by searching the formatted text, so they
     * land on the first occurrence of price and of hint.
     */
    fun setPriceText(
        nextStr: String,
        price: String, context: Context,
        discount: Boolean, hint: String,
        binding: WalletBalanceBinding
    ) {
        val chapterPrice = if (discount) {
            context.getString(
                R.string.subscribe_chapter_price_hint1,
                price,
                hint,
                nextStr,
            )
        } else {
            context.getString(R.string.subscribe_chapter_price_hint2, price, nextStr)
        }
        binding.chapterPrice.text = SpannableStringBuilder(chapterPrice).apply {
            // The price range gets bold and a darker grey.
            val s = chapterPrice.indexOf(price)
            val e = s + price.length
            setSpan(StyleSpan(Typeface.BOLD), s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.color_555555
                    )
                ), s, e,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (discount) {
                // The hint range is shrunk to 10dp and greyed, and the strikethrough leaves one
                // character at each end unstruck. For example, a six-character hint starting at 20
                // is sized over 20..26 and struck over 21..25.
                val s2 = chapterPrice.indexOf(hint)
                val e2 = s2 + hint.length
                setSpan(
                    AbsoluteSizeSpan(10f.dpToPx().toInt()),
                    s2,
                    e2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(StrikethroughSpan(), s2 + 1, e2 - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.color_999999
                        )
                    ), s2, e2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Night mode is decided solely by the theme name "night_theme".
     */
    private fun OptionConfig.isNightMode() = themeName == "night_theme"

    /**
     * Every branch returns a ColorDrawable, so the ColorDrawable checks in the theme methods pass.
     * Any unlisted theme name gets the last color.
     */
    private fun OptionConfig.backgroundDrawable(context: Context) = when (themeName) {
        "night_theme" -> ColorDrawable(ContextCompat.getColor(context, R.color.color_282828))
        "theme.2" -> ColorDrawable(Color.parseColor("#F3D89C"))
        "theme.3" -> ColorDrawable(Color.parseColor("#F0D0DE"))
        "theme.4" -> ColorDrawable(Color.parseColor("#FFFFFF"))
        "theme.5" -> ColorDrawable(Color.parseColor("#B3D4B4"))
        else -> ColorDrawable(Color.parseColor("#F1E8D7"))
    }
}
