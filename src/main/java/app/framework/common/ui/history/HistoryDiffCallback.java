/*
 * DiffUtil callback that compares two snapshots of HistoryItem lists, so a RecyclerView adapter
 * can apply only the changes between them. Items are matched by id. A matched item counts as
 * unchanged only when id, title, author, cover, chapter title, progress and update time all match.
 */
package app.framework.common.ui.history;

import androidx.recyclerview.widget.DiffUtil;

import app.model.HistoryItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDiffCallback extends DiffUtil.Callback {
    public final List<HistoryItem> oldList;
    public final List<HistoryItem> newList;

    public HistoryDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual treats two nulls as equal, so a field that is null in both items
        // does not count as a change.
        HistoryItem oldItem = this.oldList.get(oldItemPosition);
        HistoryItem newItem = this.newList.get(newItemPosition);
        // Non-short-circuit: every field comparison is evaluated
        return oldItem.getId() == newItem.getId() & Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) & Intrinsics.areEqual(oldItem.getAuthor(), newItem.getAuthor()) & Intrinsics.areEqual(oldItem.getCover(), newItem.getCover()) & Intrinsics.areEqual(oldItem.getChapterTitle(), newItem.getChapterTitle()) & Intrinsics.areEqual(oldItem.getProgress(), newItem.getProgress()) & Intrinsics.areEqual(oldItem.getUpdateTime(), newItem.getUpdateTime());
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Returning null means DiffUtil reports a changed item with no payload, so the adapter
        // rebinds it in full.
        return null;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
