/*
 * Binds a prize item laid out as a CardView holding an icon and a number text. bind requires both
 * child ids and throws with the resource name of the first that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.opomah.app.R;

public final class PrizeItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPrizeIcon;

  @NonNull
  public final AppCompatTextView tvPrizeNum;

  /**
   * Stores the card root and its two children without validation.
   */
  public PrizeItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPrizeIcon,
      @NonNull AppCompatTextView tvPrizeNum) {
    this.rootView = rootView;
    this.ivPrizeIcon = ivPrizeIcon;
    this.tvPrizeNum = tvPrizeNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CardView, and it is cast only after both lookups succeed.
   */
  @NonNull
  public static PrizeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is looked up first, so when both views are absent the message names
      // iv_prize_icon.
      id = R.id.iv_prize_icon;
      AppCompatImageView ivPrizeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_prize_num;
      AppCompatTextView tvPrizeNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeNum == null) {
        break missingId;
      }

      return new PrizeItemBinding((CardView) rootView, ivPrizeIcon, tvPrizeNum);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
