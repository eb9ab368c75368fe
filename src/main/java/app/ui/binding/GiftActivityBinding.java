/*
 * Binds a gift screen rooted in a CoordinatorLayout: a swipe-refresh wrapper, an EpoxyRecyclerView
 * list, a status layout, a success frame and image, a send text and a toolbar. bind checks eight
 * child IDs in a fixed order. It either builds the binding from seven of them or throws, naming
 * the first ID it did not find; the app bar is only checked, not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

/**
 * bind is the path that checks each view is present. Calling the constructor directly skips every
 * check.
 */
public final class GiftActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as the app's own ScrollChildSwipeRefreshLayout, so bind's cast fails if the layout uses
   * a plain SwipeRefreshLayout here.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final EpoxyRecyclerView giftListRv;

  @NonNull
  public final StatusLayout giftListState;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters come in the same order as the lookups in bind, with the root first.
   */
  public GiftActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh,
      @NonNull EpoxyRecyclerView giftListRv, @NonNull StatusLayout giftListState,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull AppCompatTextView sendGift, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so it can only be left through a break, which carries id to the
    // throw below.
    missingId: {
      id = R.id.gift_list_refresh;
      // The cast runs before the null check, which causes no error because a null reference casts
      // without error.
      ScrollChildSwipeRefreshLayout giftListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      EpoxyRecyclerView giftListRv = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftListRv == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout giftListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListState == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar ID is taken from another package's R class. The view must exist but is not
      // stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast of the root assumes it is a
      // CoordinatorLayout.
      return new GiftActivityBinding((CoordinatorLayout) rootView, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved resource name, so the error identifies the missing view
    // by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
