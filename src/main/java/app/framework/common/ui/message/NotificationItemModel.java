/*
 * Describes one notification row for an Epoxy list. The model carries a DLMessage, a same-day flag
 * and four callbacks, builds a NotificationItem view in code, and copies its state onto that view.
 * Each setter calls onMutation and returns the model for chaining, and addTo rejects the model
 * unless message was assigned. Binding pushes the fields into the view, then handlePostBind asks
 * the view to render the message. Visibility events from the list become calls on the view's
 * visibility listeners, and unbind detaches all four callbacks.
 */
package app.framework.common.ui.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.DLMessage;

/**
 * Equality, hashing and partial rebinding all look at the same six pieces of state: message by
 * equals, sameDay by value, and each callback only by whether it is null. A new lambda instance
 * therefore does not count as a change while its presence is unchanged.
 */
public final class NotificationItemModel extends EpoxyModel implements GeneratedModel<NotificationItem> {
   @NonNull
   public DLMessage message;
   // Bit 0 is set once the required message attribute has been assigned
   public final BitSet assignedAttributes = new BitSet(6);
   public boolean sameDay = false;
   public Function1<? super DLMessage, Unit> listener = null;
   public Function2<? super DLMessage, ? super View, Unit> actionListener = null;
   public Function2<? super Boolean, ? super DLMessage, Unit> visibleChangeListener = null;
   public Function2<? super Boolean, ? super DLMessage, Unit> fullVisibleChangeListener = null;

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, NotificationItem item, int position) {
      // Compares against the state captured when the model was added to the controller, so a field
      // changed after addTo fails here at bind time.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Bit 0 is set only by message(), and reset() clears it. A model added without a message()
      // call since creation or the last reset stops here with an exception.
      if (!this.assignedAttributes.get(0)) {
         throw new IllegalStateException("A value is required for message");
      }
   }

   @Override
   public final void handlePostBind(NotificationItem item, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Runs after bind has copied every field and callback onto the view, so the view renders the
      // message with its sameDay flag and listeners already in place.
      item.bindMessage();
   }

   public final NotificationItemModel visibleChangeListener(Function2<? super Boolean, ? super DLMessage, Unit> visibleChangeListener) {
      // onMutation runs before the field changes, as in every setter here, so a model already
      // added to a controller is checked before it is altered.
      this.onMutation();
      this.visibleChangeListener = visibleChangeListener;
      return this;
   }

   @Override
   public final void bind(Object view) {
      // Entry point for a fresh bind; casts to the concrete view and delegates to the typed
      // overload.
      this.bind((NotificationItem) view);
   }

   public final void bind(NotificationItem item) {
      super.bind(item);
      item.setSameDay(this.sameDay);
      item.setVisibleChangeListener(this.visibleChangeListener);
      item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
      item.setListener(this.listener);
      item.setActionListener(this.actionListener);
      // message is written straight into the view's field rather than through a setter; the
      // message is rendered later in handlePostBind.
      item.message = this.message;
   }

   @Override
   public final void bind(Object view, EpoxyModel previouslyBoundModel) {
      NotificationItem item = (NotificationItem) view;
      // When the previous model is of this class, only properties that differ are pushed to the
      // view. Any other previous model falls back to a full bind.
      if (previouslyBoundModel instanceof NotificationItemModel) {
         NotificationItemModel previous = (NotificationItemModel) previouslyBoundModel;
         super.bind(item);
         if (this.sameDay != previous.sameDay) {
            item.setSameDay(this.sameDay);
         }

         // Callbacks count as changed only when one side is null and the other is not, the same
         // test equals uses. For example, null to a lambda reassigns the callback, but one lambda
         // to another does not.
         if ((this.visibleChangeListener == null) != (previous.visibleChangeListener == null)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
         }

         if ((this.fullVisibleChangeListener == null) != (previous.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
         }

         if ((this.listener == null) != (previous.listener == null)) {
            item.setListener(this.listener);
         }

         if ((this.actionListener == null) != (previous.actionListener == null)) {
            item.setActionListener(this.actionListener);
         }

         // Null-aware comparison: if both messages are null, nothing changes; otherwise
         // DLMessage.equals decides whether the view gets the new message.
         if (this.message != null ? !this.message.equals(previous.message) : previous.message != null) {
            item.message = this.message;
         }
      } else {
         this.bind(item);
      }

   }

   public final NotificationItemModel listener(Function1<? super DLMessage, Unit> listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public final NotificationItemModel sameDay(boolean sameDay) {
      this.onMutation();
      this.sameDay = sameDay;
      return this;
   }

   public final NotificationItemModel actionListener(Function2<? super DLMessage, ? super View, Unit> actionListener) {
      this.onMutation();
      this.actionListener = actionListener;
      return this;
   }

   public final NotificationItemModel message(@NonNull DLMessage message) {
      // Marks message as assigned for the check in addTo.
      this.assignedAttributes.set(0);
      this.onMutation();
      this.message = message;
      return this;
   }

   public final NotificationItemModel id(String id) {
      super.id(id);
      return this;
   }

   public final NotificationItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super DLMessage, Unit> fullVisibleChangeListener) {
      this.onMutation();
      this.fullVisibleChangeListener = fullVisibleChangeListener;
      return this;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The view is built in code rather than inflated, which is why getDefaultLayout and layout()
      // throw. -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      View view = new NotificationItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NotificationItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         NotificationItemModel that = (NotificationItemModel) other;
         if (this.message == null) {
            if (that.message != null) {
               return false;
            }
         } else if (!this.message.equals(that.message)) {
            return false;
         }

         if (this.sameDay != that.sameDay) {
            return false;
         } else if ((this.listener == null) != (that.listener == null)) {
            return false;
         } else if ((this.actionListener == null) != (that.actionListener == null)) {
            return false;
         } else if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
         } else {
            return (this.fullVisibleChangeListener == null) == (that.fullVisibleChangeListener == null);
         }
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the full span count makes each row take a whole line in a grid layout.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
      int messageHash = this.message != null ? this.message.hashCode() : 0;
      // Each term multiplies the running value by 31 before adding. A callback contributes only 1
      // or 0, so with everything else equal, setting only fullVisibleChangeListener raises the
      // hash by 1, and setting only visibleChangeListener raises it by 31.
      return (((((result + messageHash) * 31 + (this.sameDay ? 1 : 0)) * 31
            + (this.listener != null ? 1 : 0)) * 31
            + (this.actionListener != null ? 1 : 0)) * 31
            + (this.visibleChangeListener != null ? 1 : 0)) * 31
            + (this.fullVisibleChangeListener != null ? 1 : 0);
   }

   @Override
   public final EpoxyModel hide() {
      super.hide();
      return this;
   }

   @Override
   public final EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, CharSequence... otherKey) {
      super.id(key, otherKey);
      return this;
   }

   @Override
   public final EpoxyModel id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   @Override
   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (NotificationItem) view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      NotificationItem item = (NotificationItem) view;
      // Callbacks are read from the view, not the model, so once unbind has nulled them no
      // callback fires. States 3 and 4 report full visibility as false and true, states 5 and 6
      // report visibility as true and false, and states 0 to 2 and any other value invoke no
      // callback.
      switch (visibilityState) {
      case 0: {
         int id = item.getMessage().getId();
         break;
      }
      case 1: {
         int id = item.getMessage().getId();
         break;
      }
      case 2: {
         int id = item.getMessage().getId();
         break;
      }
      case 3: {
         Function2 callback = item.getFullVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.FALSE, item.getMessage());
         }

         int id = item.getMessage().getId();
         break;
      }
      case 4: {
         Function2 callback = item.getFullVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.TRUE, item.getMessage());
         }

         int id = item.getMessage().getId();
         break;
      }
      case 5: {
         Function2 callback = item.getVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.TRUE, item.getMessage());
         }

         int id = item.getMessage().getId();
         break;
      }
      case 6: {
         Function2 callback = item.getVisibleChangeListener();
         if (callback != null) {
            callback.invoke(Boolean.FALSE, item.getMessage());
         }

         int id = item.getMessage().getId();
         break;
      }
      default:
         break;
      }

      // The base handling runs after the callbacks for every state, including unmatched ones.
      super.onVisibilityStateChanged(visibilityState, item);
   }

   @Override
   public final EpoxyModel reset() {
      // Clearing the bitset makes message required again before the next addTo.
      this.assignedAttributes.clear();
      this.message = null;
      this.sameDay = false;
      this.listener = null;
      this.actionListener = null;
      this.visibleChangeListener = null;
      this.fullVisibleChangeListener = null;
      super.reset();
      return this;
   }

   @Override
   public final EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public final EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
      super.spanSizeOverride(spanSizeCallback);
      return this;
   }

   @Override
   public final String toString() {
      // Only message and sameDay appear in the text; the callbacks are left out.
      return "NotificationItemModel_{message_DLMessage=" + this.message + ", sameDay_Boolean=" + this.sameDay + "}" + super.toString();
   }

   @Override
   public final void unbind(Object view) {
      // Detaches the four callbacks so the recycled view holds no reference to them. message and
      // sameDay stay on the view until the next bind overwrites them.
      NotificationItem item = (NotificationItem) view;
      super.unbind(item);
      item.setListener(null);
      item.setActionListener(null);
      item.setVisibleChangeListener(null);
      item.setFullVisibleChangeListener(null);
   }
}
