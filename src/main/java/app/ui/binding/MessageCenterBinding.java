/*
 * Binds the message center screen, a ConstraintLayout with a header container and four rows:
 * comment, follow, system and writer. Each row has a container and an unread text view. bind
 * checks thirteen child ids in a fixed order and throws on the first absent one. Otherwise it
 * builds the instance from the nine views it keeps plus the root. The four row icons must exist
 * for bind to succeed, but no field keeps them, so callers work with rows only through the
 * containers and their unread counts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

public final class MessageCenterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four row fields clComment, clFollow, clSystem and clWriter each match a tv…Unread field
   * with the same stem.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clSystem;

  @NonNull
  public final ConstraintLayout clWriter;

  /**
   * The four unread text views are kept as TextView; no field here sets or reads their content.
   */
  @NonNull
  public final TextView tvCommentUnread;

  @NonNull
  public final TextView tvFollowUnread;

  @NonNull
  public final TextView tvSystemUnread;

  @NonNull
  public final TextView tvWriterUnread;

  /**
   * Assigns the ten references without checking them; bind is what guarantees that they all come
   * from one tree.
   */
  public MessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clSystem,
      @NonNull ConstraintLayout clWriter, @NonNull TextView tvCommentUnread,
      @NonNull TextView tvFollowUnread, @NonNull TextView tvSystemUnread,
      @NonNull TextView tvWriterUnread) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clFollow = clFollow;
    this.clHead = clHead;
    this.clSystem = clSystem;
    this.clWriter = clWriter;
    this.tvCommentUnread = tvCommentUnread;
    this.tvFollowUnread = tvFollowUnread;
    this.tvSystemUnread = tvSystemUnread;
    this.tvWriterUnread = tvWriterUnread;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which id is reported: with both cl_head and tv_writer_unread
   * absent, the message names cl_head, because it is tried first.
   */
  @NonNull
  public static MessageCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout clSystem = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSystem == null) {
        break missingId;
      }

      id = R.id.cl_writer;
      ConstraintLayout clWriter = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clWriter == null) {
        break missingId;
      }

      // The four icon ids are required here even though the icons are not stored, so a layout
      // variant without icons cannot be bound.
      id = R.id.ic_comment;
      AppCompatImageView icComment = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_follow;
      AppCompatImageView icFollow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icFollow == null) {
        break missingId;
      }

      id = R.id.ic_system;
      AppCompatImageView icSystem = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.ic_writer;
      AppCompatImageView icWriter = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icWriter == null) {
        break missingId;
      }

      id = R.id.tv_comment_unread;
      TextView tvCommentUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUnread == null) {
        break missingId;
      }

      id = R.id.tv_follow_unread;
      TextView tvFollowUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUnread == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView tvSystemUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnread == null) {
        break missingId;
      }

      id = R.id.tv_writer_unread;
      TextView tvWriterUnread = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvWriterUnread == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all thirteen ids have been
      // found.
      return new MessageCenterBinding((ConstraintLayout) rootView, clComment, clFollow, clHead,
          clSystem, clWriter, tvCommentUnread, tvFollowUnread, tvSystemUnread, tvWriterUnread);
    }
    // id still holds the failed lookup, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
