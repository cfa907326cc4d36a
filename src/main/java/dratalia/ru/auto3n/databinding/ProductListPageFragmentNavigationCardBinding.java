/*
 * Binds the product list navigation card, a CardView root with back, search and filter image
 * buttons plus title and count text views beneath it. Both inflate overloads pass the root to
 * bind, which looks up the five views by ID in order. At the first one not found, it throws a
 * NullPointerException naming it. The private constructor runs only after every lookup succeeded,
 * so all exposed fields are non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ProductListPageFragmentNavigationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound from R.id.filterIc, the one ID in this layout without the
   * id__product_list_page_fragment__ prefix.
   */
  @NonNull
  public final ImageButton filterIc;

  @NonNull
  public final ImageButton idProductListPageFragmentBackButton;

  @NonNull
  public final TextView idProductListPageFragmentCountTitle;

  @NonNull
  public final ImageButton idProductListPageFragmentSearchButton;

  @NonNull
  public final TextView idProductListPageFragmentTitle;

  private ProductListPageFragmentNavigationCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton filterIc, @NonNull ImageButton idProductListPageFragmentBackButton,
      @NonNull TextView idProductListPageFragmentCountTitle,
      @NonNull ImageButton idProductListPageFragmentSearchButton,
      @NonNull TextView idProductListPageFragmentTitle) {
    this.rootView = rootView;
    this.filterIc = filterIc;
    this.idProductListPageFragmentBackButton = idProductListPageFragmentBackButton;
    this.idProductListPageFragmentCountTitle = idProductListPageFragmentCountTitle;
    this.idProductListPageFragmentSearchButton = idProductListPageFragmentSearchButton;
    this.idProductListPageFragmentTitle = idProductListPageFragmentTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListPageFragmentNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the card is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListPageFragmentNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. When attachToParent is true the card is added below
    // with addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_list_page_fragment__navigation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListPageFragmentNavigationCardBinding bind(@NonNull View rootView) {
    // Lookup order is filterIc, back button, count title, search button, title, and id holds
    // whichever ran last. So with both the search button and the title missing, the error names
    // only the search button.
    int id;
    missingId: {
      id = R.id.filterIc;
      ImageButton filterIc = ViewBindings.findChildViewById(rootView, id);
      if (filterIc == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__back_button;
      ImageButton idProductListPageFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__count_title;
      TextView idProductListPageFragmentCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentCountTitle == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__search_button;
      ImageButton idProductListPageFragmentSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentSearchButton == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__title;
      TextView idProductListPageFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentTitle == null) {
        break missingId;
      }

      // The CardView cast runs after the lookups, so a root of another type throws
      // ClassCastException only when all five children exist.
      return new ProductListPageFragmentNavigationCardBinding((CardView) rootView, filterIc,
          idProductListPageFragmentBackButton, idProductListPageFragmentCountTitle,
          idProductListPageFragmentSearchButton, idProductListPageFragmentTitle);
    }
    // The message joins the fixed prefix with the resource name, for example ending in id/filterIc
    // when the filter button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
