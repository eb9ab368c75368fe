/*
 * Binds a gift dialog layout with a ConstraintLayout root. bind checks that thirteen child views
 * exist, among them three head images in three cards, a tab, a pager and a send count. It keeps
 * only the close button, reward area, pager and send-info block alongside the root. A missing
 * child ends the chain with a NullPointerException naming it; otherwise the holder exposes the
 * kept views as public final fields and the root via getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.opomah.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftDialogBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView closeButton;

  @NonNull public final ConstraintLayout rewardView;

  @NonNull public final ViewPager2 typePager;

  @NonNull public final ConstraintLayout sendGiftInfo;

  /**
   * Three parameters are ConstraintLayouts, so position alone decides which field each of them
   * lands in.
   */
  public GiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout rewardView,
      @NonNull ViewPager2 typePager, @NonNull ConstraintLayout sendGiftInfo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardView = rewardView;
    this.typePager = typePager;
    this.sendGiftInfo = sendGiftInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its target id in id before searching; the first null result breaks out with
    // id still set, which is how the message below names the right view.
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here once the close button
      // has been found, before any other child is checked.
      ConstraintLayout dialogGift = (ConstraintLayout) rootView;

      id = R.id.main_type_pager;
      ViewPager2 typePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (typePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      TextView mainTypeTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.reward_view;
      ConstraintLayout rewardContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardContent == null) {
        break missingId;
      }

      id = R.id.send_gift_info;
      ConstraintLayout sendGiftInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
        break missingId;
      }

      // All three head images and their three cards must be present; a layout with only two heads
      // fails at user_head3, and that name appears in the message.
      id = R.id.user_head1;
      CircleImageView userHead1 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      CircleImageView userHead3 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.user_head_card1;
      CardView userHeadCard1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard1 == null) {
        break missingId;
      }

      id = R.id.user_head_card2;
      CardView userHeadCard2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard2 == null) {
        break missingId;
      }

      id = R.id.user_head_card3;
      CardView userHeadCard3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard3 == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      ConstraintLayout userHeadView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userHeadView == null) {
        break missingId;
      }

      // The root layout is passed as the root and the looked-up layout as the reward view
      return new GiftDialogBinding(dialogGift, closeButton, rewardContent, typePager, sendGiftInfo);
    }
    // Reached only by a break; the resource name for id replaces the bare number in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
