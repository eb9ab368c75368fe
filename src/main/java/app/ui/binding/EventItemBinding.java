/*
 * Binds a list item layout with a ConstraintLayout root holding a cover image and two text views.
 * bind finds the three children by id in order and throws on the first absent one, naming it.
 * Otherwise it builds a binding in which both rootView and container point at the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemEventCover;

  @NonNull
  public final TextView itemEventDesc;

  @NonNull
  public final TextView itemEventName;

  // The same layout as rootView.
  @NonNull
  public final ConstraintLayout container;

  public EventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemEventCover, @NonNull TextView itemEventDesc,
      @NonNull TextView itemEventName, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.itemEventCover = itemEventCover;
    this.itemEventDesc = itemEventDesc;
    this.itemEventName = itemEventName;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw after the block can report which view was
    // absent; with item_event_desc missing, the break leaves id at that value and the message
    // names it.
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView itemEventCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventCover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView itemEventDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventDesc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView itemEventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventName == null) {
        break missingId;
      }

      // The root is cast twice to the same type; if it is not a ConstraintLayout this throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new EventItemBinding((ConstraintLayout) rootView, itemEventCover, itemEventDesc,
          itemEventName, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
