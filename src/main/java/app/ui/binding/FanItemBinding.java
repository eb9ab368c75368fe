/*
 * Binds one fan list item, a ConstraintLayout holding avatar, head, level and rank images and text
 * views for the name and rank number. bind resolves six ids in a fixed order and stops at the
 * first absent one, reporting its resource name. Otherwise it wraps all six views, plus the root,
 * in an instance whose fields never change.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

public final class FanItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fanUserAvatar;

  @NonNull
  public final ShapeableImageView fanUserHead;

  @NonNull
  public final AppCompatImageView fanUserLevel;

  @NonNull
  public final AppCompatTextView fanUserName;

  @NonNull
  public final AppCompatImageView fanUserRank;

  @NonNull
  public final AppCompatTextView fanUserRankNum;

  /**
   * Keeps every reference exactly as passed, so the fields are only as consistent as the views
   * bind supplies.
   */
  public FanItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView fanUserAvatar,
      @NonNull ShapeableImageView fanUserHead, @NonNull AppCompatImageView fanUserLevel,
      @NonNull AppCompatTextView fanUserName, @NonNull AppCompatImageView fanUserRank,
      @NonNull AppCompatTextView fanUserRankNum) {
    this.rootView = rootView;
    this.fanUserAvatar = fanUserAvatar;
    this.fanUserHead = fanUserHead;
    this.fanUserLevel = fanUserLevel;
    this.fanUserName = fanUserName;
    this.fanUserRank = fanUserRank;
    this.fanUserRankNum = fanUserRankNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires all six fan_user ids under rootView and a ConstraintLayout root. The root cast
   * happens only in the return, after every lookup has succeeded.
   */
  @NonNull
  public static FanItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fan_user_avatar;
      // Each lookup casts to the declared widget type, so a view with the right id but a different
      // class fails with ClassCastException rather than with the missing-view message.
      AppCompatImageView fanUserAvatar = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserAvatar == null) {
        break missingId;
      }

      id = R.id.fan_user_head;
      ShapeableImageView fanUserHead = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserHead == null) {
        break missingId;
      }

      id = R.id.fan_user_level;
      AppCompatImageView fanUserLevel = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserLevel == null) {
        break missingId;
      }

      id = R.id.fan_user_name;
      AppCompatTextView fanUserName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserName == null) {
        break missingId;
      }

      id = R.id.fan_user_rank;
      AppCompatImageView fanUserRank = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserRank == null) {
        break missingId;
      }

      id = R.id.fan_user_rank_num;
      AppCompatTextView fanUserRankNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserRankNum == null) {
        break missingId;
      }

      // Only reached when none of the six lookups returned null.
      return new FanItemBinding((ConstraintLayout) rootView, fanUserAvatar, fanUserHead,
          fanUserLevel, fanUserName, fanUserRank, fanUserRankNum);
    }
    // The resource name of the first missing id is built here, for example one ending in
    // id/fan_user_rank_num when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
