/*
 * Binds a product item layout: a badge, a local price, a title, and a voucher line with its own
 * nested ConstraintLayout group. bind checks eight ids in order and throws on the first missing
 * one, naming it. On success it keeps six children and the root. The item_product_top layout and
 * the voucher prize icon must exist but get no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkuItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under item_product_badge; localPrice comes from item_product_local_price.
     */
    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView localPrice;

    /**
     * skuTitle and skuVouchers come from tv_sku_title and tv_sku_vouchers and must be
     * AppCompatTextView or a subclass.
     */
    @NonNull
    public final AppCompatTextView skuTitle;

    @NonNull
    public final AppCompatTextView skuVouchers;

    @NonNull
    public final AppCompatTextView skuVouchersPrize;

    /**
     * Found under tv_sku_vouchers_prize_group. Despite the tv_ prefix it is a ConstraintLayout,
     * while skuVouchersPrize comes from tv_sku_vouchers_prize.
     */
    @NonNull
    public final ConstraintLayout skuVouchersPrizeGroup;

    public SkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
            @NonNull TextView localPrice, @NonNull AppCompatTextView skuTitle,
            @NonNull AppCompatTextView skuVouchers, @NonNull AppCompatTextView skuVouchersPrize,
            @NonNull ConstraintLayout skuVouchersPrizeGroup) {
        this.rootView = rootView;
        this.badge = badge;
        this.localPrice = localPrice;
        this.skuTitle = skuTitle;
        this.skuVouchers = skuVouchers;
        this.skuVouchersPrize = skuVouchersPrize;
        this.skuVouchersPrizeGroup = skuVouchersPrizeGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SkuItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A missing view breaks out with id naming it. Lookups run in the order listed, so if both
        // item_product_top and tv_sku_vouchers are absent, the exception names item_product_top.
        missingId: {
            id = R.id.item_product_badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.item_product_local_price;
            TextView localPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (localPrice == null) {
                break missingId;
            }

            // item_product_top must be a ConstraintLayout and must be present for bind to succeed.
            id = R.id.item_product_top;
            ConstraintLayout productTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (productTop == null) {
                break missingId;
            }

            id = R.id.tv_sku_title;
            AppCompatTextView skuTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (skuTitle == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers;
            AppCompatTextView skuVouchers = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (skuVouchers == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers_prize;
            AppCompatTextView skuVouchersPrize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (skuVouchersPrize == null) {
                break missingId;
            }

            // This id is cast to ConstraintLayout, unlike the text views around it, so a TextView
            // under it would throw ClassCastException.
            id = R.id.tv_sku_vouchers_prize_group;
            ConstraintLayout skuVouchersPrizeGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (skuVouchersPrizeGroup == null) {
                break missingId;
            }

            // The prize icon must be an AppCompatImageView; it is the last required lookup.
            id = R.id.tv_sku_vouchers_prize_icon;
            AppCompatImageView view = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new SkuItemBinding((ConstraintLayout) rootView, badge, localPrice,
                    skuTitle, skuVouchers, skuVouchersPrize, skuVouchersPrizeGroup);
        }
        // Resolves the failing id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
