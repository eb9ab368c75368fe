/*
 * Wraps the account center layout's view tree so callers reach its header, balance rows and
 * recharge control through typed final fields instead of repeated id lookups. The static bind
 * method walks a fixed list of ids under an already inflated root and stops at the first one that
 * is absent, reporting it by resource name. When every id is found, bind builds the instance
 * through the constructor. After that the instance never looks views up again, so it always
 * reflects the tree it was bound to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the ViewBinding contract, so generic code can reach the layout root through getRoot
 * without knowing this concrete class.
 */
public final class AccountCenterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object bind receives, narrowed to ConstraintLayout; every other field is a descendant
   * found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView headerAvatar;

  @NonNull
  public final FrameLayout headerAvatarLayout;

  @NonNull
  public final TextView headerId;

  @NonNull
  public final TextView headerNick;

  @NonNull
  public final TextView balanceDetail;

  @NonNull
  public final ConstraintLayout clSignIn;

  @NonNull
  public final RelativeLayout clickCoin;

  @NonNull
  public final RelativeLayout clickGems;

  @NonNull
  public final RelativeLayout clickVoucher;

  /**
   * nCoinsValue, nGemsValue and nVouchersValue are held here, while the views under nCoins, nGems
   * and nVouchers are looked up by bind but held in no field.
   */
  @NonNull
  public final TextView nCoinsValue;

  @NonNull
  public final TextView nGemsValue;

  @NonNull
  public final TextView nVouchersValue;

  @NonNull
  public final AppCompatTextView recharge;

  /**
   * Stores each reference as given and performs no checks of its own, so a direct caller must pass
   * views from one tree, as bind does.
   */
  public AccountCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView headerAvatar, @NonNull FrameLayout headerAvatarLayout,
      @NonNull TextView headerId, @NonNull TextView headerNick, @NonNull TextView balanceDetail,
      @NonNull ConstraintLayout clSignIn, @NonNull RelativeLayout clickCoin,
      @NonNull RelativeLayout clickGems, @NonNull RelativeLayout clickVoucher,
      @NonNull TextView nCoinsValue, @NonNull TextView nGemsValue,
      @NonNull TextView nVouchersValue, @NonNull AppCompatTextView recharge) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.headerAvatarLayout = headerAvatarLayout;
    this.headerId = headerId;
    this.headerNick = headerNick;
    this.balanceDetail = balanceDetail;
    this.clSignIn = clSignIn;
    this.clickCoin = clickCoin;
    this.clickGems = clickGems;
    this.clickVoucher = clickVoucher;
    this.nCoinsValue = nCoinsValue;
    this.nGemsValue = nGemsValue;
    this.nVouchersValue = nVouchersValue;
    this.recharge = recharge;
  }

  /**
   * Returns the same object that was handed to bind as the root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the inflated account center layout with a ConstraintLayout root. All
   * twenty-three ids are required, including those whose views are not stored, so a layout lacking
   * any of them fails here rather than later when a field is read.
   */
  @NonNull
  public static AccountCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView headerAvatar = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar_layout;
      FrameLayout headerAvatarLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarLayout == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView headerId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView headerNick = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerNick == null) {
        break missingId;
      }

      // This view and the user level image are checked for presence only; removing either from the
      // layout still makes bind throw.
      id = R.id.account_center_out;
      ConstraintLayout accountCenterOut = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterOut == null) {
        break missingId;
      }

      id = R.id.account_center_user_level;
      AppCompatImageView accountCenterUserLevel = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountCenterUserLevel == null) {
        break missingId;
      }

      id = R.id.balance_detail;
      TextView balanceDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.balance_detail_group;
      ConstraintLayout balanceDetailGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceDetailGroup == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      ConstraintLayout clSignIn = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.clickCoin;
      RelativeLayout clickCoin = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.clickGems;
      RelativeLayout clickGems = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      RelativeLayout clickVoucher = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickVoucher == null) {
        break missingId;
      }

      // The root cast comes after the first twelve lookups, so a root that is not a
      // ConstraintLayout raises ClassCastException only once those twelve ids have all been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ic_coin;
      AppCompatImageView icCoin = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      AppCompatImageView icGems = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_vouchers;
      AppCompatImageView icVouchers = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icVouchers == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.nCoins;
      TextView nCoins = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nCoins == null) {
        break missingId;
      }

      id = R.id.nCoinsValue;
      TextView nCoinsValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nCoinsValue == null) {
        break missingId;
      }

      id = R.id.nGems;
      TextView nGems = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nGems == null) {
        break missingId;
      }

      id = R.id.nGemsValue;
      TextView nGemsValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nGemsValue == null) {
        break missingId;
      }

      id = R.id.nVouchers;
      TextView nVouchers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nVouchers == null) {
        break missingId;
      }

      id = R.id.nVouchersValue;
      TextView nVouchersValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nVouchersValue == null) {
        break missingId;
      }

      id = R.id.recharge;
      AppCompatTextView recharge = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      // Reached only when all twenty-three ids resolved. It passes the fourteen kept views in the
      // constructor's parameter order, with rootLayout as the root.
      return new AccountCenterBinding(rootLayout, headerAvatar, headerAvatarLayout, headerId,
          headerNick, balanceDetail, clSignIn, clickCoin, clickGems, clickVoucher, nCoinsValue,
          nGemsValue, nVouchersValue, recharge);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives the
    // package:type/entry form, so an absent header nick yields a name ending in
    // id/account_center_header_nick.
    String missingId = rootView.getResources().getResourceName(id);
    // Appending the resource name makes the message point straight at the id absent from the
    // inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
