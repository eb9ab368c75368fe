/*
 * Renders the wallet screen, showing coin, voucher and gems figures and opening top-up,
 * payment-log, premium and subscription-record screens. Every resume pushes a value into the view
 * model's balanceAction subject, while the view model's userInfo stream drives the displayed
 * figures on the main thread. Click streams keep only the first click per 300 ms, navigation runs
 * inside launchAfterLogin, and each subscription is added to disposables.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.Conversions
import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseFragment
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin

import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.UserInfo

import group.deny.highlight.HighlightImpl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import app.ui.binding.WalletTopUpBinding

class WalletFragment : BaseFragment<WalletTopUpBinding>(), ScreenAutoTracker {

  companion object {
    internal const val TAB_ID = 0
  }

  override fun createBinding(
    inflater: LayoutInflater, container: ViewGroup?
  ): WalletTopUpBinding {
    // The layout is inflated with attachToRoot false, since the fragment machinery attaches the
    // returned root view itself.
    return WalletTopUpBinding.bind(
        inflater.inflate(R.layout.fragment_wallet_layout, container, false))
  }

  override fun getScreenUrl(): String {
    return "wallet"
  }

  override fun getTrackProperties(): JSONObject? {
    // The escaped dollar gives the literal key "$title", paired with the same "wallet" string used
    // as the screen URL.
    return JSONObject().put("\$title", "wallet")
  }

  /**
   * Created lazily and scoped to this fragment; the first access is the userInfo subscription in
   * onViewCreated.
   */
  private val viewModel by lazy {
    ViewModelProvider(this@WalletFragment, WalletViewModel.WalletViewModelFactory()).get(WalletViewModel::class.java)
  }


  override fun onResume() {
    super.onResume()
    // Runs on every resume, including returns from the screens opened below, so balanceAction
    // subscribers act again each time.
    viewModel.balanceAction.onNext(1)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Toolbar
    mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

    // Balance tip shown next to the help icon
    mBinding.ivWalletHelp.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe {
          // A fresh HighlightImpl is built per click, so the isShowing check below tests this new
          // instance, not one from an earlier click.
          val highlight = HighlightImpl(this)
          // Builds the tip target anchored to the help icon, using the tip layout as group id,
          // Bottom paired with TopLeft gravities, and negative dp offsets on the first two padding
          // sides.
          val balanceTip = {
            val parameter = HighlightTarget()
            parameter.targetView = mBinding.ivWalletHelp
            parameter.groupId = R.layout.pop_wallet_balance_tips_top
            val constraints = Gravity.Bottom pairWith Gravity.TopLeft
            parameter.gravities.clear()
            parameter.gravities.addAll(constraints)
            parameter.padding = Margin(Conversions.dpToPx(-5), Conversions.dpToPx(-7), 0, 9)
            parameter
          }
          // Parameters can only be added while the highlight is not showing
          if (!highlight.isShowing) {
            highlight.addHighlight(balanceTip)
          }
          highlight.enableHighlight(false)
          highlight.interceptBackPressed(true)
          highlight.show()
        }
        .apply { disposables.add(this) }

    // TopUp
    mBinding.btnTopUp.clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe {
          launchAfterLogin {
              startActivity(PayActivity.getIntent(requireContext(), false, null, "wallet"))
          }
        }
        .apply { disposables.add(this) }

    // Top-up Log
    mBinding.llTopupHistory.clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe {
          launchAfterLogin {
            val context = requireContext()
            context.startActivity(Intent(context, PaymentLogActivity::class.java))
          }
        }
        .apply { disposables.add(this) }

    // My Vouchers
    mBinding.llVouchersHistory.clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe {
          launchAfterLogin {
            val context = requireContext()
            context.startActivity(Intent(context, PremiumActivity::class.java))
          }
        }
        .apply { disposables.add(this) }

    // My Unlock
    mBinding.llMyUnlock.clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe {
          launchAfterLogin {
            val context = requireContext()
            context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
          }
        }
        .apply { disposables.add(this) }

    // hide() exposes only the Observable side of userInfo; observeOn moves emissions to the main
    // thread because setUpUser writes to views.
    viewModel.userInfo.hide().observeOn(AndroidSchedulers.mainThread())
        .subscribe(::setUpUser).apply { disposables.add(this) }
  }

  private fun setUpUser(userInfo: UserInfo) {
    // When not logged in, the figures are left as they were, so earlier values are not cleared.
    if (viewModel.isLogin()) {
      mBinding.tvCoinValue.text = userInfo.coin.toString()
      mBinding.tvVoucherValue.text = userInfo.voucher.toString()
      mBinding.tvGemsValue.text = userInfo.gems.toString()
    }
  }
}
