/*
 * Gives typed access to a daily check-in card: a check-in text inside its own frame, a rules
 * button, and an image and a reward-count text for each of seven days. The static bind method
 * looks up every required child of the given root in a fixed order and casts each one to its
 * expected widget type. It then builds the binding from the ConstraintLayout root, or throws an
 * exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.CustomDrawableTextView;

import com.opomah.app.R;

public final class CheckInBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Kept as a plain View, so no cast is applied when it is found and any widget type with this ID
   * is accepted.
   */
  @NonNull
  public final View cartTitleBg;

  /**
   * Typed as the app's CustomDrawableTextView; a view of another class under R.id.check_in makes
   * bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomDrawableTextView checkIn;

  /**
   * Looked up under its own ID, distinct from checkIn, and required alongside it.
   */
  @NonNull
  public final FrameLayout checkInBtnParent;

  @NonNull
  public final AppCompatImageButton checkRule;

  /**
   * The seven day images are declared in alphabetical order of their names (five, four, one,
   * seven, six, three, two), not in day order; the constructor and bind use the same order, so
   * arguments must be matched by name, not by position in the week.
   */
  @NonNull
  public final AppCompatImageView dayFiveIv;

  @NonNull
  public final AppCompatImageView dayFourIv;

  @NonNull
  public final AppCompatImageView dayOneIv;

  @NonNull
  public final AppCompatImageView daySevenIv;

  @NonNull
  public final AppCompatImageView daySixIv;

  @NonNull
  public final AppCompatImageView dayThreeIv;

  @NonNull
  public final AppCompatImageView dayTwoIv;

  /**
   * Reward-count texts follow the same alphabetical ordering as the day images, so
   * tvDayOneRewardsCount is the third of the seven in the constructor, not the first.
   */
  @NonNull
  public final AppCompatTextView tvDayFiveRewardsCount;

  @NonNull
  public final AppCompatTextView tvDayFourRewardsCount;

  @NonNull
  public final AppCompatTextView tvDayOneRewardsCount;

  @NonNull
  public final AppCompatTextView tvDaySevenRewardsCount;

  @NonNull
  public final AppCompatTextView tvDaySixRewardsCount;

  @NonNull
  public final AppCompatTextView tvDayThreeRewardsCount;

  @NonNull
  public final AppCompatTextView tvDayTwoRewardsCount;

  /**
   * Parameters map one to one onto the fields in declaration order; the two views that bind checks
   * only for presence (check_in_content and tv_title) have no parameter here.
   */
  public CheckInBinding(@NonNull ConstraintLayout root, @NonNull View cartTitleBg,
      @NonNull CustomDrawableTextView checkIn, @NonNull FrameLayout checkInBtnParent,
      @NonNull AppCompatImageButton checkRule, @NonNull AppCompatImageView dayFiveIv,
      @NonNull AppCompatImageView dayFourIv, @NonNull AppCompatImageView dayOneIv,
      @NonNull AppCompatImageView daySevenIv, @NonNull AppCompatImageView daySixIv,
      @NonNull AppCompatImageView dayThreeIv, @NonNull AppCompatImageView dayTwoIv,
      @NonNull AppCompatTextView tvDayFiveRewardsCount,
      @NonNull AppCompatTextView tvDayFourRewardsCount,
      @NonNull AppCompatTextView tvDayOneRewardsCount,
      @NonNull AppCompatTextView tvDaySevenRewardsCount,
      @NonNull AppCompatTextView tvDaySixRewardsCount,
      @NonNull AppCompatTextView tvDayThreeRewardsCount,
      @NonNull AppCompatTextView tvDayTwoRewardsCount) {
    this.root = root;
    this.cartTitleBg = cartTitleBg;
    this.checkIn = checkIn;
    this.checkInBtnParent = checkInBtnParent;
    this.checkRule = checkRule;
    this.dayFiveIv = dayFiveIv;
    this.dayFourIv = dayFourIv;
    this.dayOneIv = dayOneIv;
    this.daySevenIv = daySevenIv;
    this.daySixIv = daySixIv;
    this.dayThreeIv = dayThreeIv;
    this.dayTwoIv = dayTwoIv;
    this.tvDayFiveRewardsCount = tvDayFiveRewardsCount;
    this.tvDayFourRewardsCount = tvDayFourRewardsCount;
    this.tvDayOneRewardsCount = tvDayOneRewardsCount;
    this.tvDaySevenRewardsCount = tvDaySevenRewardsCount;
    this.tvDaySixRewardsCount = tvDaySixRewardsCount;
    this.tvDayThreeRewardsCount = tvDayThreeRewardsCount;
    this.tvDayTwoRewardsCount = tvDayTwoRewardsCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block with id still holding the ID that failed; only a pass in
    // which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.cart_title_bg;
      View cartTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleBg == null) {
        break missingId;
      }

      id = R.id.check_in;
      CustomDrawableTextView checkIn = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.check_in_btn_parent;
      FrameLayout checkInBtnParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkInBtnParent == null) {
        break missingId;
      }

      // The content row must exist or bind throws, but it is neither stored nor handed to the
      // constructor.
      id = R.id.check_in_content;
      LinearLayout checkInContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkInContent == null) {
        break missingId;
      }

      id = R.id.check_rule;
      AppCompatImageButton checkRule = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (checkRule == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order; if both day_five_iv and day_one_iv were absent, the
      // error would name day_five_iv because it is tried first.
      id = R.id.day_five_iv;
      AppCompatImageView dayFiveIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayFiveIv == null) {
        break missingId;
      }

      id = R.id.day_four_iv;
      AppCompatImageView dayFourIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayFourIv == null) {
        break missingId;
      }

      id = R.id.day_one_iv;
      AppCompatImageView dayOneIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayOneIv == null) {
        break missingId;
      }

      id = R.id.day_seven_iv;
      AppCompatImageView daySevenIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (daySevenIv == null) {
        break missingId;
      }

      id = R.id.day_six_iv;
      AppCompatImageView daySixIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (daySixIv == null) {
        break missingId;
      }

      id = R.id.day_three_iv;
      AppCompatImageView dayThreeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayThreeIv == null) {
        break missingId;
      }

      id = R.id.day_two_iv;
      AppCompatImageView dayTwoIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dayTwoIv == null) {
        break missingId;
      }

      id = R.id.tv_day_five_rewards_count;
      AppCompatTextView tvDayFiveRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayFiveRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_four_rewards_count;
      AppCompatTextView tvDayFourRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayFourRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_one_rewards_count;
      AppCompatTextView tvDayOneRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayOneRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_rewards_count;
      AppCompatTextView tvDaySevenRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaySevenRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_six_rewards_count;
      AppCompatTextView tvDaySixRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaySixRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_three_rewards_count;
      AppCompatTextView tvDayThreeRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayThreeRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_two_rewards_count;
      AppCompatTextView tvDayTwoRewardsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayTwoRewardsCount == null) {
        break missingId;
      }

      // The title text is checked last, so a layout lacking only this view fails after every other
      // lookup has succeeded; it is not stored.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; with any other root type this throws
      // ClassCastException even though every child was found.
      return new CheckInBinding((ConstraintLayout) rootView, cartTitleBg, checkIn, checkInBtnParent,
          checkRule, dayFiveIv, dayFourIv, dayOneIv, daySevenIv, daySixIv, dayThreeIv, dayTwoIv,
          tvDayFiveRewardsCount, tvDayFourRewardsCount, tvDayOneRewardsCount,
          tvDaySevenRewardsCount, tvDaySixRewardsCount, tvDayThreeRewardsCount,
          tvDayTwoRewardsCount);
    }
    // getResourceName yields a package:id/name string, e.g. ending in id/check_rule when that
    // lookup failed; it throws Resources.NotFoundException itself if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
