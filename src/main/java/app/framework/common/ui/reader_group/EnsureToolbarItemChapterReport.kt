/*
 * Passes the selected Int to the view model's reportChapter.
 */
package app.framework.common.ui.reader_group

internal class EnsureToolbarItemChapterReport(private val f: WelvaNoFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        f.viewModel().reportChapter(it)
    }
}
