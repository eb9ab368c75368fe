/*
 * Shows a new WalletFragment as the activity's whole content view; the replace runs on every
 * onCreate, so a recreated activity swaps out any restored fragment.
 */
package app.framework.common.ui.wallet

import android.os.Bundle
import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class WalletActivity : BaseActivity() {

  companion object {
    internal const val PAGE_ID = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportFragmentManager.commit {
          replace(android.R.id.content,
              app.framework.common.ui.wallet.WalletFragment(), null)
    }
  }
}
