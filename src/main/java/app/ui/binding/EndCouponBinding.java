/*
 * Binds a coupon card whose root is a CardView, exposing the book cover, book name, coupon button
 * text and gems text. bind finds each of the four views under the root in order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EndCouponBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView couponButton;

  @NonNull
  public final AppCompatTextView gemsText;

  public EndCouponBinding(@NonNull CardView rootView, @NonNull ShapeableImageView bookCover,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView couponButton,
      @NonNull AppCompatTextView gemsText) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.couponButton = couponButton;
    this.gemsText = gemsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EndCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cover, name, button, gems. Because the method stops at the first null, only
      // one missing view is ever reported even when several are absent.
      id = R.id.end_coupon_book_cover;
      ShapeableImageView bookCover =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.end_coupon_book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.end_coupon_button;
      AppCompatTextView couponButton =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      id = R.id.end_coupon_gems;
      AppCompatTextView gemsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gemsText == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another class passes all four lookups and then
      // fails with ClassCastException.
      return new EndCouponBinding((CardView) rootView, bookCover, bookName, couponButton, gemsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
