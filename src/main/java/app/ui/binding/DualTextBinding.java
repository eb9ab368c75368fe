/*
 * Wraps a layout whose root is a single AppCompatTextView and exposes that one view as both
 * rootView and firstText. bind does no child lookups, only a null check and a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView firstText;

    public DualTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DualTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is any other view type.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        return new DualTextBinding(textView, textView);
    }
}
