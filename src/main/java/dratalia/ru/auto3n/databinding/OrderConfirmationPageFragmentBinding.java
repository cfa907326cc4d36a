/*
 * Wraps the order_confirmation_page_fragment layout, exposing its LRVContainerTwoBottomBars list
 * and its CoordinatorLayout root. Both inflate overloads delegate to bind. bind needs only one
 * child lookup, because the root layout field is the root view itself.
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

public final class OrderConfirmationPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerTwoBottomBars idOrderConfirmationPageFragmentRecyclerView;

  /**
   * Same object as rootView and as the value of getRoot, since bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout idOrderConfirmationPageFragmentRootLayout;

  private OrderConfirmationPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerTwoBottomBars idOrderConfirmationPageFragmentRecyclerView,
      @NonNull CoordinatorLayout idOrderConfirmationPageFragmentRootLayout) {
    this.rootView = rootView;
    this.idOrderConfirmationPageFragmentRecyclerView = idOrderConfirmationPageFragmentRecyclerView;
    this.idOrderConfirmationPageFragmentRootLayout = idOrderConfirmationPageFragmentRootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmationPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmationPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.order_confirmation_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmationPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup in bind, so the missing-view error can only ever name this recycler view
      // id.
      id = R.id.id__order_confirmation_page_fragment__recycler_view;
      LRVContainerTwoBottomBars idOrderConfirmationPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentRecyclerView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type that lacks the list reports
      // the missing list instead of a ClassCastException.
      CoordinatorLayout idOrderConfirmationPageFragmentRootLayout = (CoordinatorLayout) rootView;

      return new OrderConfirmationPageFragmentBinding((CoordinatorLayout) rootView,
          idOrderConfirmationPageFragmentRecyclerView, idOrderConfirmationPageFragmentRootLayout);
    }
    // Reached only when the recycler view lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
