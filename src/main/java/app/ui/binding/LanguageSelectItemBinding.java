/*
 * Wraps a small layout whose ConstraintLayout root holds a required ImageView and a required
 * TextView. bind builds the holder, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class LanguageSelectItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView languageSelectItemCheck;
    @NonNull
    public final TextView languageSelectItemText;

    public LanguageSelectItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView languageSelectItemCheck,
                                      @NonNull TextView languageSelectItemText) {
        this.rootView = rootView;
        this.languageSelectItemCheck = languageSelectItemCheck;
        this.languageSelectItemText = languageSelectItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookup order is the check image, then the text, so when both are absent the error names
     * language_select_item_check.
     */
    @NonNull
    public static LanguageSelectItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.language_select_item_check;
            ImageView languageSelectItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (languageSelectItemCheck == null) {
                break missingId;
            }

            id = R.id.language_select_item_text;
            TextView languageSelectItemText = ViewBindings.findChildViewById(rootView, id);
            if (languageSelectItemText == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout assumes the layout's root type; a different
            // root fails with ClassCastException.
            return new LanguageSelectItemBinding((ConstraintLayout) rootView,
                    languageSelectItemCheck, languageSelectItemText);
        }
        // The labeled block is left only by break, so this line always follows a failed lookup and
        // never a successful one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
