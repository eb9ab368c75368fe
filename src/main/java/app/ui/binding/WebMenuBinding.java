/*
 * Gives typed access to the views of the layout R.layout.external_web_menu_dialog under a
 * ConstraintLayout root. inflate creates that layout detached, adds it to the parent when asked,
 * and calls bind. bind looks up a fixed ordered list of IDs, setting id to each one before trying
 * it. The first absent view ends the block and is named in a NullPointerException. On success bind
 * hands the cast root and the found views to the constructor, which keeps them in final fields.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.opomah.app.R;

public final class WebMenuBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as ConstraintLayout, so clicks or state set through this field apply to the whole
     * container rather than to one child; forward, refresh and report are typed the same way.
     */
    @NonNull
    public final ConstraintLayout back;

    /**
     * A plain View, so bind accepts any view class with this ID without a cast; the other
     * top-background fields and secondLine work the same way.
     */
    @NonNull
    public final View backTopBg;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RecyclerView externalMenuList;

    @NonNull
    public final FrameLayout externalView;

    @NonNull
    public final ConstraintLayout forward;

    @NonNull
    public final View forwardTopBg;

    @NonNull
    public final ConstraintLayout refresh;

    @NonNull
    public final View refreshTopBg;

    @NonNull
    public final ConstraintLayout report;

    @NonNull
    public final View reportTopBg;

    @NonNull
    public final View secondLine;

    @NonNull
    public final TextView webMenuTitle;

    /**
     * Stores the views as given, with no lookups. Five parameters are ConstraintLayout and five
     * are plain View, so the compiler does not catch two of them being swapped.
     */
    public WebMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
            @NonNull View backTopBg, @NonNull ImageView close,
            @NonNull RecyclerView externalMenuList, @NonNull FrameLayout externalView,
            @NonNull ConstraintLayout forward, @NonNull View forwardTopBg,
            @NonNull ConstraintLayout refresh, @NonNull View refreshTopBg,
            @NonNull ConstraintLayout report, @NonNull View reportTopBg, @NonNull View secondLine,
            @NonNull TextView webMenuTitle) {
        this.rootView = rootView;
        this.back = back;
        this.backTopBg = backTopBg;
        this.close = close;
        this.externalMenuList = externalMenuList;
        this.externalView = externalView;
        this.forward = forward;
        this.forwardTopBg = forwardTopBg;
        this.refresh = refresh;
        this.refreshTopBg = refreshTopBg;
        this.report = report;
        this.reportTopBg = reportTopBg;
        this.secondLine = secondLine;
        this.webMenuTitle = webMenuTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so bind works on the layout root itself, then adds it to parent only when
     * attachToParent is true. The binding is returned whether or not it was attached.
     */
    @NonNull
    public static WebMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.external_web_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fifteen IDs are checked in order, including icon and title, and every one must be present
     * for bind to return a binding.
     */
    @NonNull
    public static WebMenuBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported below.
        int id;
        // For example, if back_top_bg exists but close does not, the block breaks with id equal to
        // R.id.close, and no later ID is examined.
        missingId: {
            id = R.id.back;
            ConstraintLayout back = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_top_bg;
            View backTopBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back_top_bg);
            if (backTopBg == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close);
            if (close == null) {
                break missingId;
            }

            id = R.id.external_menu_list;
            RecyclerView externalMenuList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.external_menu_list);
            if (externalMenuList == null) {
                break missingId;
            }

            id = R.id.external_view;
            FrameLayout externalView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.external_view);
            if (externalView == null) {
                break missingId;
            }

            id = R.id.forward;
            ConstraintLayout forward = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.forward);
            if (forward == null) {
                break missingId;
            }

            id = R.id.forward_top_bg;
            View forwardTopBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.forward_top_bg);
            if (forwardTopBg == null) {
                break missingId;
            }

            // This ID and the title ID below are read from another library's R class. The same
            // constant drives the lookup and the error message, so a failure still reports a
            // resource name.
            id = com.appsflyer.R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.refresh;
            ConstraintLayout refresh = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refresh);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.refresh_top_bg;
            View refreshTopBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.refresh_top_bg);
            if (refreshTopBg == null) {
                break missingId;
            }

            id = R.id.report;
            ConstraintLayout report = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report);
            if (report == null) {
                break missingId;
            }

            id = R.id.report_top_bg;
            View reportTopBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_top_bg);
            if (reportTopBg == null) {
                break missingId;
            }

            id = R.id.second_line;
            View secondLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_line);
            if (secondLine == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.web_menu_title;
            TextView webMenuTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_menu_title);
            if (webMenuTitle == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups returned views; the cast requires the layout
            // root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close,
                    externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg,
                    report, reportTopBg, secondLine, webMenuTitle);
        }
        // Converts the failing id to its package:type/entry resource name. If the ID is unknown to
        // these resources, getResourceName throws Resources.NotFoundException instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
