/*
 * Callback that sets the fragment's needsRefresh flag to true.
 */
package app.framework.common.ui.reader_group

private class ExtraViewAction11(private val f: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        f.needsRefresh = true
    }
}
