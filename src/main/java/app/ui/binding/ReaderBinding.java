/*
 * Gives typed access to the views of a reader screen whose root is a CustomDrawerLayout. The
 * static bind method looks up a fixed sequence of child IDs under the root, one after another. On
 * the first lookup that returns null, it leaves a labeled block and throws a NullPointerException
 * naming that ID. When every lookup succeeds, the found views and the root go to the constructor,
 * which stores them in public final fields. getRoot returns the root so the whole tree can be
 * placed on screen.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;
import com.welvano.app.view.ReaderView;

import group.deny.app.reader.InsetsHeaderLayout;

/**
 * One instance per bound reader layout; the fields are final and assigned once, so they never
 * reflect views that are added or replaced after binding.
 */
public final class ReaderBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind stores the same object here and in
     * drawerRoot.
     */
    @NonNull
    public final CustomDrawerLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Typed only as View, so bind performs no cast on it, and any view class carrying this ID is
     * accepted.
     */
    @NonNull
    public final View adContainerMark;

    @NonNull
    public final FrameLayout adContainerParent;

    @NonNull
    public final LinearLayout bookMarkView;

    @NonNull
    public final StatusLayout bookmarkStatusLayout;

    @NonNull
    public final RecyclerView bookmarksList;

    @NonNull
    public final TextView chaptersTotalDes;

    @NonNull
    public final FrameLayout drawerViewContent;

    @NonNull
    public final GuideLayout guideLayout;

    @NonNull
    public final ShapeableImageView indexBookImage;

    @NonNull
    public final LimitChronometer limitTime;

    @NonNull
    public final AppCompatTextView readerAddToLibrary;

    @NonNull
    public final TextView readerBookName;

    @NonNull
    public final LinearLayoutCompat readerBottomPanel;

    @NonNull
    public final ListView readerCatalog;

    @NonNull
    public final AppCompatTextView readerCatalogCurrentChapter;

    @NonNull
    public final InsetsHeaderLayout readerCatalogPanel;

    @NonNull
    public final FrameLayout readerCatalogPositionPointer;

    @NonNull
    public final AppCompatTextView readerCatalogPositionPointerBottom;

    @NonNull
    public final AppCompatTextView readerCatalogPositionPointerTop;

    @NonNull
    public final StatusLayout readerCatalogState;

    /**
     * Same instance as rootView when created by bind; the constructor does not check that the two
     * match, so a direct caller may pass different views.
     */
    @NonNull
    public final CustomDrawerLayout drawerRoot;

    /**
     * Holds the ViewStub itself, not what it inflates. Once inflate is called, the stub is removed
     * from the hierarchy, so this field keeps pointing at the detached stub. The inflated view has
     * to be taken from inflate's return value.
     */
    @NonNull
    public final ViewStub readerGuider;

    @NonNull
    public final LoadingView readerLoadingIndicator;

    @NonNull
    public final ReaderView readerPageView;

    @NonNull
    public final FrameLayout readerSettingBackground;

    @NonNull
    public final FrameLayout readerSettingOutline;

    @NonNull
    public final ReaderSettingView readerSettingView;

    @NonNull
    public final StatusLayout readerStatus;

    @NonNull
    public final AppCompatTextView tableContent;

    @NonNull
    public final AppCompatTextView tableMark;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout topPanel;

    /**
     * Stores the given views with no lookups or checks. Many parameters share a type, such as
     * several FrameLayout, AppCompatTextView and StatusLayout arguments. Swapping two of the same
     * type therefore compiles but wires the wrong views into the fields.
     */
    public ReaderBinding(@NonNull CustomDrawerLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull View adContainerMark, @NonNull FrameLayout adContainerParent,
            @NonNull LinearLayout bookMarkView, @NonNull StatusLayout bookmarkStatusLayout,
            @NonNull RecyclerView bookmarksList, @NonNull TextView chaptersTotalDes,
            @NonNull FrameLayout drawerViewContent, @NonNull GuideLayout guideLayout,
            @NonNull ShapeableImageView indexBookImage, @NonNull LimitChronometer limitTime,
            @NonNull AppCompatTextView readerAddToLibrary, @NonNull TextView readerBookName,
            @NonNull LinearLayoutCompat readerBottomPanel, @NonNull ListView readerCatalog,
            @NonNull AppCompatTextView readerCatalogCurrentChapter,
            @NonNull InsetsHeaderLayout readerCatalogPanel,
            @NonNull FrameLayout readerCatalogPositionPointer,
            @NonNull AppCompatTextView readerCatalogPositionPointerBottom,
            @NonNull AppCompatTextView readerCatalogPositionPointerTop,
            @NonNull StatusLayout readerCatalogState, @NonNull CustomDrawerLayout drawerRoot,
            @NonNull ViewStub readerGuider, @NonNull LoadingView readerLoadingIndicator,
            @NonNull ReaderView readerPageView, @NonNull FrameLayout readerSettingBackground,
            @NonNull FrameLayout readerSettingOutline,
            @NonNull ReaderSettingView readerSettingView, @NonNull StatusLayout readerStatus,
            @NonNull AppCompatTextView tableContent, @NonNull AppCompatTextView tableMark,
            @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainerMark = adContainerMark;
        this.adContainerParent = adContainerParent;
        this.bookMarkView = bookMarkView;
        this.bookmarkStatusLayout = bookmarkStatusLayout;
        this.bookmarksList = bookmarksList;
        this.chaptersTotalDes = chaptersTotalDes;
        this.drawerViewContent = drawerViewContent;
        this.guideLayout = guideLayout;
        this.indexBookImage = indexBookImage;
        this.limitTime = limitTime;
        this.readerAddToLibrary = readerAddToLibrary;
        this.readerBookName = readerBookName;
        this.readerBottomPanel = readerBottomPanel;
        this.readerCatalog = readerCatalog;
        this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
        this.readerCatalogPanel = readerCatalogPanel;
        this.readerCatalogPositionPointer = readerCatalogPositionPointer;
        this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
        this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
        this.readerCatalogState = readerCatalogState;
        this.drawerRoot = drawerRoot;
        this.readerGuider = readerGuider;
        this.readerLoadingIndicator = readerLoadingIndicator;
        this.readerPageView = readerPageView;
        this.readerSettingBackground = readerSettingBackground;
        this.readerSettingOutline = readerSettingOutline;
        this.readerSettingView = readerSettingView;
        this.readerStatus = readerStatus;
        this.tableContent = tableContent;
        this.tableMark = tableMark;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
    }

    /**
     * Returns the drawer root stored at construction, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the inflated reader layout. Lookups go through
     * ViewBindings.findChildViewById, which searches the root's descendants by ID. If an ID
     * appears more than once in the tree, the first match found by that search is the one bound.
     */
    @NonNull
    public static ReaderBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported below.
        int id;
        // Every lookup assigns id first and breaks out on null. The block therefore ends either in
        // the return inside it or with id naming the first absent view. For example, if
        // reader_catalog is missing, the exception names R.id.reader_catalog, and none of the
        // later IDs are checked.
        missingId: {
            // Each result is cast to its field type right away, so a view that exists with the
            // wrong class fails here with ClassCastException rather than with the missing-view
            // message.
            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }

            // No cast here because the matching field is a plain View.
            id = R.id.adContainer_mark;
            View adContainerMark = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.adContainer_mark);
            if (adContainerMark == null) {
                break missingId;
            }

            id = R.id.adContainer_parent;
            FrameLayout adContainerParent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.adContainer_parent);
            if (adContainerParent == null) {
                break missingId;
            }

            id = R.id.book_mark_view;
            LinearLayout bookMarkView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.book_mark_view);
            if (bookMarkView == null) {
                break missingId;
            }

            id = R.id.bookmark_status_layout;
            StatusLayout bookmarkStatusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bookmark_status_layout);
            if (bookmarkStatusLayout == null) {
                break missingId;
            }

            id = R.id.bookmarks_list;
            RecyclerView bookmarksList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bookmarks_list);
            if (bookmarksList == null) {
                break missingId;
            }

            id = R.id.chapters_total_des;
            TextView chaptersTotalDes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.chapters_total_des);
            if (chaptersTotalDes == null) {
                break missingId;
            }

            id = R.id.drawer_view_content;
            FrameLayout drawerViewContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.drawer_view_content);
            if (drawerViewContent == null) {
                break missingId;
            }

            id = R.id.guide_layout;
            GuideLayout guideLayout = (GuideLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guide_layout);
            if (guideLayout == null) {
                break missingId;
            }

            id = R.id.index_book_image;
            ShapeableImageView indexBookImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.index_book_image);
            if (indexBookImage == null) {
                break missingId;
            }

            id = R.id.limit_time;
            LimitChronometer limitTime = (LimitChronometer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.limit_time);
            if (limitTime == null) {
                break missingId;
            }

            id = R.id.reader_add_to_library;
            AppCompatTextView readerAddToLibrary = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_add_to_library);
            if (readerAddToLibrary == null) {
                break missingId;
            }

            id = R.id.reader_book_name;
            TextView readerBookName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_book_name);
            if (readerBookName == null) {
                break missingId;
            }

            id = R.id.reader_bottomPanel;
            LinearLayoutCompat readerBottomPanel = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_bottomPanel);
            if (readerBottomPanel == null) {
                break missingId;
            }

            id = R.id.reader_catalog;
            ListView readerCatalog = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog);
            if (readerCatalog == null) {
                break missingId;
            }

            id = R.id.reader_catalog_current_chapter;
            AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog_current_chapter);
            if (readerCatalogCurrentChapter == null) {
                break missingId;
            }

            id = R.id.reader_catalog_panel;
            InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog_panel);
            if (readerCatalogPanel == null) {
                break missingId;
            }

            id = R.id.reader_catalog_position_pointer;
            FrameLayout readerCatalogPositionPointer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog_position_pointer);
            if (readerCatalogPositionPointer == null) {
                break missingId;
            }

            id = R.id.reader_catalog_position_pointer_bottom;
            AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog_position_pointer_bottom);
            if (readerCatalogPositionPointerBottom == null) {
                break missingId;
            }

            id = R.id.reader_catalog_position_pointer_top;
            AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog_position_pointer_top);
            if (readerCatalogPositionPointerTop == null) {
                break missingId;
            }

            id = R.id.reader_catalog_state;
            StatusLayout readerCatalogState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_catalog_state);
            if (readerCatalogState == null) {
                break missingId;
            }

            // The root itself serves as drawerRoot rather than being looked up, so no ID check
            // applies to it. The cast runs after reader_catalog_state is found but before
            // reader_guider is looked up. A root of another class therefore throws
            // ClassCastException before any later missing view could be reported.
            CustomDrawerLayout drawerRoot = (CustomDrawerLayout) rootView;

            // The stub is found by this ID only while it has not been inflated. After inflation it
            // is gone from the tree, so binding the same root again would stop here unless the
            // inflated view carries the same ID.
            id = R.id.reader_guider;
            ViewStub readerGuider = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_guider);
            if (readerGuider == null) {
                break missingId;
            }

            id = R.id.reader_loading_indicator;
            LoadingView readerLoadingIndicator = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_loading_indicator);
            if (readerLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.reader_page_view;
            ReaderView readerPageView = (ReaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_page_view);
            if (readerPageView == null) {
                break missingId;
            }

            id = R.id.reader_setting_background;
            FrameLayout readerSettingBackground = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_setting_background);
            if (readerSettingBackground == null) {
                break missingId;
            }

            id = R.id.reader_setting_outline;
            FrameLayout readerSettingOutline = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_setting_outline);
            if (readerSettingOutline == null) {
                break missingId;
            }

            id = R.id.reader_setting_view;
            ReaderSettingView readerSettingView = (ReaderSettingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_setting_view);
            if (readerSettingView == null) {
                break missingId;
            }

            id = R.id.reader_status;
            StatusLayout readerStatus = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reader_status);
            if (readerStatus == null) {
                break missingId;
            }

            id = R.id.table_content;
            AppCompatTextView tableContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.table_content);
            if (tableContent == null) {
                break missingId;
            }

            id = R.id.table_mark;
            AppCompatTextView tableMark = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.table_mark);
            if (tableMark == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // This ID is read from another library's R class instead of the app's own. The lookup
            // and the error message use the same constant, so a missing view is still reported by
            // its resource name.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
            if (topPanel == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view; drawerRoot fills both the rootView
            // and the drawerRoot parameters.
            return new ReaderBinding(drawerRoot, adContainer, adContainerMark,
                    adContainerParent, bookMarkView, bookmarkStatusLayout, bookmarksList,
                    chaptersTotalDes, drawerViewContent, guideLayout, indexBookImage, limitTime,
                    readerAddToLibrary, readerBookName, readerBottomPanel, readerCatalog,
                    readerCatalogCurrentChapter, readerCatalogPanel, readerCatalogPositionPointer,
                    readerCatalogPositionPointerBottom, readerCatalogPositionPointerTop,
                    readerCatalogState, drawerRoot, readerGuider, readerLoadingIndicator,
                    readerPageView, readerSettingBackground, readerSettingOutline, readerSettingView,
                    readerStatus, tableContent, tableMark, toolbar, topPanel);
        }
        // Runs only after a break, with id still set to the failing lookup. getResourceName
        // converts it to a package:type/entry string for the message. It throws
        // Resources.NotFoundException instead if the ID is not in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
