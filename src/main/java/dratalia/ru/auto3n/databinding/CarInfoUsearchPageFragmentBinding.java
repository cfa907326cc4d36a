/*
 * Binds the car info usearch page layout: a CoordinatorLayout root holding an LRVContainerNBHidden
 * child under the recycler view id. inflate builds the view and optionally attaches it, then bind
 * finds the child. bind throws a NullPointerException naming the id when the child is missing, and
 * otherwise wraps root and child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class CarInfoUsearchPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private CarInfoUsearchPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInfoUsearchPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInfoUsearchPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always receives the layout's own root,
    // whether or not it is then added to the parent.
    View root = inflater.inflate(R.layout.car_info_usearch_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInfoUsearchPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id_recycler_view is shared with the top car info layout, but here the view must be an
      // LRVContainerNBHidden. A plain RecyclerView under this id would fail the cast at assignment
      // with ClassCastException.
      id = R.id.id_recycler_view;
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new CarInfoUsearchPageFragmentBinding((CoordinatorLayout) rootView, idRecyclerView);
    }
    // Reached only through the break above, with id holding the recycler view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
