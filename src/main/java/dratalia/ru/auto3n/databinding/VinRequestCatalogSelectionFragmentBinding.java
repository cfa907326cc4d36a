/*
 * Binds the vin_request_catalog_selection_fragment layout: a CoordinatorLayout root with a
 * required ButtonWithProgress and an LRVContainerTwoBottomBars list. Either inflate overload
 * builds the tree and passes it to bind. bind checks both children in turn and returns a binding
 * only when each is present; otherwise it throws a NullPointerException with the name of the
 * missing one.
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
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class VinRequestCatalogSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWithProgress idActionButton;

  @NonNull
  public final LRVContainerTwoBottomBars idRecyclerView;

  private VinRequestCatalogSelectionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWithProgress idActionButton,
      @NonNull LRVContainerTwoBottomBars idRecyclerView) {
    this.rootView = rootView;
    this.idActionButton = idActionButton;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinRequestCatalogSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinRequestCatalogSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the layout's own
    // root, which bind casts to CoordinatorLayout. With true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.vin_request_catalog_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinRequestCatalogSelectionFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.id_action_button;
      ButtonWithProgress idActionButton = ViewBindings.findChildViewById(rootView, id);
      if (idActionButton == null) {
        break missingId;
      }

      // Reached only when the action button was found. If both children are missing, the error
      // names id_action_button, because the search stops at the first gap.
      id = R.id.id_recycler_view;
      LRVContainerTwoBottomBars idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new VinRequestCatalogSelectionFragmentBinding((CoordinatorLayout) rootView,
          idActionButton, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
