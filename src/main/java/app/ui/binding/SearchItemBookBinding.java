/*
 * Binds one book row of the search_item_book layout under a ConstraintLayout root. It exposes the
 * row's cover, name, intro, state, score and a LineLimitFlowLayout of tags. inflate creates the
 * row from the layout and hands it to bind, which resolves the six views in order and throws
 * naming the first id it cannot find. The constructor takes its arguments in a different order
 * from the fields, so callers must match parameters by position.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final LineLimitFlowLayout tagLayout;

  @NonNull
  public final TextView bookIntro;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookState;

  /**
   * Three parameters share the TextView type, so swapping intro, name or state at a call site
   * compiles but binds the wrong views. bind passes them as intro, name, state.
   */
  public SearchItemBookBinding(@NonNull TextView bookIntro, @NonNull TextView bookName,
      @NonNull TextView bookState, @NonNull AppCompatTextView bookScore,
      @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout tagLayout,
      @NonNull ShapeableImageView bookCover) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookCover = bookCover;
    this.tagLayout = tagLayout;
    this.bookIntro = bookIntro;
    this.bookName = bookName;
    this.bookState = bookState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // The view is inflated with attach set to false, so the returned view is the row root. When
    // attachToParent is true the row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The score is looked up first, so its absence is reported ahead of the five other views.
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      ShapeableImageView bookCover =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout tagLayout =
          (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.search_item_book_intro;
      TextView bookIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookIntro == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView bookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only here, after all six lookups, so a root
      // of another class fails with ClassCastException.
      return new SearchItemBookBinding(bookIntro, bookName, bookState, bookScore,
          (ConstraintLayout) rootView, tagLayout, bookCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
