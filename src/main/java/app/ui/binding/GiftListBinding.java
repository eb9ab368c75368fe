/*
 * Wraps the views of a gift list screen: a swipe-refresh container around a RecyclerView, a status
 * layout, a success frame holding an image, a send-gift text and a toolbar. inflate creates the
 * layout and delegates to bind. bind finds each required child by ID, casts it, and builds the
 * binding from the CoordinatorLayout root, or throws an exception naming the first missing ID.
 * Callers place the tree through getRoot and reach its parts through the public fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class GiftListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  /**
   * Filled from the view under R.id.gift_list_rv; the field name drops the Rv suffix that the ID
   * and the constructor parameter carry.
   */
  @NonNull
  public final RecyclerView giftList;

  /**
   * Filled from R.id.gift_list_state; the constructor parameter is named giftListState but the
   * field is stateLayout.
   */
  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final AppCompatTextView sendGift;

  /**
   * Filled from R.id.toolbar; the constructor parameter is named toolbar but the field is topBar.
   */
  @NonNull
  public final Toolbar topBar;

  public GiftListBinding(@NonNull CoordinatorLayout root,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh, @NonNull RecyclerView giftListRv,
      @NonNull StatusLayout giftListState, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull AppCompatTextView sendGift,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.giftListRefresh = giftListRefresh;
    this.giftList = giftListRv;
    this.stateLayout = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.topBar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; when
    // attachToParent is true the view is added by hand, and a null parent then throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_bookreward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      RecyclerView giftListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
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

      // The app bar is required but not stored; its ID comes from another package's R class, not
      // the app's own.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new GiftListBinding((CoordinatorLayout) rootView, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // id holds the ID whose lookup broke out of the block, e.g. the send_gift ID if that text view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
