/*
 * Click callback that delegates straight to the fragment's handleExtraViewClick.
 */
package app.framework.common.ui.reader_group

private class ExtraViewAction10(private val f: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        f.handleExtraViewClick()
    }
}
