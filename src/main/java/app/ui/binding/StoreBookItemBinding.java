/*
 * Binds a store book item whose root is a ConstraintLayout, exposing its cover image, name,
 * description, score text and a LineLimitFlowLayout. bind checks six descendants in a fixed order,
 * a Guideline among them. If all are found it builds an instance from five; otherwise it throws,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so an instance always refers to the
 * views it was built from.
 */
public final class StoreBookItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final LineLimitFlowLayout rankingItemBookFl;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final AppCompatTextView storeItemBookDesc;

  @NonNull
  public final AppCompatTextView storeItemBookName;

  /**
   * Three arguments are AppCompatTextViews: score, description and name. bind must pass them in
   * this order, because a mix-up would compile without error.
   */
  public StoreBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull LineLimitFlowLayout rankingItemBookFl,
      @NonNull ShapeableImageView storeItemBookCover, @NonNull AppCompatTextView storeItemBookDesc,
      @NonNull AppCompatTextView storeItemBookName) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rankingItemBookFl = rankingItemBookFl;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    missingId: {
      // The guideline is the first lookup and is required, though the instance keeps no field for
      // it. If it is missing, the error names it before any other child is tried.
      id = R.id._book_item_4_guideline;
      Guideline bookItem4Guideline = ViewBindings.findChildViewById(rootView, id);
      if (bookItem4Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      // The flow layout must be this exact custom type. A different view type with this id causes
      // a ClassCastException at the assignment, not the missing-view message.
      LineLimitFlowLayout rankingItemBookFl = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      AppCompatTextView storeItemBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      AppCompatTextView storeItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups pass. A root of another type fails here
      // with ClassCastException.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookScore, rankingItemBookFl,
          storeItemBookCover, storeItemBookDesc, storeItemBookName);
    }
    // Example: if book_score and store_item_book_name are both absent, book_score comes earlier in
    // the sequence, so the message names book_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
