/*
 * Binds the product list page layout, whose CoordinatorLayout root has one LRVContainerNBHidden
 * beneath it that the binding exposes. inflate builds the tree and delegates to bind, which looks
 * that view up by ID. If the view is absent, bind fails with a NullPointerException naming the ID.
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

public final class ProductListPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idProductListPageFragmentRecyclerview;

  private ProductListPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idProductListPageFragmentRecyclerview) {
    this.rootView = rootView;
    this.idProductListPageFragmentRecyclerview = idProductListPageFragmentRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here. Attaching happens below
    // only on request and then needs a non-null parent. Attaching by hand means bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.product_list_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__product_list_page_fragment__recyclerview;
      LRVContainerNBHidden idProductListPageFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentRecyclerview == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root of another type surfaces as
      // ClassCastException only once the child was found.
      return new ProductListPageFragmentBinding((CoordinatorLayout) rootView,
          idProductListPageFragmentRecyclerview);
    }
    // With a single lookup, id can only name the recyclerview, so the message ends in
    // id/id__product_list_page_fragment__recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
