/*
 * Binds a dialog layout rooted in a ConstraintLayout and exposes its cancel text, title text and
 * RecyclerView list. bind searches for five children in order and throws on the first one missing,
 * naming its resource id. Only three of the views it finds reach the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public DialogListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The hint-time group and the image must exist but are not kept. Their checks make bind fail
      // on a layout without them, yet no field exposes either view.
      id = R.id.dialog_hint_time_group;
      ConstraintLayout hintTimeGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintTimeGroup == null) {
        break missingId;
      }

      id = R.id.dialog_type4_img;
      AppCompatImageView dialogImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_type4_list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass, so a missing child
      // is reported before a wrong root type would be.
      return new DialogListBinding((ConstraintLayout) rootView, cancel, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
