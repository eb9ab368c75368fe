package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.CommentParagraphListener
import com.elritix.data.ParagraphFlagsUpdate
import io.reactivex.internal.functions.Functions
import rx.RxSchedulers

class ParagraphDecreaseListener(
    private val fragment: WelvaNoFragment
) : CommentParagraphListener {

    /**
     * Lowers the cached comment count of one paragraph and persists the whole map for its group.
     */
    override fun onParagraphDecrease(groupId: Int, paragraphId: Int) {
        val viewModel = fragment.readerViewModel()
        val counts = viewModel.paragraphCommentCounts[groupId]
        // A group with no cached counts is skipped entirely, so nothing is persisted for it.
        if (counts != null) {
            val count = counts[paragraphId.toString()]
            // A count of one, or a missing count, removes the key instead of storing zero or a
            // negative value.
            if (count != null && count != 1) {
                counts[paragraphId.toString()] = count - 1
            } else {
                counts.remove(paragraphId.toString())
            }
            val repository = viewModel.repository
            // The full counts map is written on the io scheduler, not just the changed entry.
            val update = io.reactivex.internal.operators.completable.d_2(
                ParagraphFlagsUpdate(repository, viewModel.bookId, groupId, counts)
            ).subscribeOn(RxSchedulers.io)
            val disposable = io.reactivex.internal.operators.completable.g_2(
                update,
                Functions.d,
                ParagraphCountsAction(groupId, 0, viewModel)
            ).subscribe()
            // Kept in the view model's disposables so the pending write is disposed with it.
            viewModel.disposables.add(disposable)
        }
    }
}
