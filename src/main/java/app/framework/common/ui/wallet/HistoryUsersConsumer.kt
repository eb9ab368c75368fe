package app.framework.common.ui.wallet

import app.model.UserInfo

internal class HistoryUsersConsumer(
    private val viewModel: WalletViewModel
) : Function1<List<UserInfo>, Unit> {

  override fun invoke(
      users: List<UserInfo>
  ) {
    // The whole list is forwarded to the view model's historyList stream unchanged.
    viewModel.historyList.onNext(users)
  }


}
