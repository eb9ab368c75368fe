/*
 * Binds a share dialog rooted in a LinearLayoutCompat, keeping two share-option text views and a
 * cancel text view as public final fields. bind requires four views and throws
 * NullPointerException naming the first missing id; the title is checked but not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.opomah.app.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView btnFb;

  @NonNull
  public final MaterialTextView btnOthers;

  @NonNull
  public final AppCompatTextView cancelButton;

  public ShareDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView btnFb, @NonNull MaterialTextView btnOthers,
      @NonNull AppCompatTextView cancelButton) {
    this.rootView = rootView;
    this.btnFb = btnFb;
    this.btnOthers = btnOthers;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fb;
      MaterialTextView btnFb = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFb == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialTextView btnOthers = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from a library's R class, so the layout's title
      // view must carry that exact id for the lookup to find it.
      id = com.appsflyer.R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException after every
      // lookup has passed.
      return new ShareDialogBinding((LinearLayoutCompat) rootView, btnFb, btnOthers, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
