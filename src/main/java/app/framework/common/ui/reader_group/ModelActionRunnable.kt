/*
 * RxJava Action that asks the view model's bookmark repository to delete the bookmark for the
 * stored chapter number.
 */
package app.framework.common.ui.reader_group

class ModelActionRunnable(target: BookReaderViewModel, chapterNum: Int): io.reactivex.functions.Action {
    val target = target
    val chapterNum = chapterNum

    override fun run() {
        this.target.bookmarkRepository.deleteBookmark(chapterNum)
    }
}
