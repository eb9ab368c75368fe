/*
 * Binds a ConstraintLayout root and its one required TextView, store_item_title_name; bind throws
 * NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeItemTitleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeItemTitleName) {
    this.rootView = rootView;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break out of this block means store_item_title_name was not found
    // under the root.
    missingId: {
      id = R.id.store_item_title_name;
      TextView storeItemTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemTitleName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new StoreItemTitleBinding((ConstraintLayout) rootView, storeItemTitleName);
    }
    // The message ends with the full resource name of store_item_title_name, the only id this
    // method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
