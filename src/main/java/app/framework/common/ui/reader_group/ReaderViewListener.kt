/*
 * Forwards each ReaderView event to one fragment method. onToggle toggles the bars, a chapter end
 * turns the chapter in the given direction, and long presses and paragraph-comment requests go to
 * their fragment handlers.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.view.ReaderView

class ReaderViewListener(target: WelvaNoFragment): ReaderView.Callback {
    val target = target

    override fun onToggle() {
        target.toggleBars()
    }

    override fun onChapterEnd(forward: Boolean) {
        target.turnChapter(forward)
    }

    override fun onLongPress(x: Float, y: Float) {
        target.onParagraphLongPress(x, y)
    }

    override fun onParagraphComments(paragraph: Int, text: String) {
        target.showParagraphComments(paragraph, text)
    }
}
