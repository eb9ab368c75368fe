/*
 * Finds the interstitial's body, call-to-action button, close image, headline and icon under a
 * LinearLayout root and keeps them as fields. InterstitialAdBinding builds it on its
 * interstitial_view child, so that child must be a LinearLayout that holds all five ids.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds the interstitial's native ad texts: close, icon, headline, body and call to action. */
public final class InterstitialAdViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView headline;

    @NonNull
    public final AppCompatImageView icon;

    private InterstitialAdViewBinding(@NonNull LinearLayout rootView, @NonNull TextView body, @NonNull Button callToAction, @NonNull ImageView close, @NonNull TextView headline, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.body = body;
        this.callToAction = callToAction;
        this.close = close;
        this.headline = headline;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InterstitialAdViewBinding bind(@NonNull View rootView) {
        int id;
        // The exception below names the first id found missing, in the order body, call_to_action,
        // close, headline, icon; id is set before each lookup for that reason.
        missingId: {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.call_to_action;
            Button callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The view being bound must be a LinearLayout, or this cast throws.
            return new InterstitialAdViewBinding((LinearLayout) rootView, body, callToAction, close, headline, icon);
        }
        // Reached only by a break; getResourceName gives the readable name of the id that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
