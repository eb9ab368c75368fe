/*
 * Wraps an existing ConstraintLayout row and exposes its clear icon and word text view as final
 * fields. There is no inflate here, so callers inflate the row themselves and pass its root to
 * bind. bind looks up item_history_clear, then item_history_word, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView itemHistoryClear;

    @NonNull
    public final TextView itemHistoryWord;

    public HistoryItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView itemHistoryClear,
            @NonNull TextView itemHistoryWord) {
        this.rootLayout = rootLayout;
        this.itemHistoryClear = itemHistoryClear;
        this.itemHistoryWord = itemHistoryWord;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The clear icon is checked first; if both views are absent, the message names
            // item_history_clear because the block exits at the first failed lookup.
            id = R.id.item_history_clear;
            AppCompatImageView itemHistoryClear = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryClear == null) {
                break missingId;
            }

            id = R.id.item_history_word;
            TextView itemHistoryWord = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryWord == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException.
            return new HistoryItemBinding((ConstraintLayout) rootView, itemHistoryClear,
                    itemHistoryWord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
