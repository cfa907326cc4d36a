/*
 * Binds the product list filters button layout: a CardView root holding an applied-filters
 * TextView, a cancel ImageButton, a filtered-state LinearLayout, a filtered title TextView, a more
 * Button and a title TextView. The root is exposed both through getRoot and as a public field.
 * inflate produces the tree and passes it to bind, which resolves the six children by id in a
 * fixed order. bind then either builds the binding or throws, naming the first id not found. All
 * fields are final and set only in the private constructor, so each binding describes one view
 * tree for its whole life.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentFiltersButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView; bind uses the one root for both.
   */
  @NonNull
  public final CardView idItemProductListFiltersButton;

  @NonNull
  public final TextView idItemProductListFiltersButtonAppliedFilters;

  @NonNull
  public final ImageButton idItemProductListFiltersButtonCancelButton;

  @NonNull
  public final LinearLayout idItemProductListFiltersButtonFilteredStateLayout;

  @NonNull
  public final TextView idItemProductListFiltersButtonFilteredTitle;

  @NonNull
  public final Button idItemProductListFiltersButtonMoreButton;

  @NonNull
  public final TextView idItemProductListFiltersButtonTitle;

  private ViewProductListPageFragmentFiltersButtonBinding(@NonNull CardView rootView,
      @NonNull CardView idItemProductListFiltersButton,
      @NonNull TextView idItemProductListFiltersButtonAppliedFilters,
      @NonNull ImageButton idItemProductListFiltersButtonCancelButton,
      @NonNull LinearLayout idItemProductListFiltersButtonFilteredStateLayout,
      @NonNull TextView idItemProductListFiltersButtonFilteredTitle,
      @NonNull Button idItemProductListFiltersButtonMoreButton,
      @NonNull TextView idItemProductListFiltersButtonTitle) {
    this.rootView = rootView;
    this.idItemProductListFiltersButton = idItemProductListFiltersButton;
    this.idItemProductListFiltersButtonAppliedFilters = idItemProductListFiltersButtonAppliedFilters;
    this.idItemProductListFiltersButtonCancelButton = idItemProductListFiltersButtonCancelButton;
    this.idItemProductListFiltersButtonFilteredStateLayout = idItemProductListFiltersButtonFilteredStateLayout;
    this.idItemProductListFiltersButtonFilteredTitle = idItemProductListFiltersButtonFilteredTitle;
    this.idItemProductListFiltersButtonMoreButton = idItemProductListFiltersButtonMoreButton;
    this.idItemProductListFiltersButtonTitle = idItemProductListFiltersButtonTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__filters_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersButtonBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root of another type fails with ClassCastException
    // rather than the missing-view exception.
    CardView idItemProductListFiltersButton = (CardView) rootView;

    // On a missing view, id holds that view's resource id.
    int id;
    // The lookups run in the order below and stop at the first absent view. For example, if the
    // cancel and more buttons are both missing, id is left at the cancel button's id, and only
    // that one is reported.
    missingId: {
      id = R.id.id_item_product_list_filters_button_applied_filters;
      // Each lookup searches the views under rootView by resource id. A view found with the right
      // id but the wrong widget type fails with ClassCastException on assignment, not with the
      // missing-view exception.
      TextView idItemProductListFiltersButtonAppliedFilters = ViewBindings.findChildViewById(rootView, id);
      if (idItemProductListFiltersButtonAppliedFilters == null) {
        break missingId;
      }

      id = R.id.id_item_product_list_filters_button_cancel_button;
      ImageButton idItemProductListFiltersButtonCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idItemProductListFiltersButtonCancelButton == null) {
        break missingId;
      }

      id = R.id.id_item_product_list_filters_button__filtered_state_layout;
      LinearLayout idItemProductListFiltersButtonFilteredStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (idItemProductListFiltersButtonFilteredStateLayout == null) {
        break missingId;
      }

      id = R.id.id_item_product_list_filters_button__filtered_title;
      TextView idItemProductListFiltersButtonFilteredTitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemProductListFiltersButtonFilteredTitle == null) {
        break missingId;
      }

      id = R.id.id_item_product_list_filters_button_more_button;
      Button idItemProductListFiltersButtonMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (idItemProductListFiltersButtonMoreButton == null) {
        break missingId;
      }

      id = R.id.id_item_product_list_filters_button__title;
      TextView idItemProductListFiltersButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemProductListFiltersButtonTitle == null) {
        break missingId;
      }

      // All six children were found. rootView is cast again for the private root field, giving the
      // same object as the public CardView field.
      return new ViewProductListPageFragmentFiltersButtonBinding((CardView) rootView,
          idItemProductListFiltersButton, idItemProductListFiltersButtonAppliedFilters,
          idItemProductListFiltersButtonCancelButton, idItemProductListFiltersButtonFilteredStateLayout,
          idItemProductListFiltersButtonFilteredTitle, idItemProductListFiltersButtonMoreButton,
          idItemProductListFiltersButtonTitle);
    }
    // This is reached only by break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
