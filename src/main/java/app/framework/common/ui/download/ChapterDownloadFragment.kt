/*
 * Shows the chapter download screen for one book and reads the book id, name and start chapter
 * from its arguments. DownloadViewModel subjects fill the fields userInfo, downloadListCount and
 * currentChapter and repaint one action button. The button's label and behaviour depend on whether
 * chapters are already downloaded, whether they need unlocking, and whether coins, premium and
 * vouchers together cover the price. The click handler reads those same fields, so a click does
 * nothing until both the user info and a selected chapter have arrived. Unlocking goes through the
 * view model, and a successful unlock can hand off to downloadChapters, which enqueues a
 * WorkManager job. A local pay-result broadcast triggers a delayed reload of the list.
 */
package app.framework.common.ui.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf

import app.framework.common.BaseFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.widgets.DefaultStateHelper

import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.DownloadListBinding2 as ChapterDownloadFragBinding

import app.util.formatPrice as convertCoinPriceToBalancePrice

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import group.deny.app.data.worker.WorkEnqueuer

import io.reactivex.android.schedulers.AndroidSchedulers

import dialogs.LoadingDialog

import app.model.ChapterDownloadItem
import app.model.UserInfo

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class ChapterDownloadFragment : BaseFragment<ChapterDownloadFragBinding>(), ScreenAutoTracker {
    /**
     * Falls back to 0 when the fragment has no arguments; create is the path that fills all three
     * keys.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }

    private val mBookName by lazy {
        arguments?.getString("book_name") ?: ""
    }

    private val mChapterId by lazy {
        arguments?.getInt("begin_chapter_id") ?: 0
    }

    /**
     * Scoped to this fragment; the factory receives the book and start chapter so the view model
     * knows which range to load.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, DownloadViewModel.Factory(mBookId, mChapterId)).get(DownloadViewModel::class.java)
    }

    private val retainViewModel by lazy {
        ViewModelProvider(
            this,
            RetainViewModel.Factory()
        ).get(RetainViewModel::class.java)
    }
    /**
     * Its selectedPosition picks which list item bindChapter shows after each list update.
     */
    val mAdapter by lazy { DownloadAdapter() }

    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * Shown while a subscription request runs and dismissed by either the success or the error
     * stream, so both paths keep the isShowing check.
     */
    private val mSubscribeLoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Set only by bindChapter; read by the click handler and the user info stream to decide the
     * button state.
     */
    private var currentChapter: ChapterDownloadItem? = null
    private var userInfo: UserInfo? = null
    /**
     * Holds the voucher balance from the latest download list; it is added to coin and premium in
     * every affordability check.
     */
    private var downloadListCount: Int = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChapterDownloadFragBinding =
        ChapterDownloadFragBinding.inflate(inflater, container, false)

    /**
     * Screen name and title reported to the analytics SDK through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String? {
        return "download_chapter"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "download_chapter")
    }

    companion object {
        /**
         * Stores the three values under the same keys the lazy fields read back.
         */
        fun create(bookId: Int, chapterId: Int, bookName: String): ChapterDownloadFragment =
            ChapterDownloadFragment().apply {
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    putInt("begin_chapter_id", chapterId)
                    putString("book_name", bookName)
                }
            }

        /**
         * As a companion helper it reaches the fragment's private state through the passed
         * instance; work is only enqueued when a connection is up, otherwise a no-network toast is
         * shown.
         */
        private fun downloadChapters(
            fragment: ChapterDownloadFragment,
            currentChapter: ChapterDownloadItem
        ) {
            val manager =
                fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when no network is active, which takes the offline branch.
            val info = manager.activeNetworkInfo
            if (info != null && info.isConnected) {
                // A count of -1 means the item covers all chapters, so the number of chapter ids
                // held by the view model is used instead; for example 120 ids give a count of 120.
                val count =
                    if (currentChapter.count == -1) fragment.mViewModel.chapterIds.size else currentChapter.count

                // 向 WorkManager 中添加任务
                val endClapterId = currentChapter.chapterId

                val bookId = fragment.mBookId
                val bookName = fragment.mBookName
                val startChapterId = fragment.mChapterId

                // 0：已有下载任务；1：立即开始下载；2：排队等待
                val result = fragment.mViewModel.downloadChapters(endClapterId, count)

                // Code 0 stops here with a toast; codes 1 and 2 both enqueue work and differ only
                // in the dialog text.
                if (result == 0) {
                    ToastsAndDimens.showShortToast(fragment.requireContext(),
                        fragment.getString(
                            R.string.download_have_task
                        )
                    )
                } else {
                    // Input read by DownloadChaptersWorkerNovelCat; the keys have to match the
                    // ones the worker looks up.
                    val data = workDataOf(
                        "book_id" to bookId,
                        "book_name" to bookName,
                        "count" to currentChapter.count,
                        "end_chapter_id" to endClapterId,
                        "start_chapter_id" to startChapterId
                    )

                    // The worker also waits for a connected network, and under the linear policy
                    // each retry waits 10 s times the attempt count: 10 s, 20 s, 30 s.
                    val workRequest = OneTimeWorkRequestBuilder<DownloadChaptersWorkerNovelCat>()
                        .setConstraints(
                            Constraints(
                                requiredNetworkType = NetworkType.CONNECTED
                            )
                        )
                        .setInputData(data)
                        .addTag("DownloadChaptersWorkerNovelCat".format(":$bookId"))
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                        .build()

                    // APPEND_OR_REPLACE chains this request after any pending work of the same
                    // unique name, or starts a new chain if the previous one failed or was
                    // cancelled.
                    WorkEnqueuer.workManager.beginUniqueWork(
                        "DownloadChaptersWorkerNovelCat".format(":$bookId"),
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        workRequest
                    ).enqueue()

                    val title =
                        fragment.getString(R.string.download_chapter_notice_title)
                    val desc = if (result == 1) fragment.getString(
                        R.string.download_chapter_notice_desc_start
                    ) else fragment.getString(
                        R.string.download_chapter_notice_desc_pending
                    )
                    val negative =
                        fragment.getString(R.string.download_chapter_notice_negative)
                    val positive =
                        fragment.getString(R.string.download_chapter_notice_positive)
                    // Dialog texts travel in the arguments bundle under the dia_ keys.
                    val noticeDialog = NormalDialog()
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", desc)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    noticeDialog.arguments = bundle
                    // Positive opens the download manager for this book and closes the host
                    // activity; negative only closes it.
                    noticeDialog.onPositive = {
                        ChapterDownloadManageActivity.ChapterDownloadManageLauncher.start(
                            fragment.requireContext(),
                            fragment.mBookId
                        )
                        fragment.activity?.finish()
                    }
                    noticeDialog.onNegative = {
                        fragment.activity?.finish()
                    }

                    noticeDialog.show(fragment.childFragmentManager, "DownloadStartDialog")
                }


            } else {
                ToastsAndDimens.showShortToast(fragment.requireContext(),
                    fragment.getString(R.string.no_network)
                )
            }
        }

        /**
         * Called on each list update with the selected item; it records the chapter and repaints
         * the unlock labels and the action button.
         */
        fun bindChapter(
            fragment: ChapterDownloadFragment,
            chapter: ChapterDownloadItem
        ) {
            fragment.currentChapter = chapter

            // The string resource is a format pattern filled with the number of chapters still
            // locked.
            fragment.mBinding.downloadUnlockNum.text = fragment.getString(R.string.download_chapter_unlock_nums)
                .format(chapter.unlockCount)

            fragment.mBinding.downloadUnlockCoin.text = chapter.realPrice.toString()

            // With nothing left to unlock, the price, the coin icon and the auto-download switch
            // are hidden.
            val isNeedUnlock = chapter.unlockCount > 0
            fragment.mBinding.downloadUnlockNum.isVisible = isNeedUnlock
            fragment.mBinding.downloadUnlockCoinImg.isVisible = isNeedUnlock
            fragment.mBinding.downloadUnlockCoin.isVisible = isNeedUnlock
            fragment.mBinding.autoLoadSwitch.isVisible = isNeedUnlock
            fragment.mBinding.autoLoadSwitchDesc.isVisible = isNeedUnlock

            // Without user info the button is left as it is; the user info stream repaints it once
            // the info arrives.
            val userInfo = fragment.userInfo
            if (userInfo != null) {
                // Checks run in order: already downloaded wins, then free download, then balance.
                // For example, coin 30, premium 10 and vouchers 5 give 45, so a realPrice of 50
                // shows the get-coins label and a price of 45 or less shows the unlock label.
                if (fragment.mViewModel.isChaptersDownloaded(
                        chapter.count,
                        chapter.chapterId
                    )
                ) {
                    fragment.mBinding.chapterDownloadUnlock.text = fragment.getString(R.string.to_check_downloads)
                    fragment.mBinding.chapterDownloadUnlock.setBackgroundColor(Color.parseColor("#FFFF8300"))
                    fragment.mBinding.chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                } else if (!isNeedUnlock) {
                    fragment.mBinding.chapterDownloadUnlock.text = fragment.getString(R.string.detail_download)
                    fragment.mBinding.chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent))
                    fragment.mBinding.chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                } else if ((userInfo.coin + userInfo.premium + fragment.downloadListCount) < chapter.realPrice) {
                    fragment.mBinding.chapterDownloadUnlock.text =
                        fragment.getString(R.string.subscribe_button_get_coins)
                    fragment.mBinding.chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent))
                    fragment.mBinding.chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                } else {
                    fragment.mBinding.chapterDownloadUnlock.text =
                        fragment.getString(R.string.chapter_download_unlock)
                    fragment.mBinding.chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent))
                    fragment.mBinding.chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                }
            }
        }
    }

    /**
     * Pairs with the receiver registration at the end of onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry from the error state asks for the list again through onRetry.
        mStateHelper = DefaultStateHelper(mBinding.pageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) {
                onRetry()
            }
        }

        mBinding.toolbar.title = getString(R.string.download_chapter)
        mBinding.chapterDownloadList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.chapterDownloadList.adapter = mAdapter
        mBinding.chapterDownloadList.addOnItemTouchListener(ChapterDownloadClickListener(this))
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // Click handling follows the same order as the button labels in bindChapter: view
        // downloads, download free chapters, open payment when the balance is short, or subscribe.
        val unlock = mBinding.chapterDownloadUnlock.clicks()
            .subscribe {
                // Clicks before both a chapter and user info are known are dropped.
                val c = currentChapter ?: return@subscribe
                val cUserInfo = userInfo ?: return@subscribe
                val isDownloaded = mViewModel.isChaptersDownloaded(c.count, c.chapterId)
                if (isDownloaded) {
                    //已下载 去查看
                    ChapterDownloadManageActivity.ChapterDownloadManageLauncher.start(requireContext(), mBookId)
                    activity?.finish()
                } else {
                    if (c.unlockCount <= 0) {
                        //跳过订阅，直接下载
                        downloadChapters(this, c)
                    } else {
                        if ((cUserInfo.coin + cUserInfo.premium + downloadListCount) < c.realPrice) {
                            //余额不足
                            val dialog = PaymentDialogFragment.newInstance(
                                bookId = mBookId.toString(),
                                sourcePage = "download_chapter"
                            )
                            // Runs when the payment dialog closes; its flag can only turn
                            // retention off, never back on. Any retention offer available at that
                            // point is shown as a second dialog.
                            dialog.closeListener = {
                                retainViewModel.retainEnabled = it && retainViewModel.retainEnabled
                                val retainResult = retainViewModel.consumeRetainInfo()
                                if (retainResult != null) {
                                    retainResult.charge?.let {

                                        // Charge prices are in hundredths, so 499 becomes 4.99
                                        // before being formatted in the charge currency.
                                        val recommendPrice =
                                            convertCoinPriceToBalancePrice(
                                                it.price / 100f,
                                                it.currency
                                            )
                                        val originPrice =
                                            convertCoinPriceToBalancePrice(
                                                it.amount / 100f,
                                                it.currency
                                            )

                                        val retainDialog =
                                            RetainDialog.RetainDialogFactory.newInstance(
                                                coins = it.coin.toString(),
                                                vouchers = it.bonus.toString(),
                                                offPercent = it.desc,
                                                price = recommendPrice,
                                                originPrice = originPrice,
                                                bgColor = null,
                                                title = it.name,
                                                desc = retainResult.message,
                                                productId = it.skuId,
                                                strategyId = it.strategyId
                                            )

                                        // The listener gets the fragment, the dialog and the
                                        // charge so it can act on the chosen offer.
                                        retainDialog.listener =
                                            ChapterDownloadRetainListener(
                                                this,
                                                retainDialog,
                                                it
                                            )

                                        retainDialog.show(childFragmentManager, "retainDialog")
                                    }
                                }
                            }
                            // requestAction is issued right after the payment dialog opens, ahead
                            // of the close handler's consumeRetainInfo call.
                            dialog.show(childFragmentManager, "PaymentDialogFragment")
                            // 申请挽留券
                            retainViewModel.requestAction()
                        } else {
                            // The loading dialog is reused across clicks; isShowing guards against
                            // showing it twice.
                            val dialog = mSubscribeLoadingDialog
                            if (!dialog.isShowing) {
                                dialog.show()
                            }

                            // The outcome arrives on booleanSubject or chaptersErrorSubject, both
                            // handled below.
                            mViewModel.subscribeChapters(c.count, mChapterId)
                        }
                    }
                }
            }
        disposables.addAll(unlock)

        // Keeps the latest user info and balances, then repaints the button with the same order of
        // checks as bindChapter, although the already-downloaded state here uses accent text on a
        // faded accent background.
        val disposable1 = mViewModel.userInfoObservable.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                userInfo = it
                mBinding.coinBalance.text = it.coin.toString()
                mBinding.premiumBalance.text = it.premium.toString()

                val currentChapter = currentChapter ?: return@doOnNext
                if (mViewModel.isChaptersDownloaded(
                        currentChapter.count,
                        currentChapter.chapterId
                    )
                ) {
                    //已下载 去查看
                    mBinding.chapterDownloadUnlock.text = getString(R.string.to_check_downloads)
                    mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.colorAccent))
                    mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent_66))
                } else {
                    if (currentChapter.unlockCount <= 0) {
                        //跳过订阅，直接下载
                        mBinding.chapterDownloadUnlock.text = getString(R.string.detail_download)
                        mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                        mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    } else {
                        if ((it.coin + it.premium + downloadListCount) < currentChapter.realPrice) {
                            //余额不足
                            mBinding.chapterDownloadUnlock.text =
                                getString(R.string.subscribe_button_get_coins)
                            mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                            mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                        } else {
                            mBinding.chapterDownloadUnlock.text =
                                getString(R.string.chapter_download_unlock)
                            mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                            mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                        }
                    }
                }
            }
            .subscribe()

        // A new list replaces the adapter data and rebinds the item at the adapter's selected
        // position, which has to be a valid index into the new list; an empty list shows the empty
        // state instead.
        val disposable2 = mViewModel.downloadListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                downloadListCount = it.voucher
                mBinding.voucherBalance.text = it.voucher.toString()
                val list = it.items
                if (list.isNotEmpty()) {
                    mAdapter.setNewData(list)
                    bindChapter(this, list[mAdapter.selectedPosition])

                    mStateHelper.showContent()
                } else {
                    mStateHelper.showEmpty()
                }
            }
            .subscribe()

        // Any list load error switches the page to the error state, whose retry calls onRetry.
        val disposable3 = mViewModel.downloadListErrorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mStateHelper.showError()
            }
            .subscribe()

        // On subscription success with auto-download checked, the unlocked chapters go straight to
        // downloadChapters; otherwise a toast confirms the unlock and the activity closes.
        val disposable4 = mViewModel.booleanSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val dialog = mSubscribeLoadingDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (mBinding.autoLoadSwitch.isChecked) {
                    val c = currentChapter ?: return@doOnNext
                    downloadChapters(this, c)
                } else {
                    ToastsAndDimens.showShortToast(requireContext(),
                        getString(R.string.download_success_unlock)
                    )
                    requireActivity().finish()
                }
            }
            .subscribe()

        // On subscription failure, the second element of the emitted pair is shown as the toast
        // text.
        val disposable5 = mViewModel.chaptersErrorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val dialog = mSubscribeLoadingDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                ToastsAndDimens.showShortToast(requireContext(),
                    it.second
                )
            }
            .subscribe()

        // Listens for local pay-result broadcasts for as long as the view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        // These subscriptions join the click subscription in the base class's disposables.
        disposables.addAll(disposable1, disposable2, disposable3, disposable4, disposable5)
    }

    /**
     * Pushing the book id into refreshSubject asks the view model to load the list again.
     */
    private fun onRetry() = mViewModel.refreshSubject.onNext(mBookId)

    /**
     * Bound to the main looper, so the delayed refresh runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Any non-null pay-result intent schedules a refresh 500 ms later, whatever the intent
     * contains.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                handler.postDelayed(::onRetry, 500)
            }
        }
    }

    /**
     * Drops any refresh still waiting in the handler, so a pay result received just before pausing
     * does not reload the list.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

}
