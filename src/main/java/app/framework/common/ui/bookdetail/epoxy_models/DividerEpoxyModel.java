/*
 * Describes one spacer row in a RecyclerView list built with Epoxy, inflated from the
 * book_detail_item_space layout resource. A controller adds the model through addTo, which also
 * records it for debug checks. Epoxy then calls handlePreBind, the inherited bind and
 * handlePostBind, and both hooks confirm the model has not been altered since it was added. The
 * model holds no fields of its own, so its equality and hash come wholly from the superclass. Most
 * overrides only forward to the superclass and return this so calls can be chained.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import app.framework.common.ui.search.SearchViewEpoxyModel;
import com.opomah.app.R;

public final class DividerEpoxyModel extends SearchViewEpoxyModel implements GeneratedModel<View> {
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, View _viewDataBinding, int i) {
        View _view = (View) _viewDataBinding;
        // The view argument is cast but never used. Only the state check matters: it throws if the
        // model changed after addTo, and i is the adapter position passed through to it.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public void addTo(
            EpoxyController _epoxyController) {
        super.addTo(_epoxyController);
        // Registers the model for the state checks that handlePreBind and handlePostBind later run
        // against it.
        addWithDebugValidation(_epoxyController);
    }

    @Override
    public void handlePostBind(View _viewDataBinding, int i) {
        View _view = (View) _viewDataBinding;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public DividerEpoxyModel setSpaceId() {
        // Gives every instance the same fixed string id, so every divider set this way carries the
        // same id within a controller.
        super.id("detailSpaceItem BookHeader");
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.book_detail_item_space;
    }

    public DividerEpoxyModel spanSize(EpoxyModel.SpanSizeOverrideCallback spanSize) {
        // Wraps spanSizeOverride so the chain keeps this class's type and its own setters stay
        // reachable.
        super.spanSizeOverride(spanSize);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DividerEpoxyModel)) {
            return false;
        }
        // With no fields of its own, two dividers are equal whenever the superclass says so.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each step multiplies by 31 and adds zero, so the result is the superclass hash times
        // 31^4 = 923521, wrapping on int overflow. For example, a superclass hash of 2 gives
        // 1847042.
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        return _result;
    }

    @Override
    public EpoxyModel id(long id) {
        // These id overloads return the declared type EpoxyModel, so a chain continuing after one
        // of them can no longer reach setSpaceId or spanSize.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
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
        return "DetailSpaceItem_{"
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
    public EpoxyModel hide() {
        super.hide();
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
