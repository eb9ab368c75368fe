/*
 * Binds a wallet balance panel rooted in a ConstraintLayout and exposes a chapter price text and
 * the coin, gems and voucher value texts as public final fields. bind looks up eight views by id
 * in a fixed order and stops at the first one that is null, throwing NullPointerException that
 * names its id. Otherwise it passes four of the views to the constructor. The other four,
 * including the lock image and the original-price text, only have to be present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class WalletBalanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapterPrice;

  @NonNull
  public final AppCompatTextView coinValue;

  @NonNull
  public final AppCompatTextView gemsValue;

  @NonNull
  public final AppCompatTextView voucherValue;

  /**
   * The chapterPrice field is filled from the view with id payment_chapter_price, and the three
   * value fields come from the tv_*_value ids; this mapping holds only through argument position
   * in bind.
   */
  public WalletBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterPrice, @NonNull AppCompatTextView coinValue,
      @NonNull AppCompatTextView gemsValue, @NonNull AppCompatTextView voucherValue) {
    this.rootView = rootView;
    this.chapterPrice = chapterPrice;
    this.coinValue = coinValue;
    this.gemsValue = gemsValue;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      // This id is cast to a text view, so the layout must declare it as an AppCompatTextView or a
      // subclass; a different widget type throws ClassCastException rather than reaching the
      // missing-view path.
      id = R.id.iv_wallet_help;
      AppCompatTextView iv_mange_icon =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (iv_mange_icon == null) {
        break missingId;
      }

      id = R.id.payment_chapter_lock;
      AppCompatImageView paymentChapterLock =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentChapterLock == null) {
        break missingId;
      }

      id = R.id.payment_chapter_price;
      AppCompatTextView paymentChapterPrice =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentChapterPrice == null) {
        break missingId;
      }

      // The original price is found as a plain TextView, which also accepts AppCompatTextView and
      // other subclasses.
      id = R.id.payment_chapter_price_origin;
      TextView paymentChapterPriceOrigin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentChapterPriceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView tvGemsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView tvVoucherValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValue == null) {
        break missingId;
      }

      return new WalletBalanceBinding((ConstraintLayout) rootView, paymentChapterPrice, tvCoinValue,
          tvGemsValue, tvVoucherValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
