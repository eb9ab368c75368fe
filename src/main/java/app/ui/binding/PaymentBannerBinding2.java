/*
 * Binds a payment banner layout whose root is a ConstraintLayout holding a single
 * ShapeableImageView. inflate builds the view tree from the layout resource, optionally adds it to
 * a parent, then hands it to bind. bind finds the banner image or throws with its resource name.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentBannerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView paymentActOperationBanner;

  public PaymentBannerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView paymentActOperationBanner) {
    this.rootView = rootView;
    this.paymentActOperationBanner = paymentActOperationBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBannerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without attaching it; attaching is done on the next lines. When
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_reader_pay_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so a layout without the banner image fails here.
    return bind(root);
  }

  @NonNull
  public static PaymentBannerBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    missingId: {
      id = R.id.payment_act_operation_banner;
      ShapeableImageView paymentActOperationBanner = ViewBindings.findChildViewById(rootView, id);
      if (paymentActOperationBanner == null) {
        break missingId;
      }

      // Only one child is required, so reaching this line means the banner image was found.
      return new PaymentBannerBinding2((ConstraintLayout) rootView, paymentActOperationBanner);
    }
    // Reached only when payment_act_operation_banner is absent, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
