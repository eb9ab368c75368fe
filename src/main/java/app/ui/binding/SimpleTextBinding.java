/*
 * Wraps a layout whose root is itself a TextView, with rootView and textView both referring to
 * that one view object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // There is no id lookup here. The explicit check gives a NullPointerException naming rootView,
    // and a root of another class fails at the TextView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the bound text view.
    TextView textView = (TextView) rootView;
    return new SimpleTextBinding((TextView) rootView, textView);
  }
}
