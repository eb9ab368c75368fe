/*
 * Wraps the views of the main page layout. inflate builds the layout from resources and passes its
 * root to bind, which looks up eleven ids, keeps nine of the views together with the
 * LinearLayoutCompat root, and throws on the first one missing. The fields stay fixed after
 * construction, so screens read them directly and call getRoot to place the tree.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainPageBinding implements ViewBinding {
   @NonNull
   public final LinearLayoutCompat rootView;

   @NonNull
   public final View bgSearch;

   @NonNull
   public final AppCompatImageView mainLanguage;

   @NonNull
   public final LottieAnimationView mainMessage;

   @NonNull
   public final AppCompatTextView mainMessageRedDot;

   @NonNull
   public final LottieAnimationView mainSign;

   @NonNull
   public final StatusLayout mainContainerStatus;

   @NonNull
   public final ViewPager2 mainTypePager;

   @NonNull
   public final MagicIndicator mainTypeTab;

   @NonNull
   public final AppBarLayout topPanel;

   public MainPageBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull View bgSearch,
      @NonNull AppCompatImageView mainLanguage,
      @NonNull LottieAnimationView mainMessage,
      @NonNull AppCompatTextView mainMessageRedDot,
      @NonNull LottieAnimationView mainSign,
      @NonNull StatusLayout mainContainerStatus,
      @NonNull ViewPager2 mainTypePager,
      @NonNull MagicIndicator mainTypeTab,
      @NonNull AppBarLayout topPanel
   ) {
      this.rootView = rootView;
      this.bgSearch = bgSearch;
      this.mainLanguage = mainLanguage;
      this.mainMessage = mainMessage;
      this.mainMessageRedDot = mainMessageRedDot;
      this.mainSign = mainSign;
      this.mainContainerStatus = mainContainerStatus;
      this.mainTypePager = mainTypePager;
      this.mainTypeTab = mainTypeTab;
      this.topPanel = topPanel;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

    @NonNull
    public static MainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with a non-null parent but attachToRoot false still applies the parent's
        // layout params to the new root, and it returns the layout's own root rather than the
        // parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.main_page, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives the same tree as attachToRoot true, while
            // root still points at the layout root.
            parent.addView(root);
        }
        // bind runs only after the attach, so if a view is missing the exception is thrown with
        // root already added to parent.
        return bind(root);
    }

   @NonNull
   public static MainPageBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         id = R.id.bg_search;
         View bgSearch = ViewBindings.findChildViewById(rootView, R.id.bg_search);
         if (bgSearch == null) {
            break missingId;
         }

         id = R.id.img_main_language;
         AppCompatImageView mainLanguage = ViewBindings.findChildViewById(rootView, R.id.img_main_language);
         if (mainLanguage == null) {
            break missingId;
         }

         // The language code text is required here but not stored, so the layout must keep it even
         // though no field exposes it.
         id = R.id.img_main_language_code;
         AppCompatTextView mainLanguageCode = ViewBindings.findChildViewById(rootView, R.id.img_main_language_code);
         if (mainLanguageCode == null) {
            break missingId;
         }

         id = R.id.img_main_message;
         LottieAnimationView mainMessage = ViewBindings.findChildViewById(rootView, R.id.img_main_message);
         if (mainMessage == null) {
            break missingId;
         }

         id = R.id.img_main_message_red_dot;
         AppCompatTextView mainMessageRedDot = ViewBindings.findChildViewById(rootView, R.id.img_main_message_red_dot);
         if (mainMessageRedDot == null) {
            break missingId;
         }

         id = R.id.img_main_sign;
         LottieAnimationView mainSign = ViewBindings.findChildViewById(rootView, R.id.img_main_sign);
         if (mainSign == null) {
            break missingId;
         }

         id = R.id.main_container_status;
         StatusLayout mainContainerStatus = ViewBindings.findChildViewById(rootView, R.id.main_container_status);
         if (mainContainerStatus == null) {
            break missingId;
         }

         id = R.id.main_type_pager;
         ViewPager2 mainTypePager = ViewBindings.findChildViewById(rootView, R.id.main_type_pager);
         if (mainTypePager == null) {
            break missingId;
         }

         id = R.id.main_type_tab;
         MagicIndicator mainTypeTab = ViewBindings.findChildViewById(rootView, R.id.main_type_tab);
         if (mainTypeTab == null) {
            break missingId;
         }

         id = R.id.search_image;
         // The search image is likewise checked for presence only and has no field.
         AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, R.id.search_image);
         if (searchImage == null) {
            break missingId;
         }

         // This id is read from another package's R class rather than the app's own; the lookup
         // matches whichever view carries that constant's value.
         id = com.appsflyer.R.id.topPanel;
         AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
         if (topPanel == null) {
            break missingId;
         }

         // The arguments follow the constructor's parameter order; the two views that have no
         // field are left out.
         return new MainPageBinding((LinearLayoutCompat) rootView, bgSearch, mainLanguage, mainMessage, mainMessageRedDot, mainSign, mainContainerStatus, mainTypePager, mainTypeTab, topPanel);
      }
      // The id set just before the failed lookup becomes the resource name in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
