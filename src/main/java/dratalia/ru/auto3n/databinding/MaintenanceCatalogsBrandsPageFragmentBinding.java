/*
 * Binds maintenance_catalogs_brands_page_fragment, a CoordinatorLayout whose single required child
 * is an LRVContainerNBHidden found by id__recycler_view. inflate creates the tree and hands it to
 * bind. bind returns a binding only when that child exists, and throws otherwise.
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

public final class MaintenanceCatalogsBrandsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private MaintenanceCatalogsBrandsPageFragmentBinding(@NonNull CoordinatorLayout rootView,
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
  public static MaintenanceCatalogsBrandsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceCatalogsBrandsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params only, and the explicit addView
    // below does the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.maintenance_catalogs_brands_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceCatalogsBrandsPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs beneath the root, not on the root itself. A child with this id but of
      // another class causes ClassCastException on assignment rather than the missing-id error.
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, R.id.id__recycler_view);
      if (idRecyclerView == null) {
        id = R.id.id__recycler_view;
        break missingId;
      }
      // The CoordinatorLayout cast happens only after the child lookup succeeds, so a layout
      // missing the child reports the missing id before any type mismatch of the root.
      return new MaintenanceCatalogsBrandsPageFragmentBinding((CoordinatorLayout) rootView,
          idRecyclerView);
    }
    // Reached only when the single lookup failed, so the message always names id__recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
