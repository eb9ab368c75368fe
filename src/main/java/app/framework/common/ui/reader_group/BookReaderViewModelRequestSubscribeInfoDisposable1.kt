/*
 * Wraps each chapter subscribe info in SubscribeState.SubscribeLoaded and pushes it to
 * subscribeStateSubject, one emission per result.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterSubscribeInfo
import subscription.SubscribeState

internal class BookReaderViewModelRequestSubscribeInfoDisposable1(private val viewModel: BookReaderViewModel) : Function1<ChapterSubscribeInfo, Unit> {
    override fun invoke(info: ChapterSubscribeInfo) {
        viewModel.subscribeStateSubject.onNext(SubscribeState.SubscribeLoaded(info))
    }
}
