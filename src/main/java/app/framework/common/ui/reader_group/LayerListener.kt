/*
 * Layer callback for the reader. Callback a does nothing. Callback b sets the page view's
 * selectedParagraph to -1 and redraws the page.
 */
package app.framework.common.ui.reader_group

import per.goweii.anylayer.d_2
import app.ui.binding.ReaderBinding

class LayerListener(target: WelvaNoFragment): d_2.d_3 {
    val target = target
    override fun a(layer: d_2) {
    }

    override fun b(layer: d_2) {
        (target.binding as ReaderBinding).readerPageView.pageView?.apply {
            this.selectedParagraph = -1
            refresh()
        }
    }
}
