/*
 * Describes one full-width tag row backed by a DetailTagItem view built in code. The required tag
 * string is set through tag, which rejects null and marks bit 0 of flags. addTo refuses the model
 * until that bit is set. The optional listener takes a String and is compared only by presence.
 * Binding passes the listener and then the tag to the view, either in full or only where values
 * differ from the previous model, and handlePostBind wires click handling afterward.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagEpoxyModel extends EpoxyModel implements GeneratedModel<DetailTagItem> {
    // Required attributes already set: bit 0 tag
    public final BitSet flags = new BitSet(2);
    public String tag;
    public Function1<? super String, Unit> listener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DetailTagItem _viewDataBinding, int i) {
        DetailTagItem _view = (DetailTagItem) _viewDataBinding;
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public void addTo(
            EpoxyController _epoxyController) {
        super.addTo(_epoxyController);
        addWithDebugValidation(_epoxyController);
        // The check follows super.addTo and addWithDebugValidation, so it fires only after the
        // model has been handed to the controller.
        if (!flags.get(0)) {
            throw new IllegalStateException("A value is required for tag");
        }

    }

    @Override
    public void handlePostBind(DetailTagItem _viewDataBinding, int i) {
        DetailTagItem _view = (DetailTagItem) _viewDataBinding;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Click wiring runs only after bind has given the view its listener and tag, in both bind
        // paths.
        _view.setupClick();
    }

    @Override
    public void bind(Object obj) {
        DetailTagItem object = (DetailTagItem) obj;
        super.bind(object);
        // The listener is set before the tag is bound, the same order the diffing bind keeps.
        object.setListener(listener);
        object.bindTag(tag);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        DetailTagItem detailTagItem = new DetailTagItem(parent.getContext());
        // Wrap-content params with margin support; the grid width comes from getSpanSize instead.
        detailTagItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailTagItem;
    }

    public TagEpoxyModel setStringId(String str) {
        super.id(str);
        return this;
    }

    public TagEpoxyModel listener(Function1<? super String, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public TagEpoxyModel tag(String tag) {
        // Null is refused with IllegalArgumentException before flags or the field change, so a
        // failed call leaves the model as it was.
        if (tag == null) {
            throw new IllegalArgumentException("tag cannot be null");
        }
        flags.set(0);
        onMutation();
        this.tag = tag;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TagEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TagEpoxyModel that = (TagEpoxyModel) o;
        // Tag text is compared by value, and the listener only by presence. Two models with the
        // same tag and different non-null listeners are therefore equal.
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds from the superclass hash through hashChain and adds the tag's hash. It then
        // multiplies by 31 and adds 1 if a listener is present, so any non-null listener hashes
        // the same.
        int _result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        _result = _result + (tag != null ? tag.hashCode() : 0);
        _result = 31 * _result + (listener != null ? 1 : 0);
        return _result;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full row; with 4 spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalWidth, int totalHeight,
                                    Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalWidth, totalHeight,
                (DetailTagItem) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (DetailTagItem) object);
    }

    @Override
    public EpoxyModel reset() {
        flags.clear();
        // The tag is nulled along with the flag, so equals, hashCode and toString all see the
        // cleared state.
        tag = null;
        listener = null;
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
        return "DetailTagItemModel_{"
                + "tag_String=" + tag
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        DetailTagItem object = (DetailTagItem) obj;
        super.unbind(object);
        // Only the listener is cleared on unbind; the tag text stays on the view until it is bound
        // again.
        object.setListener(null);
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
    public void bind(Object obj, EpoxyModel previousModel) {
        DetailTagItem object = (DetailTagItem) obj;
        // A previous model of another type gives nothing to compare, so this branch repeats the
        // same steps as bind(Object).
        if (!(previousModel instanceof TagEpoxyModel)) {
            super.bind(object);
            object.setListener(listener);
            object.bindTag(tag);
            return;
        }
        TagEpoxyModel that = (TagEpoxyModel) previousModel;
        super.bind(object);
        // The listener is swapped only when its presence changes. Replacing one non-null listener
        // with another leaves the old one on the view.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        // The tag is rebound only if its text changed, using null-safe equality.
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
            object.bindTag(tag);
        }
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
