/*
 * Binds the attribute choice layout of the product list filters: a RelativeLayout root with a
 * title, a RecyclerView, a button layout and cancel and save buttons beneath it. Both inflate
 * overloads produce the root and pass it to bind, which resolves the five views in a fixed order
 * and stops at the first one missing. On success the private constructor stores the root and the
 * views. On failure a NullPointerException names the ID that was not found. The binding only keeps
 * references and configures nothing, so adapters and listeners are left to whoever holds the
 * exposed fields.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ProductListPageFragmentFiltersAttributeChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idProductListPageFragmentFiltersAttributeChoiceButtonLayout;

  @NonNull
  public final Button idProductListPageFragmentFiltersAttributeChoiceCancelButton;

  /**
   * The binding sets nothing on this list; any adapter it needs must be attached through this
   * field.
   */
  @NonNull
  public final RecyclerView idProductListPageFragmentFiltersAttributeChoiceRecyclerview;

  @NonNull
  public final Button idProductListPageFragmentFiltersAttributeChoiceSaveButton;

  @NonNull
  public final TextView idProductListPageFragmentFiltersAttributeChoiceTitle;

  private ProductListPageFragmentFiltersAttributeChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idProductListPageFragmentFiltersAttributeChoiceButtonLayout,
      @NonNull Button idProductListPageFragmentFiltersAttributeChoiceCancelButton,
      @NonNull RecyclerView idProductListPageFragmentFiltersAttributeChoiceRecyclerview,
      @NonNull Button idProductListPageFragmentFiltersAttributeChoiceSaveButton,
      @NonNull TextView idProductListPageFragmentFiltersAttributeChoiceTitle) {
    this.rootView = rootView;
    this.idProductListPageFragmentFiltersAttributeChoiceButtonLayout = idProductListPageFragmentFiltersAttributeChoiceButtonLayout;
    this.idProductListPageFragmentFiltersAttributeChoiceCancelButton = idProductListPageFragmentFiltersAttributeChoiceCancelButton;
    this.idProductListPageFragmentFiltersAttributeChoiceRecyclerview = idProductListPageFragmentFiltersAttributeChoiceRecyclerview;
    this.idProductListPageFragmentFiltersAttributeChoiceSaveButton = idProductListPageFragmentFiltersAttributeChoiceSaveButton;
    this.idProductListPageFragmentFiltersAttributeChoiceTitle = idProductListPageFragmentFiltersAttributeChoiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ProductListPageFragmentFiltersAttributeChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListPageFragmentFiltersAttributeChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is applied afterwards with addView,
    // which needs a non-null parent when attachToParent is true. This keeps the value passed to
    // bind the inflated root rather than the parent, which inflating with attachment would return.
    View root = inflater.inflate(R.layout.product_list_page_fragment__filters__attribute_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListPageFragmentFiltersAttributeChoiceBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so a break leaves id set to the view that failed.
    // For example, if the button layout is found but the cancel button is missing, id holds the
    // cancel button's ID and the remaining three lookups never run.
    int id;
    missingId: {
      id = R.id.id__product_list_page_fragment__filters__attribute_choice__button_layout;
      LinearLayout idProductListPageFragmentFiltersAttributeChoiceButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersAttributeChoiceButtonLayout == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__attribute_choice__cancel_button;
      Button idProductListPageFragmentFiltersAttributeChoiceCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersAttributeChoiceCancelButton == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__attribute_choice__recyclerview;
      RecyclerView idProductListPageFragmentFiltersAttributeChoiceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersAttributeChoiceRecyclerview == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__attribute_choice__save_button;
      Button idProductListPageFragmentFiltersAttributeChoiceSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersAttributeChoiceSaveButton == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__attribute_choice__title;
      TextView idProductListPageFragmentFiltersAttributeChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersAttributeChoiceTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that is not a RelativeLayout
      // throws ClassCastException at this point rather than earlier.
      return new ProductListPageFragmentFiltersAttributeChoiceBinding((RelativeLayout) rootView,
          idProductListPageFragmentFiltersAttributeChoiceButtonLayout,
          idProductListPageFragmentFiltersAttributeChoiceCancelButton,
          idProductListPageFragmentFiltersAttributeChoiceRecyclerview,
          idProductListPageFragmentFiltersAttributeChoiceSaveButton,
          idProductListPageFragmentFiltersAttributeChoiceTitle);
    }
    // Builds the message from the resource name rather than the raw integer. For example, when
    // only the save button is absent, the message ends in
    // id/id__product_list_page_fragment__filters__attribute_choice__save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
