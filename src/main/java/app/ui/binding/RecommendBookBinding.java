/*
 * Binds a recommended book card whose root is a ConstraintLayout. The card holds a cover, a name,
 * a category, a star rating, and a chapter block with a title and content text. bind looks up nine
 * descendants in a fixed order, including two Barrier constraint helpers. If all are found it
 * builds an instance from seven of them; otherwise it throws, naming the first id not found.
 * getRoot returns the card root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import group.deny.reader.widget.PlainTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and filled only through the constructor. The two barriers are checked by
 * bind but not held.
 */
public final class RecommendBookBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendBookCategory;

  @NonNull
  public final LinearLayout recommendBookChapter;

  @NonNull
  public final PlainTextView recommendBookChapterContent;

  @NonNull
  public final TextView recommendBookChapterTitle;

  @NonNull
  public final ShapeableImageView recommendBookCover;

  @NonNull
  public final TextView recommendBookName;

  @NonNull
  public final StarView recommendBookRating;

  /**
   * Three arguments are TextViews: category, chapter title and name. Their order must match the
   * constructor call in bind, because a swapped pair would still compile.
   */
  public RecommendBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendBookCategory, @NonNull LinearLayout recommendBookChapter,
      @NonNull PlainTextView recommendBookChapterContent,
      @NonNull TextView recommendBookChapterTitle,
      @NonNull ShapeableImageView recommendBookCover, @NonNull TextView recommendBookName,
      @NonNull StarView recommendBookRating) {
    this.rootView = rootView;
    this.recommendBookCategory = recommendBookCategory;
    this.recommendBookChapter = recommendBookChapter;
    this.recommendBookChapterContent = recommendBookChapterContent;
    this.recommendBookChapterTitle = recommendBookChapterTitle;
    this.recommendBookCover = recommendBookCover;
    this.recommendBookName = recommendBookName;
    this.recommendBookRating = recommendBookRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    missingId: {
      // This barrier must exist, and it is the first lookup. If it is absent, bind fails before
      // any other child is checked and the message names it.
      id = R.id.recommend_book_barrier;
      Barrier recommendBookBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_category;
      TextView recommendBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookCategory == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter;
      LinearLayout recommendBookChapter = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookChapter == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_content;
      // findChildViewById is generic, so the type is checked when the result is assigned. A plain
      // TextView with this id would throw ClassCastException here rather than produce the
      // missing-view message.
      PlainTextView recommendBookChapterContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookChapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView recommendBookChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookChapterTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      ShapeableImageView recommendBookCover = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookCover == null) {
        break missingId;
      }

      // The second barrier is also required. If it is missing, cover and the earlier children have
      // already been found, so the message names recommend_book_cover_barrier.
      id = R.id.recommend_book_cover_barrier;
      Barrier recommendBookCoverBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookCoverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView recommendBookName = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookName == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      // The rating must be a StarView; any other view type with this id fails at this assignment
      // with ClassCastException.
      StarView recommendBookRating = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookRating == null) {
        break missingId;
      }

      // The root cast runs last, after all nine lookups. A root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new RecommendBookBinding((ConstraintLayout) rootView, recommendBookCategory,
          recommendBookChapter, recommendBookChapterContent, recommendBookChapterTitle,
          recommendBookCover, recommendBookName, recommendBookRating);
    }
    // Example: with the chapter block and the name both missing, recommend_book_chapter is
    // searched first and is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
