/*
 * Binds the end-of-book layout, whose root is a ConstraintLayout holding gift, share and vote
 * image buttons. bind checks four descendants in order, including a gift text view that must exist
 * but is not kept in the binding. It throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EndBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView giftButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView voteButton;

  public EndBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView giftButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView voteButton) {
    this.rootView = rootView;
    this.giftButton = giftButton;
    this.shareButton = shareButton;
    this.voteButton = voteButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The gift text view is looked up first, so if both it and the gift button are missing the
      // exception names end_book_gift_tv rather than end_book_send_gift.
      id = R.id.end_book_gift_tv;
      AppCompatTextView giftTextView =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftTextView == null) {
        break missingId;
      }

      id = R.id.end_book_send_gift;
      AppCompatImageView giftButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.end_book_share;
      AppCompatImageView shareButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.end_book_vote;
      AppCompatImageView voteButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      return new EndBookBinding((ConstraintLayout) rootView, giftButton, shareButton, voteButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
