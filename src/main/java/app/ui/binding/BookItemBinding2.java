/*
 * Gives typed access to the views of a book list item. bind finds six child views under an
 * inflated root, which it casts to ConstraintLayout, and the constructor stores them with that
 * root in final fields. Any absent id makes bind throw with that id's resource name, so a binding
 * exists only for a complete item layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatTextView bookScore;

   @NonNull
   public final ShapeableImageView bookCover;

   @NonNull
   public final TextView genreItemDesc;

   @NonNull
   public final TextView genreItemName;

   @NonNull
   public final LineLimitFlowLayout searchItemBookFl;

   @NonNull
   public final TextView searchItemState;

   /**
    * The parameter order differs from the field order, with the three text views first and the
    * root fifth. Callers must follow this signature rather than the field list, because swapping
    * two TextView arguments would still compile and bind the wrong views.
    */
   public BookItemBinding2(
      @NonNull TextView genreItemDesc,
      @NonNull TextView genreItemName,
      @NonNull TextView searchItemState,
      @NonNull AppCompatTextView bookScore,
      @NonNull ConstraintLayout rootView,
      @NonNull LineLimitFlowLayout searchItemFlow,
      @NonNull ShapeableImageView bookCover
   ) {
      this.rootView = rootView;
      this.bookScore = bookScore;
      this.bookCover = bookCover;
      this.genreItemDesc = genreItemDesc;
      this.genreItemName = genreItemName;
      // The parameter searchItemFlow is stored under the field name searchItemBookFl.
      this.searchItemBookFl = searchItemFlow;
      this.searchItemState = searchItemState;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static BookItemBinding2 bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         id = R.id.book_score;
         AppCompatTextView bookScore = ViewBindings.findChildViewById(rootView, R.id.book_score);
         if (bookScore == null) {
            break missingId;
         }

         id = R.id.genre_item_book_cover;
         ShapeableImageView bookCover = ViewBindings.findChildViewById(rootView, R.id.genre_item_book_cover);
         if (bookCover == null) {
            break missingId;
         }

         id = R.id.genre_item_book_desc;
         TextView genreItemDesc = ViewBindings.findChildViewById(rootView, R.id.genre_item_book_desc);
         if (genreItemDesc == null) {
            break missingId;
         }

         id = R.id.genre_item_book_name;
         TextView genreItemName = ViewBindings.findChildViewById(rootView, R.id.genre_item_book_name);
         if (genreItemName == null) {
            break missingId;
         }

         id = R.id.search_item_book_fl;
         LineLimitFlowLayout searchItemFlow = ViewBindings.findChildViewById(rootView, R.id.search_item_book_fl);
         if (searchItemFlow == null) {
            break missingId;
         }

         id = R.id.search_item_book_state;
         TextView searchItemState = ViewBindings.findChildViewById(rootView, R.id.search_item_book_state);
         if (searchItemState == null) {
            break missingId;
         }

         // The arguments follow the reordered constructor signature: the two item texts and the
         // state text, then the score, the root cast to ConstraintLayout, the flow layout and the
         // cover.
         return new BookItemBinding2(genreItemDesc, genreItemName, searchItemState, bookScore, (ConstraintLayout) rootView, searchItemFlow, bookCover);
      }
      // The id recorded just before the failed lookup becomes the resource name in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
