/*
 * Binds the book search screen: a CoordinatorLayout root holding a toolbar with a search field and
 * cancel image, and containers around an EpoxyRecyclerView of results. bind requires seven child
 * ids in a fixed order and throws with the resource name of the first absent one. Otherwise it
 * keeps six of those views, plus the root, in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class SearchBooksBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * container and rvContainer are both FrameLayouts, and rvContainer is a separate view from
   * rvSearchBooks.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout rvContainer;

  @NonNull
  public final EpoxyRecyclerView rvSearchBooks;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatImageView searchViewCancel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Keeps the references as given; nothing here checks that they share a root.
   */
  public SearchBooksBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout rvContainer, @NonNull EpoxyRecyclerView rvSearchBooks,
      @NonNull AppCompatEditText searchView, @NonNull AppCompatImageView searchViewCancel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.rvContainer = rvContainer;
    this.rvSearchBooks = rvSearchBooks;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Needs a CoordinatorLayout root, cast only in the return after all seven lookups pass. The
   * lookup order decides which id is reported when several are absent.
   */
  @NonNull
  public static SearchBooksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_container;
      FrameLayout rvContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvSearchBooks == null) {
        break missingId;
      }

      // The search input is typed as AppCompatEditText, so a plain EditText under this id fails
      // with ClassCastException.
      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must be present for bind to succeed, though no field keeps it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all seven ids resolved; the app bar view is the one left out.
      return new SearchBooksBinding((CoordinatorLayout) rootView, container, rvContainer,
          rvSearchBooks, searchView, searchViewCancel, toolbar);
    }
    // id holds the id that failed, for example search_view_cancel when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
