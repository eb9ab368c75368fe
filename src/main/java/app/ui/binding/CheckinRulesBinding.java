/*
 * View binding for a LinearLayout root holding a close ImageView and a description TextView; bind
 * looks up each child by id and fails fast if one is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckinRulesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkinRulesClose;

  @NonNull
  public final TextView description;

  public CheckinRulesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkinRulesClose, @NonNull TextView description) {
    this.rootView = rootView;
    this.checkinRulesClose = checkinRulesClose;
    this.description = description;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks ids in field order and stops at the first missing one, so the exception names that
   * view; a root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static CheckinRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkin_rules_close;
      ImageView checkinRulesClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkinRulesClose == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new CheckinRulesBinding((LinearLayout) rootView, checkinRulesClose, description);
    }
    // getResourceName gives the full name, such as package:id/desc, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
