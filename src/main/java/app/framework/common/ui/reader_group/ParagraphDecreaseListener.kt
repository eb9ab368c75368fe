/*
 * Lowers a paragraph's cached comment count after a comment is removed. It then saves the group's
 * whole count map on the io scheduler and publishes that map once the save succeeds.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.CommentParagraphListener
import io.reactivex.internal.functions.Functions
import rx.RxSchedulers

class ParagraphDecreaseListener(
    private val fragment: WelvaNoFragment
) : CommentParagraphListener {

    override fun onParagraphDecrease(groupId: Int, paragraphId: Int) {
        val viewModel = fragment.readerViewModel()
        val counts = viewModel.paragraphCommentCache[groupId]
        // A group with no cache entry is left alone, and nothing is saved or emitted.
        if (counts != null) {
            val count = counts[paragraphId.toString()]
            // A count above 1 drops by one, for example 3 becomes 2. A count of exactly 1, or a
            // missing key, removes the entry entirely.
            if (count != null && count != 1) {
                counts[paragraphId.toString()] = count - 1
            } else {
                counts.remove(paragraphId.toString())
            }
            val repository = viewModel.bookRepository
            val update = repository.saveParagraphCommentCount(viewModel.bookId, groupId, counts).subscribeOn(RxSchedulers.io)
            // The map was already changed in place before the save. The pair of group id and map
            // is emitted only on success; errors go to RxJava's ON_ERROR_MISSING handler.
            val disposable = update.subscribe({ viewModel.paragraphCommentSubject.onNext(Pair(groupId, counts)) }, Functions.ON_ERROR_MISSING)
            viewModel.disposables.add(disposable)
        }
    }
}
