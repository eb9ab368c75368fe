/*
 * Routes BookPageView2 page events to the fragment. A chapter request sets the loading and lock
 * state and loads the chapter. A reload remembers the chapter and reloads the book. Get-coins
 * opens the payment dialog. Download opens ChapterDownloadActivity through the fragment's
 * launcher. Catalog shows the catalog.
 */
package app.framework.common.ui.reader

import android.content.Intent

import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment

import group.deny.app.reader.BookPageView2

class InitPageViewListener(
    val fragment: ReaderFragment
) : BookPageView2.PageListener {
    override fun onLoadChapter(chapterId: Int, centerLoading: Boolean) {
        // The loading spinner and the lock both follow centerLoading, the same pairing
        // EnsureToolbarLoading applies.
        fragment.viewModel.loadingSubject.onNext(centerLoading)
        fragment.locked = centerLoading
        // isPriced is set true on every chapter load request.
        fragment.isPriced = true
        fragment.loadChapter(chapterId)
    }

    override fun onReload(chapterId: Int) {
        // The stored chapter is what EnsureSubscribeBookResult loads after a successful
        // subscription.
        fragment.selectedChapterId = chapterId
        fragment.setLoading(true)
        fragment.viewModel.loadBook2()
    }

    override fun onClickGetCoins() {
        // 显示充值中心
        PaymentDialogFragment.newInstance(bookId = fragment.bookId.toString(), sourcePage = "reader")
            .apply { // 设置充值回调
                closeListener = InitPageRetainCallback(fragment)
            }.show(fragment.childFragmentManager, "PaymentDialogFragment")
        // The request is made while the payment dialog is open, and InitPageRetainCallback reads
        // the result through getRetainInfo when the dialog closes.
        fragment.retainViewModel.value.requestRetainInfo()
    }

    override fun onDownload(chapterId: Int) = fragment.run {
        // Loading is cleared before leaving, and the chapter is remembered like in onReload.
        setLoading(false)
        selectedChapterId = chapterId
        // 跳转章节下载页
        val context = requireContext()
        val beginChapterId: Int? = chapterId
        // The book name is taken from the title currently shown in the binding.
        val name = requireBinding().bookName.text.toString()
        val intent = Intent(context, ChapterDownloadActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("begin_chapter_id", beginChapterId)
        intent.putExtra("book_name", name)
        // Uses downloadLauncher so that the fragment receives the download activity's result.
        downloadLauncher.launch(intent)
    }

    override fun onShowCatalog() {
        fragment.showCatalog()
    }
}
