/*
 * Turns page turning on or off by storing the flag on the fragment and in the page config, then
 * pushing it to the page views.
 */
package app.framework.common.ui.reader

/**
 * 阅读器页面设置相关操作
 */
internal class EnsureToolbarPageSettings(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.pageTurnEnabled = enabled
        // 同步翻页设置
        fragment.dataHolder.value.pageConfig.setPageTurnEnabled(enabled)
        fragment.requireBinding().apply {
            // Any previous, next or current page that is null is skipped, and refresh then redraws
            // with the new setting.
            pageView.previousPage?.pageTurnEnabled = enabled
            pageView.nextPage?.pageTurnEnabled = enabled
            pageView.currentPage?.pageTurnEnabled = enabled
            // 立即应用翻页设置
            pageView.refresh()
        }
    }
}
