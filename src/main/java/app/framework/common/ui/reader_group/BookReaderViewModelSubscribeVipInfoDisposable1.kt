/*
 * Forwards each VIP info result to vipInfoSubject unchanged, one emission per result.
 */
package app.framework.common.ui.reader_group

import app.model.VipInfo

internal class BookReaderViewModelSubscribeVipInfoDisposable1(private val viewModel: BookReaderViewModel) : Function1<VipInfo, Unit> {
    override fun invoke(initState: VipInfo) {
        viewModel.vipInfoSubject.onNext(initState)
    }
}
