/*
 * Binds a language selection layout with a ConstraintLayout root, exposing the RecyclerView with
 * id language_select_list. bind also requires a title text view to exist, though the binding keeps
 * only the list and the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView languageList;

  public LanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView languageList) {
    this.rootView = rootView;
    this.languageList = languageList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, so a layout missing both views reports the title's resource
      // name, not the list's.
      id = R.id._language_select_title;
      AppCompatTextView languageSelectTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (languageSelectTitle == null) {
        break missingId;
      }

      id = R.id.language_select_list;
      RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      // Both views must be found before the root is cast to ConstraintLayout.
      return new LanguageSelectBinding((ConstraintLayout) rootView, languageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
