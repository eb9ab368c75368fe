/*
 * Inflates and binds a search-filter item with a LinearLayoutCompat root, exposing its word text
 * and clear icon. Both inflate overloads inflate the same layout without attaching it and then
 * pass the result to bind. bind verifies the two children and throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemClear;

  @NonNull
  public final TextView itemWord;

  public FilterSearchItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemClear, @NonNull TextView itemWord) {
    this.rootView = rootView;
    this.itemClear = itemClear;
    this.itemWord = itemWord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Never attaches the inflated view; parent only supplies layout parameters, and a null parent is
   * passed straight to the inflater.
   */
  @NonNull
  public static FilterSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      LinearLayoutCompat parent) {
    return bind(inflater.inflate(R.layout.item_filter_search_display, parent, false));
  }

  @NonNull
  public static FilterSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than parent, which bind needs
    // to cast to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.item_filter_search_display, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_clear;
      AppCompatImageView itemClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_word;
      TextView itemWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemWord == null) {
        break missingId;
      }

      return new FilterSearchItemBinding((LinearLayoutCompat) rootView, itemClear, itemWord);
    }
    // id holds whichever of item_clear or item_word came back null, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
