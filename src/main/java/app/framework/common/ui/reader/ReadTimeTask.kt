/*
 * Stores a reading timestamp for bookId through the view model's repository, and when shouldNotify
 * is set also pushes the same value into readTimeSubject.
 */
package app.framework.common.ui.reader

import action.Action

class ReadTimeTask(
    private val viewModel: ReadingViewModel,
    private val bookId: Int,
    private val shouldNotify: Boolean
) : Action {
    override fun run() {
        // Times are passed on in seconds
        viewModel.repository.updateReadingDuration(
            (androidx.activity.Conversions.startOfDay(System.currentTimeMillis()) / 1000L).toInt(), bookId
        )
        if (shouldNotify) {
            // ReadingViewModel ignores values of zero or below, so only a positive timestamp leads
            // to a reading-report request.
            viewModel.readTimeSubject.onNext((androidx.activity.Conversions.startOfDay(System.currentTimeMillis()) / 1000L).toInt())
        }
    }
}
