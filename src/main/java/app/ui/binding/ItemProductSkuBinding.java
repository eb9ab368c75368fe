/*
 * Binds a product option row rooted in a ConstraintLayout: a badge, a local price, a title,
 * voucher texts and a voucher prize group. inflate builds the row from a layout resource without
 * attaching it, optionally adds it to the parent itself, then hands the view to bind. bind
 * resolves eight children in order and returns the binding, or throws a NullPointerException
 * naming the first missing id. The prize icon is checked but not stored.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class ItemProductSkuBinding implements ViewBinding {
  /**
   * Holds the inflated or passed-in row root; getRoot returns this view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView itemProductBadge;

  @NonNull
  public final TextView itemProductLocalPrice;

  @NonNull
  public final ConstraintLayout skuContainer;

  @NonNull
  public final AppCompatTextView tvSkuTitle;

  @NonNull
  public final AppCompatTextView tvSkuVouchers;

  @NonNull
  public final AppCompatTextView tvSkuVouchersPrize;

  @NonNull
  public final ConstraintLayout tvSkuVouchersPrizeGroup;

  public ItemProductSkuBinding(@NonNull ConstraintLayout root, @NonNull TextView itemProductBadge,
      @NonNull TextView itemProductLocalPrice, @NonNull ConstraintLayout skuContainer,
      @NonNull AppCompatTextView tvSkuTitle, @NonNull AppCompatTextView tvSkuVouchers,
      @NonNull AppCompatTextView tvSkuVouchersPrize,
      @NonNull ConstraintLayout tvSkuVouchersPrizeGroup) {
    this.root = root;
    this.itemProductBadge = itemProductBadge;
    this.itemProductLocalPrice = itemProductLocalPrice;
    this.skuContainer = skuContainer;
    this.tvSkuTitle = tvSkuTitle;
    this.tvSkuVouchers = tvSkuVouchers;
    this.tvSkuVouchersPrize = tvSkuVouchersPrize;
    this.tvSkuVouchersPrizeGroup = tvSkuVouchersPrizeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent, so bind
    // always receives the row root even when it is added below.
    View root = inflater.inflate(R.layout.item_google_play_sku_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break happens it names the view that was just
      // found to be absent.
      id = R.id.item_product_badge;
      TextView itemProductBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemProductBadge == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView itemProductLocalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemProductLocalPrice == null) {
        break missingId;
      }

      id = R.id.sku_container;
      ConstraintLayout skuContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      AppCompatTextView tvSkuTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView tvSkuVouchers = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchers == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize;
      AppCompatTextView tvSkuVouchersPrize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrize == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_group;
      ConstraintLayout tvSkuVouchersPrizeGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrizeGroup == null) {
        break missingId;
      }

      // The icon must be present, but its reference is discarded after this check.
      id = R.id.tv_sku_vouchers_prize_icon;
      AppCompatImageView tvSkuVouchersPrizeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuVouchersPrizeIcon == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemProductSkuBinding((ConstraintLayout) rootView, itemProductBadge,
          itemProductLocalPrice, skuContainer, tvSkuTitle, tvSkuVouchers, tvSkuVouchersPrize,
          tvSkuVouchersPrizeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
