/*
 * One listener serving several screens: as a toolbar menu listener it switches on type to run the
 * history edit and cancel toggle, the email-verification skip, or the purchase restore. As a list
 * item listener it treats target as MineFragment and opens the tapped MotionMenu's deep link with
 * source "mine". target must be the class its branch expects, or the cast throws
 * ClassCastException.
 */
package app.framework.common.ui.history

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opomah.app.R
import app.model.MotionMenu
import app.routing.DeepLinkHelper
import group.deny.app.util.KeyboardUtils
import app.ui.binding.EmailVerifyBinding
import app.ui.binding.HistoryBinding

/*
 * type picks the menu handler: 0 for HistoryFragment, 1 for LoginEmailVerifyCodeFragment,
 * any other value for PaymentFragment.
 */
class ItemClickListener(private val target: Any, private val type: Int) :
    Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as MineFragment
        // Items that are not MotionMenu are ignored.
        val menu = adapter.data[position]
        if (menu is MotionMenu) {
            DeepLinkHelper().openUrl(fragment.requireContext(), menu.deepLink, "mine")
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val fragment = target as HistoryFragment
                // With an empty history list no menu item toggles anything and the click is
                // reported unhandled.
                if (fragment.mAdapter.data.size == 0) {
                    return false
                } else if (item.itemId == R.id.history_manager_edit) {
                    (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(0).isVisible = false
                    (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(1).isVisible = true
                    // Edit hides menu item 0 and shows item 1, relying on the menu's item order,
                    // then turns select mode on.
                    fragment.isSelectMode = true
                    return true
                } else {
                    if (item.itemId == R.id.history_manager_cancel) {
                        (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(1).isVisible = false
                        (fragment.binding!! as HistoryBinding).toolbar.menu.getItem(0).isVisible = true
                        // Cancel reverses the toggle, but this branch returns false for cancel and
                        // for any other item.
                        fragment.isSelectMode = false
                    }
                    return false
                }
            }

            1 -> {
                val fragment = target as LoginEmailVerifyCodeFragment
                if (item.itemId == R.id.login_skip) {
                    KeyboardUtils.setSoftInputVisible((fragment.binding!! as EmailVerifyBinding).pinField, false)
                    // The keyboard is hidden before the pop, and onSuccess runs only after the pop.
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                    fragment.onSuccess?.invoke()
                }
                // Returns true for every item in this branch, whether or not it is login_skip.
                return true
            }

            else -> {
                val fragment = target as PaymentFragment
                if (item.itemId == R.id.gp_menu_restore) {
                    // isRestoring is set before restorePurchases starts, so it is already true
                    // when that call begins.
                    fragment.isRestoring = true
                    fragment.viewModel.restorePurchases()
                }
                // Returns true for every item, whether or not a restore was started.
                return true
            }
        }
    }
}
