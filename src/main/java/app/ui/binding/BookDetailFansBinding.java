/*
 * Holds typed references to the views of a fans panel whose root is a ConstraintLayout: a count
 * text and three fan avatar images. The static bind method looks up each required child under a
 * given root and throws a NullPointerException naming the first missing id. Otherwise it builds
 * the binding, and getRoot returns the root. Two layouts and a title text must be present but are
 * not kept in any field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.FansCircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class BookDetailFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sendNum;

  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  public BookDetailFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sendNum, @NonNull FansCircleImageView userHead1,
      @NonNull FansCircleImageView userHead2, @NonNull FansCircleImageView userHead3) {
    this.rootView = rootView;
    this.sendNum = sendNum;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only presence is verified here; this layout, the title text and the relative layout are
      // not passed to the constructor.
      ConstraintLayout bookDetailFansIv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.book_detail_fans_iv);
      if (bookDetailFansIv == null) {
        id = R.id.book_detail_fans_iv;
        break missingId;
      }

      TextView bookEncouragementAuthorTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_encouragement_author_title);
      if (bookEncouragementAuthorTitle == null) {
        id = R.id.book_encouragement_author_title;
        break missingId;
      }

      RelativeLayout rlFans = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_fans);
      if (rlFans == null) {
        id = R.id.rl_fans;
        break missingId;
      }

      AppCompatTextView sendNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.send_num);
      if (sendNum == null) {
        id = R.id.send_num;
        break missingId;
      }

      FansCircleImageView userHead1 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, R.id.user_head1);
      if (userHead1 == null) {
        id = R.id.user_head1;
        break missingId;
      }

      FansCircleImageView userHead2 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, R.id.user_head2);
      if (userHead2 == null) {
        id = R.id.user_head2;
        break missingId;
      }

      FansCircleImageView userHead3 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, R.id.user_head3);
      if (userHead3 == null) {
        id = R.id.user_head3;
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child checks have passed.
      return new BookDetailFansBinding((ConstraintLayout) rootView, sendNum, userHead1, userHead2,
          userHead3);
    }
    // Reached only through a break, when id holds the missing view; getResourceName turns that
    // number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
