/*
 * Wraps a LinearLayout root and its single help text. bind finds that text under the root and
 * throws a NullPointerException naming its id when it is absent; otherwise it casts the root and
 * returns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

public final class GpSkuTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gpSkuTipHelp;

  public GpSkuTipBinding(@NonNull LinearLayout rootView, @NonNull TextView gpSkuTipHelp) {
    this.rootView = rootView;
    this.gpSkuTipHelp = gpSkuTipHelp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpSkuTipBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed; the check throws directly.
    TextView gpSkuTipHelp = (TextView) ViewBindings.findChildViewById(rootView, R.id.gp_sku_tip_help);
    if (gpSkuTipHelp == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gp_sku_tip_help);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GpSkuTipBinding((LinearLayout) rootView, gpSkuTipHelp);
  }
}
