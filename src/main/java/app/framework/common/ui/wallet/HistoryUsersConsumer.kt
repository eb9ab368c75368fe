package app.framework.common.ui.wallet

import com.elritix.domain.model.User

internal class HistoryUsersConsumer(
    private val viewModel: WalletViewModel
) : Function1<List<User>, Unit> {

  override fun invoke(
      users: List<User>
  ) {
    // The whole list is forwarded to the view model's historyUsers stream unchanged.
    viewModel.historyUsers.onNext(users)
  }


}
