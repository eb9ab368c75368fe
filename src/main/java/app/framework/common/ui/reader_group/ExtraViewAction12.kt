/*
 * Invoking this callback calls handleExtraViewClick on the held fragment.
 */
package app.framework.common.ui.reader_group

private class ExtraViewAction12(private val f: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        f.handleExtraViewClick()
    }
}
