/*
 * Binds a LinearLayoutCompat item holding an image and a word label, both found by id in bind and
 * both kept; the first one absent is named in the thrown exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class HotItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemHotImg;

  @NonNull
  public final TextView itemHotWord;

  public HotItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView itemHotImg,
      @NonNull TextView itemHotWord) {
    this.rootView = rootView;
    this.itemHotImg = itemHotImg;
    this.itemHotWord = itemHotWord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_hot_img;
      AppCompatImageView itemHotImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHotImg == null) {
        break missingId;
      }

      // Reached only when the image was found, so a layout lacking both views reports
      // item_hot_img, not item_hot_word.
      id = R.id.item_hot_word;
      TextView itemHotWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHotWord == null) {
        break missingId;
      }

      // Every id checked above is also stored in a field here.
      return new HotItemBinding((LinearLayoutCompat) rootView, itemHotImg, itemHotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
