/*
 * Binds a feedback screen whose root is a CoordinatorLayout: a text input with a count label, two
 * RecyclerViews, a second count label, a submit text, a toolbar and a type title. bind looks up
 * ten ids in order, exiting at the first absent one to throw with its resource name. Eight found
 * views are passed to the constructor along with the root. The title for adding images and the app
 * bar must exist but are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView feedBackEditCount;

  @NonNull
  public final AppCompatEditText feedBackEditInput;

  @NonNull
  public final TextView feedBackSubmit;

  @NonNull
  public final RecyclerView imgGrid;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView typeGridGroup;

  @NonNull
  public final TextView typeTitle;

  /**
   * Stores the arguments as they are and does no lookup or null check, so a caller building it
   * directly must supply the views.
   */
  public FeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView feedBackEditCount,
      @NonNull AppCompatEditText feedBackEditInput, @NonNull TextView feedBackSubmit,
      @NonNull RecyclerView imgGrid, @NonNull TextView imgGridCount, @NonNull Toolbar toolbar,
      @NonNull RecyclerView typeGridGroup, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.feedBackEditCount = feedBackEditCount;
    this.feedBackEditInput = feedBackEditInput;
    this.feedBackSubmit = feedBackSubmit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGridGroup = typeGridGroup;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup sets id before any break, so id is always assigned when the code after
      // the block reads it.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      TextView feedBackEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackEditCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText feedBackEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (feedBackEditInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView feedBackSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackSubmit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest, so the layout's app bar must carry
      // that exact id; it is checked then dropped, so a missing app bar fails bind even though no
      // field holds it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all ten children were found.
      return new FeedbackBinding((CoordinatorLayout) rootView, feedBackEditCount,
          feedBackEditInput, feedBackSubmit, imgGrid, imgGridCount, toolbar, typeGridGroup,
          typeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
