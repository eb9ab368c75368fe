/*
 * Collects typed references to the views of a book detail layout from an inflated root. bind walks
 * twelve ids in order, keeps eight of the found views plus the root, and throws naming the first
 * id that is absent. The constructor only stores what bind passes in, with no checks of its own.
 * Callers reach the whole tree through getRoot and single views through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView ageClass;

   @NonNull
   public final TextView category;

   /**
    * StarView comes from the project's own widgets; the view found under book_detail_rating must
    * be of that type or the assignment in bind throws ClassCastException.
    */
   @NonNull
   public final StarView rating;

   @NonNull
   public final TextView title;

   /**
    * Typed as plain View, so any view class placed under this id in the layout is accepted, unlike
    * the typed fields around it.
    */
   @NonNull
   public final View line1;

   @NonNull
   public final View line2;

   @NonNull
   public final TextView serialStatus;

   @NonNull
   public final TextView serialStatus2;

   public BookDetailBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ageClass,
      @NonNull TextView category,
      @NonNull StarView rating,
      @NonNull TextView title,
      @NonNull View line1,
      @NonNull View line2,
      @NonNull TextView serialStatus,
      @NonNull TextView serialStatus2
   ) {
      this.rootView = rootView;
      this.ageClass = ageClass;
      this.category = category;
      this.rating = rating;
      this.title = title;
      this.line1 = line1;
      this.line2 = line2;
      this.serialStatus = serialStatus;
      this.serialStatus2 = serialStatus2;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static BookDetailBinding2 bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         id = R.id.book_author;
         LinearLayout bookAuthor = ViewBindings.findChildViewById(rootView, R.id.book_author);
         if (bookAuthor == null) {
            break missingId;
         }

         id = R.id.book_author_name;
         TextView bookAuthorName = ViewBindings.findChildViewById(rootView, R.id.book_author_name);
         if (bookAuthorName == null) {
            break missingId;
         }

         id = R.id.book_author_right;
         ImageView bookAuthorRight = ViewBindings.findChildViewById(rootView, R.id.book_author_right);
         if (bookAuthorRight == null) {
            break missingId;
         }

         id = R.id.book_detail_age_class;
         ImageView ageClass = ViewBindings.findChildViewById(rootView, R.id.book_detail_age_class);
         if (ageClass == null) {
            break missingId;
         }

         id = R.id.book_detail_category;
         TextView category = ViewBindings.findChildViewById(rootView, R.id.book_detail_category);
         if (category == null) {
            break missingId;
         }

         id = R.id.book_detail_rating;
         StarView rating = ViewBindings.findChildViewById(rootView, R.id.book_detail_rating);
         if (rating == null) {
            break missingId;
         }

         id = R.id.book_detail_title;
         TextView title = ViewBindings.findChildViewById(rootView, R.id.book_detail_title);
         if (title == null) {
            break missingId;
         }

         id = R.id.img_top_background;
         ImageView imgTopBackground = ViewBindings.findChildViewById(rootView, R.id.img_top_background);
         if (imgTopBackground == null) {
            break missingId;
         }

         // This id constant comes from a different package's R class than the others; the lookup
         // matches whichever view in the tree carries that constant's value.
         id = com.appsflyer.R.id.line1;
         View line1 = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.line1);
         if (line1 == null) {
            break missingId;
         }

         id = R.id.line2;
         // line2 uses the app's own R class, so the two line views resolve their ids from
         // different classes even though they sit side by side.
         View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
         if (line2 == null) {
            break missingId;
         }

         id = R.id.tv_serial_status;
         TextView serialStatus = ViewBindings.findChildViewById(rootView, R.id.tv_serial_status);
         if (serialStatus == null) {
            break missingId;
         }

         id = R.id.tv_serial_status2;
         TextView serialStatus2 = ViewBindings.findChildViewById(rootView, R.id.tv_serial_status2);
         if (serialStatus2 == null) {
            break missingId;
         }

         // All twelve lookups succeeded; the arguments must keep the constructor's order, root
         // first and then ageClass, because several neighbouring parameters share the TextView
         // type.
         return new BookDetailBinding2((ConstraintLayout) rootView, ageClass, category, rating, title, line1, line2, serialStatus, serialStatus2);
      }
      // Builds the message from the id recorded just before the failed lookup, so it always names
      // the first missing view in lookup order.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
