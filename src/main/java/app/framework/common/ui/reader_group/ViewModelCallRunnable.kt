/*
 * Runnable that asks the view model to load paragraph comments for the stored page number.
 */
package app.framework.common.ui.reader_group

class ViewModelCallRunnable(target: BookReaderViewModel, pageNum: Int): pd.a_2 {
    val target = target
    val page = pageNum
    override fun run() {
        this.target.loadParagraphComments(page)
    }
}
