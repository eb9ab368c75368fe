/*
 * Turns a subscribe failure into a code and description pair and publishes it on errorEvents.
 */
package app.framework.common.ui.reader

import androidx.activity.Conversions

//订阅失败处理程序
class SubscribeErrorHandler(val viewModel: SubscribeViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorEvents.onNext(Conversions.resolveError(it).code to Conversions.resolveError(it).desc)
    }

}
