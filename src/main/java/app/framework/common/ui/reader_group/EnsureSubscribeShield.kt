/*
 * Assigns each received list of integers to the reader page view's shieldList; binding must be
 * non-null when this runs.
 */
package app.framework.common.ui.reader_group

/**
 * 类说明：已屏蔽标签
 */
private class EnsureSubscribeShield(private val f: WelvaNoFragment) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        f.binding!!.readerPageView.shieldList = it
    }
}
