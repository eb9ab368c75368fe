/*
 * Binds a FrameLayout root that holds one required TextView with the id tag; bind returns the
 * holder or throws naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class TagBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView tag;

    public TagBinding(@NonNull FrameLayout rootView,
                       @NonNull TextView tag) {
        this.rootView = rootView;
        this.tag = tag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, reaching the throw below can only mean tag is absent, so the
            // message always names R.id.tag.
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            // A root of any class other than FrameLayout throws ClassCastException here.
            return new TagBinding((FrameLayout) rootView, tag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
