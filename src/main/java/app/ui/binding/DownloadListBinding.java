/*
 * Binds the download-list screen, whose root is a CoordinatorLayout holding a toolbar, an app bar,
 * a StatusLayout, a RecyclerView and a selection bar with select-all and delete controls. bind
 * resolves nine required children in a fixed order and stops at the first one missing, naming it
 * in a NullPointerException. Otherwise it passes eight of them, together with the cast root, to
 * the constructor. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadListBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppCompatCheckBox deleteCheckBox;

  @NonNull public final RecyclerView downloadList;

  @NonNull public final StatusLayout downloadListState;

  @NonNull public final AppCompatCheckBox selectAllCheckBox;

  @NonNull public final FrameLayout selectAllGroup;

  @NonNull public final ConstraintLayout selectGroup;

  @NonNull public final FrameLayout taskDeleteButton;

  @NonNull public final Toolbar toolbar;

  /**
   * Parameters arrive in a different order from the fields. Two FrameLayouts and two
   * AppCompatCheckBoxes share types, so swapping them in a call still compiles but binds the wrong
   * views.
   */
  public DownloadListBinding(@NonNull FrameLayout selectAllGroup,
      @NonNull FrameLayout taskDeleteButton, @NonNull AppCompatCheckBox deleteCheckBox,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull StatusLayout downloadListState) {
    this.rootView = rootView;
    this.deleteCheckBox = deleteCheckBox;
    this.downloadList = downloadList;
    this.downloadListState = downloadListState;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDeleteButton = taskDeleteButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that came back null.
    // For example, a layout lacking R.id.select_all stops at the fourth lookup, and the message
    // names that resource.
    missingId: {
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox deleteCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckBox == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.download_list_state;
      StatusLayout downloadListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAllCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.task_delete;
      FrameLayout taskDeleteButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskDeleteButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own; the AppBarLayout found
      // under it must exist but is not passed on.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches below the root,
      // not the root itself; a root that is not a CoordinatorLayout throws ClassCastException.
      return new DownloadListBinding(selectAllGroup, taskDeleteButton, deleteCheckBox,
          selectAllCheckBox, toolbar, selectGroup, (CoordinatorLayout) rootView, downloadList,
          downloadListState);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
