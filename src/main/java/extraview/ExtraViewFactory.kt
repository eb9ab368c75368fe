/*
 * Subclasses fill page extra views in generateExtraView, while the base class supplies heights and
 * hooks that do nothing.
 */
package extraview

import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import com.welvano.app.view.ReaderView

/**
 * Fills the extra view of the pages that are not plain text: every style but CONTENT gets one as
 * tall as the page.
 */
abstract class ExtraViewFactory {

    abstract fun generateExtraView(type: PageStyle, data: Any?, parent: ExtraView)

    open fun attachReaderView(readerView: ReaderView) {}

    open fun topHeight(type: PageStyle, textSize: Float): Float = 0f

    open fun release() {}

    /**
     * Example: a 1920 px page gives 1920f for any style but CONTENT, and 0f for CONTENT.
     */
    fun measureHeight(type: PageStyle, pageHeight: Int): Float =
        if (type == PageStyle.CONTENT) 0f else pageHeight.toFloat()

    /**
     * Only forwards to generateExtraView.
     */
    fun bindView(type: PageStyle, data: Any?, parent: ExtraView) = generateExtraView(type, data, parent)
}
