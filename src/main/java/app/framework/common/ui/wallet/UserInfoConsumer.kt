package app.framework.common.ui.wallet

import com.elritix.domain.model.User

internal class UserInfoConsumer(
    private val viewModel: WalletViewModel
) : Function1<User, Unit> {
  override fun invoke(
      userInfo: User
  ) {
    // Each user value is pushed to userInfo, which the fragment uses to refresh the balances.
    viewModel.userInfo.onNext(userInfo)
  }

}
