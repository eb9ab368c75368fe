/*
 * Holds typed references to the views of a channel row whose root is a ConstraintLayout. bind
 * looks up four children in a fixed order, stops at the first one absent and reports its resource
 * name in a NullPointerException. When all four are found, it passes them with the root to the
 * constructor. The instance is immutable after construction, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.ScaleImageView;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the root layout itself here, so this field and rootView point at one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScaleImageView ivChannelIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvChannelExtraDiscount;

  @NonNull
  public final AppCompatTextView tvChannelName;

  public ChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ScaleImageView ivChannelIcon,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvChannelExtraDiscount,
      @NonNull AppCompatTextView tvChannelName) {
    this.rootView = rootView;
    this.container = container;
    this.ivChannelIcon = ivChannelIcon;
    this.ivSelected = ivSelected;
    this.tvChannelExtraDiscount = tvChannelExtraDiscount;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // The same root is stored twice, as container here and as rootView through the cast in the
    // constructor call.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // Each step stores its id in id before the lookup, and a null result breaks out of the block
    // with that id still set. For example, if iv_selected is absent, iv_channel_icon passes, id
    // becomes R.id.iv_selected, and the exception text ends with that id's resource name.
    missingId: {
      id = R.id.iv_channel_icon;
      ScaleImageView ivChannelIcon = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView tvChannelExtraDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView tvChannelName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      return new ChannelItemBinding((ConstraintLayout) rootView, container, ivChannelIcon,
          ivSelected, tvChannelExtraDiscount, tvChannelName);
    }
    // getResourceName yields the package:type/entry form, which is what the message appends to its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
