/*
 * Holds typed references to a reader settings panel. It has an auto-unlock row with switch, icon
 * and text; a paragraph-comments row with frame, switch, icon and text; and close, detail, report
 * and image views. The static bind method is the only factory, and it takes a tree inflated
 * elsewhere. It checks twelve IDs in a fixed order and casts each found view to its widget type.
 * It then builds the binding from the ConstraintLayout root, or throws an exception naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

public final class ReaderSettingsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from R.id.reader_auto_unlock, the first ID that bind looks up; the field name adds a
   * Switch suffix.
   */
  @NonNull
  public final SwitchCompat autoUnlockSwitch;

  @NonNull
  public final ImageView autoUnlockIcon;

  @NonNull
  public final TextView autoUnlockText;

  @NonNull
  public final AppCompatImageView moreClose;

  @NonNull
  public final AppCompatTextView moreDetail;

  @NonNull
  public final AppCompatTextView moreReport;

  /**
   * A ShapeableImageView, so a plain ImageView under R.id.reader_more_view makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView moreView;

  @NonNull
  public final ImageView paragraphCommentsIcon;

  @NonNull
  public final TextView paragraphCommentsText;

  /**
   * The container of the paragraph-comments row, distinct from the switch in
   * showParagraphCommentsSwitch; bind requires both IDs.
   */
  @NonNull
  public final FrameLayout showParagraphComments;

  @NonNull
  public final SwitchCompat showParagraphCommentsSwitch;

  /**
   * Arguments follow the field order, which is also the lookup order in bind, except that bind
   * also checks the auto-unlock group between the switch and the icon.
   */
  public ReaderSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull SwitchCompat autoUnlockSwitch, @NonNull ImageView autoUnlockIcon,
      @NonNull TextView autoUnlockText, @NonNull AppCompatImageView moreClose,
      @NonNull AppCompatTextView moreDetail, @NonNull AppCompatTextView moreReport,
      @NonNull ShapeableImageView moreView, @NonNull ImageView paragraphCommentsIcon,
      @NonNull TextView paragraphCommentsText, @NonNull FrameLayout showParagraphComments,
      @NonNull SwitchCompat showParagraphCommentsSwitch) {
    this.root = root;
    this.autoUnlockSwitch = autoUnlockSwitch;
    this.autoUnlockIcon = autoUnlockIcon;
    this.autoUnlockText = autoUnlockText;
    this.moreClose = moreClose;
    this.moreDetail = moreDetail;
    this.moreReport = moreReport;
    this.moreView = moreView;
    this.paragraphCommentsIcon = paragraphCommentsIcon;
    this.paragraphCommentsText = paragraphCommentsText;
    this.showParagraphComments = showParagraphComments;
    this.showParagraphCommentsSwitch = showParagraphCommentsSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ReaderSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.reader_auto_unlock;
      // Cast to SwitchCompat; a platform Switch under this ID would throw ClassCastException
      // instead of the missing-view error.
      SwitchCompat autoUnlockSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockSwitch == null) {
        break missingId;
      }

      // The row container must exist, but it is neither stored nor passed to the constructor; a
      // layout lacking it fails here after the switch was found.
      id = R.id.reader_auto_unlock_group;
      RelativeLayout readerAutoUnlockGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerAutoUnlockGroup == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_icon;
      ImageView autoUnlockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockIcon == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_text;
      TextView autoUnlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoUnlockText == null) {
        break missingId;
      }

      id = R.id.reader_more_close;
      AppCompatImageView moreClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreClose == null) {
        break missingId;
      }

      id = R.id.reader_more_detail;
      AppCompatTextView moreDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.reader_more_report;
      AppCompatTextView moreReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreReport == null) {
        break missingId;
      }

      id = R.id.reader_more_view;
      ShapeableImageView moreView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_icon;
      ImageView paragraphCommentsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paragraphCommentsIcon == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_text;
      TextView paragraphCommentsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paragraphCommentsText == null) {
        break missingId;
      }

      id = R.id.reader_show_paragraph_comments;
      FrameLayout showParagraphComments = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (showParagraphComments == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twelve IDs resolved.
      id = R.id.reader_show_paragraph_comments_switch;
      SwitchCompat showParagraphCommentsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (showParagraphCommentsSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ReaderSettingsBinding((ConstraintLayout) rootView, autoUnlockSwitch,
          autoUnlockIcon, autoUnlockText, moreClose, moreDetail, moreReport, moreView,
          paragraphCommentsIcon, paragraphCommentsText, showParagraphComments,
          showParagraphCommentsSwitch);
    }
    // id still holds the ID that failed, e.g. R.id.reader_more_report if that text was absent, and
    // getResourceName renders it as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
