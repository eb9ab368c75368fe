/*
 * Binds a ConstraintLayout-rooted layout with eight required children, one of them an included
 * layout bound through WalletBalanceBinding, and can also inflate that layout itself. inflate
 * builds the view tree, optionally adds it to the parent, then hands it to bind. bind checks each
 * id in turn and throws naming the first absent one. All nine bound references, the root and the
 * nested binding included, are final fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class UnlockListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatCheckBox autoUnlock;
    @NonNull
    public final AppCompatTextView bulkUnlockButton;
    /**
     * Holds a nested binding built from the view found under payment_balance_header_view, not that
     * View itself.
     */
    @NonNull
    public final WalletBalanceBinding paymentBalanceHeader;
    /**
     * paymentBg is kept as a plain View, so any view class under payment_bg satisfies bind.
     */
    @NonNull
    public final View paymentBg;
    @NonNull
    public final TailorView unlockBalanceMark;
    @NonNull
    public final TailorView unlockBalanceMark1;
    @NonNull
    public final RecyclerView unlockList;
    @NonNull
    public final StatusLayout unlockPageState;

    public UnlockListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatCheckBox autoUnlock,
                              @NonNull AppCompatTextView bulkUnlockButton,
                              @NonNull WalletBalanceBinding paymentBalanceHeader,
                              @NonNull View paymentBg,
                              @NonNull TailorView unlockBalanceMark,
                              @NonNull TailorView unlockBalanceMark1,
                              @NonNull RecyclerView unlockList,
                              @NonNull StatusLayout unlockPageState) {
        this.rootView = rootView;
        this.autoUnlock = autoUnlock;
        this.bulkUnlockButton = bulkUnlockButton;
        this.paymentBalanceHeader = paymentBalanceHeader;
        this.paymentBg = paymentBg;
        this.unlockBalanceMark = unlockBalanceMark;
        this.unlockBalanceMark1 = unlockBalanceMark1;
        this.unlockList = unlockList;
        this.unlockPageState = unlockPageState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.unlock_list and binds it; getRoot on the result is the inflated root
     * whether or not it was attached.
     */
    @NonNull
    public static UnlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own view, because
        // inflate with attach set to true would return the parent instead; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.unlock_list, parent, false);
        // attachToParent set to true expects a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.auto_unlock;
            AppCompatCheckBox autoUnlock = ViewBindings.findChildViewById(rootView, id);
            if (autoUnlock == null) {
                break missingId;
            }

            id = R.id.bulk_unlock_button;
            AppCompatTextView bulkUnlockButton = ViewBindings.findChildViewById(rootView, id);
            if (bulkUnlockButton == null) {
                break missingId;
            }

            id = R.id.payment_balance_header_view;
            View paymentBalanceHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (paymentBalanceHeaderView == null) {
                break missingId;
            }
            // The nested bind runs right after its container is found and before payment_bg is
            // checked, so an exception from it propagates out of this method ahead of the later
            // lookups.
            WalletBalanceBinding paymentBalanceHeader =
                WalletBalanceBinding.bind(paymentBalanceHeaderView);

            id = R.id.payment_bg;
            View paymentBg = ViewBindings.findChildViewById(rootView, id);
            if (paymentBg == null) {
                break missingId;
            }

            id = R.id.unlock_balance_mark;
            TailorView unlockBalanceMark = ViewBindings.findChildViewById(rootView, id);
            if (unlockBalanceMark == null) {
                break missingId;
            }

            // unlock_balance_mark and unlock_balance_mark1 are separate ids, both required and
            // both of type TailorView.
            id = R.id.unlock_balance_mark1;
            TailorView unlockBalanceMark1 = ViewBindings.findChildViewById(rootView, id);
            if (unlockBalanceMark1 == null) {
                break missingId;
            }

            id = R.id.unlock_list;
            RecyclerView unlockList = ViewBindings.findChildViewById(rootView, id);
            if (unlockList == null) {
                break missingId;
            }

            id = R.id.unlock_page_state;
            StatusLayout unlockPageState = ViewBindings.findChildViewById(rootView, id);
            if (unlockPageState == null) {
                break missingId;
            }

            return new UnlockListBinding((ConstraintLayout) rootView, autoUnlock, bulkUnlockButton,
                    paymentBalanceHeader, paymentBg, unlockBalanceMark, unlockBalanceMark1,
                    unlockList, unlockPageState);
        }
        // Only lookups made in this method reach here, and the message names the id held when the
        // block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
