package app.framework.common.ui.reader.dialog.comment

/** Told when a comment on a paragraph (chapter [groupId], paragraph [paragraphId] counted from 1) is deleted from its list. */
interface CommentParagraphListener {
    fun onParagraphDecrease(groupId: Int, paragraphId: Int)
}
