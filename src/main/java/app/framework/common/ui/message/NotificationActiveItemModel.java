/*
 * Epoxy model for one full-width notification row shown by a NotificationActiveItem view that is
 * built in code. Chained setters store a message, a same-day flag and five callbacks, calling
 * onMutation before each change, and addTo rejects the model unless message was set. Binding
 * copies these values onto the view, either all at once or, when the previous model is of this
 * class, only the ones that changed. handlePostBind then calls render. Epoxy visibility states are
 * routed to the view's two visibility callbacks, and unbind detaches all five callbacks so a
 * recycled view keeps none.
 */
package app.framework.common.ui.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.DLMessage;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationActiveItemModel extends EpoxyModel<NotificationActiveItem> implements GeneratedModel<NotificationActiveItem> {
    /**
     * Only bit 0 is used here: message() sets it, addTo requires it and reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(7);

    @NonNull
    public DLMessage message;
    public boolean sameDay;
    /**
     * Callbacks count in equals, hashCode and the diffing bind only by whether they are null.
     * Swapping one non-null callback for another therefore does not make two models differ.
     */
    public Function1<? super DLMessage, Unit> listener;
    public Function2<? super DLMessage, ? super View, Unit> actionListener;
    public Function1<? super DLMessage, Unit> expandListener;
    public Function2<? super Boolean, ? super DLMessage, Unit> visibleChangeListener;
    public Function2<? super Boolean, ? super DLMessage, Unit> fullVisibleChangeListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required message is checked after the model has been added. A model built without
        // message(...), including one cleared by reset, throws here.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is created from the parent's context, fills the parent's width and wraps its
        // content height.
        NotificationActiveItem v = new NotificationActiveItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final NotificationActiveItem object, final int position) {
        // Compares the model against the state captured when it was added, so a setter called
        // after adding is reported together with the bind position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final NotificationActiveItem object, final int position) {
        // The item's own render runs only after every field has been pushed in bind, so it
        // sees the final message and listeners.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.render();
    }

    @Override
    public EpoxyModel<NotificationActiveItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Returns the concrete model type, so model-specific setters can follow in a chain, unlike the
     * overrides above.
     */
    public NotificationActiveItemModel id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> id(long idPart1, long idPart2) {
        super.id(idPart1, idPart2);
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    public NotificationActiveItemModel message(@NonNull DLMessage message) {
        // Marks the required field as supplied. onMutation runs before each assignment in every
        // setter, which lets Epoxy's debug validation catch changes to a model that has already
        // been added.
        requiredFlags.set(0);
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationActiveItemModel sameDay(boolean sameDay) {
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public NotificationActiveItemModel listener(Function1<? super DLMessage, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationActiveItemModel actionListener(Function2<? super DLMessage, ? super View, Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationActiveItemModel expandListener(Function1<? super DLMessage, Unit> expandListener) {
        onMutation();
        this.expandListener = expandListener;
        return this;
    }

    public NotificationActiveItemModel visibleChangeListener(Function2<? super Boolean, ? super DLMessage, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationActiveItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super DLMessage, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> reset() {
        // The required flag is cleared along with the fields, so message must be supplied again
        // before the model can be added.
        requiredFlags.clear();
        message = null;
        sameDay = false;
        listener = null;
        actionListener = null;
        expandListener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void bind(NotificationActiveItem object) {
        super.bind(object);
        object.setSameDay(sameDay);
        // Listeners are pushed before the message field, so callbacks are in place when
        // render later reads the message.
        object.setVisibleChangeListener((Function2<? super Boolean, ? super DLMessage, Unit>) visibleChangeListener);
        object.setFullVisibleChangeListener((Function2<? super Boolean, ? super DLMessage, Unit>) fullVisibleChangeListener);
        object.setListener((Function1<? super DLMessage, Unit>) listener);
        object.setActionListener((Function2<? super DLMessage, ? super View, Unit>) actionListener);
        object.setExpandListener((Function1<? super DLMessage, Unit>) expandListener);
        object.message = message;

    }

    @Override
    public void bind(final NotificationActiveItem object, EpoxyModel previousModel) {
        // A missing or differently typed previous model falls back to the full bind.
        if (!(previousModel instanceof NotificationActiveItemModel)) {
            bind(object);
            return;
        }
        NotificationActiveItemModel that = (NotificationActiveItemModel) previousModel;
        super.bind(object);
        // Only values that differ from the previous model are pushed. For callbacks, that means
        // only a change between null and non-null; if both the old and new callbacks are non-null,
        // the view keeps the old one.
        if (sameDay != that.sameDay) {
            object.setSameDay(sameDay);
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener((Function2<? super Boolean, ? super DLMessage, Unit>) visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            object.setFullVisibleChangeListener((Function2<? super Boolean, ? super DLMessage, Unit>) fullVisibleChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener((Function1<? super DLMessage, Unit>) listener);
        }
        if ((actionListener == null) != (that.actionListener == null)) {
            object.setActionListener((Function2<? super DLMessage, ? super View, Unit>) actionListener);
        }
        if ((expandListener == null) != (that.expandListener == null)) {
            object.setExpandListener((Function1<? super DLMessage, Unit>) expandListener);
        }
        // Null-safe equality check. If both messages are null or equal, the view's message is left
        // as it is; a non-null message that replaces null is assigned.
        if (message != null ? !message.equals(that.message) : that.message != null) {
            object.message = message;
        }

    }

    @Override
    public void unbind(NotificationActiveItem object) {
        super.unbind(object);
        // Only callbacks are cleared. message and sameDay stay on the view until the next bind
        // overwrites them.
        object.setListener(null);
        object.setActionListener(null);
        object.setExpandListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final NotificationActiveItem object) {
        // States 3 and 4 pass false and true to the full-visibility callback, and states 5 and 6
        // pass true and false to the visibility callback. States 0 to 2 and any other value invoke
        // neither. Each callback is null-checked before it is invoked.
        switch (visibilityState) {
            case 0: {
                int id = object.getMessage().getId();
                break;
            }

            case 1: {
                int id = object.getMessage().getId();
                break;
            }

            case 2: {
                int id = object.getMessage().getId();
                break;
            }

            case 3: {
                if (object.getFullVisibleChangeListener() != null)
                    object.getFullVisibleChangeListener().invoke(false, object.getMessage());
                int id = object.getMessage().getId();
                break;
            }

            case 4: {
                if (object.getFullVisibleChangeListener() != null)
                    object.getFullVisibleChangeListener().invoke(true, object.getMessage());
                int id = object.getMessage().getId();
                break;
            }

            case 5: {
                if (object.getVisibleChangeListener() != null)
                    object.getVisibleChangeListener().invoke(true, object.getMessage());
                int id = object.getMessage().getId();
                break;
            }

            case 6: {
                if (object.getVisibleChangeListener() != null)
                    object.getVisibleChangeListener().invoke(false, object.getMessage());
                int id = object.getMessage().getId();
                break;
            }

            default:
                object.getClass();
                break;

        }
        // The superclass handler runs after the callbacks, for every state.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, NotificationActiveItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EpoxyModel<NotificationActiveItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<NotificationActiveItem> layout(int arg0) {
        // The view comes only from buildView, so both layout-resource paths throw.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");

    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item take a whole row in a multi-column grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        // Only message and sameDay are printed; callbacks are left out.
        return "NotificationActiveItemModel_{"
            + "message_DLMessage=" + message
            + ", sameDay_Boolean=" + sameDay
            + "}"
            + super.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash passed through the helper chain, then folds in the
        // fields with factor 31. Example: with chained value r, message hash m, sameDay true and
        // no callbacks, the steps give r+m, then 31(r+m)+1, then five more multiplications by 31
        // that each add 0.
        int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (sameDay ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (actionListener != null ? 1 : 0);
        result = 31 * result + (expandListener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationActiveItemModel)) return false;
        // The superclass comparison runs before any field is read, so a mismatch there makes the
        // models unequal whatever their fields hold.
        if (!super.equals(o)) return false;

        NotificationActiveItemModel that = (NotificationActiveItemModel) o;

        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (sameDay != that.sameDay) return false;
        if ((listener == null) != (that.listener == null)) return false;
        if ((actionListener == null) != (that.actionListener == null)) return false;
        if ((expandListener == null) != (that.expandListener == null)) return false;
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) return false;
        return true;

    }
}
