/*
 * Binds a notifier card rooted in a MaterialCardView, exposing a button text, an icon image and a
 * message text. bind looks the three up by id in that order and throws on the first one missing,
 * naming it. Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.opomah.app.R;

public final class NotifierViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView notifierViewMessage;

  public NotifierViewBinding(@NonNull MaterialCardView rootView, @NonNull TextView button,
      @NonNull ImageView icon, @NonNull TextView notifierViewMessage) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.notifierViewMessage = notifierViewMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifierViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notifier_view_button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierViewMessage == null) {
        break missingId;
      }

      // The MaterialCardView cast happens only here, so a missing child is reported ahead of a
      // wrong root type.
      return new NotifierViewBinding((MaterialCardView) rootView, button, icon,
          notifierViewMessage);
    }
    // For example, a layout without notifier_view_icon stops at the second check, and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
