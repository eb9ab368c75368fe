/*
 * Sets oneMinElapsed on the view model on each timer emission; the tick value is ignored.
 */
package app.framework.common.ui.reader_group

internal class BookReaderViewModelStartOneMinTimerTimer1(private val viewModel: BookReaderViewModel) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        viewModel.oneMinElapsed = true
    }
}
