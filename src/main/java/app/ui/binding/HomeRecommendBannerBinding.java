/*
 * Binds a FrameLayout root that holds a BannerView, and unlike the dialog bindings it can also
 * inflate its own layout. inflate always inflates without attaching, then adds the root to the
 * parent if asked, and finally hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;
import elritix.io.component.widget.BannerView;

/** Binds the home banner carousel. */
public final class HomeRecommendBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BannerView banner;

    private HomeRecommendBannerBinding(@NonNull FrameLayout rootView, @NonNull BannerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false here, so the parent only supplies layout params;
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.home_recommend_banner, parent, false);
        if (attachToParent) {
            // Adds the inflated root as the parent's last child when attachToParent is true.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing banner throws even though the root may already
        // have been added to the parent.
        return bind(root);
    }

    @NonNull
    public static HomeRecommendBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner;
            BannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // The cast requires the inflated layout's root to be a FrameLayout.
            return new HomeRecommendBannerBinding((FrameLayout) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
