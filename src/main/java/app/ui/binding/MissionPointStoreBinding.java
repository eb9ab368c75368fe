/*
 * Checks that a point store row layout has three expected child views but keeps none of them,
 * holding only the ConstraintLayout root. bind throws, naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class MissionPointStoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MissionPointStoreBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MissionPointStoreBinding bind(@NonNull View rootView) {
        // mission_daily_button must be a ConstraintLayout in this layout, unlike the FrameLayout
        // that MissionDailyBinding requires under the same ID.
        int id = R.id.mission_daily_button;
        ConstraintLayout missionDailyButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mission_daily_button);
        if (missionDailyButton != null) {
            id = R.id.mission_daily_name;
            TextView missionDailyName = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_name);
            if (missionDailyName != null) {
                id = R.id.mission_point_store;
                TextView missionPointStore = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_point_store);
                if (missionPointStore != null) {
                    // The three found views are dropped here; only the cast root is stored.
                    return new MissionPointStoreBinding((ConstraintLayout) rootView);
                }
            }
        }
        // Reports whichever of the three IDs failed, by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
