/*
 * Holds typed references to the views of the view__shipping_method_self__item_v2 layout: a
 * RelativeLayout root, two LinearLayouts and four TextViews. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing view to bind. Both paths end in bind,
 * which looks up each child by id and builds an instance only if every lookup succeeds. All fields
 * are final and set once in the private constructor, so the references never change after
 * construction.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewShippingMethodSelfItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final TextView idShippingMethodSelfItemAddress;

  @NonNull
  public final TextView idShippingMethodSelfItemDelivery;

  @NonNull
  public final TextView idShippingMethodSelfItemPrice;

  @NonNull
  public final TextView idShippingMethodSelfItemType;

  /**
   * Refers to the root view itself, not to a child. bind assigns it from the cast rootView, so it
   * is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout idShippingMethodSelfItemV2;

  @NonNull
  public final LinearLayout ownOfficeDescription;

  private ViewShippingMethodSelfItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idLayout, @NonNull TextView idShippingMethodSelfItemAddress,
      @NonNull TextView idShippingMethodSelfItemDelivery,
      @NonNull TextView idShippingMethodSelfItemPrice,
      @NonNull TextView idShippingMethodSelfItemType,
      @NonNull RelativeLayout idShippingMethodSelfItemV2,
      @NonNull LinearLayout ownOfficeDescription) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.idShippingMethodSelfItemAddress = idShippingMethodSelfItemAddress;
    this.idShippingMethodSelfItemDelivery = idShippingMethodSelfItemDelivery;
    this.idShippingMethodSelfItemPrice = idShippingMethodSelfItemPrice;
    this.idShippingMethodSelfItemType = idShippingMethodSelfItemType;
    this.idShippingMethodSelfItemV2 = idShippingMethodSelfItemV2;
    this.ownOfficeDescription = ownOfficeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingMethodSelfItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout params from. The root
    // element's layout_* attributes are not applied, and the root stays detached until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingMethodSelfItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the inflated root rather than the
    // parent. A given parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.view__shipping_method_self__item_v2, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingMethodSelfItemV2Binding bind(@NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. id holds the id of the view just
    // looked up, so after a break it names the missing view. Example: if only the address TextView
    // is absent, id equals R.id.id__shipping_method_self__item_address when the break runs, and
    // that name is reported.
    missingId: {
      id = R.id.id_layout;
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_self__item_address;
      TextView idShippingMethodSelfItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodSelfItemAddress == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_self__item_delivery;
      TextView idShippingMethodSelfItemDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodSelfItemDelivery == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_self__item_price;
      TextView idShippingMethodSelfItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodSelfItemPrice == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_self__item_type;
      TextView idShippingMethodSelfItemType = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodSelfItemType == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself. The cast cannot yield null, so
      // this step never breaks out, and id keeps its previous value.
      RelativeLayout idShippingMethodSelfItemV2 = (RelativeLayout) rootView;

      id = R.id.ownOfficeDescription;
      LinearLayout ownOfficeDescription = ViewBindings.findChildViewById(rootView, id);
      if (ownOfficeDescription == null) {
        break missingId;
      }

      return new ViewShippingMethodSelfItemV2Binding((RelativeLayout) rootView, idLayout,
          idShippingMethodSelfItemAddress, idShippingMethodSelfItemDelivery,
          idShippingMethodSelfItemPrice, idShippingMethodSelfItemType, idShippingMethodSelfItemV2,
          ownOfficeDescription);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
