/*
 * Holds typed references to the views of an email-binding layout, taken from a root view that is
 * already inflated. The static bind method looks up nine child ids in a fixed order, builds the
 * object from six of those views plus the root, and throws as soon as one id is not found. getRoot
 * hands back the root so a caller can attach or show the whole tree. The fields are set once in
 * the constructor and never reassigned, so one instance stays tied to one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindEmailBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout sendCodeButton;

   @NonNull
   public final ImageView clearText;

   @NonNull
   public final AppCompatEditText editEmail;

   @NonNull
   public final ProgressBar emailLoadingProgress;

   @NonNull
   public final TextView emailSuffix;

   @NonNull
   public final TextView sendStatus;

   /**
    * Stores each view as given, with no null checks; bind is the path that ensures every argument
    * was actually found under the root.
    */
   public BindEmailBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendCodeButton,
      @NonNull ImageView clearText,
      @NonNull AppCompatEditText editEmail,
      @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView emailSuffix,
      @NonNull TextView sendStatus
   ) {
      this.rootView = rootView;
      this.sendCodeButton = sendCodeButton;
      this.clearText = clearText;
      this.editEmail = editEmail;
      this.emailLoadingProgress = emailLoadingProgress;
      this.emailSuffix = emailSuffix;
      this.sendStatus = sendStatus;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static BindEmailBinding2 bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         // The description and title views are only checked for presence and then dropped, so
         // removing either from the layout makes bind throw even though no field uses them.
         id = R.id.bind_email_des;
         TextView emailDes = ViewBindings.findChildViewById(rootView, R.id.bind_email_des);
         if (emailDes == null) {
            break missingId;
         }

         id = R.id.bind_email_title;
         TextView emailTitle = ViewBindings.findChildViewById(rootView, R.id.bind_email_title);
         if (emailTitle == null) {
            break missingId;
         }

         id = R.id.btn_send_code;
         ConstraintLayout sendCodeButton = ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
         if (sendCodeButton == null) {
            break missingId;
         }

         id = R.id.clear_text;
         ImageView clearText = ViewBindings.findChildViewById(rootView, R.id.clear_text);
         if (clearText == null) {
            break missingId;
         }

         id = R.id.edit_email;
         // The generic lookup result is cast on assignment, so a view with this id but of a type
         // that is not an AppCompatEditText throws ClassCastException rather than taking the
         // missing-view path.
         AppCompatEditText editEmail = ViewBindings.findChildViewById(rootView, R.id.edit_email);
         if (editEmail == null) {
            break missingId;
         }

         id = R.id.edit_email_container;
         // The container is required in the same way but not stored; callers reach only the edit
         // field inside the layout.
         LinearLayout editEmailContainer = ViewBindings.findChildViewById(rootView, R.id.edit_email_container);
         if (editEmailContainer == null) {
            break missingId;
         }

         id = R.id.email_loading_progress;
         ProgressBar emailLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.email_loading_progress);
         if (emailLoadingProgress == null) {
            break missingId;
         }

         id = R.id.email_suffix;
         TextView emailSuffix = ViewBindings.findChildViewById(rootView, R.id.email_suffix);
         if (emailSuffix == null) {
            break missingId;
         }

         id = R.id.send_status;
         TextView sendStatus = ViewBindings.findChildViewById(rootView, R.id.send_status);
         if (sendStatus == null) {
            break missingId;
         }

         // Reached only when all nine lookups returned non-null; the arguments follow the
         // constructor's parameter order.
         return new BindEmailBinding2((ConstraintLayout) rootView, sendCodeButton, clearText, editEmail, emailLoadingProgress, emailSuffix, sendStatus);
      }
      // Turns the numeric id of the first missing view into its full resource name, in the
      // platform's package:id/entry form, so the exception message names the view instead of a
      // bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
