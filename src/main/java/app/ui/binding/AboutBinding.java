/*
 * Binds a layout rooted in a CoordinatorLayout. bind looks up each required child by id in a fixed
 * order and fails fast with the resource name of the first one missing. Otherwise it wraps the
 * root and five of the found views in an immutable holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

/**
 * Holds final references to the root and the five views exposed to callers; instances come from
 * bind or from a caller that already has every view non-null.
 */
public final class AboutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final FrameLayout aboutPrivacy;
    @NonNull
    public final FrameLayout aboutTerms;
    @NonNull
    public final TextView aboutVersion;
    @NonNull
    public final FrameLayout copyright;
    @NonNull
    public final Toolbar toolbar;

    public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout aboutPrivacy,
                         @NonNull FrameLayout aboutTerms, @NonNull TextView aboutVersion,
                         @NonNull FrameLayout copyright, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.aboutPrivacy = aboutPrivacy;
        this.aboutTerms = aboutTerms;
        this.aboutVersion = aboutVersion;
        this.copyright = copyright;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a break leaves the labeled block it
        // names the view that was not found.
        int id;
        missingId: {
            // about_copyright and about_logo must be present even though no field keeps them, so a
            // layout without either fails here.
            id = R.id.about_copyright;
            TextView aboutCopyright = ViewBindings.findChildViewById(rootView, id);
            if (aboutCopyright == null) {
                break missingId;
            }

            id = R.id.about_logo;
            ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
            if (aboutLogo == null) {
                break missingId;
            }

            id = R.id.about_privacy;
            FrameLayout aboutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacy == null) {
                break missingId;
            }

            id = R.id.about_terms;
            FrameLayout aboutTerms = ViewBindings.findChildViewById(rootView, id);
            if (aboutTerms == null) {
                break missingId;
            }

            id = R.id.about_version;
            TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
            if (aboutVersion == null) {
                break missingId;
            }

            id = R.id.copyright;
            FrameLayout copyright = ViewBindings.findChildViewById(rootView, id);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // topPanel's id is taken from a different R class than the others, and the view must
            // be an AppBarLayout; it is checked for presence only and not stored.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a CoordinatorLayout throws
            // ClassCastException instead of the missing-view error.
            return new AboutBinding((CoordinatorLayout) rootView, aboutPrivacy, aboutTerms,
                    aboutVersion, copyright, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
