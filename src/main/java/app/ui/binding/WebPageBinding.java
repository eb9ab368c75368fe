/*
 * Holds typed references to the views of a web page screen under a ConstraintLayout root. These
 * are a WebView inside a SwipeRefreshLayout, a ProgressBar, a StatusLayout, and a header
 * ConstraintLayout with a toolbar and toolbar image. Callers pass an already-built root to bind,
 * which finds each child by ID in a fixed order. bind constructs the holder only when all are
 * present, and otherwise throws with the first missing ID. The InsetsHeaderLayout found under
 * header1 is required by that check but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.opomah.app.R;

import group.deny.app.reader.InsetsHeaderLayout;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageFilterView toolbarImage;

    @NonNull
    public final ProgressBar webProgress;

    @NonNull
    public final SwipeRefreshLayout webRefreshLayout;

    @NonNull
    public final WebView webView;

    /**
     * Stores the views as given. Only bind confirms that they were found under this root.
     */
    public WebPageBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ConstraintLayout header,
                          @NonNull StatusLayout statusLayout,
                          @NonNull Toolbar toolbar,
                          @NonNull ImageFilterView toolbarImage,
                          @NonNull ProgressBar webProgress,
                          @NonNull SwipeRefreshLayout webRefreshLayout,
                          @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.webProgress = webProgress;
        this.webRefreshLayout = webRefreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // Unlike the child lookups, the root is cast before any search. A root that is not a
        // ConstraintLayout fails with ClassCastException even when every child exists.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // id is set before each lookup so that, when one returns null, it still names that view.
        // Example: if header, header1 and status_layout are found but toolbar is not, id is
        // R.id.toolbar when control leaves the block.
        missingId: {
            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                id = R.id.header1;
                // Must exist for bind to succeed, but it is not passed to the constructor and has
                // no field.
                InsetsHeaderLayout header1 = (InsetsHeaderLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.header1);
                if (header1 != null) {
                    id = R.id.status_layout;
                    StatusLayout statusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.status_layout);
                    if (statusLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The ID is toolbarimage, in lowercase, while the field is
                            // toolbarImage. A search for the field name will not find the ID.
                            id = R.id.toolbarimage;
                            ImageFilterView toolbarImage = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbarimage);
                            if (toolbarImage != null) {
                                id = R.id.web_progress;
                                ProgressBar webProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_progress);
                                if (webProgress != null) {
                                    id = R.id.web_refresh_layout;
                                    SwipeRefreshLayout webRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_refresh_layout);
                                    if (webRefreshLayout != null) {
                                        id = R.id.web_view;
                                        // The last required lookup. Only when it succeeds does
                                        // bind build the holder with the root cast earlier.
                                        WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_view);
                                        if (webView != null) {
                                            return new WebPageBinding(root, header, statusLayout,
                                                    toolbar, toolbarImage, webProgress, webRefreshLayout, webView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/name
        // form of that ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
