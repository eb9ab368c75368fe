/*
 * Gives typed access to one payment channel row: bind finds five required children of a
 * ConstraintLayout root and returns them together. They are the icon, the name, the selection
 * mark, an inner layout and the extra-discount text. Any absent child stops the lookup and raises
 * NullPointerException naming it, so a binding never holds a null view.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds a payment channel row of the reader's payment dialog. */
public final class ChannelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView channelIcon;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvChannelExtraDiscount;

    private ChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelIcon, @NonNull TextView channelName, @NonNull ImageView ivSelected, @NonNull ConstraintLayout layout, @NonNull TextView tvChannelExtraDiscount) {
        this.rootView = rootView;
        this.channelIcon = channelIcon;
        this.channelName = channelName;
        this.ivSelected = ivSelected;
        this.layout = layout;
        this.tvChannelExtraDiscount = tvChannelExtraDiscount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow field order, and each one sets id first, so when a break leaves the
        // block id holds the first child not found. For example, with only iv_selected missing,
        // the message names iv_selected.
        missingId: {
            id = R.id.channel_icon;
            ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
            if (channelIcon == null) {
                break missingId;
            }

            id = R.id.channel_name;
            TextView channelName = ViewBindings.findChildViewById(rootView, id);
            if (channelName == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // layout is a ConstraintLayout nested under the root and kept apart from rootView; a
            // view of another type under this id fails with ClassCastException on assignment.
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv_channel_extra_discount;
            TextView tvChannelExtraDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelExtraDiscount == null) {
                break missingId;
            }

            return new ChannelItemBinding((ConstraintLayout) rootView, channelIcon, channelName, ivSelected, layout, tvChannelExtraDiscount);
        }
        // getResourceName throws Resources.NotFoundException instead if id is not a known
        // resource, so a message that does get built carries a resolved name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
