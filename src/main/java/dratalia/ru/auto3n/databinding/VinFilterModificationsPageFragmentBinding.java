/*
 * Holds the inflated vin_filter_modifications_page_fragment layout: its FrameLayout root and one
 * child of the app's LRVContainerNBHidden view type. inflate builds the tree and defers to bind.
 * bind resolves that child by id and fails with a NullPointerException naming the id if it is
 * absent, so a returned binding never holds a null view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class VinFilterModificationsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.id_recycler_view, the same id the garage and VIN number bindings resolve as a
   * RecyclerView; here the lookup is typed as LRVContainerNBHidden.
   */
  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private VinFilterModificationsPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerNBHidden idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFilterModificationsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFilterModificationsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_filter_modifications_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFilterModificationsPageFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.id_recycler_view;
      // The lookup's result type is inferred from this declaration, so a view of another class
      // under that id fails with ClassCastException rather than returning null.
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new VinFilterModificationsPageFragmentBinding((FrameLayout) rootView, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
