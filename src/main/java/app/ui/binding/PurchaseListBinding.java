/*
 * Binds the purchase list layout. bind finds five child views under an inflated root, keeps the
 * loading container, the product RecyclerView and the status layout, and throws naming the first
 * id that is missing. The constructor only stores references, so a binding made through bind
 * always refers to views inside a single tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseListBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   /**
    * The container found under fl_loading_purchase; the LoadingView under lv_loading has no field
    * of its own.
    */
   @NonNull
   public final ConstraintLayout purchaseLoading;

   @NonNull
   public final RecyclerView productList;

   @NonNull
   public final StatusLayout productPageState;

   public PurchaseListBinding(
      @NonNull FrameLayout rootView,
      @NonNull ConstraintLayout purchaseLoading,
      @NonNull RecyclerView productList,
      @NonNull StatusLayout productPageState
   ) {
      this.rootView = rootView;
      this.purchaseLoading = purchaseLoading;
      this.productList = productList;
      this.productPageState = productPageState;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static PurchaseListBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id for the error below.
      int id;
      missingId: {
         id = R.id.fl_loading_purchase;
         ConstraintLayout purchaseLoading = ViewBindings.findChildViewById(rootView, R.id.fl_loading_purchase);
         if (purchaseLoading == null) {
            break missingId;
         }

         id = R.id.lv_loading;
         // lv_loading and, below it, tv_purchase are checked for presence only; the layout must
         // contain both or bind throws.
         LoadingView purchaseLoadingLv = ViewBindings.findChildViewById(rootView, R.id.lv_loading);
         if (purchaseLoadingLv == null) {
            break missingId;
         }

         id = R.id.product_list;
         RecyclerView productList = ViewBindings.findChildViewById(rootView, R.id.product_list);
         if (productList == null) {
            break missingId;
         }

         id = R.id.product_page_state;
         StatusLayout productPageState = ViewBindings.findChildViewById(rootView, R.id.product_page_state);
         if (productPageState == null) {
            break missingId;
         }

         id = R.id.tv_purchase;
         AppCompatTextView tvPurchase = ViewBindings.findChildViewById(rootView, R.id.tv_purchase);
         if (tvPurchase == null) {
            break missingId;
         }

         // rootView must be a FrameLayout, or this cast throws ClassCastException.
         return new PurchaseListBinding((FrameLayout) rootView, purchaseLoading, productList, productPageState);
      }
      // The message names the first missing id in lookup order.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
