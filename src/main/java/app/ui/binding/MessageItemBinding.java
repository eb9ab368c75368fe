/*
 * View binding for a message list item rooted at a ConstraintLayout: it holds eleven child views,
 * among them two FolderTextViews for title and description, a ShapeableImageView, hint and
 * time-stamp texts and a show-more text. bind resolves every child by id before building the
 * instance, so a binding returned by bind has no null fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final ShapeableImageView itemMessageImg;

  /**
   * Typed as plain View, so no cast is applied when it is looked up and any view type with this id
   * is accepted.
   */
  @NonNull
  public final View itemMessageLine;

  @NonNull
  public final AppCompatTextView itemMessageTimeStamp;

  @NonNull
  public final FolderTextView itemMessageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageTop;

  @NonNull
  public final TextView showMore;

  /**
   * Stores references only; unlike bind it does not verify that the views are non-null or related
   * to rootView.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout contentLayout, @NonNull FolderTextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull ShapeableImageView itemMessageImg,
      @NonNull View itemMessageLine, @NonNull AppCompatTextView itemMessageTimeStamp,
      @NonNull FolderTextView itemMessageTitle, @NonNull TextView messageCreateTime,
      @NonNull ConstraintLayout messageTop, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.contentLayout = contentLayout;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageImg = itemMessageImg;
    this.itemMessageLine = itemMessageLine;
    this.itemMessageTimeStamp = itemMessageTimeStamp;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageTop = messageTop;
    this.showMore = showMore;
  }

  /**
   * Returns the same ConstraintLayout the binding was created with, never a new view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the eleven children under rootView in field order; the first null result jumps out of
   * the missingId block with id still set to that view, so only the first missing view is
   * reported. Each cast assumes the layout declares that type; a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failure share one exit: a break skips the constructor call and
    // falls through to the error code.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      // Example: if action_more is found but cl_content is not, id holds R.id.cl_content when the
      // block is left, and the message names cl_content.
      id = R.id.cl_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_img;
      ShapeableImageView itemMessageImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageImg == null) {
        break missingId;
      }

      id = R.id.item_message_line;
      View itemMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageLine == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      AppCompatTextView itemMessageTimeStamp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_top;
      ConstraintLayout messageTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageTop == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView itself must be a ConstraintLayout
      // or this cast throws.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMore, contentLayout,
          itemMessageDesc, itemMessageHint, itemMessageImg, itemMessageLine, itemMessageTimeStamp,
          itemMessageTitle, messageCreateTime, messageTop, showMore);
    }
    // The resource name is read from rootView's Resources, so the message shows the full id name
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
