/*
 * After a paragraph comment is submitted, increases that paragraph's comment count in the reader
 * view model, using the group and paragraph ids.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.OnCommentSubmittedListener

class CommentActionListener(
    private val fragment: WelvaNoFragment
) : OnCommentSubmittedListener {
    override fun onCommentSubmitted(groupId: Int, paragraphId: Int) {
        fragment.readerViewModel().increaseParagraphCommentCount(groupId, paragraphId)
    }
}
