/*
 * Runs the book reader screen. It builds the page layout from saved reading settings, wires up the
 * settings panel, toolbar, catalog drawer and bookmark drawer, and turns the view model's RxJava
 * streams into what the page view shows. Loaded chapters arrive on chapterLoadSubject. Readable
 * ones go to the page view at a resumed position, and locked ones become an unlock page or a
 * payment page fed from paymentData. The payment view model and the platform payment clients
 * report back through PaymentListener and the subscribed handlers, and a completed purchase
 * reloads the chapter through pendingChapterId. The lateinit state helpers and config are set in
 * onViewCreated before any stream is subscribed, because the handlers use them.
 */
package app.framework.common.ui.reader_group

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.epoxy_models.ItemChildClickListener
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.ui.listener.ViewActionHandler
import com.jakewharton.rxbinding3.view.clicks
import rc.AppPreferences
import app.framework.common.ui.reader.IssueReportViewModel
import per.goweii.anylayer.d_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.PaymentPlatforms
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.reader.ChapterCatalogAdapter
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.TextFontType
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ReaderBinding
import chapterstate.ContentChapter
import chapterstate.CoverChapter
import com.elritix.domain.model.PurchaseProduct
import com.opomah.app.R
import dialogs.LoadingDialog
import paymentmodel.PurchaseCallback
import app.model.PaymentChannel
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.platform_api.payment.model.ActionStatus
import java.util.concurrent.atomic.AtomicInteger
import payment.Balance2
import payment.PaymentData
import payment.PaymentListener
import paymentclient.PaymentClientFactory
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.RestoreSku
import com.welvano.app.model.BookCoverItem
import com.welvano.app.model.ChapterModel
import group.deny.reader.config.OptionConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jd.ChapterEntry
import kd.LayoutMetrics
import resource.ResourceState
import text.layout.TextLayout

class WelvaNoFragment : BaseFragment<ReaderBinding>(), PaymentListener {

    /**
     * Read once from the fragment arguments, and 0 when they are absent.
     */
    val bookId: Int by lazy { arguments?.getInt(ReaderActivity.BOOK_ID) ?: 0 }
    /**
     * Set in onCreate. It must be set before bookReaderViewModel is first touched, because the
     * lazy factory captures its value at that moment.
     */
    var chapterId: Int = 0
    /**
     * Empty when the argument is absent. It is passed to the payment view model's factory.
     */
    val sourcePage: String by lazy { arguments?.getString(ReaderActivity.SOURCE).orEmpty() }
    val source: String by lazy { arguments?.getString(ReaderActivity.POSITION).orEmpty() }

    /**
     * Created lazily with the book and starting chapter. ViewModelProvider keeps one instance per
     * owner, so the factory arguments only count on first creation.
     */
    val bookReaderViewModel: BookReaderViewModel by lazy {
        ViewModelProvider(this, BookReaderViewModel.Factory(bookId, chapterId)).get(BookReaderViewModel::class.java)
    }

    val readerBinding: ReaderBinding get() = mBinding

    /**
     * Three helpers switch loading, error, empty and content states for the page, the catalog
     * drawer and the bookmark list. All are assigned in onViewCreated and used by later callbacks.
     */
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var mBookIndexStateHelper: DefaultStateHelper
    lateinit var mBookmarkStateHelper: DefaultStateHelper

    // Set when the catalog must reopen the reader once it has loaded.
    var mNeedResetToReader = false
    /**
     * A bookmark position waiting for the next chapter that is not a preload. -1 means none, and
     * the chapter handler resets it to -1 once it is used.
     */
    var pageCounter: Int = -1
    /** The catalog's chapter count: ToolbarClickListener scrolls the catalog to its last chapter. */
    var brightness = 0
    val mBookmarkAdapter = BookmarkAdapter()
    /**
     * Set in onViewCreated. The settings listener, relayout and showMoreDialog all read or change
     * this same object that the page layout was built with.
     */
    private lateinit var config: OptionConfig
    /**
     * Kept so dismissMoreDialog can close the dialog opened last.
     */
    private var moreDialog: ReaderMoreDialog? = null
    var isAutoUnlockEnabled = false

    // What the extra views of the reader's pages (unlock, payment) keep: the chapter to open again, the purchase under way.
    var pendingChapterId = 0
    var isAutoUnlock = false
    val paymentProducts = ArrayList<PurchaseProduct>()
    var currPlatform = ""
    /**
     * The product being bought. onPurchaseResult sends the completion event only when the finished
     * SKU matches it, then clears it so the event goes only once.
     */
    var selectedProduct: PurchaseProduct? = null
    val productDetails = HashMap<String, PurchaseCallback?>()
    /**
     * Created on first use because requireContext needs the fragment to be attached.
     */
    val mLoadingDialog by lazy { LoadingDialog(requireContext()) }
    val sensorsAnalyticsViewModel by lazy { ViewModelProvider(this).get(SensorsAnalyticsViewModel::class.java) }
    // The payment page's feed: pay channels and products, the wallet and price of the chapter shown; purchases under way.
    val paymentChannels = ArrayList<PaymentChannel>()
    /**
     * Shares the paymentChannels list. Payment pages receive paymentData.copy() rather than this
     * instance, and refreshPaymentPage hands over a fresh copy.
     */
    val paymentData = PaymentData(paymentChannels = paymentChannels)
    val pendingPurchases = AtomicInteger()
    /**
     * Built lazily for every platform in PaymentPlatforms.names, with this fragment as the
     * listener. Each client is added as a lifecycle observer so it follows the fragment's
     * lifecycle, and the first access must come after attach because of requireContext.
     */
    private val paymentClients by lazy {
        PaymentClientFactory.create(requireContext(), this, PaymentPlatforms.names.toList()).also { clients -> clients.values.forEach { lifecycle.addObserver(it) } }
    }
    /**
     * Its factory captures paymentClients, so creating it also creates and registers the clients.
     */
    private val paymentModel by lazy {
        ViewModelProvider(this, ReaderPaymentDialogViewModel.ViewModelFactory(paymentClients, PaymentPlatforms.names.toList(), sourcePage))
            .get(ReaderPaymentDialogViewModel::class.java)
    }

    fun paymentViewModel(): ReaderPaymentDialogViewModel = paymentModel

    /**
     * The non-null assertion throws if this is called before onViewCreated assigns the page view's
     * layout.
     */
    fun readerConfig(): TextLayout = mBinding.readerPageView.layout!!

    /** Loads the chapter of the unlock page again, unlocking it on the way when [force] is set. */
    fun refreshChapter(force: Boolean) {
        mStateHelper.showLoading()
        // The chapter comes from pendingChapterId, not a parameter, so callers must set it first,
        // as onPurchaseResult does.
        bookReaderViewModel.refreshChapter(pendingChapterId, force)
    }

    /** The top-up dialog for this book on the pay channel [channel]. */
    fun showPaymentPage(channel: String, retain: Boolean) =
        PaymentDialogFragment.newInstance(bookId = bookId.toString(), channelCode = channel, sourcePage = "reader")
            .show(childFragmentManager, "PaymentDialogFragment")

    fun bookId(): Int = bookId

    fun viewModel(): BookReaderViewModel = bookReaderViewModel

    /**
     * A getter, so each use asks RepositoryProvider for the system repository's cache again rather
     * than holding one.
     */
    private val settings get() = RepositoryProvider.createSystemRepository().store.cache
    /**
     * The last readable chapter given to the page view, with the progress applied to it. relayout
     * and the bookmark stream use it, and it stays null while only unlock or payment pages have
     * been shown.
     */
    private var shownChapter: ChapterModel? = null
    /**
     * False until the first readable chapter arrives, so the read log's position is applied only
     * to that first chapter.
     */
    private var resumed = false
    /**
     * Seconds since the epoch at the last resume, which is where the reading span recorded on
     * pause begins.
     */
    private var readStart = 0

    fun getBook(): Int = bookId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onViewCreated, so the view model's factory sees the requested chapter.
        chapterId = arguments?.getInt(ReaderActivity.CHAPTER_ID) ?: 0
    }

    // The reader starts sign-in for a result (before a paragraph comment), so it registers the result launcher.
    override fun isBookDetail() = true

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReaderBinding =
        ReaderBinding.bind(inflater.inflate(R.layout.reader, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helpers must exist before the subscriptions below, because the handlers call them.
        mStateHelper = DefaultStateHelper(mBinding.readerStatus)
        mBookIndexStateHelper = DefaultStateHelper(mBinding.readerCatalogState)
        mBookmarkStateHelper = DefaultStateHelper(mBinding.bookmarkStatusLayout)
        mStateHelper.showLoading()
        // Each stored setting falls back to the config's own value. settings.getInt takes the
        // default first and the key second, while getString and getBoolean take the key first.
        val config = OptionConfig(requireContext())
        config.textSizeSp = settings.getInt(config.textSizeSp, "reader_text_size")
        config.themeName = settings.getString("reader_theme", config.themeName)
        config.typeface = typefaceOf(bookReaderViewModel.getTextFontType())
        config.lineSpacingIndex = settings.getInt(config.lineSpacingIndex, "reader_line_spacing")
        config.justifyText = settings.getBoolean("reader_justify", config.justifyText)
        // Hyphenation is the one setting kept in AppPreferences instead of the system repository
        // cache, and onHyphenChanged writes it back there.
        config.hyphenate = AppPreferences.mPreferences.getBoolean("reader_hyphen", false)
        this.config = config
        // The settings listener changes this same config and then calls relayout, which sets the
        // chapter again without building a new TextLayout.
        mBinding.readerPageView.layout = TextLayout(LayoutMetrics(), config)
        mBinding.readerSettingView.setTextSize(config.textSize())
        mBinding.readerSettingView.setTheme(config.themeName)
        mBinding.readerSettingView.setTextFont(bookReaderViewModel.getTextFontType())
        mBinding.readerSettingView.setLineIndex(config.lineSpacingIndex)
        mBinding.readerSettingView.justifySwitch.isChecked = config.justifyText
        mBinding.readerSettingView.findViewById<SwitchCompat>(R.id.reader_setting_hyphen).isChecked = config.hyphenate
        // The page animation index defaults to 0. It is applied to both the setting panel and the
        // page view so the two agree.
        mBinding.readerSettingView.setAnimation(settings.getInt(0, "reader_page_animation"))
        mBinding.readerPageView.pageAnimation = settings.getInt(0, "reader_page_animation")
        // -1 when never set, which means the system brightness.
        applyBrightness(settings.getInt(-1, "reader_brightness"))
        // Night mode is derived from the theme name, here and in onThemeChanged, rather than
        // stored on its own.
        bookReaderViewModel.isNightMode = config.themeName == "night_theme"
        mBinding.readerSettingView.setNightTheme(bookReaderViewModel.isNightMode)
        // Each callback writes the choice to storage and, where it matters, to the config. Only
        // changes that alter the text layout call relayout; animation and brightness do not.
        mBinding.readerSettingView.setSettingChangeListener(object : ReaderSettingView.SettingChangeListener {
            override fun onAnimationChanged(type: Int, enable: Boolean) {
                settings.putInt(type, "reader_page_animation")
                mBinding.readerPageView.pageAnimation = type
            }
            override fun onBrightnessChanged(value: Int) {
                settings.putInt(value, "reader_brightness")
                applyBrightness(value)
            }
            override fun onFontSizeChanged(size: Int) {
                config.textSizeSp = size
                settings.putInt(size, "reader_text_size")
                relayout()
            }
            override fun onJustifyChanged(enable: Boolean) {
                config.justifyText = enable
                settings.putBoolean("reader_justify", enable)
                relayout()
            }
            override fun onLineSpacingChanged(type: Int) {
                config.lineSpacingIndex = type
                settings.putInt(type, "reader_line_spacing")
                relayout()
            }
            override fun onThemeChanged(themeId: String) {
                config.themeName = themeId
                settings.putString("reader_theme", themeId)
                bookReaderViewModel.isNightMode = themeId == "night_theme"
                relayout()
            }
            override fun onHyphenChanged(enable: Boolean) {
                config.hyphenate = enable
                AppPreferences.mPreferences.edit().putBoolean("reader_hyphen", enable).apply()
                relayout()
            }
            // Uses the same handler as the more dialog's auto unlock switch.
            override fun onAutoSubscribeChanged(enable: Boolean) = EnsureToolbarAutoUnlock(this@WelvaNoFragment)(enable)
            override fun onTextFontChanged(textType: TextFontType) {
                config.typeface = typefaceOf(textType)
                // Stored by enum ordinal, so reordering TextFontType would change what saved
                // values mean.
                settings.putInt(textType.ordinal, "reader_text_font_type")
                relayout()
            }
        })
        mBinding.readerPageView.callback = ReaderViewListener(this)
        mBinding.toolbar.inflateMenu(R.menu.reader_menu)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(ToolbarClickListener2(this, 0))
        mBinding.readerAddToLibrary.setOnClickListener(ToolbarClickListener(this, 0))
        // Handlers that touch views are fed on the main thread through observeOn.
        disposables.add(bookReaderViewModel.bookshelfStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(LibraryFullHandler(this)))
        mBookIndexStateHelper.setErrorContent(getString(R.string.something_went_wrong), ToolbarClickListener2(this, 1))
        mBinding.toolbar.setOnMenuItemClickListener(ViewActionHandler(this, 0))
        mBinding.tableContent.clicks().subscribe(CatalogTabListener(this))
        mBinding.tableMark.clicks().subscribe(BookmarkTabListener(this))
        mBinding.bookmarksList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.bookmarksList.adapter = mBookmarkAdapter
        mBookmarkAdapter.setOnItemClickListener(u.ItemChildClickListener(this, 0))
        mBookmarkAdapter.setOnItemLongClickListener(ItemChildClickListener(this, 0))
        // Every bookmark list refreshes the drawer list and its empty state. It then gives the
        // page view only the positions that belong to the chapter shown.
        disposables.add(bookReaderViewModel.bookmarkSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
            val bookmarks = resource.data.orEmpty()
            mBookmarkAdapter.setNewData(bookmarks)
            if (bookmarks.isEmpty()) mBookmarkStateHelper.showEmpty() else mBookmarkStateHelper.showContent()
            shownChapter?.let { chapter -> mBinding.readerPageView.setBookmarks(bookmarks.filter { it.chapterId == chapter.id }.map { it.position }) }
            // While the bars are shown, this reruns the same task toggleBars runs with 1.
            if (mBinding.topPanel.isVisible) ViewVisibilityTask(this, 1).run()
        })
        // Paragraph comment markers stay off unless the user turned them on in the more dialog.
        mBinding.readerPageView.showParagraphComments = settings.getBoolean("reader_paragraph_comments", false)
        disposables.add(bookReaderViewModel.paragraphCommentSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(ParagraphCommentsReadyHandler(this)))
        disposables.add(bookReaderViewModel.reportSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(ReportChapterResultHandler(this)))
        mBinding.readerPageView.extraViewFactory = ExtraViewCallback(this)
        // The catalog gets its own new OptionConfig, not the reader's config.
        val catalogAdapter = ChapterCatalogAdapter(requireContext(), OptionConfig(requireContext()))
        mBinding.readerCatalog.adapter = catalogAdapter
        // Closes the drawer and shows loading. The picked chapter then arrives through
        // chapterLoadSubject.
        mBinding.readerCatalog.setOnItemClickListener { _, _, position, _ ->
            mBinding.drawerRoot.closeDrawer(GravityCompat.START)
            mStateHelper.showLoading()
            // Like every chapter load here, it passes the model's current autoSubscribe flag.
            bookReaderViewModel.loadChapter(0, catalogAdapter.items[position].id, bookReaderViewModel.autoSubscribe)
        }
        mBinding.readerSettingView.setMenuEventListener(object : ReaderSettingView.MenuEventListener {
            override fun onCatalogClick() {
                toggleBars()
                mBinding.drawerRoot.openDrawer(GravityCompat.START)
            }
            override fun onCommentsClick() = Unit
            override fun onDisplaySettingsClick() = mBinding.readerSettingView.setMoreLayout(true)
            // This only tells the setting view about the new theme; isNightMode and the stored
            // theme change only in onThemeChanged.
            override fun onModeClick() {
                val night = !bookReaderViewModel.isNightMode
                mBinding.readerSettingView.setNightTheme(night)
                mBinding.readerSettingView.setTheme(if (night) "night_theme" else "theme.1")
            }
            override fun onNextChapter() = turnChapter(true)
            override fun onPreviousChapter() = turnChapter(false)
            override fun onProgressChanged(progress: Int) = Unit
        })
        // Loading, error and empty states go to the catalog helper. Only a non-empty list fills
        // the adapter.
        disposables.add(bookReaderViewModel.chapterListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
            val chapters = resource.data
            when {
                resource.state == ResourceState.Loading -> mBookIndexStateHelper.showLoading()
                resource.state is ResourceState.Error -> mBookIndexStateHelper.showError()
                chapters.isNullOrEmpty() -> mBookIndexStateHelper.showEmpty()
                else -> {
                    mBookIndexStateHelper.showContent()
                    catalogAdapter.items.clear()
                    catalogAdapter.items.addAll(chapters)
                    brightness = chapters.size
                    catalogAdapter.notifyDataSetChanged()
                    // The chapter count is formatted into the header string as text.
                    mBinding.chaptersTotalDes.text = getString(R.string.reader_catalog_chapters_total_des, chapters.size.toString())
                    // A book opened at its cover goes on at its first chapter once the catalog names it.
                    if (bookReaderViewModel.mCurrentChapter is CoverChapter) {
                        // first() cannot throw here, because an earlier branch takes the null and
                        // empty cases.
                        bookReaderViewModel.loadChapter(0, chapters.first().id, bookReaderViewModel.autoSubscribe)
                    }
                }
            }
        })
        // The model starts loading the book and its opening chapter when it is created.
        disposables.add(bookReaderViewModel.chapterLoadSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (val item = event.item) {
                is ChapterModel -> if (!event.isPreload) {
                    // Preloads are ignored, so only the load the user asked for reaches the
                    // screen.
                    mStateHelper.showContent()
                    // The first chapter shown opens where the read log left it.
                    val log = bookReaderViewModel.bookSubject.value?.readLog
                    // A bookmark opened from the drawer goes to its position (pageCounter).
                    val chapter = when {
                        // A pending bookmark position wins over the read log and is used up, so it
                        // applies to this one chapter. For example, pageCounter 1200 opens the
                        // chapter at progress 1200 and resets pageCounter to -1.
                        pageCounter >= 0 -> item.copy(progress = pageCounter).also { pageCounter = -1 }
                        // The read log applies only before any chapter has been shown, and only
                        // when it names this chapter.
                        !resumed && log != null && log.chapterId == item.id -> item.copy(progress = log.position)
                        else -> item
                    }
                    // Set after any readable chapter, so later loads never reuse the read log.
                    resumed = true
                    shownChapter = chapter
                    mBinding.readerPageView.setChapter(chapter)
                }
                // A locked chapter shows its unlock page: the preview, with the batch options when the balance covers one chapter.
                is BatchUnlockChapterItem -> if (!event.isPreload) {
                    mStateHelper.showContent()
                    mBinding.readerPageView.setPage(UnlockPage(item.id, item.prevId, item.nextId, item.balance, item.hint, item.options, item.title, item.preview, item.chapterCount))
                }
                is LockedChapterItem -> if (!event.isPreload) {
                    mStateHelper.showContent()
                    // The payment balance is rebuilt from this chapter's price hint and the user's
                    // wallet, with a missing wallet counting as 0 coins and 0 premium. This
                    // happens before the page takes its copy of paymentData.
                    paymentData.balance = Balance2(item.hint.type, item.balance?.coin ?: 0, item.balance?.premium ?: 0, item.hint.dedicatedPremium, item.hint.realPrice, item.hint.originalPrice)
                    mBinding.readerPageView.setPage(PaymentItem(item.id, item.prevId, item.nextId, item.balance, item.hint, item.title, item.preview, item.chapterCount).also { it.paymentInfo = paymentData.copy() })
                }
                // The cover has no page here: reading goes on at the chapter it leads to.
                is BookCoverItem -> {
                    // Only the book name is taken from the cover. A next id that is null, 0 or
                    // negative loads nothing.
                    mBinding.readerBookName.text = item.book.name
                    item.nextId?.takeIf { it > 0 }?.let {
                        bookReaderViewModel.loadChapter(0, it, bookReaderViewModel.autoSubscribe)
                    }
                }
            }
        })
        // Channels, product list, order creation, restored bills and completed orders each go to
        // their own handler, which holds this fragment and runs on the main thread.
        val payment = paymentViewModel()
        disposables.addAll(
            payment.paymentChannels.observeOn(AndroidSchedulers.mainThread()).subscribe(PaymentChannelObserver(this)),
            payment.productListState.observeOn(AndroidSchedulers.mainThread()).subscribe(EnsureSubscribeUpPercent(this)),
            payment.createOrderSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(PaymentOrderHandler(this)),
            payment.restoredBills.observeOn(AndroidSchedulers.mainThread()).subscribe(PurchaseCompleteHandler(this)),
            payment.completeOrderResults.observeOn(AndroidSchedulers.mainThread()).subscribe(PurchaseResultHandler(this)),
        )
    }

    /** Shows the payment page again with the feed as it now is. */
    fun refreshPaymentPage() {
        // Does nothing when the page shown is not a payment page.
        val item = mBinding.readerPageView.mCurrentChapterItem as? PaymentItem ?: return
        item.paymentInfo = paymentData.copy()
        mBinding.readerPageView.setPage(item)
    }

    /** A purchase from the payment page ended; a paid one opens the locked chapter again with the new balance. */
    fun onPurchaseResult(skuId: String, errorCode: String?, isPurchase: Boolean) {
        // Only the product the user picked raises the analytics event. A result for another SKU
        // still refreshes the balance and chapter when it is a purchase.
        if (selectedProduct?.id == skuId) {
            SensorsAnalyticsEvents.completePurchase(errorCode, isPurchase)
            selectedProduct = null
        }
        if (isPurchase) {
            // The reload passes autoSubscribe as force, so with auto subscribe on, the chapter can
            // unlock during the reload.
            RepositoryProvider.store.refreshBalance()
            pendingChapterId = bookReaderViewModel.mCurrentChapter.chapterId
            refreshChapter(bookReaderViewModel.autoSubscribe)
        }
    }

    override fun onPurchaseResult(result: ActionResult) {
        // On success the restore SKU goes to the payment model to finish the order, and an owned
        // product makes it restore bills. Any other status closes the loading dialog, shows the
        // error or a generic message, and reports a failed purchase.
        when (result.status) {
            ActionStatus.SUCCESS -> result.restoreSku?.let { paymentModel.purchaseRequests.onNext(listOf(it)) }
            ActionStatus.PRODUCT_OWNED -> paymentModel.restoreBills()
            else -> {
                mLoadingDialog.dismiss()
                androidx.lifecycle.ToastsAndDimens.showShortToast(requireContext(), result.errorMessage ?: getString(R.string.dialog_text_error_other))
                onPurchaseResult(result.skuId, result.errorCode, false)
            }
        }
    }

    /**
     * Restored SKUs go into the same request stream as fresh purchases.
     */
    override fun onRestoreSkus(restoreSkus: List<RestoreSku>) = paymentModel.purchaseRequests.onNext(restoreSkus)

    override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) = Unit

    override fun onPaymentResult(backEvent: PaymentEvent) = Unit

    override fun onPaymentDismissed() = mLoadingDialog.dismiss()

    /** Shows the reader's top and bottom bars, or hides them when they are shown. */
    fun toggleBars() {
        // Both panels follow the top panel's visibility, and the task is run with 1 to show and 0
        // to hide.
        val show = !mBinding.topPanel.isVisible
        mBinding.topPanel.isVisible = show
        mBinding.readerBottomPanel.isVisible = show
        ViewVisibilityTask(this, if (show) 1 else 0).run()
    }

    fun readerViewModel(): BookReaderViewModel = bookReaderViewModel

    /**
     * This is a Lazy itself, not a delegated property, so callers read reportViewModel.value.
     */
    val reportViewModel = lazy {
        ViewModelProvider(this, IssueReportViewModel.IssueReportViewModelFactory()).get(IssueReportViewModel::class.java)
    }

    /** A chapter's comment counts by paragraph, as the server counts them. */
    fun onParagraphComments(counts: Pair<Int, Map<String, Int>>) {
        // The server's keys are paragraph numbers written as strings. toInt() throws
        // NumberFormatException on a key that is not a number, and the first element is passed on
        // unchanged.
        mBinding.readerPageView.setCommentCounts(counts.first, counts.second.mapKeys { it.key.toInt() })
    }

    /** The comments on a paragraph of the chapter shown (counted from 1), from its comment count. */
    fun showParagraphComments(paragraph: Int, text: String) {
        // The dialog receives the book, the fixed type 5, the current chapter and the paragraph as
        // arguments. ParagraphDecreaseListener lets it call back into this fragment.
        val chapterId = bookReaderViewModel.mCurrentChapter.chapterId
        CommentsListDialog().apply {
            arguments = bundleOf("book_id" to bookId, "type" to 5, "chapter_id" to chapterId, "index_of_paragraph" to paragraph)
            paragraphListener = ParagraphDecreaseListener(this@WelvaNoFragment)
        }.show(childFragmentManager, "CommentsListDialog")
    }

    /** The text of the paragraph selected on the page shown. */
    val selectedText: String get() = mBinding.readerPageView.pageView?.selectionText.orEmpty()

    /** A long press on a paragraph selects it and offers to report an issue in it or comment on it. */
    fun onParagraphLongPress(x: Float, y: Float) {
        // Needs both the page view and its layout; otherwise the press is ignored.
        val page = mBinding.readerPageView.pageView ?: return
        val layout = mBinding.readerPageView.layout ?: return
        // Touch points are moved into content coordinates: the top offset is twice the vertical
        // padding plus the info bar padding and the info height, and x loses the left padding. For
        // example, padding 16, bar padding 8 and info height 40 give a top of 80, so a touch at y
        // 300 selects at y 220.
        val contentTop = layout.config.verticalPadding() * 2 + layout.config.infoBarPadding() + layout.metrics.infoHeight()
        // Nothing is shown when no paragraph lies under the point.
        if (!page.selectParagraphAt(x - layout.config.paddingLeft(), y - contentTop)) return
        // Redraws the page so the selection shows before the popup appears.
        page.refresh()
        val actions = LinearLayout(requireContext()).apply {
            setBackgroundColor(Color.DKGRAY)
            // The labels are fixed English words, not string resources.
            listOf(R.id.pop_report to "Report", R.id.pop_comment to "Comment").forEach { (id, word) ->
                addView(TextView(context).apply {
                    this.id = id
                    text = word
                    setTextColor(Color.WHITE)
                    // setPadding takes pixels, not dp.
                    setPadding(24, 24, 24, 24)
                })
            }
        }
        // The binder gets the paragraph and text read at this moment, and the popup is placed at
        // the touch point.
        d_2(mBinding.readerPageView, actions)
            .bind(ReportCommentBinder(this, page.selectedParagraph, page.selectionText))
            .onVisibleChange(LayerListener(this))
            .show(x.toInt(), y.toInt())
    }

    /** Bookmarks the page shown, or takes its bookmarks away when it has some. */
    fun toggleBookmark() {
        // Only a text page can be bookmarked; other page types return without change.
        val item = mBinding.readerPageView.pageView?.currentPageItem ?: return
        val page = item.chapter as? ChapterEntry.Page ?: return
        // Positions of the bookmarks that fall on the page shown, as the page view reports them.
        val marked = mBinding.readerPageView.currentBookmarkPosition
        if (marked.isEmpty()) {
            // The excerpt is the chapter content from the page start, trimmed and cut to 60
            // characters. For example, a page starting at index 300 takes the content from 300
            // onward and keeps its first 60 characters after trimming.
            val text = item.content.substring(page.startIndex).trim().take(60)
            // The page start index is passed as both position arguments.
            bookReaderViewModel.addBookmark(item.chapterId, page.startIndex, page.startIndex, item.title, text)
        } else {
            // Removal reads the cached bookmark list and deletes each bookmark of this chapter
            // whose position is on the page. A null cache deletes nothing.
            bookReaderViewModel.bookmarkSubject.value?.data.orEmpty()
                .filter { it.chapterId == item.chapterId && it.position in marked }
                .forEach { bookReaderViewModel.deleteBookmark(it.id) }
        }
    }

    /** The reader's more menu: report the chapter, the book's details, auto unlock. */
    fun showMoreDialog() {
        val showComments = mBinding.readerPageView.showParagraphComments
        // The dialog gets the current settings as arguments and reports changes through the
        // callbacks assigned below.
        val dialog = ReaderMoreDialog().apply {
            arguments = bundleOf(
                "autoUnlock" to bookReaderViewModel.autoSubscribe,
                "themeId" to config.themeName,
                "isNightMode" to bookReaderViewModel.isNightMode,
                "showParagraphComments" to showComments
            )
        }
        // Saved and applied at once, with no relayout.
        dialog.onParagraphCommentsChange = { show ->
            settings.putBoolean("reader_paragraph_comments", show)
            mBinding.readerPageView.showParagraphComments = show
        }
        dialog.onReportClick = EnsureToolbarReportDialog(this, dialog)
        dialog.onDetailClick = EnsureToolbarAppDetail(dialog, this)
        dialog.onAutoUnlockChange = EnsureToolbarAutoUnlock(this)
        // Replaces any earlier reference, so dismissMoreDialog closes only the dialog opened last.
        moreDialog = dialog
        dialog.show(childFragmentManager, "ReaderMoreDialog")
    }

    fun dismissMoreDialog() {
        // dismissAllowingStateLoss does not throw when state has already been saved.
        moreDialog?.dismissAllowingStateLoss()
        moreDialog = null
    }

    /** A level from 0 to 255 for the reader's window, or -1 for the system's brightness. */
    private fun applyBrightness(value: Int) {
        // Needs the host activity's window, so it is ignored while detached.
        val window = activity?.window ?: return
        window.attributes = window.attributes.apply {
            // Window brightness is a fraction, so a level of 128 becomes about 0.50. Any negative
            // value hands control back to the system.
            screenBrightness = if (value < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else value / 255f
        }
        // The setting view is told whether system brightness is in use, and the seek bar moves
        // only for an explicit level.
        mBinding.readerSettingView.setBrightness(value < 0)
        if (value >= 0) mBinding.readerSettingView.brightnessSeekBar.progress = value
    }

    /** Goes on to the chapter after the open one, or back to the one before it, when there is one; past the last chapter the book has ended. */
    fun turnChapter(forward: Boolean) {
        // Uses the model's current chapter, which can be a locked one, not the last readable
        // chapter kept in shownChapter.
        val chapter = bookReaderViewModel.mCurrentChapter
        val target = if (forward) chapter.nextId else chapter.prevId
        // A positive id loads that chapter. A null next id on a content chapter ends the book,
        // while an id of 0 or less, or a null previous id, does nothing.
        if (target != null && target > 0) {
            bookReaderViewModel.loadChapter(0, target, bookReaderViewModel.autoSubscribe)
        } else if (forward && target == null && chapter is ContentChapter) {
            EnsureSubscribeStartEndAction(this)(Unit)
        }
    }

    /** Lays the shown chapter out again after a setting changed, staying at the start of the page shown. */
    private fun relayout() {
        // There is nothing to lay out until a readable chapter has been shown.
        val chapter = shownChapter ?: return
        // Keeps the reader on the same text by making the page's start index the new progress. For
        // example, a page starting at 4200 reopens at 4200 in the new layout; without a text page,
        // the stored progress is kept.
        val page = mBinding.readerPageView.pageView?.currentPageItem?.chapter as? ChapterEntry.Page
        mBinding.readerPageView.setChapter(chapter.copy(progress = page?.startIndex ?: chapter.progress))
    }

    /**
     * Only the platform font families are used: LATO maps to sans serif and LIBRE to serif.
     */
    private fun typefaceOf(type: TextFontType): Typeface = when (type) {
        TextFontType.SYSTEM -> Typeface.DEFAULT
        TextFontType.LATO -> Typeface.SANS_SERIF
        TextFontType.LIBRE -> Typeface.SERIF
    }

    override fun onResume() {
        super.onResume()
        // Reading time is counted in whole seconds from this point.
        readStart = (System.currentTimeMillis() / 1000).toInt()
    }

    override fun onPause() {
        super.onPause()
        // The time read is kept for the reading report; where the reader is goes to the book's
        // history row, which the next opening resumes from.
        val start = readStart
        // The page and its position are read here on the main thread, before the work moves to the
        // io scheduler.
        val item = mBinding.readerPageView.pageView?.currentPageItem
        val page = item?.chapter as? ChapterEntry.Page
        // Progress is saved only when a text page is shown, while the reading span is recorded
        // every time.
        io.reactivex.Completable.fromAction {
            val repository = RepositoryProvider.createBookRepository()
            if (item != null && page != null) repository.updateChapterProgress(bookId, item.chapterId, page.startIndex, item.pageIndex)
            // The span is now minus the resume time. For example, resuming at 1000 and pausing at
            // 1450 records 450 seconds starting at 1000.
            repository.recordReadingTime(start, (System.currentTimeMillis() / 1000).toInt() - start)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /** True once the reader knows which chapter it shows, so that chapter can be loaded again. */
    fun hasContent(): Boolean = bookReaderViewModel.mCurrentChapter.chapterId > 0

    /** Loads the shown chapter again through the model. */
    fun loadContent() {
        mStateHelper.showLoading()
        // Passes autoSubscribe as force, as the purchase path does.
        bookReaderViewModel.refreshChapter(bookReaderViewModel.mCurrentChapter.chapterId, bookReaderViewModel.autoSubscribe)
    }

    /** After a failed load, the same as loading again. */
    fun retryLoad() = loadContent()

    /**
     * Bound to the main looper, so runnables posted to it, such as the screen-off one, run on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Lets the screen turn off once the reader has gone five minutes without a touch. */
    val database = Runnable { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    companion object {
        /** Long press on a bookmark in the drawer: asks whether to delete it. */
        @JvmStatic
        fun onItemLongPressed(fragment: WelvaNoFragment, position: Int) {
            // Deletion runs only from the positive button, through BookmarkRemoveClick with the
            // row position. Cancel just closes the dialog.
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.reader_bookmark_delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete) { _, _ -> BookmarkRemoveClick(fragment, position)() }
                .show()
        }

        /** The reader toolbar's items: bookmark the page (or take its bookmark away), the more menu. */
        @JvmStatic
        fun handleToolbarMenuClick(fragment: WelvaNoFragment, item: android.view.MenuItem): Boolean {
            // Handled items return true. Any other id goes to the fragment's default menu
            // handling, and its result is returned.
            when (item.itemId) {
                R.id.reader_menu_more_bookmark -> fragment.toggleBookmark()
                R.id.reader_menu_more -> fragment.showMoreDialog()
                else -> return fragment.onOptionsItemSelected(item)
            }
            return true
        }
    }
}
