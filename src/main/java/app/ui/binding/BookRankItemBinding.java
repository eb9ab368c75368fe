/*
 * Binds a ranked book list row rooted in a ConstraintLayout: an image plus rank, score, sort and
 * title text. bind checks six child IDs in order and either returns a full binding or throws,
 * naming the first ID it did not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

/**
 * Fields are final and set only in the constructor, so an instance always refers to the views of
 * the row it was bound from.
 */
public final class BookRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBookIv;

  @NonNull
  public final TextView itemBookRank;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so bind's cast fails if the view
   * found under this ID is not an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView itemBookScore;

  @NonNull
  public final TextView itemBookSort;

  @NonNull
  public final TextView itemBookTitle;

  public BookRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBookIv,
      @NonNull TextView itemBookRank, @NonNull AppCompatTextView itemBookScore,
      @NonNull TextView itemBookSort, @NonNull TextView itemBookTitle) {
    this.rootView = rootView;
    this.itemBookIv = itemBookIv;
    this.itemBookRank = itemBookRank;
    this.itemBookScore = itemBookScore;
    this.itemBookSort = itemBookSort;
    this.itemBookTitle = itemBookTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card view is checked first and must exist, but it is not stored. A layout lacking it
      // fails before any other lookup runs.
      id = R.id.item_book_cv;
      CardView itemBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView itemBookIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookIv == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView itemBookRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookRank == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView itemBookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookScore == null) {
        break missingId;
      }

      id = R.id.item_book_sort;
      TextView itemBookSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookSort == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView itemBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookTitle == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null. The root is cast without a check.
      return new BookRankItemBinding((ConstraintLayout) rootView, itemBookIv, itemBookRank,
          itemBookScore, itemBookSort, itemBookTitle);
    }
    // Turns the last attempted ID into its resource name for the message. For example, if the
    // three lookups before it succeeded, that ID is R.id.item_book_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
