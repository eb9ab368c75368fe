/*
 * Describes the header row above the notification list. The model holds an int type, a showReadAll
 * flag and a no-argument callback, builds a NotificationTopItem in code, and copies that state
 * onto it. Chained setters call onMutation before each change, and no field is required, so addTo
 * adds no extra check. A bind writes listener, type and showReadAll to the view, handlePostBind
 * then asks the view to render with them, and unbind removes the callback.
 */
package app.framework.common.ui.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.HashesAndErrorTexts;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationTopItemModel extends EpoxyModel implements GeneratedModel<NotificationTopItem> {
   /**
    * type defaults to 0 and is passed to the view unchanged; reset restores this default.
    */
   public int type = 0;
   public boolean showReadAll = false;
   public Function0<Unit> listener = null;

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, NotificationTopItem item, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   public final void handlePostBind(NotificationTopItem item, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Called after bind has set listener, type and showReadAll, so rendering sees the current
      // values.
      item.bindData();
   }

   public final NotificationTopItemModel showReadAll(boolean showReadAll) {
      this.onMutation();
      this.showReadAll = showReadAll;
      return this;
   }

   @Override
   public final void bind(Object view) {
      NotificationTopItem item = (NotificationTopItem) view;
      super.bind(item);
      // A full bind sets listener, then type, then showReadAll; the view renders only later, in
      // handlePostBind.
      item.setListener(this.listener);
      item.setType(this.type);
      item.setShowReadAll(this.showReadAll);
   }

   @Override
   public final void bind(Object view, EpoxyModel previouslyBoundModel) {
      NotificationTopItem item = (NotificationTopItem) view;
      // With a previous header model, only changed values go to the view. type and showReadAll
      // compare by value, while listener counts as changed only when one side is null and the
      // other is not.
      if (previouslyBoundModel instanceof NotificationTopItemModel) {
         NotificationTopItemModel previous = (NotificationTopItemModel) previouslyBoundModel;
         super.bind(item);
         if ((this.listener == null) != (previous.listener == null)) {
            item.setListener(this.listener);
         }

         if (this.type != previous.type) {
            item.setType(this.type);
         }

         if (this.showReadAll != previous.showReadAll) {
            item.setShowReadAll(this.showReadAll);
         }
      } else {
         // Any other previous model gets the same full assignment as bind(Object).
         super.bind(item);
         item.setListener(this.listener);
         item.setType(this.type);
         item.setShowReadAll(this.showReadAll);
      }

   }

   public final NotificationTopItemModel listener(Function0<Unit> listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public final NotificationTopItemModel id(String id) {
      super.id(id);
      return this;
   }

   public final NotificationTopItemModel type(int type) {
      this.onMutation();
      this.type = type;
      return this;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      View view = new NotificationTopItem(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width row as tall as its
      // content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NotificationTopItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         NotificationTopItemModel that = (NotificationTopItemModel) other;
         // After the base model check, type and showReadAll compare by value and listener by
         // presence, matching hashCode and the partial bind.
         if (this.type != that.type) {
            return false;
         } else if (this.showReadAll != that.showReadAll) {
            return false;
         } else {
            return (this.listener == null) == (that.listener == null);
         }
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Spans every column so the header sits alone on its line in a grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      int result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
      // Folds type, showReadAll and listener presence with factor 31. For example, type 2 with
      // showReadAll true and a listener set gives ((r + 2) * 31 + 1) * 31 + 1 = 961r + 1954, where
      // r is the chained base value.
      return ((result + this.type) * 31 + (this.showReadAll ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0);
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
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (NotificationTopItem) view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      // The header reacts to no visibility state; it only forwards the typed view to the base
      // handling.
      super.onVisibilityStateChanged(visibilityState, (NotificationTopItem) view);
   }

   @Override
   public final EpoxyModel reset() {
      // All three fields return to their declared defaults before the base reset.
      this.type = 0;
      this.showReadAll = false;
      this.listener = null;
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
      // The listener is left out of the text.
      return "NotificationTopItemModel_{type_Int=" + this.type + ", showReadAll_Boolean=" + this.showReadAll + "}" + super.toString();
   }

   @Override
   public final void unbind(Object view) {
      NotificationTopItem item = (NotificationTopItem) view;
      super.unbind(item);
      // Only the callback is cleared; type and showReadAll remain on the view until the next bind.
      item.setListener(null);
   }
}
