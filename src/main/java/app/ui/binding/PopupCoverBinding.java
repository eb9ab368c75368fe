/*
 * Wraps a ConstraintLayout whose single required child is an AreaClickView, exposing both through
 * final fields. bind looks that child up by id and either builds the binding or throws a
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.AreaClickView;

import com.opomah.app.R;

public final class PopupCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView popupActCover;

  public PopupCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView popupActCover) {
    this.rootView = rootView;
    this.popupActCover = popupActCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is dialog_popup_act_cover while the field is named popupActCover, so
      // searching for the id by the field's name will not find it.
      id = R.id.dialog_popup_act_cover;
      AreaClickView popupActCover = ViewBindings.findChildViewById(rootView, id);
      if (popupActCover == null) {
        break missingId;
      }

      return new PopupCoverBinding((ConstraintLayout) rootView, popupActCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
