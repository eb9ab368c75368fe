/*
 * Gathers the views of a comment dialog whose root is a NestedScrollView: close and submit
 * controls, title, divider, comment input, list container, a shimmer loading layout, the comments
 * RecyclerView and a StatusLayout. bind resolves nine child ids one after another. It either
 * returns a fully populated binding or throws a NullPointerException naming the first id not
 * found. Every field is final and assigned once in the constructor, so callers read the views
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.opomah.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnDialogClose;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Typed only as View because its lookup is not cast, so any view class works for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final StatusLayout statusLayout;

  public CommentDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnDialogClose, @NonNull AppCompatTextView btnSubmit,
      @NonNull AppCompatTextView dialogTitle, @NonNull View divider,
      @NonNull AppCompatEditText etComment, @NonNull FrameLayout listContainer,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull RecyclerView rvComments,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnSubmit = btnSubmit;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.etComment = etComment;
    this.listContainer = listContainer;
    this.loadingLayout = loadingLayout;
    this.rvComments = rvComments;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read which id
    // failed.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      AppCompatImageButton btnDialogClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Unlike the other lookups, no cast is applied here, so this id may name a view of any
      // class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root that is not a
      // NestedScrollView fails with ClassCastException even when every child exists.
      return new CommentDialogBinding((NestedScrollView) rootView, btnDialogClose, btnSubmit,
          dialogTitle, divider, etComment, listContainer, loadingLayout, rvComments, statusLayout);
    }
    // Reached only through a break, because the block's last statement returns. If the root lacks
    // et_comment, the four earlier lookups pass, id is R.id.et_comment, and the message is the
    // fixed prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
