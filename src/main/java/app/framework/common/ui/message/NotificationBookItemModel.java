/*
 * Epoxy model for a full-width notification row shown by a NotificationBookItem view that is built
 * in code. Chained setters store a message, a same-day flag and five callbacks, each after
 * onMutation, and addTo throws unless message was supplied. Binding copies those values onto the
 * view, either in full or, against a previous model of this class, only where they changed.
 * handlePostBind then validates the model and calls bindMessage. Visibility states drive the
 * view's two visibility callbacks, and unbind strips all five callbacks from the view.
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

public final class NotificationBookItemModel extends EpoxyModel<NotificationBookItem> implements GeneratedModel<NotificationBookItem> {
    /**
     * Bit 0 alone is used: message() sets it, addTo requires it and reset clears it.
     */
    public final BitSet requiredFlags = new BitSet(7);

    @NonNull
    public DLMessage message;
    public boolean sameDay;
    /**
     * Callbacks take part in equals, hashCode and the diffing bind only through whether they are
     * null.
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
        // Throws after super.addTo and the debug validation when message was never set or was
        // cleared by reset.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Built in code from the parent's context; it matches the parent's width and wraps its
        // content height.
        NotificationBookItem v = new NotificationBookItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final NotificationBookItem object, final int position) {
        // Reports any setter call made between adding the model to the controller and binding it
        // at this position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final NotificationBookItem object, final int position) {
        // bindMessage runs only after bind has pushed sameDay, every callback and the message, and
        // after this check, so it works on the final values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindMessage();
    }

    @Override
    public EpoxyModel<NotificationBookItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Returns NotificationBookItemModel rather than the base type, so the model-specific setters
     * stay available in a chain.
     */
    public NotificationBookItemModel id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> id(long idPart1, long idPart2) {
        super.id(idPart1, idPart2);
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    public NotificationBookItemModel message(@NonNull DLMessage message) {
        // Records the required field before onMutation and the assignment. Every setter follows
        // the order onMutation, then assign.
        requiredFlags.set(0);
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationBookItemModel sameDay(boolean sameDay) {
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public NotificationBookItemModel listener(Function1<? super DLMessage, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationBookItemModel actionListener(Function2<? super DLMessage, ? super View, Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationBookItemModel expandListener(Function1<? super DLMessage, Unit> expandListener) {
        onMutation();
        this.expandListener = expandListener;
        return this;
    }

    public NotificationBookItemModel visibleChangeListener(Function2<? super Boolean, ? super DLMessage, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationBookItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super DLMessage, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> reset() {
        // Resets every field and the required bit, so message(...) must be called again before
        // addTo.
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
    public EpoxyModel<NotificationBookItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void bind(NotificationBookItem object) {
        super.bind(object);
        // Every value is pushed unconditionally. The message is assigned last, directly to the
        // view's field, and bindMessage later consumes it in handlePostBind.
        object.setSameDay(sameDay);
        object.setVisibleChangeListener((Function2<? super Boolean, ? super DLMessage, Unit>) visibleChangeListener);
        object.setFullVisibleChangeListener((Function2<? super Boolean, ? super DLMessage, Unit>) fullVisibleChangeListener);
        object.setListener((Function1<? super DLMessage, Unit>) listener);
        object.setActionListener((Function2<? super DLMessage, ? super View, Unit>) actionListener);
        object.setExpandListener((Function1<? super DLMessage, Unit>) expandListener);
        object.message = message;

    }

    @Override
    public void bind(final NotificationBookItem object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare against, so the full
        // bind runs.
        if (!(previousModel instanceof NotificationBookItemModel)) {
            bind(object);
            return;
        }
        NotificationBookItemModel that = (NotificationBookItemModel) previousModel;
        super.bind(object);
        // Each value is pushed only when it differs from the previous model. For callbacks,
        // "differs" means null versus non-null: a non-null listener followed by a null one pushes
        // null, while two non-null listeners push nothing.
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
        // Null-safe equality check: equal messages, or two nulls, leave the view's field
        // unchanged.
        if (message != null ? !message.equals(that.message) : that.message != null) {
            object.message = message;
        }

    }

    @Override
    public void unbind(NotificationBookItem object) {
        super.unbind(object);
        // Detaches only the five callbacks; sameDay and message remain on the view until it is
        // bound again.
        object.setListener(null);
        object.setActionListener(null);
        object.setExpandListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final NotificationBookItem object) {
        // States 3 and 4 give false and true to the full-visibility callback, and states 5 and 6
        // give true and false to the visibility callback. States 0 to 2 and any other value call
        // neither, and each callback is invoked only if it is non-null.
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
        // Delegates to the superclass after any callback has run, whatever the state.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, NotificationBookItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EpoxyModel<NotificationBookItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<NotificationBookItem> layout(int arg0) {
        // This model has no layout resource because its view is built in buildView, so both layout
        // paths throw.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");

    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always uses every span, so in a grid the item covers the full row width.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        // The output contains message and sameDay but no callbacks.
        return "NotificationBookItemModel_{"
            + "message_DLMessage=" + message
            + ", sameDay_Boolean=" + sameDay
            + "}"
            + super.toString();
    }

    @Override
    public int hashCode() {
        // Seeds from the superclass hash through the helper chain, then multiplies by 31 and adds
        // each field's contribution. Example: with chained value r, message hash m, sameDay false
        // and only listener set, the next two steps give 31(r+m)+0 and then 31·31(r+m)+1, after
        // which four more steps multiply by 31.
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
        if (!(o instanceof NotificationBookItemModel)) return false;
        // The superclass check comes first; the fields are compared only if it passes.
        if (!super.equals(o)) return false;

        NotificationBookItemModel that = (NotificationBookItemModel) o;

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
