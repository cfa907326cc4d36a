/*
 * Binds the post department option page layout: one required list container inside a
 * CoordinatorLayout root. Either inflate overload builds the view tree and ends in bind. bind
 * finds the container, keeps it with the root, and throws if the layout does not contain it.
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

public final class ShippingMethodPostDepartmentOptionPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idShippingMethodPostDepartmentOptionPageFragmentRecyclerView;

  private ShippingMethodPostDepartmentOptionPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idShippingMethodPostDepartmentOptionPageFragmentRecyclerView) {
    this.rootView = rootView;
    this.idShippingMethodPostDepartmentOptionPageFragmentRecyclerView = idShippingMethodPostDepartmentOptionPageFragmentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodPostDepartmentOptionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached binding; the root has no parent-supplied layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodPostDepartmentOptionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately not left to the inflater but done just below, which makes a
    // non-null parent a precondition of attachToParent true.
    View root = inflater.inflate(R.layout.shipping_method_post_department_option_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodPostDepartmentOptionPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only child lookup, so when the break is taken id always equals this value.
      id = R.id.id__shipping_method_post_department_option_page_fragment__recycler_view;
      LRVContainerNBHidden idShippingMethodPostDepartmentOptionPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodPostDepartmentOptionPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new ShippingMethodPostDepartmentOptionPageFragmentBinding((CoordinatorLayout) rootView,
          idShippingMethodPostDepartmentOptionPageFragmentRecyclerView);
    }
    // The id is turned into its resource name so the message identifies the missing view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
