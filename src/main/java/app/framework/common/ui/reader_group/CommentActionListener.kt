package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.BookDetailActionListener

class CommentActionListener(
    private val fragment: WelvaNoFragment
) : BookDetailActionListener {
    /**
     * Same forwarding as ParagraphActionListener, used as the comment dialog's action listener.
     */
    override fun onParagraphAction(groupId: Int, paragraphId: Int) {
        fragment.readerViewModel().onParagraphAction(groupId, paragraphId)
    }
}
