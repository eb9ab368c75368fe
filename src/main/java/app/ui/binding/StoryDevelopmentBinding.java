/*
 * Binds a layout holding an image view and a StarView under a ConstraintLayout root. bind looks up
 * the two child IDs in order and throws a NullPointerException naming the first one not found.
 * Otherwise it passes both views and the cast root to the constructor, whose fields callers read.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import com.opomah.app.R;

public final class StoryDevelopmentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView storyDevelopmentEmoji;

    @NonNull
    public final StarView storyDevelopmentRating;

    public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView storyDevelopmentEmoji,
            @NonNull StarView storyDevelopmentRating) {
        this.rootView = rootView;
        this.storyDevelopmentEmoji = storyDevelopmentEmoji;
        this.storyDevelopmentRating = storyDevelopmentRating;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The image is checked first, so when both children are absent the message names
     * story_development_emoji, not the rating.
     */
    @NonNull
    public static StoryDevelopmentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported below.
        int id;
        missingId: {
            id = R.id.story_development_emoji;
            AppCompatImageView storyDevelopmentEmoji = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.story_development_emoji);
            if (storyDevelopmentEmoji == null) {
                break missingId;
            }

            id = R.id.story_development_rating;
            StarView storyDevelopmentRating = (StarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.story_development_rating);
            if (storyDevelopmentRating == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new StoryDevelopmentBinding((ConstraintLayout) rootView, storyDevelopmentEmoji,
                    storyDevelopmentRating);
        }
        // id still holds the ID of the failed lookup; getResourceName gives its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
