/*
 * Binds the views of a coin purchase dialog laid out in a ConstraintLayout: a blank view, buy and
 * give-up texts, and price, discount, coin and voucher texts. bind looks up twelve IDs in order,
 * keeps eight of them, and throws naming the first ID it cannot find. The card, container, coin
 * image and description lookups only decide whether bind succeeds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

/**
 * Every field is final. When the instance is built by bind, each field refers to a view found in
 * the tree; the constructor itself checks nothing.
 */
public final class BuyCoinsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind places no limit on its widget type in the layout.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvGiveUp;

  @NonNull
  public final AppCompatTextView tvOffPercent;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvVouchers;

  /**
   * Argument order must match the order in bind's return statement. Several parameters share the
   * type AppCompatTextView, so swapping two of them would still compile.
   */
  public BuyCoinsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvGiveUp, @NonNull AppCompatTextView tvOffPercent,
      @NonNull AppCompatTextView tvOriginPrice, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvVouchers) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.tvBuy = tvBuy;
    this.tvCoins = tvCoins;
    this.tvGiveUp = tvGiveUp;
    this.tvOffPercent = tvOffPercent;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvVouchers = tvVouchers;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCoinsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      // The card and the container below must exist but are not kept, so removing either from the
      // layout makes bind throw.
      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // Cast to AppCompatImageView even though it is only checked for presence. A different view
      // type under this ID throws ClassCastException instead of the missing-view error.
      id = R.id.tv_coins_image;
      AppCompatImageView tvCoinsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      AppCompatTextView tvGiveUp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_off_percent;
      AppCompatTextView tvOffPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOffPercent == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      AppCompatTextView tvVouchers = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVouchers == null) {
        break missingId;
      }

      // Eight of the twelve looked-up views go to the constructor, in field order.
      return new BuyCoinsDialogBinding((ConstraintLayout) rootView, blankView, tvBuy, tvCoins,
          tvGiveUp, tvOffPercent, tvOriginPrice, tvPrice, tvVouchers);
    }
    // For example, if every view through tv_off_percent is found but tv_origin_price is not, id
    // still holds R.id.tv_origin_price and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
