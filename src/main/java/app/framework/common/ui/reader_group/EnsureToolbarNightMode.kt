/*
 * Saves the night-mode flag on the fragment and in the reader config repository, then refreshes
 * the reader theme.
 */
package app.framework.common.ui.reader_group

private class EnsureToolbarNightMode(private val f: WelvaNoFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        f.isNightMode = it
        f.readerConfigViewModel.value.repository.updateNightMode(it)
        f.refreshReaderTheme()
    }
}
