/*
 * Binds the post delivery option page layout, which holds one required list container under a
 * CoordinatorLayout root. inflate creates the views and calls bind. bind locates the container,
 * stores it with the root, and fails right away if the layout lacks it.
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

public final class ShippingMethodPostDeliveryOptionPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idShippingMethodPostDeliveryOptionPageFragmentRecyclerView;

  private ShippingMethodPostDeliveryOptionPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idShippingMethodPostDeliveryOptionPageFragmentRecyclerView) {
    this.rootView = rootView;
    this.idShippingMethodPostDeliveryOptionPageFragmentRecyclerView = idShippingMethodPostDeliveryOptionPageFragmentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodPostDeliveryOptionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodPostDeliveryOptionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, so a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.shipping_method_post_delivery_option_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodPostDeliveryOptionPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container id is prefixed with this page's name, so renaming it in the layout breaks
      // this lookup.
      id = R.id.id__shipping_method_post_delivery_option_page_fragment__recycler_view;
      LRVContainerNBHidden idShippingMethodPostDeliveryOptionPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodPostDeliveryOptionPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The root cast follows the child check, so a root of the wrong type raises
      // ClassCastException instead of the missing-view exception.
      return new ShippingMethodPostDeliveryOptionPageFragmentBinding((CoordinatorLayout) rootView,
          idShippingMethodPostDeliveryOptionPageFragmentRecyclerView);
    }
    // The resource name is looked up from the root's resources only on failure, and is appended to
    // the message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
