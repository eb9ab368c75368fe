/*
 * Wraps a store item title tree, whose root is a ConstraintLayout, keeping a discount chronometer,
 * a hint text, a "more" text, its container and a name text. inflate builds the tree from
 * R.layout.store_item_title_new and passes it to bind, which checks six ids in order. bind throws
 * a NullPointerException naming the first id it cannot find. Two LimitChronometer views must both
 * be present, but only the discount one is stored.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LimitChronometer;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a store item title.
 */
public final class StoreItemTitleBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.store_item_title_discount_chronometer, not from
     * R.id.store_item_title_chronometer.
     */
    @NonNull
    public final LimitChronometer storeItemTitleDiscountChronometer;

    @NonNull
    public final TextView hint;

    @NonNull
    public final AppCompatTextView more;

    /**
     * The LinearLayoutCompat found at R.id.store_item_title_more_view; the constructor receives it
     * as moreView.
     */
    @NonNull
    public final LinearLayoutCompat storeItemTitleMoreView;

    @NonNull
    public final TextView name;

    /**
     * The parameters discountChronometer and moreView are stored under the longer field names; no
     * argument is checked here.
     */
    public StoreItemTitleBinding2(@NonNull ConstraintLayout rootView,
            @NonNull LimitChronometer discountChronometer, @NonNull TextView hint,
            @NonNull AppCompatTextView more, @NonNull LinearLayoutCompat moreView,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.storeItemTitleDiscountChronometer = discountChronometer;
        this.hint = hint;
        this.more = more;
        this.storeItemTitleMoreView = moreView;
        this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static StoreItemTitleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params, then attaches manually
        // below when asked.
        View root = inflater.inflate(R.layout.store_item_title_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a missing view throws with the root already in parent.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, and each child must match the type its cast expects, or
     * a ClassCastException is thrown instead.
     */
    @NonNull
    public static StoreItemTitleBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // id is set before each lookup, so a break reports the exact id that failed; for example,
        // if hint is missing, the message names store_item_title_hint.
        missingId: {
            // This chronometer is required to be present, yet no field keeps it; only the discount
            // chronometer below is stored.
            id = R.id.store_item_title_chronometer;
            LimitChronometer chronometer = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.store_item_title_discount_chronometer;
            LimitChronometer discountChronometer = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
            if (discountChronometer == null) {
                break missingId;
            }

            id = R.id.store_item_title_hint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.store_item_title_more;
            AppCompatTextView more = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.store_item_title_more_view;
            LinearLayoutCompat moreView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.store_item_title_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when all six lookups return non-null.
            return new StoreItemTitleBinding2((ConstraintLayout) rootView, discountChronometer,
                    hint, more, moreView, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
