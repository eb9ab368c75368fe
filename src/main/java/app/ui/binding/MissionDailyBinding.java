/*
 * Holds the six child views of a daily mission row plus its ConstraintLayout root. bind looks up
 * each view in order, casting it to its expected class, and passes them to the constructor only
 * when all six exist. The first missing one is named in a NullPointerException. Every view it
 * checks is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class MissionDailyBinding implements ViewBinding {
    /**
     * buttonFrame is a FrameLayout here, while MissionPointStoreBinding reads the same
     * mission_daily_button ID as a ConstraintLayout. Each binding therefore works only with a
     * layout whose view at that ID has the class it expects.
     */
    @NonNull
    public final FrameLayout buttonFrame;
    @NonNull
    public final ImageView buttonImage;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView name;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * desc, name and buttonText are all TextView, and the constructor takes them as button text,
     * description, name, so reordering those arguments still compiles.
     */
    public MissionDailyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout buttonFrame, @NonNull ImageView buttonImage, @NonNull TextView buttonText, @NonNull TextView desc, @NonNull TextView name, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.buttonFrame = buttonFrame;
        this.buttonImage = buttonImage;
        this.buttonText = buttonText;
        this.desc = desc;
        this.name = name;
        this.progress = progress;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MissionDailyBinding bind(@NonNull View rootView) {
        // id records the lookup in progress. If mission_daily_desc is missing, the chain stops
        // there with id set to it and skips the name and progress lookups.
        int id = R.id.mission_daily_button;
        FrameLayout missionDailyButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mission_daily_button);
        if (missionDailyButton != null) {
            id = R.id.mission_daily_button_image;
            ImageView missionDailyButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_button_image);
            if (missionDailyButtonImage != null) {
                id = R.id.mission_daily_button_text;
                TextView missionDailyButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_button_text);
                if (missionDailyButtonText != null) {
                    id = R.id.mission_daily_desc;
                    TextView missionDailyDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_desc);
                    if (missionDailyDesc != null) {
                        id = R.id.mission_daily_name;
                        TextView missionDailyName = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_name);
                        if (missionDailyName != null) {
                            id = R.id.mission_daily_progress;
                            ProgressBar missionDailyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.mission_daily_progress);
                            if (missionDailyProgress != null) {
                                // The root must be a ConstraintLayout; the cast happens only after
                                // all children are found.
                                return new MissionDailyBinding((ConstraintLayout) rootView, missionDailyButton, missionDailyButtonImage, missionDailyButtonText, missionDailyDesc, missionDailyName, missionDailyProgress);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the recorded ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
