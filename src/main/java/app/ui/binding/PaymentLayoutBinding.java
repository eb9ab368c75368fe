/*
 * View binding for R.layout.payment_layout: inflate creates the view tree and bind resolves nine
 * children by id, including a nested WalletBalanceBinding for the balance header, a product list
 * and a status layout. Any missing child makes bind throw, naming the first absent id.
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

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.NestEpoxyRecyclerView;
import app.framework.common.widgets.StatusLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox paymentAutoUnlock;

  /**
   * Not a view itself but the binding of the included header view; its own children are resolved
   * by WalletBalanceBinding.bind.
   */
  @NonNull
  public final WalletBalanceBinding paymentBalanceHeader;

  @NonNull
  public final TailorView paymentBalanceMark;

  @NonNull
  public final TailorView paymentBalanceMark1;

  @NonNull
  public final View paymentBg;

  @NonNull
  public final TailorView paymentBottomMark;

  @NonNull
  public final NestEpoxyRecyclerView productList;

  @NonNull
  public final StatusLayout productPageState;

  @NonNull
  public final AppCompatTextView startPurchase;

  /**
   * Stores references as given without checks; bind is the path that guarantees each one was
   * found.
   */
  public PaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox paymentAutoUnlock,
      @NonNull WalletBalanceBinding paymentBalanceHeader,
      @NonNull TailorView paymentBalanceMark, @NonNull TailorView paymentBalanceMark1,
      @NonNull View paymentBg, @NonNull TailorView paymentBottomMark,
      @NonNull NestEpoxyRecyclerView productList, @NonNull StatusLayout productPageState,
      @NonNull AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.paymentAutoUnlock = paymentAutoUnlock;
    this.paymentBalanceHeader = paymentBalanceHeader;
    this.paymentBalanceMark = paymentBalanceMark;
    this.paymentBalanceMark1 = paymentBalanceMark1;
    this.paymentBg = paymentBg;
    this.paymentBottomMark = paymentBottomMark;
    this.productList = productList;
    this.productPageState = productPageState;
    this.startPurchase = startPurchase;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root itself when attachToParent is true, so
   * parent must be non-null in that case; with false, parent only supplies layout parameters to
   * the inflater and may be null.
   */
  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves the nine children in field order and breaks out at the first null lookup with id
   * still naming it; the casts assume the declared view types.
   */
  @NonNull
  public static PaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_auto_unlock;
      AppCompatCheckBox paymentAutoUnlock = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (paymentAutoUnlock == null) {
        break missingId;
      }

      // The header is found as a plain View first so its absence is reported here; only then is it
      // handed to WalletBalanceBinding.bind.
      id = R.id.payment_balance_header_view;
      View paymentBalanceHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBalanceHeaderView == null) {
        break missingId;
      }
      WalletBalanceBinding paymentBalanceHeader = WalletBalanceBinding.bind(paymentBalanceHeaderView);

      id = R.id.payment_balance_mark;
      TailorView paymentBalanceMark = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (paymentBalanceMark == null) {
        break missingId;
      }

      id = R.id.payment_balance_mark1;
      TailorView paymentBalanceMark1 = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (paymentBalanceMark1 == null) {
        break missingId;
      }

      id = R.id.payment_bg;
      // Looked up as plain View, so any view type with payment_bg is accepted.
      View paymentBg = ViewBindings.findChildViewById(rootView, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark;
      TailorView paymentBottomMark = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (paymentBottomMark == null) {
        break missingId;
      }

      id = R.id.product_list;
      NestEpoxyRecyclerView productList = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startPurchase == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must be a ConstraintLayout for this
      // cast.
      return new PaymentLayoutBinding((ConstraintLayout) rootView, paymentAutoUnlock,
          paymentBalanceHeader, paymentBalanceMark, paymentBalanceMark1, paymentBg,
          paymentBottomMark, productList, productPageState, startPurchase);
    }
    // Example: if payment_bg is absent, the lookups before it succeed, id equals R.id.payment_bg,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
