/*
 * Wraps the order card layout, whose CoordinatorLayout root holds a progress bar and an
 * LRVContainerTwoBottomBars list, and exposes those two children as final fields. Both inflate
 * overloads end in bind: the one-argument form calls the three-argument form with no parent, and
 * that form inflates the layout before binding it. bind looks each child up by resource ID in a
 * fixed order and throws on the first one it cannot find. A returned instance therefore never
 * holds a null view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class CabinetPageFragmentOrderCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar idCabinetPageFragmentOrderCardProgressBar;

  @NonNull
  public final LRVContainerTwoBottomBars idCabinetPageFragmentOrderCardRecyclerView;

  private CabinetPageFragmentOrderCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar idCabinetPageFragmentOrderCardProgressBar,
      @NonNull LRVContainerTwoBottomBars idCabinetPageFragmentOrderCardRecyclerView) {
    this.rootView = rootView;
    this.idCabinetPageFragmentOrderCardProgressBar = idCabinetPageFragmentOrderCardProgressBar;
    this.idCabinetPageFragmentOrderCardRecyclerView = idCabinetPageFragmentOrderCardRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here because the view is added by hand just below, so it is added at most once.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__order_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentOrderCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.id__cabinet_page_fragment__order_card__progress_bar;
      ProgressBar idCabinetPageFragmentOrderCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrderCardProgressBar == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__order_card__recycler_view;
      LRVContainerTwoBottomBars idCabinetPageFragmentOrderCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrderCardRecyclerView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a CoordinatorLayout
      // fails with ClassCastException instead of the missing-view error.
      return new CabinetPageFragmentOrderCardBinding((CoordinatorLayout) rootView,
          idCabinetPageFragmentOrderCardProgressBar, idCabinetPageFragmentOrderCardRecyclerView);
    }
    // This point is reached only through a break. id still holds the lookup that failed, so if the
    // progress bar is found but the list is not, the message names the recycler view ID in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
