/*
 * Binds the categories grid section: a RecyclerView for the categories and a button leading to all
 * categories, inside a LinearLayout root. bind finds the two children by id and reuses the root as
 * the card field. It throws a NullPointerException with the resource name of whichever child is
 * missing first.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ShopPageFragmentContentContainerCategoriesGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesGrid;

  /**
   * Holds the same LinearLayout object as getRoot(), because bind assigns the root to it instead
   * of searching for a child.
   */
  @NonNull
  public final LinearLayout idShopPageFragmentContentContainerCategoriesGridCard;

  @NonNull
  public final Button toAllCategoriesButton;

  private ShopPageFragmentContentContainerCategoriesGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesGrid,
      @NonNull LinearLayout idShopPageFragmentContentContainerCategoriesGridCard,
      @NonNull Button toAllCategoriesButton) {
    this.rootView = rootView;
    this.categoriesGrid = categoriesGrid;
    this.idShopPageFragmentContentContainerCategoriesGridCard = idShopPageFragmentContentContainerCategoriesGridCard;
    this.toAllCategoriesButton = toAllCategoriesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentContentContainerCategoriesGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentContentContainerCategoriesGridBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_page_fragment__content_container__categories_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentContentContainerCategoriesGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.categoriesGrid is a different id from R.id.categories_grid, which the outer content
      // binding uses to find this section's root, so the two lookups do not collide.
      id = R.id.categoriesGrid;
      RecyclerView categoriesGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoriesGrid == null) {
        break missingId;
      }

      // This cast runs before the button lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the button is also missing.
      LinearLayout idShopPageFragmentContentContainerCategoriesGridCard = (LinearLayout) rootView;

      id = R.id.to_all_categories_button;
      Button toAllCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (toAllCategoriesButton == null) {
        break missingId;
      }

      return new ShopPageFragmentContentContainerCategoriesGridBinding((LinearLayout) rootView,
          categoriesGrid, idShopPageFragmentContentContainerCategoriesGridCard,
          toAllCategoriesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
