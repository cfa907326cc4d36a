/*
 * Binds a CoordinatorLayout-rooted page layout that must contain one child of type
 * LRVContainerTwoBottomBars. inflate reads the layout, adds it to a parent only on request, and
 * passes it to bind. bind finds that single child by id and returns the holder. If the child is
 * absent, binding aborts with a NullPointerException naming the id.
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
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class ShippingMethodCourierAddressPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the only child this binding checks. The rest of the layout's contents are not
   * validated.
   */
  @NonNull
  public final LRVContainerTwoBottomBars idShippingMethodCourierPageFragmentRecyclerView;

  private ShippingMethodCourierAddressPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerTwoBottomBars idShippingMethodCourierPageFragmentRecyclerView) {
    this.rootView = rootView;
    this.idShippingMethodCourierPageFragmentRecyclerView = idShippingMethodCourierPageFragmentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodCourierAddressPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root and cope with it having no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodCourierAddressPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.shipping_method_courier_address_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodCourierAddressPageFragmentBinding bind(@NonNull View rootView) {
    // id stays set to the single lookup id, which is what the error path reports when that child
    // is missing.
    int id;
    missingId: {
      id = R.id.id__shipping_method_courier_page_fragment__recycler_view;
      // findChildViewById searches below the root and returns null when the id is absent. The
      // result is assigned straight to the declared view type.
      LRVContainerTwoBottomBars idShippingMethodCourierPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodCourierPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after the child is found, so a missing child is
      // reported before a wrong root type.
      return new ShippingMethodCourierAddressPageFragmentBinding((CoordinatorLayout) rootView,
          idShippingMethodCourierPageFragmentRecyclerView);
    }
    // The resource name of the missing id is built into the message, so the failure points to the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
