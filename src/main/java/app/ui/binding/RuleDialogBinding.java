/*
 * Binds a small LinearLayout-rooted rules dialog and exposes its description text, title text and
 * close image as public final fields; bind finds each by id under the root in that order and
 * throws NullPointerException with the missing view's resource name as soon as one is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ruleDesc;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final AppCompatImageView rulesClose;

  public RuleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleDesc,
      @NonNull TextView ruleTitle, @NonNull AppCompatImageView rulesClose) {
    this.rootView = rootView;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
    this.rulesClose = rulesClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rule_desc;
      TextView ruleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      // The close control is cast as an image, so the layout must declare it as an
      // AppCompatImageView or a subclass for the cast to succeed.
      id = R.id.rules_close;
      AppCompatImageView rulesClose =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rulesClose == null) {
        break missingId;
      }

      // Arguments go in description, title, close order to match the constructor; the two TextView
      // parameters share a type, so swapping them would still compile.
      return new RuleDialogBinding((LinearLayout) rootView, ruleDesc, ruleTitle, rulesClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
