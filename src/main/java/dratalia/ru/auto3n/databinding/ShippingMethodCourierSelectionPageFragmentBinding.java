/*
 * Binds the courier selection page layout, whose only required child is the list container.
 * inflate builds the view tree and passes it to bind, which finds that child and stores it beside
 * the CoordinatorLayout root.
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

public final class ShippingMethodCourierSelectionPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private ShippingMethodCourierSelectionPageFragmentBinding(@NonNull CoordinatorLayout rootView,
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
  public static ShippingMethodCourierSelectionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // For callers that place the view themselves: no parent is given, so no parent-derived layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodCourierSelectionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached afterwards only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shipping_method_courier_selection_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodCourierSelectionPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses the plain id_recycler_view id rather than a page-prefixed one, so the
      // layout must declare exactly that id.
      id = R.id.id_recycler_view;
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // The cast runs only once the child is found, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-view message.
      return new ShippingMethodCourierSelectionPageFragmentBinding((CoordinatorLayout) rootView,
          idRecyclerView);
    }
    // Only the break leads here, with id still set to the recycler view id, so the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
