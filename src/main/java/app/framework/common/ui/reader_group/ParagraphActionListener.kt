/*
 * Passes a paragraph action, identified by group and paragraph ids, directly to the reader view
 * model's onParagraphAction.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.BookDetailActionListener

class ParagraphActionListener(
    private val fragment: WelvaNoFragment
) : BookDetailActionListener {
    override fun onParagraphAction(groupId: Int, paragraphId: Int) {
        fragment.readerViewModel().onParagraphAction(groupId, paragraphId)
    }
}
