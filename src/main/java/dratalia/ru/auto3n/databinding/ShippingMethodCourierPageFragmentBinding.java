/*
 * Wraps the courier shipping page layout so callers can reach its widgets without their own
 * lookups. inflate turns the layout resource into a view tree and hands it to bind. bind finds the
 * continue button and the list container inside that tree and keeps them with the
 * CoordinatorLayout root. Both inflate overloads end in bind, so a layout missing either child
 * fails when the object is created, not when a widget is first used.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class ShippingMethodCourierPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button idShippingMethodCourierPageFragmentContinueButton;

  @NonNull
  public final LRVContainerNBHidden idShippingMethodCourierPageFragmentRecyclerView;

  private ShippingMethodCourierPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button idShippingMethodCourierPageFragmentContinueButton,
      @NonNull LRVContainerNBHidden idShippingMethodCourierPageFragmentRecyclerView) {
    this.rootView = rootView;
    this.idShippingMethodCourierPageFragmentContinueButton = idShippingMethodCourierPageFragmentContinueButton;
    this.idShippingMethodCourierPageFragmentRecyclerView = idShippingMethodCourierPageFragmentRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingMethodCourierPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingMethodCourierPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout parameters come from it; attaching is
    // done separately below. A true attachToParent with a null parent therefore fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.shipping_method_courier_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingMethodCourierPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that was
      // not found. For example, if the button exists but the list container does not, the second
      // assignment has run and the message names the recycler view id.
      id = R.id.id__shipping_method_courier_page_fragment__continue_button;
      Button idShippingMethodCourierPageFragmentContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodCourierPageFragmentContinueButton == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_courier_page_fragment__recycler_view;
      LRVContainerNBHidden idShippingMethodCourierPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodCourierPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view error.
      return new ShippingMethodCourierPageFragmentBinding((CoordinatorLayout) rootView,
          idShippingMethodCourierPageFragmentContinueButton,
          idShippingMethodCourierPageFragmentRecyclerView);
    }
    // Reached only through a break; the lookup order decides which id is reported when several
    // views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
