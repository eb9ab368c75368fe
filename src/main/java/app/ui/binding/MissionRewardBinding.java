/*
 * Binds a layout rooted at a ConstraintLayout that holds two plain line views, a point view, a
 * finish image, a custom text view and two FrameLayouts. bind finds seven descendants in fixed
 * order and keeps every one. Three of them are typed only as View, so any class with those ids
 * passes. A null lookup ends the search and produces a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.CustomDrawableTextView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissionRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View endLine;

    /**
     * Filled from the fl_reward_value_parent id, which is different from the id behind
     * missionRewardValueParent; the two fields hold different views.
     */
    @NonNull
    public final FrameLayout rewardValueParent;

    @NonNull
    public final AppCompatImageView missionFinish;

    @NonNull
    public final View missionRewardPoint;

    @NonNull
    public final CustomDrawableTextView missionRewardValue;

    @NonNull
    public final FrameLayout missionRewardValueParent;

    @NonNull
    public final View startLine;

    /**
     * Assigns all eight references without checking them.
     */
    public MissionRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
                                @NonNull FrameLayout rewardValueParent,
                                @NonNull AppCompatImageView missionFinish,
                                @NonNull View missionRewardPoint,
                                @NonNull CustomDrawableTextView missionRewardValue,
                                @NonNull FrameLayout missionRewardValueParent,
                                @NonNull View startLine) {
        this.root = rootView;
        this.endLine = endLine;
        this.rewardValueParent = rewardValueParent;
        this.missionFinish = missionFinish;
        this.missionRewardPoint = missionRewardPoint;
        this.missionRewardValue = missionRewardValue;
        this.missionRewardValueParent = missionRewardValueParent;
        this.startLine = startLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MissionRewardBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // Breaking out of this block on the first null leaves id set to the failing lookup.
        missingId:
        {
            id = R.id.end_line;
            // No cast is applied to a plain View lookup, so only absence can fail here.
            View endLine = ViewBindings.findChildViewById(rootView, id);
            if (endLine == null) {
                break missingId;
            }

            id = R.id.fl_reward_value_parent;
            FrameLayout rewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rewardValueParent == null) {
                break missingId;
            }

            id = R.id.mission_finish;
            AppCompatImageView missionFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (missionFinish == null) {
                break missingId;
            }

            id = R.id.mission_reward_point;
            View missionRewardPoint = ViewBindings.findChildViewById(rootView, id);
            if (missionRewardPoint == null) {
                break missingId;
            }

            id = R.id.mission_reward_value;
            // A TextView that is not the project's CustomDrawableTextView fails this cast with
            // ClassCastException.
            CustomDrawableTextView missionRewardValue = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (missionRewardValue == null) {
                break missingId;
            }

            id = R.id.mission_reward_value_parent;
            FrameLayout missionRewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (missionRewardValueParent == null) {
                break missingId;
            }

            id = R.id.start_line;
            // The last plain View lookup; like the others it checks only presence.
            View startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            // The root cast runs after all children are found, so a wrong root type is caught
            // last.
            return new MissionRewardBinding((ConstraintLayout) rootView, endLine, rewardValueParent,
                    missionFinish, missionRewardPoint, missionRewardValue,
                    missionRewardValueParent, startLine);
        }
        // Reached only via a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
