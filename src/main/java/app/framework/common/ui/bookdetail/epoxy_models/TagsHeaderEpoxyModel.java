/*
 * Describes the title row above the tag list, inflated from the book_detail_item_tags_title layout
 * resource, with all other behaviour inherited from DetailTagsTitleItem. addTo records the model
 * for the debug checks that handlePreBind and handlePostBind run around the inherited bind. Those
 * checks fail if the model was altered after being added. Equality and hash come from the
 * superclass, and the remaining overrides forward to it and return this.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.opomah.app.R;

public final class TagsHeaderEpoxyModel extends DetailTagsTitleItem implements GeneratedModel<View> {
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, View _viewDataBinding, int i) {
        View _view = (View) _viewDataBinding;
        // The view is cast but unused; only the state check matters, with the adapter position i
        // passed to it.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public void addTo(
            EpoxyController _epoxyController) {
        super.addTo(_epoxyController);
        // Records the model so the later state checks have something to compare against.
        addWithDebugValidation(_epoxyController);
    }

    @Override
    public void handlePostBind(View _viewDataBinding, int i) {
        View _view = (View) _viewDataBinding;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public TagsHeaderEpoxyModel setTitleId() {
        // A fixed string id, so every header set this way has the same id within a controller.
        super.id("detailTagsTitleItem");
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used whenever no other layout has been given through layout(int).
        return R.layout.book_detail_item_tags_title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TagsHeaderEpoxyModel)) {
            return false;
        }
        // With no fields of its own, equality rests entirely on the superclass check.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Four rounds of multiplying by 31 and adding zero leave the superclass hash times 923521,
        // wrapping on int overflow. For example, a superclass hash of 1 yields 923521.
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        return _result;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        // Like the other id overloads, this returns the declared type EpoxyModel, so setTitleId
        // cannot be reached later in a chain that passes through here.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // Forwards to the superclass, so a layout set here is used instead of the one from
        // getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalWidth, int totalHeight,
                                    View object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalWidth, totalHeight, (View) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, (View) object);
    }

    @Override
    public EpoxyModel reset() {
        // No state of its own to clear; everything reset touches lives in the superclass.
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback c2) {
        super.spanSizeOverride(c2);
        return this;
    }

    @Override
    public String toString() {
        return "DetailTagsTitleItem_{"
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(View object) {
        super.unbind((View) object);
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence[] key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }
}
