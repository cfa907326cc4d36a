/*
 * Binds the post parcel types info page layout, which has a single required list container under a
 * CoordinatorLayout root. inflate creates the views and delegates to bind. bind looks up the
 * container and stores it next to the root, failing at creation time if it is absent.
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

public final class ShippingMethodPostParcelTypesInfoPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView;

  private ShippingMethodPostParcelTypesInfoPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView) {
    this.rootView = rootView;
    this.idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView = idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodPostParcelTypesInfoPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless variant: the inflated root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodPostParcelTypesInfoPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; the parent only shapes its layout
    // parameters. It is attached below only if requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.shipping_method_post_parcel_types_info_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodPostParcelTypesInfoPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container must carry this page-specific id; a view with a different id is not found
      // and leads to the exception below.
      id = R.id.id__shipping_method_post_parcel_types_info_page_fragment__recycler_view;
      LRVContainerNBHidden idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of the wrong type produces
      // ClassCastException rather than the missing-view error.
      return new ShippingMethodPostParcelTypesInfoPageFragmentBinding((CoordinatorLayout) rootView,
          idShippingMethodPostParcelTypesInfoPageFragmentRecyclerView);
    }
    // The break leaves id set to the container id, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
