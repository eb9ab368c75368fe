/*
 * Binds a dialog layout rooted at a ConstraintLayout and exposes its content, negative, positive
 * and title texts. inflate builds the view tree from a layout resource and passes it to bind,
 * which requires five children and keeps four of them plus the root. The R imported here belongs
 * to another package, so the layout, content and title ids resolve there, while the image and
 * button ids use the app's own R. Both sets must name ids present in the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView negativeText;

    @NonNull
    public final TextView positiveText;

    @NonNull
    public final TextView title;

    /**
     * Stores the views unchecked; bind is the path that ensures each is present.
     */
    public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
                         @NonNull TextView negativeText, @NonNull TextView positiveText,
                         @NonNull TextView title) {
        this.root = rootView;
        this.content = content;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false still lets parent supply layout params while attachment is done explicitly
        // below; parent may be null only when attachToParent is false, since addView on null
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_common_two_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a layout missing a required view is already added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // On the first null lookup control jumps past the return to the error path, leaving id set
        // to the failing id.
        missingId:
        {
            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // imgTop must be present but is not stored in the binding.
            id = com.opomah.app.R.id.img_top;
            ImageView imgTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            id = com.opomah.app.R.id.negative;
            TextView negativeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (negativeText == null) {
                break missingId;
            }

            id = com.opomah.app.R.id.positive;
            TextView positiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (positiveText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast is checked only here, after all child lookups succeed.
            return new DialogBinding((ConstraintLayout) rootView, content, negativeText,
                    positiveText, title);
        }
        // Builds the message from the resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
