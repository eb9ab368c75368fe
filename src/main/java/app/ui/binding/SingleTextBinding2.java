/*
 * Wraps a layout whose root is itself a single AppCompatTextView, so rootView and text are the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;
    @NonNull
    public final AppCompatTextView text;

    public SingleTextBinding2(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is any other view type.
        AppCompatTextView textView = (AppCompatTextView) rootView;
        return new SingleTextBinding2(textView, textView);
    }
}
