/*
 * Binds a layout rooted at a ConstraintLayout that contains a LinearLayout, two TextViews and an
 * ImageView. bind looks up all four in fixed order and stores each one. The first missing id ends
 * the search and throws a NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout rankingRight;

    @NonNull
    public final TextView rankingRightSelect;

    @NonNull
    public final ImageView rankingRightSelectIc;

    @NonNull
    public final TextView rankingSelectTitle;

    /**
     * Stores the views as given; bind is what checks that each exists.
     */
    public RankingSelectBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LinearLayout rankingRight,
                                @NonNull TextView rankingRightSelect,
                                @NonNull ImageView rankingRightSelectIc,
                                @NonNull TextView rankingSelectTitle) {
        this.root = rootView;
        this.rankingRight = rankingRight;
        this.rankingRightSelect = rankingRightSelect;
        this.rankingRightSelectIc = rankingRightSelectIc;
        this.rankingSelectTitle = rankingSelectTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RankingSelectBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // A null lookup breaks out here, skipping every later id.
        missingId:
        {
            // The id ends in _ll while the field is named rankingRight; this id is the one the
            // layout must contain.
            id = R.id.ranking_right_ll;
            LinearLayout rankingRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rankingRight == null) {
                break missingId;
            }

            id = R.id.ranking_right_select;
            TextView rankingRightSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rankingRightSelect == null) {
                break missingId;
            }

            // The icon must be an ImageView or subclass, or the cast throws ClassCastException.
            id = R.id.ranking_right_select_ic;
            ImageView rankingRightSelectIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rankingRightSelectIc == null) {
                break missingId;
            }

            id = R.id.ranking_select_title;
            TextView rankingSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rankingSelectTitle == null) {
                break missingId;
            }

            // The root is cast only after all four children are confirmed.
            return new RankingSelectBinding((ConstraintLayout) rootView, rankingRight,
                    rankingRightSelect, rankingRightSelectIc, rankingSelectTitle);
        }
        // getResourceName gives a readable name for the missing id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
