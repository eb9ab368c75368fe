/*
 * Binds a search result item with a ConstraintLayout root and keeps its book name text. bind
 * requires a cover image and a name text to exist and throws a NullPointerException naming the
 * first missing id. Only the name view is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the search_item_book_name view found by bind.
   */
  @NonNull
  public final TextView nameView;

  public SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is required but not stored, so the binding gives no handle to it.
      id = R.id.search_item_book_cover;
      AppCompatImageView searchItemBookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookName == null) {
        break missingId;
      }

      return new SearchItemBinding((ConstraintLayout) rootView, searchItemBookName);
    }
    // id is the cover id if the cover was absent, otherwise the name id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
