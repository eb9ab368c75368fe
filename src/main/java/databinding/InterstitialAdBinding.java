/*
 * Finds the native ad view, its media view and the nested interstitial text views under a
 * FrameLayout root, and throws with the first missing id. There is no inflate here, so callers
 * must bind a view that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.opomah.app.R;

/** Binds the interstitial ad screen (fragment_interstitial): the native ad frame, its media and its texts. */
public final class InterstitialAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Nested binding for the interstitial_view child, giving typed access to its texts, icon,
     * button and close view.
     */
    @NonNull
    public final InterstitialAdViewBinding interstitialView;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final NativeAdView nativeAdView;

    private InterstitialAdBinding(@NonNull FrameLayout rootView, @NonNull InterstitialAdViewBinding interstitialView, @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.interstitialView = interstitialView;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InterstitialAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.interstitial_view;
            View interstitialView = ViewBindings.findChildViewById(rootView, id);
            if (interstitialView == null) {
                break missingId;
            }
            // The nested bind runs before media_view is checked, so a child missing inside
            // interstitial_view throws from InterstitialAdViewBinding with that child's id, not
            // from here.
            InterstitialAdViewBinding binding_interstitialView = InterstitialAdViewBinding.bind(interstitialView);

            id = R.id.media_view;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws.
            return new InterstitialAdBinding((FrameLayout) rootView, binding_interstitialView, mediaView, nativeAdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
