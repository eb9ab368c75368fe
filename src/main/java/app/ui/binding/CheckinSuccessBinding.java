/*
 * Holds the views of a check-in success layout whose root is a LinearLayoutCompat. bind looks up
 * seven child IDs in a fixed order and, if all exist, passes every one of them to the constructor
 * along with the root. No checked view is dropped. The first missing ID stops the chain and is
 * reported through a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.CustomDrawableTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

public final class CheckinSuccessBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView bannerImage;
    @NonNull
    public final ConstraintLayout recommendGroup;
    @NonNull
    public final RecyclerView recommendList;
    /**
     * reward and titleReward share the app's CustomDrawableTextView type, so the layout must use
     * that class at both checkin_success_reward and success_title_reward.
     */
    @NonNull
    public final CustomDrawableTextView reward;
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final CustomDrawableTextView titleReward;
    @NonNull
    public final LinearLayout watchAdParent;

    /**
     * The parameter order is root, banner, list, group, reward, title, title reward, watch-ad
     * parent, which differs from the field order. reward and titleReward have the same type, so
     * swapping them compiles but mixes up the two views.
     */
    public CheckinSuccessBinding(@NonNull LinearLayoutCompat rootView, @NonNull ShapeableImageView bannerImage, @NonNull RecyclerView recommendList, @NonNull ConstraintLayout recommendGroup, @NonNull CustomDrawableTextView reward, @NonNull TextView title, @NonNull CustomDrawableTextView titleReward, @NonNull LinearLayout watchAdParent) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.recommendList = recommendList;
        this.recommendGroup = recommendGroup;
        this.reward = reward;
        this.title = title;
        this.titleReward = titleReward;
        this.watchAdParent = watchAdParent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each result is cast as soon as it is found, so an ID present with an unexpected class throws
     * ClassCastException instead of the missing-view message. A null result passes the cast and is
     * caught by the check that follows.
     */
    @NonNull
    public static CheckinSuccessBinding bind(@NonNull View rootView) {
        // If success_title is absent, for example, id holds R.id.success_title when the chain
        // breaks, and the last two lookups never run.
        int id = R.id.checkin_success_banner_image;
        ShapeableImageView checkinSuccessBannerImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.checkin_success_banner_image);
        if (checkinSuccessBannerImage != null) {
            id = R.id.checkin_success_recommend;
            RecyclerView checkinSuccessRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.checkin_success_recommend);
            if (checkinSuccessRecommend != null) {
                id = R.id.checkin_success_recommend_group;
                ConstraintLayout checkinSuccessRecommendGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.checkin_success_recommend_group);
                if (checkinSuccessRecommendGroup != null) {
                    id = R.id.checkin_success_reward;
                    CustomDrawableTextView checkinSuccessReward = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.checkin_success_reward);
                    if (checkinSuccessReward != null) {
                        id = R.id.success_title;
                        TextView successTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.success_title);
                        if (successTitle != null) {
                            id = R.id.success_title_reward;
                            CustomDrawableTextView successTitleReward = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.success_title_reward);
                            if (successTitleReward != null) {
                                id = R.id.watch_ad_parent;
                                LinearLayout watchAdParent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.watch_ad_parent);
                                if (watchAdParent != null) {
                                    // The root is cast to LinearLayoutCompat only here, after all
                                    // seven children are found.
                                    return new CheckinSuccessBinding((LinearLayoutCompat) rootView, checkinSuccessBannerImage, checkinSuccessRecommend, checkinSuccessRecommendGroup, checkinSuccessReward, successTitle, successTitleReward, watchAdParent);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the last attempted ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
