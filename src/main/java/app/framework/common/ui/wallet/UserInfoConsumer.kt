/*
 * Pushes each received UserInfo into the view model's userInfo stream for its observers.
 */
package app.framework.common.ui.wallet

import app.model.UserInfo

internal class UserInfoConsumer(
    private val viewModel: WalletViewModel
) : Function1<UserInfo, Unit> {
  override fun invoke(
      userInfo: UserInfo
  ) {
    viewModel.userInfo.onNext(userInfo)
  }

}
