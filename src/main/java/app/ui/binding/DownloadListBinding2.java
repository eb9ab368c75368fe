/*
 * Gives typed access to a chapter download screen: inflate builds the chapter_download_frag layout
 * and passes its root to bind. bind looks up nineteen views by id under a CoordinatorLayout root
 * and keeps twelve of them, plus the root, as public final fields. The views that are only checked
 * must still be present, or binding fails. Several fields have different names from the ids and
 * constructor parameters they come from, so the argument order in bind's final constructor call is
 * what links each view to its field.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.opomah.app.R;

public final class DownloadListBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoLoadSwitch;

  @NonNull
  public final AppCompatTextView autoLoadSwitchDesc;

  @NonNull
  public final MaterialButton chapterDownloadUnlock;

  @NonNull
  public final RecyclerView chapterDownloadList;

  @NonNull
  public final AppCompatTextView downloadUnlockCoin;

  @NonNull
  public final AppCompatImageView downloadUnlockCoinImg;

  @NonNull
  public final AppCompatTextView downloadUnlockNum;

  @NonNull
  public final StatusLayout pageState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView coinBalance;

  @NonNull
  public final AppCompatTextView premiumBalance;

  @NonNull
  public final AppCompatTextView voucherBalance;

  /**
   * Arguments are matched by position, and four are stored under new names: downloadList becomes
   * chapterDownloadList, coinValue becomes coinBalance, gemsValue becomes premiumBalance and
   * voucherValue becomes voucherBalance; swapping two text view arguments would still compile but
   * put the wrong view in a field.
   */
  public DownloadListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox autoLoadSwitch, @NonNull AppCompatTextView autoLoadSwitchDesc,
      @NonNull MaterialButton chapterDownloadUnlock, @NonNull RecyclerView downloadList,
      @NonNull AppCompatTextView downloadUnlockCoin,
      @NonNull AppCompatImageView downloadUnlockCoinImg, @NonNull AppCompatTextView downloadUnlockNum,
      @NonNull StatusLayout pageState, @NonNull Toolbar toolbar, @NonNull AppCompatTextView coinValue,
      @NonNull AppCompatTextView gemsValue, @NonNull AppCompatTextView voucherValue) {
    this.rootView = rootView;
    this.autoLoadSwitch = autoLoadSwitch;
    this.autoLoadSwitchDesc = autoLoadSwitchDesc;
    this.chapterDownloadUnlock = chapterDownloadUnlock;
    this.chapterDownloadList = downloadList;
    this.downloadUnlockCoin = downloadUnlockCoin;
    this.downloadUnlockCoinImg = downloadUnlockCoinImg;
    this.downloadUnlockNum = downloadUnlockNum;
    this.pageState = pageState;
    this.toolbar = toolbar;
    this.coinBalance = coinValue;
    this.premiumBalance = gemsValue;
    this.voucherBalance = voucherValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without letting the inflater attach, because inflating with attachment returns the
   * parent rather than the layout's own root, and bind must receive that root to cast it to
   * CoordinatorLayout; the view is then added to the parent by hand, so attachToParent true needs
   * a non-null parent.
   */
  @NonNull
  public static DownloadListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_download_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id about to be looked up before calling findChildViewById, so a break out
   * of the labelled block leaves id pointing at the view that was null: with appbar present but
   * auto_load_switch missing, id holds R.id.auto_load_switch and the message names it.
   */
  @NonNull
  public static DownloadListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auto_load_switch;
      AppCompatCheckBox autoLoadSwitch =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitch == null) {
        break missingId;
      }

      id = R.id.auto_load_switch_desc;
      AppCompatTextView autoLoadSwitchDesc =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoLoadSwitchDesc == null) {
        break missingId;
      }

      id = R.id.chapter_download_unlock;
      MaterialButton chapterDownloadUnlock =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadUnlock == null) {
        break missingId;
      }

      // The balance container, like the app bar above, is required only to be present; no field
      // keeps it.
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.download_list_view;
      RecyclerView downloadListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListView == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin;
      AppCompatTextView downloadUnlockCoin =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockCoin == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin_img;
      AppCompatImageView downloadUnlockCoinImg =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockCoinImg == null) {
        break missingId;
      }

      id = R.id.download_unlock_num;
      AppCompatTextView downloadUnlockNum =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadUnlockNum == null) {
        break missingId;
      }

      // This id is cast to a text view, so the layout must declare that view as an
      // AppCompatTextView or a subclass; otherwise the cast throws ClassCastException instead of
      // the missing-view exception.
      id = R.id.iv_wallet_help;
      AppCompatTextView iv_mange_icon =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (iv_mange_icon == null) {
        break missingId;
      }

      id = R.id.select_title;
      AppCompatTextView selectTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      // The three balance icon images are looked up only to check that they exist; the binding
      // exposes the value texts beside them but not the images.
      id = R.id.tv_coin_value_img;
      AppCompatImageView tv_coin_value_img =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tv_coin_value_img == null) {
        break missingId;
      }

      id = R.id.tv_gem_value_img;
      AppCompatImageView tv_gem_value_img =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tv_gem_value_img == null) {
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

      id = R.id.tv_voucher_value_img;
      AppCompatImageView tv_voucher_value_img =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tv_voucher_value_img == null) {
        break missingId;
      }

      // The view found as sub_page_state fills the pageState slot, and tvGemsValue fills the slot
      // that becomes premiumBalance.
      return new DownloadListBinding2((CoordinatorLayout) rootView, autoLoadSwitch,
          autoLoadSwitchDesc, chapterDownloadUnlock, downloadListView, downloadUnlockCoin,
          downloadUnlockCoinImg, downloadUnlockNum, subPageState, toolbar, tvCoinValue,
          tvGemsValue, tvVoucherValue);
    }
    // This is reached only through a break, with id naming the first absent view; getResourceName
    // turns it into its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
