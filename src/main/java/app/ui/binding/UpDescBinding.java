/*
 * Keeps the title and description text views of a layout rooted at a LinearLayout. bind finds both
 * under an inflated root, and getRoot returns that root. If either view is missing, bind throws
 * with its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpDescBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final AppCompatTextView tvTitle;

   @NonNull
   public final AppCompatTextView upDesc;

   public UpDescBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle,
                        @NonNull AppCompatTextView upDesc) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.upDesc = upDesc;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static UpDescBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         // tv_title is checked before up_desc, so it is the one named when both are missing.
         id = R.id.tv_title;
         AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
         if (tvTitle == null) {
            break missingId;
         }

         id = R.id.up_desc;
         AppCompatTextView upDesc = ViewBindings.findChildViewById(rootView, R.id.up_desc);
         if (upDesc == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this cast throws ClassCastException.
         return new UpDescBinding((LinearLayout) rootView, tvTitle, upDesc);
      }
      // Converts the recorded id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
