/*
 * Binds a layout whose root is a CoordinatorLayout, holding ConstraintLayout groups, several plain
 * Views, two RecyclerViews, a banner inside a card and a nested header. bind looks up twenty-seven
 * ids in a fixed order and exits at the first one absent, throwing with its resource name. After
 * it finds the header view, it hands that view to AccountCenterBinding.bind so the header's own
 * children are bound as a nested binding. Seventeen of the found views reach the constructor with
 * the root. The icons, titles, the inner root LinearLayout and the app bar are only checked for
 * presence.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import elritix.io.component.widget.BannerView;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Held as a plain View because bind does no cast for it, so any view type with this id satisfies
   * the lookup.
   */
  @NonNull
  public final View activeCenterRedDot;

  @NonNull
  public final ConstraintLayout activity;

  @NonNull
  public final ConstraintLayout earnRewards;

  @NonNull
  public final AppCompatImageView earnRewardsIcon;

  @NonNull
  public final View earnRewardsRedDot;

  /**
   * This is not a view but a nested binding, created by AccountCenterBinding.bind on the view with
   * id header_view; the header's children are reached through it.
   */
  @NonNull
  public final AccountCenterBinding headerView;

  @NonNull
  public final ConstraintLayout helpCenter;

  /**
   * Typed as View although named like text: bind does not cast it, so the layout may use any view
   * class for it.
   */
  @NonNull
  public final View helpCenterText;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final TextView messageText;

  /**
   * Filled from the mine_recommend_banner lookup; the constructor parameter names carry that
   * prefix while the field names drop it.
   */
  @NonNull
  public final BannerView recommendBanner;

  @NonNull
  public final CardView recommendBannerWrap;

  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final ConstraintLayout rating;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final ConstraintLayout share;

  /**
   * Assigns arguments to fields and checks nothing; callers outside bind must pass views already
   * known to be non-null.
   */
  public MineFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View activeCenterRedDot,
      @NonNull ConstraintLayout activity, @NonNull ConstraintLayout earnRewards,
      @NonNull AppCompatImageView earnRewardsIcon, @NonNull View earnRewardsRedDot,
      @NonNull AccountCenterBinding headerView, @NonNull ConstraintLayout helpCenter,
      @NonNull View helpCenterText, @NonNull ConstraintLayout message, @NonNull TextView messageText,
      @NonNull BannerView mineRecommendBanner, @NonNull CardView mineRecommendBannerWrap,
      @NonNull RecyclerView motionMenuDown, @NonNull RecyclerView motionMenuUp,
      @NonNull ConstraintLayout rating, @NonNull ConstraintLayout setting,
      @NonNull ConstraintLayout share) {
    this.rootView = rootView;
    this.activeCenterRedDot = activeCenterRedDot;
    this.activity = activity;
    this.earnRewards = earnRewards;
    this.earnRewardsIcon = earnRewardsIcon;
    this.earnRewardsRedDot = earnRewardsRedDot;
    this.headerView = headerView;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.message = message;
    this.messageText = messageText;
    this.recommendBanner = mineRecommendBanner;
    this.recommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; each break leaves it on the absent view's id, which the
    // code after the block turns into a resource name. With twenty-seven lookups, a layout missing
    // several views reports only the earliest in this order, so rating_icon is reported before
    // share.
    int id;
    missingId: {
      id = R.id.active_center_red_dot;
      View activeCenterRedDot = ViewBindings.findChildViewById(rootView, id);
      if (activeCenterRedDot == null) {
        break missingId;
      }

      id = R.id.activity;
      ConstraintLayout activity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      AppCompatImageView activityIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_title;
      AppCompatTextView activityTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      ConstraintLayout earnRewards = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon;
      AppCompatImageView earnRewardsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsIcon == null) {
        break missingId;
      }

      id = R.id.earn_rewards_red_dot;
      View earnRewardsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.earn_rewards_title;
      AppCompatTextView earnRewardsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsTitle == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Found as a plain View so it can be handed to the nested binding below.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs inside the block before the later lookups, so any exception it raises
      // leaves this method before help_center and the rest are checked. Such an exception is not
      // turned into the missing-id message here.
      AccountCenterBinding binding_headerView = AccountCenterBinding.bind(headerView);

      id = R.id.help_center;
      ConstraintLayout helpCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_icon;
      AppCompatImageView helpCenterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenterIcon == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      View helpCenterText = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterText == null) {
        break missingId;
      }

      // This id and topPanel below come from a different R class than the rest, so the matching
      // views must carry those exact ids.
      id = com.appsflyer.R.id.message;
      ConstraintLayout message = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.rating;
      ConstraintLayout rating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      // A LinearLayout with id root must exist in the tree; it cannot be rootView itself, which
      // must be a CoordinatorLayout, and it is not kept.
      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView settingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The app bar is required but dropped once found, so a missing app bar makes bind fail even
      // though no field refers to it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast of rootView comes last, after all lookups and the nested bind succeeded; a root
      // that is not a CoordinatorLayout throws ClassCastException here.
      return new MineFragmentBinding((CoordinatorLayout) rootView, activeCenterRedDot, activity,
          earnRewards, earnRewardsIcon, earnRewardsRedDot, binding_headerView, helpCenter,
          helpCenterText, message, messageText, mineRecommendBanner, mineRecommendBannerWrap,
          motionMenuDown, motionMenuUp, rating, setting, share);
    }
    // Only the break paths arrive here, with id set by the last assignment before the failing
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
