/*
 * Binds the delivery filter layout: a RelativeLayout root holding a cancel ImageButton, a header
 * TextView and an AppCompatEditText input, each exposed as a final field. Both inflate overloads
 * end in bind, which checks for the three children by id in that order. bind builds the binding
 * only when all three are present. A missing child causes a NullPointerException carrying its
 * resource name, so no field of a returned binding is ever null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentFiltersDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its resource id has no view__ segment, unlike the header and input ids, so bind looks it up
   * under that different name.
   */
  @NonNull
  public final ImageButton idProductListPageFragmentFiltersDeliveryCancelButton;

  @NonNull
  public final TextView idViewProductListPageFragmentFiltersDeliveryHeader;

  @NonNull
  public final AppCompatEditText idViewProductListPageFragmentFiltersDeliveryInput;

  private ViewProductListPageFragmentFiltersDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton idProductListPageFragmentFiltersDeliveryCancelButton,
      @NonNull TextView idViewProductListPageFragmentFiltersDeliveryHeader,
      @NonNull AppCompatEditText idViewProductListPageFragmentFiltersDeliveryInput) {
    this.rootView = rootView;
    this.idProductListPageFragmentFiltersDeliveryCancelButton = idProductListPageFragmentFiltersDeliveryCancelButton;
    this.idViewProductListPageFragmentFiltersDeliveryHeader = idViewProductListPageFragmentFiltersDeliveryHeader;
    this.idViewProductListPageFragmentFiltersDeliveryInput = idViewProductListPageFragmentFiltersDeliveryInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params go unresolved and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens through addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__filters__delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersDeliveryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // The checks run in the order cancel button, header, input, and the first absent one is
    // reported. For example, with the header and input both missing, the message names the header
    // id.
    missingId: {
      id = R.id.id__product_list_page_fragment__filters__delivery__cancel_button;
      ImageButton idProductListPageFragmentFiltersDeliveryCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersDeliveryCancelButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__delivery__header;
      TextView idViewProductListPageFragmentFiltersDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersDeliveryHeader == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__delivery_input;
      // The input is assigned as AppCompatEditText, so a view with this id of a plainer type fails
      // with ClassCastException rather than the missing-view exception.
      AppCompatEditText idViewProductListPageFragmentFiltersDeliveryInput = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersDeliveryInput == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, and that
      // happens only after all three lookups have passed.
      return new ViewProductListPageFragmentFiltersDeliveryBinding((RelativeLayout) rootView,
          idProductListPageFragmentFiltersDeliveryCancelButton,
          idViewProductListPageFragmentFiltersDeliveryHeader,
          idViewProductListPageFragmentFiltersDeliveryInput);
    }
    // This is reached only by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
