/*
 * Binds the shop scenario screen, a CoordinatorLayout root that also serves as the shop container
 * field and holds an OemSearchBinding section. bind checks for that section's id and hands the
 * found view to OemSearchBinding.bind for its own children. If the section is absent, bind raises
 * a NullPointerException naming the id.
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

public final class ShopScenarioFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout idShopContainer;

  @NonNull
  public final OemSearchBinding idShopPageFragmentOem;

  private ShopScenarioFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idShopContainer,
      @NonNull OemSearchBinding idShopPageFragmentOem) {
    this.rootView = rootView;
    this.idShopContainer = idShopContainer;
    this.idShopPageFragmentOem = idShopPageFragmentOem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_scenario_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopScenarioFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // idShopContainer and getRoot() are the same CoordinatorLayout; no lookup is made for it,
      // and a root of another type fails this cast first.
      CoordinatorLayout idShopContainer = (CoordinatorLayout) rootView;

      id = R.id.id__shop_page_fragment__oem;
      View idShopPageFragmentOem = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentOem == null) {
        break missingId;
      }
      // Failures inside the nested section surface from OemSearchBinding.bind, not from this
      // method's throw.
      OemSearchBinding binding_idShopPageFragmentOem = OemSearchBinding.bind(idShopPageFragmentOem);

      return new ShopScenarioFragmentBinding((CoordinatorLayout) rootView, idShopContainer,
          binding_idShopPageFragmentOem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
