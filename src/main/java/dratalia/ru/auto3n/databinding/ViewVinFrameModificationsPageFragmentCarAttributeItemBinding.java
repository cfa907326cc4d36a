/*
 * Holds typed references to the views of one car-attribute row: a FrameLayout root, a plain spacer
 * view, and two text views for a parameter name and its value. Both inflate overloads end in bind,
 * and so does a caller that passes a root it inflated itself. bind looks up every child by id
 * before it calls the private constructor. A binding therefore exists only when all three children
 * were found, so its public fields can be used without null checks.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameModificationsPageFragmentCarAttributeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View idBottomMarginView;

  @NonNull
  public final TextView idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName;

  @NonNull
  public final TextView idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue;

  private ViewVinFrameModificationsPageFragmentCarAttributeItemBinding(
      @NonNull FrameLayout rootView, @NonNull View idBottomMarginView,
      @NonNull TextView idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName,
      @NonNull TextView idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue) {
    this.rootView = rootView;
    this.idBottomMarginView = idBottomMarginView;
    this.idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName = idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName;
    this.idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue = idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarAttributeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarAttributeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind needs that root. A given parent still supplies layout parameters. When
    // attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarAttributeItemBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The lookups run in a fixed order: spacer, then name, then value. If several views are
      // missing, the exception names the first of them.
      id = R.id.id__bottom_margin_view;
      View idBottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idBottomMarginView == null) {
        break missingId;
      }

      id = R.id.id__view__vin_frame_modifications_page_fragment__car_attribute_item__parameter_name;
      TextView idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName = ViewBindings.findChildViewById(rootView, id);
      if (idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName == null) {
        break missingId;
      }

      id = R.id.id__view__vin_frame_modifications_page_fragment__car_attribute_item__parameter_value;
      TextView idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new ViewVinFrameModificationsPageFragmentCarAttributeItemBinding((FrameLayout) rootView,
          idBottomMarginView, idViewVinFrameModificationsPageFragmentCarAttributeItemParameterName,
          idViewVinFrameModificationsPageFragmentCarAttributeItemParameterValue);
    }
    // This point is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns that number into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
