/*
 * Binds a LinearLayout-rooted layout holding an Epoxy recycler list and a title text view,
 * exposing both as public final fields; bind finds each by id under the root and throws
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.opomah.app.R;

public final class DailyRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final AppCompatTextView dailyTitle;

  public DailyRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView dailyList, @NonNull AppCompatTextView dailyTitle) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.dailyTitle = dailyTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView rvDaily = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView tvDailyTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      // The constructor takes the views by position, list before title, and the root cast fails
      // with ClassCastException when the layout's root is not a LinearLayout.
      return new DailyRecyclerBinding((LinearLayout) rootView, rvDaily, tvDailyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
