/*
 * Wraps a filter dialog layout rooted in a ConstraintLayout and exposes only its RadioGroup. bind
 * checks four descendants in a fixed order: the group, two radio buttons and a title text. It
 * throws on the first one that is absent; otherwise it returns an instance whose getRoot is the
 * view passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibraryFilterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup dialogLibraryFilter;

  public LibraryFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup dialogLibraryFilter) {
    this.rootView = rootView;
    this.dialogLibraryFilter = dialogLibraryFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFilterDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    // bind succeeds only if both radio buttons and the title text are present as well as the
    // group, though only the group is kept.
    missingId: {
      id = R.id.dialog_library_filter;
      RadioGroup dialogLibraryFilter = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryFilter == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_all;
      RadioButton dialogLibraryMoreAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryMoreAll == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_updated_today;
      RadioButton dialogLibraryMoreUpdatedToday = ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryMoreUpdatedToday == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is reached only after all four lookups
      // pass.
      return new LibraryFilterDialogBinding((ConstraintLayout) rootView, dialogLibraryFilter);
    }
    // Example: if dialog_library_more_all is missing, the group has already been found, so the
    // message names dialog_library_more_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
