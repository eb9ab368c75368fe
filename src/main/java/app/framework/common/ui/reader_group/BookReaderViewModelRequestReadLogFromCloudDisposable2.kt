/*
 * Forwards each received read log to readLogSubject unchanged, one emission per call.
 */
package app.framework.common.ui.reader_group

import app.model.ReadLog

/**
 * Emits each selected remote record.
 */
internal class BookReaderViewModelRequestReadLogFromCloudDisposable2(private val viewModel: BookReaderViewModel) : Function1<ReadLog, Unit> {
    override fun invoke(readLog: ReadLog) {
        viewModel.readLogSubject.onNext(readLog)
    }
}
