/*
 * Binds the products page, whose root is a CoordinatorLayout, to typed fields. inflate builds the
 * tree from R.layout.page_products and passes the root to bind. bind resolves nine children in a
 * fixed order: three plain views and six included layouts. Each included layout is wrapped in its
 * own nested binding, so callers reach its inner views through that binding rather than through
 * this class. A missing child anywhere, including one inside an included layout, stops binding
 * with an exception instead of yielding a partial binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageProductsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView container;

  /**
   * Holds the nested binding for an included layout, not the included root view itself; its
   * getRoot gives that view.
   */
  @NonNull
  public final LayoutNoFilteredPositionsBinding layoutNoPositions;

  @NonNull
  public final LayoutNoProductsBinding layoutNoProducts;

  @NonNull
  public final LayoutNoPromotionsBinding layoutNoPromotions;

  @NonNull
  public final LayoutSomethingWrongBinding layoutSomethingWrongBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootOfProducts;

  @NonNull
  public final Toolbar03Binding toolbar;

  @NonNull
  public final LayoutVehicleChangerBinding vehicleChanger;

  private PageProductsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView container, @NonNull LayoutNoFilteredPositionsBinding layoutNoPositions,
      @NonNull LayoutNoProductsBinding layoutNoProducts,
      @NonNull LayoutNoPromotionsBinding layoutNoPromotions,
      @NonNull LayoutSomethingWrongBinding layoutSomethingWrongBlock,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootOfProducts,
      @NonNull Toolbar03Binding toolbar, @NonNull LayoutVehicleChangerBinding vehicleChanger) {
    this.rootView = rootView;
    this.container = container;
    this.layoutNoPositions = layoutNoPositions;
    this.layoutNoProducts = layoutNoProducts;
    this.layoutNoPromotions = layoutNoPromotions;
    this.layoutSomethingWrongBlock = layoutSomethingWrongBlock;
    this.progress = progress;
    this.rootOfProducts = rootOfProducts;
    this.toolbar = toolbar;
    this.vehicleChanger = vehicleChanger;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root's layout params come from the parent while adding it
    // stays under this method's control.
    View root = inflater.inflate(R.layout.page_products, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order the fields are declared, and the id variable always holds the id of
    // the lookup that just failed.
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutNoPositions;
      // Included layouts are fetched as plain View, because their concrete type is fixed by the
      // included layout and checked by that layout's own bind.
      View layoutNoPositions = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPositions == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If this included layout lacks one of its
      // own views, that exception surfaces first, even when a later top-level view such as
      // progress is also missing.
      LayoutNoFilteredPositionsBinding binding_layoutNoPositions = LayoutNoFilteredPositionsBinding.bind(layoutNoPositions);

      id = R.id.layoutNoProducts;
      View layoutNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoProducts == null) {
        break missingId;
      }
      LayoutNoProductsBinding binding_layoutNoProducts = LayoutNoProductsBinding.bind(layoutNoProducts);

      id = R.id.layoutNoPromotions;
      View layoutNoPromotions = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPromotions == null) {
        break missingId;
      }
      LayoutNoPromotionsBinding binding_layoutNoPromotions = LayoutNoPromotionsBinding.bind(layoutNoPromotions);

      id = R.id.layoutSomethingWrongBlock;
      View layoutSomethingWrongBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSomethingWrongBlock == null) {
        break missingId;
      }
      LayoutSomethingWrongBinding binding_layoutSomethingWrongBlock = LayoutSomethingWrongBinding.bind(layoutSomethingWrongBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rootOfProducts;
      ConstraintLayout rootOfProducts = ViewBindings.findChildViewById(rootView, id);
      if (rootOfProducts == null) {
        break missingId;
      }

      // Here the toolbar id belongs to an included layout, so the found view is handed to
      // Toolbar03Binding instead of being stored directly.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar03Binding binding_toolbar = Toolbar03Binding.bind(toolbar);

      id = R.id.vehicleChanger;
      View vehicleChanger = ViewBindings.findChildViewById(rootView, id);
      if (vehicleChanger == null) {
        break missingId;
      }
      LayoutVehicleChangerBinding binding_vehicleChanger = LayoutVehicleChangerBinding.bind(vehicleChanger);

      // The cast throws ClassCastException if the bound root is not a CoordinatorLayout.
      return new PageProductsBinding((CoordinatorLayout) rootView, container,
          binding_layoutNoPositions, binding_layoutNoProducts, binding_layoutNoPromotions,
          binding_layoutSomethingWrongBlock, progress, rootOfProducts, binding_toolbar,
          binding_vehicleChanger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing vehicle changer gives a message ending in the
    // package:id/vehicleChanger resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
