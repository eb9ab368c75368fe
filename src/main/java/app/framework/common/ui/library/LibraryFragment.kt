/*
 * Runs the library screen: a three-column shelf grid with an optional banner header and an empty
 * view, a second grid for a folder's books, and a toolbar whose menu switches between browsing and
 * manage mode. LibraryViewModel streams are observed on the main thread and pushed into the two
 * adapters, the menu and the banner. Clicks arrive through RxBinding or listener objects and end
 * in view-model calls or dialogs. Manage mode is shared state: refreshMenu calls setManageMode,
 * which sets isManageMode, swaps the banner header, and attaches drag helpers only for the default
 * filter and custom sort. Subscriptions and the login receiver are set up in onViewCreated and
 * released in onDestroyView.
 */
package app.framework.common.ui.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseFragment
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.bookdetail.BookDetailClickListener2
import app.framework.common.ui.library.folder.GridSpacingItemDecoration
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.domain.model.ActOperation
import app.model.ActOperationList
import app.model.ExtendBookShelf
import app.model.ShelfBook
import group.deny.app.analytics.MarketingEventLogger as AppAnalytics
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.KeyboardUtils
import group.deny.highlight.HighlightManager
import app.highlight.HighlightTarget
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import org.json.JSONObject
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import app.ui.binding.LibraryFolderBinding
import elritix.io.component.widget.BannerView
import java.util.concurrent.TimeUnit

/**
 * 书架管理页.
 */
class LibraryFragment :
    BaseFragment<LibraryFolderBinding>(),
    LibraryEventListener,
    ScreenAutoTracker {

    companion object {
        const val defaultIndex: Int = 0
    }

    var shelfBook: ShelfBook? = null
    /**
     * Adapter for the main shelf grid. Its data size decides whether Edit is visible and whether
     * the select-all box is checked. Being lazy, it exists before the view is created.
     */
    val selectAdapter: LibrarySelectAdapter by lazy { LibrarySelectAdapter() }
    /**
     * Adapter for the folder grid (folderRv). Its selection count and folder selection feed
     * updateSelectionUi like the shelf adapter's.
     */
    val folderBookAdapter: LibraryFolderBookAdapter by lazy { LibraryFolderBookAdapter() }
    internal val deleteDialog: LibraryDeleteDialog by lazy { LibraryDeleteDialog() }
    /**
     * Scoped to this fragment. mainViewModel below is scoped to the activity, so its selectedTab
     * and _flowSubject are shared with whatever else the activity hosts.
     */
    val viewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory() }
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }
    internal val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Drag helper for shelfList. It is built in onViewCreated and attached only while
     * setManageMode allows dragging.
     */
    lateinit var itemTouchHelper: ItemTouchHelper
    internal lateinit var folderDragCallback: LibraryDragCallback
    /**
     * Drag helper for folderRv, attached and detached together with itemTouchHelper.
     */
    lateinit var itemTouchHelper2: ItemTouchHelper
    /**
     * Mirror of the latest viewModel.folderNames emission; each emission clears it and refills it,
     * so it never holds stale or duplicated names.
     */
    internal val folderNames: MutableList<String> by lazy { mutableListOf<String>() }
    private var longClickGuide: HighlightManager? = null
    lateinit var headerBannerView: CardView
    /**
     * Registered in onViewCreated for the USER_LOGIN local broadcast and unregistered in
     * onDestroyView. On each broadcast it reloads the shelf, the banner operations and the
     * recommendations.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Clearing the view model's disposables first disposes any request still running, so
            // only the reloads started below deliver results.
            viewModel.disposables.clear()
            viewModel.refreshBookshelf()
            viewModel.refreshActOperations()
            viewModel.refreshRecommends()
        }
    }
    var epoxyRecyclerView: EpoxyRecyclerView? = null
    var folderName: String = ""
    /**
     * True while the shelf is being edited. Only setManageMode writes it; the back handler, the
     * bookshelf, banner and navigation observers, and refreshMenu read it.
     */
    var isManageMode: Boolean = false
    var isGuideShowing: Boolean = false
    var hasShownHint = false
    var isFolderNameEditing = false
    var menuItemSelected = false
    var migrationWarningShown = false
    var migrationWarning = false
    private var emptyView: View? = null
    private val libraryItemDecoration: GridSpacingDecoration by lazy { GridSpacingDecoration() }
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    /**
     * Last banner payload, null until actOperation first emits. setManageMode touches the header
     * only when this holds a non-empty list.
     */
    private var bannerData: ActOperationList? = null
    var shouldAnimate: Boolean = true
    /**
     * When true, setManageMode never attaches the drag helpers, even with the default filter and
     * custom sort.
     */
    internal var isTouchHelperDisabled: Boolean = false
    /**
     * When true, onResume schedules the long-click guide; dismissing the guide sets it back to
     * false.
     */
    var needsRefresh = false
    var isLoading = false

    /**
     * Non-null access to the binding. The !! throws NullPointerException if it is read while the
     * binding is null.
     */
    internal val folderBinding: LibraryFolderBinding
        get() = binding!!

    override fun getScreenUrl(): String = "library"

    /**
     * The dollar sign is escaped, so the property key is the literal string $title.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "library")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFolderBinding =
        LibraryFolderBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In manage mode, back only leaves manage mode (refreshMenu with editing
                    // false) and consumes the press.
                    if (isManageMode) {
                        refreshMenu()
                    } else {
                        // Disabling first is required: the re-dispatch would otherwise call this
                        // same callback again, looping. Once disabled, the dispatcher passes the
                        // press on to the next callback or the activity's default handling.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    fun refresh() {
    }

    /**
     * The order matters. emptyView and headerBannerView must exist before ensureSubscribe, because
     * the bookshelf and banner observers use them as soon as a value arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        folderBinding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        val menu = folderBinding.toolbar.menu
        // Edit is shown only when the shelf already holds books, as refreshMenu does.
        menu.findItem(R.id.bookshelf_manager_edit).isVisible = selectAdapter.data.size != 0

        val cancelItem = menu.findItem(R.id.bookshelf_manager_cancel)
        // Start in browse mode: Cancel only appears once refreshMenu enters manage mode.
        cancelItem.isVisible = false

        // actionView is null when the item has no action view; the safe call then leaves the item
        // without this listener.
        menu.findItem(R.id.bookshelf_manager_more).actionView?.setOnClickListener { anchor ->
            showMoreDialog(anchor)
        }

        menu.findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener(BookDetailClickListener2(this, 10))

        menu.findItem(R.id.bookshelf_manager_edit).actionView?.setOnClickListener {
            refreshMenu(true)
        }
        // Only Cancel is handled here. Returning false for other items leaves them to their
        // action-view listeners or default handling.
        folderBinding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.bookshelf_manager_cancel) {
                refreshMenu()
                true
            } else {
                false
            }
        }
        folderBinding.shelfList.isNestedScrollingEnabled = false
        // Three columns. isLastRowPartlyVisible divides positions by this span count.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        folderBinding.shelfList.layoutManager = gridLayoutManager
        selectAdapter.setHeaderAndEmpty(true)
        folderBinding.shelfList.adapter = selectAdapter
        // Ties selectAdapter to shelfList. showLongClickGuide later looks up item views by adapter
        // position through this adapter.
        selectAdapter.bindToRecyclerView(folderBinding.shelfList)
        selectAdapter.openLoadAnimation()
        folderBinding.shelfList.addItemDecoration(libraryItemDecoration)
        // Tap and long-press on shelf items are handled by separate touch listeners, both given
        // this fragment.
        folderBinding.shelfList.addOnItemTouchListener(LibraryItemClickListener(this))
        folderBinding.shelfList.addOnItemTouchListener(LibraryBookLongClickListener(this))
        // The helper follows the view lifecycle. onDestroyView nulls its statusLayout, so the
        // empty-state customisation below is skipped whenever statusLayout is already null.
        mStateHelper = DefaultStateHelper(folderBinding.libraryListState).also {
            it.bindLifecycle(viewLifecycleOwner)
            val emptyTitle = getString(R.string.desc_empty_library)
            val emptyBackgroundColor = Color.parseColor("#FF888888")
            it.statusLayout?.let { layout ->
                val state = StatusLayout.State.EMPTY
                (layout.getStateView(state, R.id.state_empty_desc) as TextView).text = emptyTitle
                (layout.getStateView(state, R.id.state_empty_image) as ImageView)
                    .setImageResource(R.drawable.bg_library_empty)
                layout.getStateView(state, R.id.state_empty_view).setBackgroundColor(emptyBackgroundColor)
            }
            it.setErrorContent(getString(R.string.something_went_wrong)) { }
        }
        // Inflated with shelfList as parent only for layout parameters (attachToRoot false). The
        // bookshelf observer installs it as the adapter's empty view when the list is empty.
        val inflatedEmptyView =
            LayoutInflater.from(requireContext()).inflate(R.layout.library_state_layout_empty, folderBinding.shelfList, false)
        emptyView = inflatedEmptyView
        val emptyActionView: TextView = inflatedEmptyView.findViewById(R.id.state_empty_action)
        emptyActionView.setOnClickListener {
            toInBookStore()
        }
        folderBookAdapter.openLoadAnimation()
        folderBinding.folderRv.isNestedScrollingEnabled = false
        val folderBookGridLayoutManager = GridLayoutManager(requireContext(), 3)
        folderBinding.folderRv.layoutManager = folderBookGridLayoutManager
        folderBinding.folderRv.adapter = folderBookAdapter
        folderBinding.folderRv.addItemDecoration(GridSpacingItemDecoration())
        folderBinding.folderRv.addOnItemTouchListener(LibraryFolderClickListener(this))
        folderBinding.folderRv.addOnItemTouchListener(LibraryFolderLongClickListener(this))
        // Inflated once and reused. The actOperation observer and setManageMode add it as the
        // shelf adapter's header or remove it, never adding a second copy.
        headerBannerView = layoutInflater.inflate(R.layout.library_header_layout, folderBinding.shelfList, false) as CardView
        val headerBanner = headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)
        headerBanner.setOnItemClickListener { _ ->
        }
        // One drag callback per adapter. Both report moves back through onItemChanged on this
        // fragment.
        val dragCallback = LibraryDragCallback(selectAdapter, this)
        itemTouchHelper = ItemTouchHelper(dragCallback)

        folderDragCallback = LibraryDragCallback(folderBookAdapter, this)
        itemTouchHelper2 = ItemTouchHelper(folderDragCallback)
        // Goes through the activity's back dispatcher, so in manage mode the callback from
        // onAttach handles it first.
        folderBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        val activity = requireContext()
        // The recommendation dialog is only requested on a fresh install.
        var isFirstInstall = false
        // A package whose first-install time equals its last-update time has not been updated
        // since installation. If the lookup throws NameNotFoundException, isFirstInstall stays
        // false.
        try {
            val pi = activity.packageManager.getPackageInfo(activity.packageName, 0)
            if (pi.firstInstallTime == pi.lastUpdateTime) {
                isFirstInstall = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Both conditions must hold. For example, an updated app on its first launch does not
        // request the dialog books.
        if (isFirstInstall && viewModel.preferences.isFirstLaunch()) {
            viewModel.requestRecommendDialogBooks()
        }
        // Subscriptions first, then view clicks; both go into the fragment's disposables, which
        // onDestroyView clears.
        ensureSubscribe()
        ensureClicks()
        WorkEnqueuer.syncOnLibraryOpen()
        // Registered on the application context's LocalBroadcastManager, the same instance
        // onDestroyView unregisters from. Only in-process broadcasts with this action arrive.
        BroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(broadcastReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    /**
     * Every stream is hidden (hide stops the subscriber from casting it back to a Subject),
     * observed on the main thread because each handler touches views, and added to disposables.
     */
    private fun ensureSubscribe() {
        val warning = viewModel.warning.hide()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(MigrationWarningHandler(this))
        disposables.add(warning)
        val clickMenuItem = viewModel.clickMenuItem.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { editing ->
                refreshMenu(editing)
            }
            .subscribe()
        disposables.add(clickMenuItem)
        // The shelf adapter, the folder adapter and the folder selection all feed
        // updateSelectionUi. Whichever emits last sets the count shown.
        val count = selectAdapter.selectionSignal.subject.hide()
            .observeOn(MainSchedulers.mainThread())
            .subscribe { updateSelectionUi(it) }
        disposables.add(count)
        val folderBookCount = folderBookAdapter.selectedCount.subject.hide()
            .observeOn(MainSchedulers.mainThread())
            .subscribe { updateSelectionUi(it) }
        disposables.add(folderBookCount)
        val folderSelectedCount = folderBookAdapter.folderSelection.subject.hide()
            .observeOn(MainSchedulers.mainThread())
            .subscribe { updateSelectionUi(it!!.second) }
        disposables.add(folderSelectedCount)
        val bookshelf = viewModel.bookshelf.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { books ->
                selectAdapter.setNewData(books)
                if (books.isEmpty()) {
                    selectAdapter.setEmptyView(emptyView)
                }
                if (books.isEmpty() || !isManageMode) {
                    folderBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = books.isNotEmpty()
                }
            }
            .subscribe()
        disposables.add(bookshelf)
        val deleteResult = viewModel.deleteResult.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { if (it) refreshMenu() }
            .subscribe()
        disposables.add(deleteResult)
        val renameResult = viewModel.renameResult.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { if (it) hideFolderRename() }
            .subscribe()
        disposables.add(renameResult)
        val recommendDialog = viewModel.recommendDialog.hide()
            .observeOn(MainSchedulers.mainThread())
            .filter { it.books.isNotEmpty() }
            .subscribe(RecommendDialogHandler(this))
        disposables.add(recommendDialog)
        val recommendList = viewModel.recommendList.hide()
            .observeOn(MainSchedulers.mainThread())
            .filter { it.books.isNotEmpty() }
            .subscribe { recommend ->
                selectAdapter.recommend = recommend
                selectAdapter.notifyDataSetChanged()
            }
        disposables.add(recommendList)
        val allClick = folderBinding.shelfSelectAllGroup.clicks()
            .subscribe {
                // The checkbox state comes from updateSelectionUi. A checked box means everything
                // is already selected, so the tap clears; otherwise it selects all.
                if (folderBinding.selectAllCheckBox.isChecked) selectAdapter.clearSelection() else selectAdapter.selectAll()
            }
        disposables.add(allClick)
        val delete = folderBinding.shelfDelete.clicks()
            .subscribe(DeleteDialogHandler(this))
        disposables.add(delete)
        val actOperation = viewModel.actOperation.hide()
            .observeOn(MainSchedulers.mainThread())
            .subscribe { operations ->
                bannerData = operations
                headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)
                    .setData(operations.list.map { ActOperationBannerItem(it) })
                if (operations.list.isEmpty()) {
                    selectAdapter.removeAllHeaderView()
                } else if (!isManageMode && selectAdapter.headerLayoutCount == 0) {
                    selectAdapter.addHeaderView(headerBannerView)
                }
            }
        disposables.add(actOperation)
        // This local name hides the folderName property only inside ensureSubscribe. The lambda
        // writes to the folderNames field.
        val folderName = viewModel.folderNames.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { names ->
                folderNames.clear()
                folderNames.addAll(names)
            }
            .subscribe()
        disposables.add(folderName)
        val clickNavigation = mainViewModel.positionObservable()
            .throttleFirst(1000L, TimeUnit.MICROSECONDS)
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { if (isManageMode) refreshMenu() }
            .subscribe()
        disposables.add(clickNavigation)
        val download = viewModel.download.hide()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(DownloadSelectionHandler(this))
        disposables.add(download)
        val removeUpdateMark = viewModel.removeUpdateMark.hide()
            .observeOn(MainSchedulers.mainThread())
            .doOnNext { if (it) selectAdapter.notifyDataSetChanged() }
            .subscribe()
        disposables.add(removeUpdateMark)
    }

    /**
     * RxBinding clicks emit on the main thread, so these subscribers need no observeOn. Each
     * disposable is cleared in onDestroyView.
     */
    private fun ensureClicks() {
        val bgFolder = folderBinding.bgFolderView.clicks()
            .subscribe(BgFolderAction(this))
        val folderClose = folderBinding.folderClose.clicks()
            .subscribe { folderBinding.etFolderName.setText("") }
        val folderNameClick = folderBinding.tvFolderName.clicks()
            .subscribe(FolderNameAction(this))
        val etFolderName = folderBinding.etFolderName.clicks()
            .subscribe(EtFolderNameAction(this))
        disposables.addAll(
            bgFolder,
            folderClose,
            folderBinding.folderRv.clicks().subscribe { hideFolderRename() },
            folderNameClick,
            etFolderName
        )
    }

    override fun onPause() {
        super.onPause()
        // Does nothing while epoxyRecyclerView is null. Otherwise the tracker is detached here and
        // re-attached in onResume.
        epoxyRecyclerView?.let {
            epoxyVisibilityTracker.detach(it)
        }
    }

    override fun onResume() {
        super.onResume()
        epoxyRecyclerView?.let {
            epoxyVisibilityTracker.attach(it)
        }

        if (needsRefresh) {
            // Posted 200 ms later so showLongClickGuide can find laid-out item views. If it finds
            // none, no guide is shown.
            folderBinding.shelfList.postDelayed({
                showLongClickGuide()
            }, 200)
        }
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the view goes away, so no observer touches a destroyed
        // binding.
        disposables.clear()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        // Detaching shelfList's drag helper releases its hold on the old RecyclerView.
        itemTouchHelper.attachToRecyclerView(null)
        BroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(broadcastReceiver)
    }

    private fun toInBookStore() {
        // Writes tab index 1 into the activity-scoped MainViewModel; observers of selectedTab act
        // on it.
        mainViewModel.selectedTab.value = 1
    }

    fun showMoreDialog(anchor: View) {
        // Counts shelf items whose bookShelf.hasUpdate is true. Example: 5 books, 2 with updates,
        // passes mark_count 2; an empty shelf passes 0.
        var markCount = 0
        if (selectAdapter.data.isNotEmpty()) {
            for (item in selectAdapter.data) {
                if (item.bookShelf.hasUpdate) {
                    markCount++
                }
            }
        }
        LibraryMoreDialog().let {
            it.arguments = bundleOf(
                "filter" to viewModel.filter,
                "sort" to viewModel.sort,
                "mark_count" to markCount
            )
            it.onOpenDownLoad = OpenDownloadManageAction(it)
            it.onOpenUnlocked = ShowSubscribeRecordAction(this, it)
            it.onFilter = ShowFilterDialogAction(this)
            it.onSort = ShowSortDialogAction(this)
            // The removal result comes back through viewModel.removeUpdateMark, whose observer
            // redraws the grid.
            it.onRemoveMark = {
                viewModel.removeUpdateMarks()
            }
            it.show(childFragmentManager, "LibraryMoreDialog")
        }

        // Records the click for auto-tracking by hand, since the listener is set on the action
        // view directly.
        SensorsDataAutoTrackHelper.trackViewOnClick(anchor)
    }

    /**
     * hasSelection looks at both adapters, whatever count is passed in. Example: 4 books with 4
     * selected checks the box and shows the counted delete label for 4. With 0 passed and nothing
     * selected in either adapter, the plain label shows and delete is disabled.
     */
    internal fun updateSelectionUi(selectedCount: Int) {
        val hasSelection = selectAdapter.selectedIds.size > 0 || folderBookAdapter.selectedIds.size > 0
        val toSelectAll = selectedCount == selectAdapter.data.size || selectAdapter.data.size == 0
        folderBinding.selectAllCheckBox.isChecked = toSelectAll
        val deleteActionText = if (selectedCount == 0) resources.getString(R.string.delete) else String.format(resources.getString(R.string.library_select_delete_count), selectedCount)
        folderBinding.shelfDeleteText.text = deleteActionText
        folderBinding.shelfDelete.isEnabled = hasSelection
        folderBinding.shelfDeleteText.isEnabled = hasSelection
    }

    internal fun showBookInfoDialog(item: ExtendBookShelf, isFoldBook: Boolean) {
        // Books whose bookType is 3 open no dialog at all.
        val type = item.bookShelf.bookType
        if (type != 3 && type != 3) {
            val dialog = LibraryBookInfoDialog()
            dialog.arguments = bundleOf("is_folder_book" to isFoldBook)
            dialog.libraryBook = item
            dialog.onOpenCatelog = OpenCatalogAction(dialog)
            dialog.onOpenDetail = OpenDetailAction(dialog)
            // Moving into a folder dismisses the dialog and switches to manage mode via
            // refreshMenu(true).
            dialog.onMoveInto = {
                dialog.dismiss()
                refreshMenu(true)
            }
            dialog.onDelete = DeleteBookAction(this, dialog)
            dialog.onRemove = MoveOutAction(this, dialog)
            dialog.onReadNow = ReadBookAction(dialog)
            dialog.show(childFragmentManager, "LibraryBooInfoDialog")
        }
    }

    /**
     * Divides the last visible position by the span count to get its row, multiplies by that
     * child's height, and reports true when the result differs from the child's top. Example: 3
     * spans, position 7, height 300 gives row 2 and 600; a top of 600 returns false, 550 returns
     * true. With no view at that position it returns false.
     */
    internal fun isLastRowPartlyVisible(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val lastRowFirstLine = lastPosition / spanCount
        val lastChildView = layoutManager.findViewByPosition(lastPosition)
        val lastRowLineHeight = lastChildView?.height ?: 0
        return if (lastChildView != null) {
            lastRowLineHeight * lastRowFirstLine - lastChildView.top != 0
        } else {
            false
        }
    }

    /**
     * Puts the folder title back in read-only form, resets the edit field to folderName, makes it
     * unfocusable, hides the keyboard and clears isFolderNameEditing. Both a successful rename and
     * a tap on folderRv call it.
     */
    fun hideFolderRename() {
        folderBinding.tvFolderName.visibility = View.VISIBLE
        folderBinding.tvFolderName.text = folderName
        folderBinding.etFolderName.visibility = View.GONE
        folderBinding.etFolderName.setText(folderName)
        folderBinding.etFolderName.hint = folderName
        folderBinding.folderTop.visibility = View.INVISIBLE
        folderBinding.folderClose.visibility = View.INVISIBLE
        folderBinding.etFolderName.isFocusable = false
        folderBinding.etFolderName.isFocusableInTouchMode = false
        KeyboardUtils.setSoftInputVisible(folderBinding.folderClose, false)
        isFolderNameEditing = false
    }

    /**
     * Enters or leaves manage mode, then shows its menu: Done while editing, otherwise history and
     * more, with edit only when the shelf has books.
     */
    internal fun refreshMenu(editing: Boolean = false) {
        // isManageMode is set first, so the branch below follows the requested mode. In both
        // branches Edit visibility depends only on whether the shelf has books.
        setManageMode(editing)
        if (!isManageMode) {
            val menu = folderBinding.toolbar.menu
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = selectAdapter.data.size != 0
            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        } else {
            val menu = folderBinding.toolbar.menu
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
            menu.findItem(R.id.bookshelf_manager_more).isVisible = false
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = selectAdapter.data.size != 0
            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        }
    }

    /**
     * isName shows the read-only title. Otherwise the edit field shows with folderName; Close
     * appears only when isRename is set. The keyboard opens, with the cursor after the last
     * character, only when isRenameFocus is set. This method does not change isFolderNameEditing.
     */
    internal fun switchFolderNameMode(isName: Boolean, isRename: Boolean, isRenameFocus: Boolean) {
        if (isName) {
            folderBinding.tvFolderName.text = folderName
            folderBinding.tvFolderName.visibility = View.VISIBLE
            folderBinding.etFolderName.visibility = View.GONE
            folderBinding.folderTop.visibility = View.INVISIBLE
            folderBinding.folderClose.visibility = View.INVISIBLE
        } else {
            folderBinding.tvFolderName.text = folderName
            folderBinding.tvFolderName.visibility = View.GONE
            folderBinding.etFolderName.visibility = View.VISIBLE
            folderBinding.etFolderName.setText(folderName)
            folderBinding.etFolderName.hint = folderName
            folderBinding.folderTop.visibility = View.VISIBLE
            folderBinding.folderClose.visibility = if (isRename) View.VISIBLE else View.GONE
            if (isRenameFocus) {
                folderBinding.etFolderName.setSelection(folderName.length)
                folderBinding.etFolderName.isFocusable = true
                folderBinding.etFolderName.isFocusableInTouchMode = true
                folderBinding.etFolderName.requestFocus()
                KeyboardUtils.setSoftInputVisible(folderBinding.etFolderName, true)
            } else {
                folderBinding.etFolderName.isFocusable = false
                folderBinding.etFolderName.isFocusableInTouchMode = false
                KeyboardUtils.setSoftInputVisible(folderBinding.folderClose, false)
            }
        }
    }

    internal fun showLongClickGuide() {
        isGuideShowing = true
        // With a banner header, the first book is at adapter position 1 instead of 0.
        val offset = if (selectAdapter.headerLayoutCount > 0) 1 else 0
        val bookRoot = selectAdapter.getViewByPosition(offset, R.id.library_book_root)
        var coverView = selectAdapter.getViewByPosition(offset, R.id.item_shelf_cover_wrap)
        // Fall back to the folder cover when the first item is not a plain book.
        if (coverView == null || (bookRoot != null && bookRoot.visibility != View.VISIBLE)) {
            coverView = selectAdapter.getViewByPosition(offset, R.id.item_shelf_cover_wrap_folder)
        }
        // Any earlier guide is dismissed before the new one, so at most one is held in
        // longClickGuide. Dismissing it resets isGuideShowing and needsRefresh.
        if (coverView != null) {
            viewModel.preferences.clearEvents()
            longClickGuide?.dismiss()
            val guide = HighlightManager(requireActivity())
            guide.addHighlight { HighlightTarget().apply { targetView = coverView } }
            guide.impl.onDismissListener = {
                isGuideShowing = false
                needsRefresh = false
            }
            longClickGuide = guide
            guide.impl.show()
        }
    }

    /**
     * The var isManageMode already produces a JVM setter setManageMode(Boolean). Renaming this
     * function on the JVM avoids that signature clash; Kotlin callers still use setManageMode.
     */
    @JvmName("switchManageMode")
    fun setManageMode(enabled: Boolean) {
        // The edit sync runs only on the transition from managing to browsing, not on repeated
        // calls with false.
        if (isManageMode && !enabled) {
            WorkEnqueuer.syncAfterEdit()
        }
        isManageMode = enabled
        // Publishes the inverse of manage mode to the shared MainViewModel, so it emits false
        // while editing.
        mainViewModel._flowSubject.onNext(!enabled)
        val operations = bannerData
        // The header matters only when the banner has entries. Entering manage mode removes it and
        // tells the decoration there is no header. Leaving re-adds it, and scrolls to the top
        // unless isLastRowPartlyVisible reports true.
        if (operations != null && operations.list.isNotEmpty()) {
            if (enabled) {
                libraryItemDecoration.hasHeader = false
                selectAdapter.removeAllHeaderView()
            } else {
                libraryItemDecoration.hasHeader = true
                if (selectAdapter.headerLayoutCount == 0) {
                    selectAdapter.addHeaderView(headerBannerView)
                }
                if (!isLastRowPartlyVisible(folderBinding.shelfList)) {
                    folderBinding.shelfList.scrollToPosition(0)
                }
            }
        }
        folderBinding.selectGroup.visibility = if (enabled) View.VISIBLE else View.GONE
        selectAdapter.editMode = enabled
        selectAdapter.notifyDataSetChanged()
        folderBookAdapter.shadowVisible = enabled
        folderBookAdapter.notifyDataSetChanged()
        // Each entry into manage mode schedules the guide 500 ms later unless hasShownHint is set
        // or the user opted out.
        if (!hasShownHint && !viewModel.preferences.isOptedOut() && isManageMode) {
            folderBinding.shelfList.postDelayed({ showLongClickGuide() }, 500L)
        }
        // Dragging is only allowed with the default filter and the custom sort order.
        if (enabled && !isTouchHelperDisabled && viewModel.filter == 0 && viewModel.sort == 10) {
            itemTouchHelper.attachToRecyclerView(folderBinding.shelfList)
            itemTouchHelper2.attachToRecyclerView(folderBinding.folderRv)
        } else {
            itemTouchHelper.attachToRecyclerView(null)
            itemTouchHelper2.attachToRecyclerView(null)
        }
        // Runs 200 ms later and goes through the nullable binding, so nothing happens if the view
        // was destroyed in the meantime.
        folderBinding.shelfList.postDelayed({
            binding?.shelfList?.invalidateItemDecorations()
        }, 200)
    }

    override fun onDataChanged() = Unit

    /**
     * Called by the drag callbacks after a move. It stores the new order for that folder through
     * the view model, then logs the drag to both analytics loggers.
     */
    override fun onItemChanged(from: Int, to: Int, folderName: String) {
        viewModel.updateBookOrder(folderName, from, to)
        AppAnalytics.mFbLogger.logEvent("lib_drag_sort", null)
        AppAnalytics.mAnalytics.logLibraryDragSort()
    }

    /**
     * Adapts an ActOperation to the banner's item type; the image comes from the operation's image
     * field.
     */
    inner class ActOperationBannerItem(private val act: ActOperation) : BannerView.BannerItem<ActOperation> {
        override val operation: ActOperation get() = act
        override val imageUrl: String get() = act.image
    }

}
