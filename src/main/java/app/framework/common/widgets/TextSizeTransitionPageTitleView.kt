/*
 * Text size changes linearly with the scroll fraction between the two sizes. Both sizes default to
 * 0, so they must be set before the title is shown. Example: with normal 14 and selected 18,
 * entering at 0.5 gives 16 and leaving at 0.25 gives 17.
 */
package app.framework.common.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title whose text size moves between normalTextSize and selectedTextSize (in sp) as its page
 * is entered or left, and jumps to the end size on selection.
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {
    var normalTextSize = 0f
    var selectedTextSize = 0f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Selection snaps to the end size, whatever fraction the last transition reached.
        textSize = selectedTextSize
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = normalTextSize
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        textSize = normalTextSize + (selectedTextSize - normalTextSize) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        textSize = selectedTextSize + (normalTextSize - selectedTextSize) * leavePercent
    }
}
