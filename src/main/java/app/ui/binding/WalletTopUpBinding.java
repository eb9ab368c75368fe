/*
 * Binds the wallet top-up screen: a CoordinatorLayout root with an app bar and toolbar, a top-up
 * button, a help icon, three balance values and three LinearLayout rows. bind looks up nineteen
 * ids in a fixed order and throws on the first one missing, naming it. When all are present it
 * keeps nine children plus the root. The three RelativeLayouts under clickCoin, clickGems and
 * clickVoucher, the three icons, the three description texts and the app bar must exist but get no
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletTopUpBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found under btn_top_up and typed as the Material MaterialButton.
     */
    @NonNull
    public final MaterialButton btnTopUp;

    @NonNull
    public final AppCompatImageView ivWalletHelp;

    /**
     * llMyUnlock, llTopupHistory and llVouchersHistory come from ll_my_unlock, ll_topup_history
     * and ll_vouchers_history and must be LinearLayouts or subclasses.
     */
    @NonNull
    public final LinearLayout llMyUnlock;

    @NonNull
    public final LinearLayout llTopupHistory;

    @NonNull
    public final LinearLayout llVouchersHistory;

    /**
     * This is the androidx.appcompat Toolbar, so the layout must use that widget or a subclass
     * under the toolbar id, not android.widget.Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * tvCoinValue, tvGemsValue and tvVoucherValue come from tv_coin_value, tv_gems_value and
     * tv_voucher_value. These are the only texts of each balance pair that are kept.
     */
    @NonNull
    public final TextView tvCoinValue;

    @NonNull
    public final TextView tvGemsValue;

    @NonNull
    public final TextView tvVoucherValue;

    /**
     * Parameters follow the field order, which differs from the lookup order in bind, where the
     * toolbar is found after the three LinearLayout rows.
     */
    public WalletTopUpBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnTopUp, @NonNull AppCompatImageView ivWalletHelp,
            @NonNull LinearLayout llMyUnlock, @NonNull LinearLayout llTopupHistory,
            @NonNull LinearLayout llVouchersHistory, @NonNull Toolbar toolbar,
            @NonNull TextView tvCoinValue, @NonNull TextView tvGemsValue,
            @NonNull TextView tvVoucherValue) {
        this.rootView = rootView;
        this.btnTopUp = btnTopUp;
        this.ivWalletHelp = ivWalletHelp;
        this.llMyUnlock = llMyUnlock;
        this.llTopupHistory = llTopupHistory;
        this.llVouchersHistory = llVouchersHistory;
        this.toolbar = toolbar;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletTopUpBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A missing view breaks out with id still naming it. For example, if only tv_gems_des is
        // absent, the fifteen lookups before it succeed, the last three never run, and the
        // exception names tv_gems_des.
        missingId: {
            id = R.id.btn_top_up;
            MaterialButton btnTopUp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            // clickCoin, clickGems and clickVoucher must be RelativeLayouts. A different container
            // under these ids throws ClassCastException rather than the missing-view
            // NullPointerException.
            id = R.id.clickCoin;
            RelativeLayout clickCoin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (clickCoin == null) {
                break missingId;
            }

            id = R.id.clickGems;
            RelativeLayout clickGems = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (clickGems == null) {
                break missingId;
            }

            id = R.id.clickVoucher;
            RelativeLayout clickVoucher = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (clickVoucher == null) {
                break missingId;
            }

            // The coin, gems and voucher icons are all required AppCompatImageViews.
            id = R.id.ic_coin;
            AppCompatImageView icCoin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icCoin == null) {
                break missingId;
            }

            id = R.id.ic_gems;
            AppCompatImageView icGems = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icGems == null) {
                break missingId;
            }

            id = R.id.ic_vouchers;
            AppCompatImageView icVouchers = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icVouchers == null) {
                break missingId;
            }

            id = R.id.iv_wallet_help;
            AppCompatImageView ivWalletHelp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWalletHelp == null) {
                break missingId;
            }

            id = R.id.ll_my_unlock;
            LinearLayout llMyUnlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMyUnlock == null) {
                break missingId;
            }

            id = R.id.ll_topup_history;
            LinearLayout llTopupHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTopupHistory == null) {
                break missingId;
            }

            id = R.id.ll_vouchers_history;
            LinearLayout llVouchersHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVouchersHistory == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The app bar must be a Material AppBarLayout found under this id.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // Each balance has a description text and a value text, looked up in pairs: coin, then
            // gems, then voucher.
            id = R.id.tv_coin_des;
            TextView tvCoinDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinDes == null) {
                break missingId;
            }

            id = R.id.tv_coin_value;
            TextView tvCoinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinValue == null) {
                break missingId;
            }

            id = R.id.tv_gems_des;
            TextView tvGemsDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGemsDes == null) {
                break missingId;
            }

            id = R.id.tv_gems_value;
            TextView tvGemsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGemsValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_des;
            TextView tvVoucherDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherDes == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value;
            TextView tvVoucherValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherValue == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws after all nineteen lookups
            // have passed.
            return new WalletTopUpBinding((CoordinatorLayout) rootView, btnTopUp,
                    ivWalletHelp, llMyUnlock, llTopupHistory, llVouchersHistory, toolbar,
                    tvCoinValue, tvGemsValue, tvVoucherValue);
        }
        // Maps the failing numeric id to its full resource name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
