/*
 * Gives typed access to nineteen views of the bulk-unlock layout plus its ConstraintLayout root.
 * inflate builds the tree from unlock_bulk_frag, optionally attaches it to a parent, and hands the
 * root to bind. bind looks up twenty-three ids in a fixed order and throws NullPointerException at
 * the first one absent; otherwise it passes the found views to the constructor. Four of those
 * lookups, the three guidelines and the price container, only check presence and are not stored.
 * Three fields are named differently from their ids: subscribeBalance, btnBulkSubscribe and
 * loading hold bulk_unlock_balance, bulk_unlock_button and bulk_unlock_loading.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.opomah.app.R;

import elritix.io.component.widget.CheckableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BulkUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id bulk_unlock_balance, assigned from the constructor's bulkUnlockBalance
   * parameter.
   */
  @NonNull
  public final TextView subscribeBalance;

  @NonNull
  public final TextView bulkUnlockBookName;

  /**
   * Holds the view with id bulk_unlock_button, assigned from the constructor's bulkUnlockButton
   * parameter.
   */
  @NonNull
  public final TextView btnBulkSubscribe;

  /**
   * Holds the FrameLayout with id bulk_unlock_loading, assigned from the constructor's
   * bulkUnlockLoading parameter.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * Holds bulk_unlock_next_10; the three fields below hold bulk_unlock_next_100,
   * bulk_unlock_next_50 and bulk_unlock_next_all, declared in that order rather than by amount.
   */
  @NonNull
  public final CheckableTextView bulkUnlockNext10;

  @NonNull
  public final CheckableTextView bulkUnlockNext100;

  @NonNull
  public final CheckableTextView bulkUnlockNext50;

  @NonNull
  public final CheckableTextView bulkUnlockNextAll;

  @NonNull
  public final TextView bulkUnlockRealCount;

  @NonNull
  public final AppCompatTextView subscribeDedicatedAvailable;

  @NonNull
  public final LinearLayout subscribeDedicatedContainer;

  @NonNull
  public final AppCompatImageView subscribeDedicatedTips;

  @NonNull
  public final TextView subscribeDiscount;

  /**
   * Typed as plain View because bind fetches it without a cast, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View subscribeDiscountDivider;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of the views it
   * references in the layout.
   */
  @NonNull
  public final Group subscribeDiscountGroup;

  @NonNull
  public final AppCompatImageView subscribeDiscountImg;

  @NonNull
  public final TextView subscribeDiscountPrice;

  @NonNull
  public final TextView subscribeNoDiscountPrice;

  @NonNull
  public final TextView subscribePrice;

  /**
   * Arguments are positional and stored without checks. Several parameters share a type, such as
   * the many TextViews and the four CheckableTextViews taken in the order 10, 100, 50, all, so
   * swapping two of them compiles but binds fields to the wrong views.
   */
  public BulkUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulkUnlockBalance, @NonNull TextView bulkUnlockBookName,
      @NonNull TextView bulkUnlockButton, @NonNull FrameLayout bulkUnlockLoading,
      @NonNull CheckableTextView bulkUnlockNext10, @NonNull CheckableTextView bulkUnlockNext100,
      @NonNull CheckableTextView bulkUnlockNext50, @NonNull CheckableTextView bulkUnlockNextAll,
      @NonNull TextView bulkUnlockRealCount, @NonNull AppCompatTextView subscribeDedicatedAvailable,
      @NonNull LinearLayout subscribeDedicatedContainer,
      @NonNull AppCompatImageView subscribeDedicatedTips, @NonNull TextView subscribeDiscount,
      @NonNull View subscribeDiscountDivider, @NonNull Group subscribeDiscountGroup,
      @NonNull AppCompatImageView subscribeDiscountImg, @NonNull TextView subscribeDiscountPrice,
      @NonNull TextView subscribeNoDiscountPrice, @NonNull TextView subscribePrice) {
    this.rootView = rootView;
    this.subscribeBalance = bulkUnlockBalance;
    this.bulkUnlockBookName = bulkUnlockBookName;
    this.btnBulkSubscribe = bulkUnlockButton;
    this.loading = bulkUnlockLoading;
    this.bulkUnlockNext10 = bulkUnlockNext10;
    this.bulkUnlockNext100 = bulkUnlockNext100;
    this.bulkUnlockNext50 = bulkUnlockNext50;
    this.bulkUnlockNextAll = bulkUnlockNextAll;
    this.bulkUnlockRealCount = bulkUnlockRealCount;
    this.subscribeDedicatedAvailable = subscribeDedicatedAvailable;
    this.subscribeDedicatedContainer = subscribeDedicatedContainer;
    this.subscribeDedicatedTips = subscribeDedicatedTips;
    this.subscribeDiscount = subscribeDiscount;
    this.subscribeDiscountDivider = subscribeDiscountDivider;
    this.subscribeDiscountGroup = subscribeDiscountGroup;
    this.subscribeDiscountImg = subscribeDiscountImg;
    this.subscribeDiscountPrice = subscribeDiscountPrice;
    this.subscribeNoDiscountPrice = subscribeNoDiscountPrice;
    this.subscribePrice = subscribePrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.unlock_bulk_frag, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if an id is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static BulkUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id naming
    // the first missing view for the error code after it.
    missingId: {
      id = R.id.bulk_unlock_balance;
      TextView bulkUnlockBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockBalance == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_book_name;
      TextView bulkUnlockBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockBookName == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      TextView bulkUnlockButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_loading;
      FrameLayout bulkUnlockLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockLoading == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_10;
      CheckableTextView bulkUnlockNext10 = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockNext10 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_100;
      CheckableTextView bulkUnlockNext100 = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockNext100 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_50;
      CheckableTextView bulkUnlockNext50 = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockNext50 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_all;
      CheckableTextView bulkUnlockNextAll = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockNextAll == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_real_count;
      TextView bulkUnlockRealCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulkUnlockRealCount == null) {
        break missingId;
      }

      // The three guidelines and the price container below must exist for bind to succeed but are
      // not passed to the constructor or kept in fields.
      id = R.id.guide_line_center;
      Guideline guideLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.guide_line_end;
      Guideline guideLineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_start;
      Guideline guideLineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.price;
      ConstraintLayout price = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_available;
      AppCompatTextView subscribeDedicatedAvailable =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView subscribeDedicatedTips =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount;
      TextView subscribeDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDiscount == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_divider;
      // No cast here: the divider may be any View subclass.
      View subscribeDiscountDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDiscountDivider == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_group;
      Group subscribeDiscountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_img;
      AppCompatImageView subscribeDiscountImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDiscountImg == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView subscribeDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_no_discount_price;
      TextView subscribeNoDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeNoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_price;
      TextView subscribePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribePrice == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. bulkUnlockBalance, bulkUnlockButton
      // and bulkUnlockLoading become subscribeBalance, btnBulkSubscribe and loading; the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BulkUnlockBinding((ConstraintLayout) rootView, bulkUnlockBalance, bulkUnlockBookName,
          bulkUnlockButton, bulkUnlockLoading, bulkUnlockNext10, bulkUnlockNext100,
          bulkUnlockNext50, bulkUnlockNextAll, bulkUnlockRealCount, subscribeDedicatedAvailable,
          subscribeDedicatedContainer, subscribeDedicatedTips, subscribeDiscount,
          subscribeDiscountDivider, subscribeDiscountGroup, subscribeDiscountImg,
          subscribeDiscountPrice, subscribeNoDiscountPrice, subscribePrice);
    }
    // Example: if bulk_unlock_next_50 is missing, six lookups succeed, the seventh breaks out with
    // id at R.id.bulk_unlock_next_50, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
