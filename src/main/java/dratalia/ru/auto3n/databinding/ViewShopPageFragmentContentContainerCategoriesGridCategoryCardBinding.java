/*
 * Binds the view__shop_page_fragment__content_container__categories_grid__category_card layout, a
 * LinearLayout root holding an ImageView and a TextView. The inflate overloads build the view tree
 * and pass it to bind. bind searches the root's descendants for both children by id, then casts
 * the root and returns the binding. The root has no public field of its own, so getRoot is the
 * only way to reach it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewShopPageFragmentContentContainerCategoriesGridCategoryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is non-null in any binding that bind returns.
   */
  @NonNull
  public final ImageView idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon;

  @NonNull
  public final TextView idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName;

  private ViewShopPageFragmentContentContainerCategoriesGridCategoryCardBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon,
      @NonNull TextView idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName) {
    this.rootView = rootView;
    this.idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon = idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon;
    this.idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName = idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopPageFragmentContentContainerCategoriesGridCategoryCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopPageFragmentContentContainerCategoriesGridCategoryCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself is returned. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view__shop_page_fragment__content_container__categories_grid__category_card, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopPageFragmentContentContainerCategoriesGridCategoryCardBinding bind(
      @NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      // The icon is searched before the name, so when both are missing, the icon's id is reported.
      id = R.id.id__view__shop_page_fragment__content_container__categories_grid__category_card__icon;
      ImageView idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon == null) {
        break missingId;
      }

      id = R.id.id__view__shop_page_fragment__content_container__categories_grid__category_card__name;
      TextView idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName = ViewBindings.findChildViewById(rootView, id);
      if (idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after both lookups succeed. A wrong root type therefore
      // shows up as ClassCastException only when both children exist.
      return new ViewShopPageFragmentContentContainerCategoriesGridCategoryCardBinding(
          (LinearLayout) rootView, idViewShopPageFragmentContentContainerCategoriesGridCategoryCardIcon,
          idViewShopPageFragmentContentContainerCategoriesGridCategoryCardName);
    }
    // Reached only by a break. id still holds the child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
