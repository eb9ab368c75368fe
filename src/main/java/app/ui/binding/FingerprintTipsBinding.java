/*
 * Gives typed access to five views of a fingerprint-tips layout whose root is a ConstraintLayout.
 * bind looks up the five ids in a fixed order, throws NullPointerException naming the first one
 * that is absent, and otherwise builds the binding from the found views. There is no inflate
 * method, so a caller must inflate the layout itself and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FingerprintTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * center_circle and center_circle_holder are typed as plain View and fetched without a cast, so
   * any view class with those ids is accepted.
   */
  @NonNull
  public final View centerCircle;

  @NonNull
  public final View centerCircleHolder;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatTextView textTips;

  @NonNull
  public final LinearLayoutCompat textTipsContainer;

  /**
   * centerCircle and centerCircleHolder share a type; swapping them compiles but binds each field
   * to the other view.
   */
  public FingerprintTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View centerCircle,
      @NonNull View centerCircleHolder, @NonNull AppCompatImageView finger,
      @NonNull AppCompatTextView textTips, @NonNull LinearLayoutCompat textTipsContainer) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.centerCircleHolder = centerCircleHolder;
    this.finger = finger;
    this.textTips = textTips;
    this.textTipsContainer = textTipsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the
    // missing view.
    missingId: {
      id = R.id.center_circle;
      View centerCircle = ViewBindings.findChildViewById(rootView, id);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.center_circle_holder;
      View centerCircleHolder = ViewBindings.findChildViewById(rootView, id);
      if (centerCircleHolder == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.text_tips;
      AppCompatTextView textTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_tips_container;
      LinearLayoutCompat textTipsContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (textTipsContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FingerprintTipsBinding((ConstraintLayout) rootView, centerCircle,
          centerCircleHolder, finger, textTips, textTipsContainer);
    }
    // Example: if text_tips is absent, three lookups succeed and the message ends with the
    // resource name of text_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
