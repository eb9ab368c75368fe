/*
 * Binds a message header rooted in a ConstraintLayout that holds a title text and a read-all text.
 * bind looks both up by id and throws on the first one missing, naming it. Otherwise it casts the
 * root and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class MessageHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView readAllMessage;

  public MessageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView messageTitle, @NonNull AppCompatTextView readAllMessage) {
    this.rootView = rootView;
    this.messageTitle = messageTitle;
    this.readAllMessage = readAllMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_title;
      AppCompatTextView messageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Reached only after message_title was found. If both views are missing, only message_title
      // is named, because the block exits on the first failure.
      id = R.id.read_all_message;
      AppCompatTextView readAllMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAllMessage == null) {
        break missingId;
      }

      return new MessageHeaderBinding((ConstraintLayout) rootView, messageTitle, readAllMessage);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
