/*
 * Reacts to a subscription state. An info state opens a SubscribeDialog bound to that info and the
 * book id, with confirm and cancel wired back to the fragment. An error state becomes a localized
 * message: it is always toasted, and it also fills the error state page when no state page is
 * showing. Other states do nothing.
 */
package app.framework.common.ui.reader

import errors.ErrorMessages
import subscription.SubscriptionState
import util.ToastUtil

internal class EnsureSubscribeSubscriptionInfo(private val fragment: ReaderFragment) :
    (SubscriptionState) -> Unit {
    override fun invoke(it: SubscriptionState) {
        when {
            // 订阅信息
            it is SubscriptionState.SubscriptionInfoState -> {
                SubscribeDialog(fragment.requireContext()).bind(
                    it.info,
                    bookId = fragment.bookId.toString()
                ).apply {
                    // The confirm listener gets the same info the dialog was bound with.
                    confirmListener = SubscribeConfirmListener(fragment, it.info)
                    setOnCancelListener(DismissListener(fragment))
                    show()
                }
            }
            // 订阅出错
            it is SubscriptionState.SubscriptionErrorState -> {
                fragment.requireContext().let { context ->
                    ErrorMessages.getMessage(context, it.desc, it.code)
                }.also { errorMessage ->
                    // 状态页未显示时展示错误状态
                    if (!fragment.isStateShown()) {
                        fragment.stateHelper.setErrorText(errorMessage)
                        fragment.stateHelper.showError()
                    }
                    // Loading is cleared on every error, whether or not the state page changed.
                    fragment.setLoading(false)
                    ToastUtil.showToast(fragment.requireContext(), errorMessage)
                }
            }
        }
    }
}
