/*
 * Wraps the orders list layout, whose CoordinatorLayout root holds a "no search results" TextView
 * and an LRVContainerNBHidden list, and exposes both as final fields. Each inflate overload
 * funnels into bind, and bind can also be called on a view already inflated from this layout. bind
 * looks up the text view first and then the list. The first ID it cannot resolve is reported in a
 * NullPointerException, so no field of a returned binding is null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class CabinetPageFragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView idCabinetPageFragmentOrdersNoSearchResults;

  @NonNull
  public final LRVContainerNBHidden idCabinetPageFragmentOrdersRecyclerview;

  private CabinetPageFragmentOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView idCabinetPageFragmentOrdersNoSearchResults,
      @NonNull LRVContainerNBHidden idCabinetPageFragmentOrdersRecyclerview) {
    this.rootView = rootView;
    this.idCabinetPageFragmentOrdersNoSearchResults = idCabinetPageFragmentOrdersNoSearchResults;
    this.idCabinetPageFragmentOrdersRecyclerview = idCabinetPageFragmentOrdersRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no container, so the root is built without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done manually below. Passing
    // true as well would add the root twice.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__orders, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentOrdersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.id__cabinet_page_fragment__orders__no_search_results;
      // Lookups stop at the first miss. If the text view is absent, the list is never searched and
      // the error names the text view's ID.
      TextView idCabinetPageFragmentOrdersNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersNoSearchResults == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__orders__recyclerview;
      LRVContainerNBHidden idCabinetPageFragmentOrdersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersRecyclerview == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-CoordinatorLayout root that
      // still has both IDs throws ClassCastException here.
      return new CabinetPageFragmentOrdersBinding((CoordinatorLayout) rootView,
          idCabinetPageFragmentOrdersNoSearchResults, idCabinetPageFragmentOrdersRecyclerview);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
