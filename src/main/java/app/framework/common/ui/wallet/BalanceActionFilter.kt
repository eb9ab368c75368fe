/*
 * Ignores the action value and lets it through only while the view model reports login.
 */
package app.framework.common.ui.wallet

internal class BalanceActionFilter(
    private val viewModel: WalletViewModel
) : Function1<Int, Boolean>{
  override fun invoke(
      it: Int
  ): Boolean {
        return viewModel.isLogin()
  }
}
