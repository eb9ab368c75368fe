/*
 * Binds a nickname editing screen inside a CoordinatorLayout root: an EditText for the name, a
 * save text and a toolbar. inflate builds the layout and hands it to bind. bind checks each
 * required ID in order and throws with the first missing one instead of returning a partial
 * binding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class NickNameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * bind casts the view under R.id.ex_nick_name to EditText, so any other widget type there throws
   * ClassCastException.
   */
  @NonNull
  public final EditText exNickName;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  public NickNameBinding(@NonNull CoordinatorLayout root, @NonNull EditText exNickName,
      @NonNull TextView save, @NonNull Toolbar toolbar) {
    this.root = root;
    this.exNickName = exNickName;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static NickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NickNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ex_nick_name;
      EditText exNickName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (exNickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is checked last and only for presence; its ID comes from another package's R
      // class.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new NickNameBinding((CoordinatorLayout) rootView, exNickName, save, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
