/*
 * Reports the view model's current chapter with the reason picked in the report dialog.
 */
package app.framework.common.ui.reader

internal class EnsureToolbarReportChapter(private val fragment: ReaderFragment) : (Int) -> Unit {
    /**
     * 上报章节
     * @param reason 上报原因
     */
    override fun invoke(reason: Int) {
        fragment.viewModel.reportChapter(
            chapterId = fragment.viewModel.getCurrentChapter().id,
            reason = reason
        )
    }
}
