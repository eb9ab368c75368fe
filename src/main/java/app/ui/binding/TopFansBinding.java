/*
 * Binds a top-three fans panel rooted in a ConstraintLayout. bind looks up twelve descendants:
 * three rank icons, three name texts, three avatar images and three reward containers. If all are
 * found it builds an instance from eight of them (the names, the avatars and the second and third
 * reward containers). Otherwise it throws, naming the first id in its search order that is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The numbered fields run in parallel: fansName1, topFansHead1 and so on share a suffix, and each
 * is set once by the constructor.
 */
public final class TopFansBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fansName1;

  @NonNull
  public final TextView fansName2;

  @NonNull
  public final TextView fansName3;

  @NonNull
  public final ShapeableImageView topFansHead1;

  @NonNull
  public final ShapeableImageView topFansHead2;

  @NonNull
  public final ShapeableImageView topFansHead3;

  @NonNull
  public final RelativeLayout topFansReward2;

  @NonNull
  public final RelativeLayout topFansReward3;

  /**
   * Six arguments come in same-typed triples, three TextViews and three ShapeableImageViews, plus
   * two RelativeLayouts. A swapped pair compiles fine, so their order must match the call in bind.
   */
  public TopFansBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansName1,
      @NonNull TextView fansName2, @NonNull TextView fansName3,
      @NonNull ShapeableImageView topFansHead1, @NonNull ShapeableImageView topFansHead2,
      @NonNull ShapeableImageView topFansHead3, @NonNull RelativeLayout topFansReward2,
      @NonNull RelativeLayout topFansReward3) {
    this.rootView = rootView;
    this.fansName1 = fansName1;
    this.fansName2 = fansName2;
    this.fansName3 = fansName3;
    this.topFansHead1 = topFansHead1;
    this.topFansHead2 = topFansHead2;
    this.topFansHead3 = topFansHead3;
    this.topFansReward2 = topFansReward2;
    this.topFansReward3 = topFansReward3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFansBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    missingId: {
      // The rank icons are searched in the order one, three, two. When several are missing, the id
      // reported follows this order, not the rank number.
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankOne == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      // The name texts are looked up by the textView_fansName ids. If one is absent, every rank
      // icon has already passed.
      id = R.id.textView_fansName1;
      TextView fansName1 = ViewBindings.findChildViewById(rootView, id);
      if (fansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView fansName2 = ViewBindings.findChildViewById(rootView, id);
      if (fansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView fansName3 = ViewBindings.findChildViewById(rootView, id);
      if (fansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      ShapeableImageView topFansHead1 = ViewBindings.findChildViewById(rootView, id);
      if (topFansHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView topFansHead2 = ViewBindings.findChildViewById(rootView, id);
      if (topFansHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView topFansHead3 = ViewBindings.findChildViewById(rootView, id);
      if (topFansHead3 == null) {
        break missingId;
      }

      // reward1 must be present for bind to succeed, yet only reward2 and reward3 become fields.
      id = R.id.top_fans_reward1;
      RelativeLayout topFansReward1 = ViewBindings.findChildViewById(rootView, id);
      if (topFansReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout topFansReward2 = ViewBindings.findChildViewById(rootView, id);
      if (topFansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout topFansReward3 = ViewBindings.findChildViewById(rootView, id);
      if (topFansReward3 == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups have passed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new TopFansBinding((ConstraintLayout) rootView, fansName1, fansName2, fansName3,
          topFansHead1, topFansHead2, topFansHead3, topFansReward2, topFansReward3);
    }
    // Example: if top_fans_head2 and top_fans_reward3 are both missing, top_fans_head2 is searched
    // first, so the message names top_fans_head2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
