/*
 * Gives typed access to the views of a book index screen whose root is a CoordinatorLayout. The
 * static bind method looks up each required child by id in a fixed order, stops at the first one
 * that is absent, and either builds the binding from the views it found or throws with that view's
 * resource name. Callers then reach the views through the public final fields and getRoot. Nothing
 * is cached between instances, so every bind call repeats all ten lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookIndexBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts its argument to this type, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookDetailCategory;

  @NonNull
  public final ConstraintLayout downloadBook;

  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final TextView indexBookTitle;

  @NonNull
  public final ImageView indexLeftBack;

  @NonNull
  public final ListView indexListList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final StatusLayout indexListState;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one is
   * non-null and of the declared type.
   */
  public BookIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bookDetailCategory, @NonNull ConstraintLayout downloadBook,
      @NonNull ShapeableImageView indexBookImage, @NonNull TextView indexBookTitle,
      @NonNull ImageView indexLeftBack, @NonNull ListView indexListList,
      @NonNull ScrollChildSwipeRefreshLayout indexListRefresh,
      @NonNull StatusLayout indexListState) {
    this.rootView = rootView;
    this.bookDetailCategory = bookDetailCategory;
    this.downloadBook = downloadBook;
    this.indexBookImage = indexBookImage;
    this.indexBookTitle = indexBookTitle;
    this.indexLeftBack = indexLeftBack;
    this.indexListList = indexListList;
    this.indexListRefresh = indexListRefresh;
    this.indexListState = indexListState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so when a null check breaks out of this
    // labeled block, id still names the missing view for the error code after the block.
    missingId: {
      id = R.id.book_detail_category;
      TextView bookDetailCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout downloadBook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadBook == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView indexBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView indexLeftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexLeftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexListList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (indexListList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexListState == null) {
        break missingId;
      }

      // iv_download and topPanel must both exist for bind to succeed, yet neither is passed to the
      // constructor or kept in a field.
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // This id is read from another package's R class instead of the app's own; the view found
      // must be an AppBarLayout or the cast throws ClassCastException.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new BookIndexBinding((CoordinatorLayout) rootView, bookDetailCategory, downloadBook,
          indexBookImage, indexBookTitle, indexLeftBack, indexListList, indexListRefresh,
          indexListState);
    }
    // Example: if index_book_title is absent, three lookups succeed, the fourth breaks out with id
    // set to R.id.index_book_title, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
