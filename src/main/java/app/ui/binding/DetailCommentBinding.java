/*
 * Binds a comment-detail layout whose root is a ConstraintLayout. It checks that a title text view
 * with id detail_comment_title exists beneath the root, then returns a binding that exposes only
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DetailCommentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when the title view is present.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.detail_comment_title;
      TextView detailCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailCommentTitle == null) {
        break missingId;
      }

      return new DetailCommentBinding(layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
