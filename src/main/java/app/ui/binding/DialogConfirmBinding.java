/*
 * Binds the dialog_confirm layout, a ConstraintLayout holding title, content, negative and
 * positive text views, to typed final fields. inflate creates the tree and passes it to bind. bind
 * resolves all four children by id and builds the binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView negative;

    @NonNull
    public final TextView positive;

    @NonNull
    public final TextView title;

    public DialogConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content,
            @NonNull TextView negative,
            @NonNull TextView positive, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Ids come from two R classes: content, title and the layout resource come from the
            // imported one, while negative and positive come from the app's own fully qualified R.
            id = com.opomah.app.R.id.negative;
            TextView negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }

            id = com.opomah.app.R.id.positive;
            TextView positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast expects the inflated layout's top element to be a ConstraintLayout;
            // any other root raises ClassCastException here.
            return new DialogConfirmBinding((ConstraintLayout) rootView, content, negative,
                    positive, title);
        }
        // getResourceName turns the failing integer id into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
