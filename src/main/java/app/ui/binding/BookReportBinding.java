/*
 * Binds an already inflated book report tree whose root is a NestedScrollView, keeping the close
 * icon, the dynamic item container and the report content layout. This class only binds, so
 * callers inflate the tree themselves and pass its root to bind. bind checks six ids in order and
 * throws a NullPointerException naming the first one absent. Three of those ids must be present,
 * but none of the three is kept in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the book report content.
 */
public final class BookReportBinding implements ViewBinding {
    /**
     * The scroll view root passed to bind; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final LinearLayoutCompat dynamicItem;

    @NonNull
    public final ConstraintLayout reportContent;

    /**
     * Assigns the three children and the root with no checks; only bind ensures they came from one
     * tree.
     */
    public BookReportBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageView close, @NonNull LinearLayoutCompat dynamicItem,
            @NonNull ConstraintLayout reportContent) {
        this.rootView = rootView;
        this.close = close;
        this.dynamicItem = dynamicItem;
        this.reportContent = reportContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a NestedScrollView, or the cast in the return statement throws
     * ClassCastException after all six lookups have passed.
     */
    @NonNull
    public static BookReportBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // If a break leaves this block, id holds the failed id; if close is missing, the message
        // names book_report_close.
        missingId: {
            id = R.id.book_report_close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // This title and the two report_content_* texts below are required to be found, but
            // the binding keeps no field for them.
            id = R.id.book_report_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.dynamic_item;
            LinearLayoutCompat dynamicItem = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (dynamicItem == null) {
                break missingId;
            }

            id = R.id.report_content;
            ConstraintLayout reportContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (reportContent == null) {
                break missingId;
            }

            id = R.id.report_content_desc;
            AppCompatTextView reportContentDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (reportContentDesc == null) {
                break missingId;
            }

            id = R.id.report_content_title;
            AppCompatTextView reportContentTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (reportContentTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed.
            return new BookReportBinding((NestedScrollView) rootView, close, dynamicItem,
                    reportContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
