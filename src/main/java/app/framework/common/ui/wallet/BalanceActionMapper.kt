/*
 * Maps an action to a repository user-info fetch, discarding the result and turning any error into
 * completion.
 */
package app.framework.common.ui.wallet

import io.reactivex.Completable

internal class BalanceActionMapper(
    private val viewModel: WalletViewModel
) : Function1<Int, Completable> {
  override fun invoke(it: Int): Completable {
    return viewModel.repository.getUserInfo().ignoreElement()
    .onErrorComplete()
  }

}
