/*
 * Binds the top shipping method page layout and exposes its list container and its root layout.
 * bind requires the list container and casts the root; both inflate overloads route through it.
 * The root layout field and getRoot return the same CoordinatorLayout object, so either can be
 * used to reach the screen's top view.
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

public final class ShippingMethodPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idShippingMethodPageFragmentRecyclerView;

  @NonNull
  public final CoordinatorLayout idShippingMethodPageFragmentRootLayout;

  private ShippingMethodPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idShippingMethodPageFragmentRecyclerView,
      @NonNull CoordinatorLayout idShippingMethodPageFragmentRootLayout) {
    this.rootView = rootView;
    this.idShippingMethodPageFragmentRecyclerView = idShippingMethodPageFragmentRecyclerView;
    this.idShippingMethodPageFragmentRootLayout = idShippingMethodPageFragmentRootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens manually below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.shipping_method_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the list container is searched for. The root layout needs no lookup because it is the
      // inflated root view itself.
      id = R.id.id__shipping_method_page_fragment__recycler_view;
      LRVContainerNBHidden idShippingMethodPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The same reference is stored twice, in rootView and in this field, so a change made
      // through one is seen through the other.
      CoordinatorLayout idShippingMethodPageFragmentRootLayout = (CoordinatorLayout) rootView;

      return new ShippingMethodPageFragmentBinding((CoordinatorLayout) rootView,
          idShippingMethodPageFragmentRecyclerView, idShippingMethodPageFragmentRootLayout);
    }
    // id can only hold the recycler view id at this point, since it is the sole lookup that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
