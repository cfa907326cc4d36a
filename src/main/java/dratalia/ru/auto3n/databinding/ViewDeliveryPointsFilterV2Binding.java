/*
 * Binds a filter row whose root is a ConstraintLayout. Inflate builds the view tree and hands its
 * root to bind, which resolves seven child views by id, treats the root itself as filterButton,
 * and stores them all in one immutable holder. Lookups run in a fixed order inside a labelled
 * block. The first id that resolves to null breaks out, and its resource name goes into a
 * NullPointerException, so a binding only exists with every field present.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointsFilterV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton allToggle;

  @NonNull
  public final ConstraintLayout filterButton;

  @NonNull
  public final TextView idViewDeliveryPointsFilterV2Delivery;

  @NonNull
  public final ImageView idViewDeliveryPointsFilterV2Icon;

  @NonNull
  public final TextView idViewDeliveryPointsFilterV2Price;

  @NonNull
  public final ToggleButton idViewDeliveryPointsFilterV2ToggleBtn;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final LinearLayout textCont;

  private ViewDeliveryPointsFilterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton allToggle, @NonNull ConstraintLayout filterButton,
      @NonNull TextView idViewDeliveryPointsFilterV2Delivery, @NonNull ImageView idViewDeliveryPointsFilterV2Icon,
      @NonNull TextView idViewDeliveryPointsFilterV2Price,
      @NonNull ToggleButton idViewDeliveryPointsFilterV2ToggleBtn, @NonNull TextView textAll,
      @NonNull LinearLayout textCont) {
    this.rootView = rootView;
    this.allToggle = allToggle;
    this.filterButton = filterButton;
    this.idViewDeliveryPointsFilterV2Delivery = idViewDeliveryPointsFilterV2Delivery;
    this.idViewDeliveryPointsFilterV2Icon = idViewDeliveryPointsFilterV2Icon;
    this.idViewDeliveryPointsFilterV2Price = idViewDeliveryPointsFilterV2Price;
    this.idViewDeliveryPointsFilterV2ToggleBtn = idViewDeliveryPointsFilterV2ToggleBtn;
    this.textAll = textAll;
    this.textCont = textCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointsFilterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointsFilterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root rather than the parent,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view__delivery_points_filter_v2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition of
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointsFilterV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup attempted, so after a break it names the view that
    // was missing. For example, if allToggle is found but the delivery text is not, the message
    // carries that delivery id's resource name, and later ids are never checked.
    missingId: {
      id = R.id.allToggle;
      // findChildViewById searches below rootView and yields null when no view carries the id,
      // which is what triggers the break.
      ToggleButton allToggle = ViewBindings.findChildViewById(rootView, id);
      if (allToggle == null) {
        break missingId;
      }

      // filterButton is the root view itself, not a child; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout filterButton = (ConstraintLayout) rootView;

      id = R.id.id__view__delivery_points_filter_v2__delivery;
      TextView idViewDeliveryPointsFilterV2Delivery = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointsFilterV2Delivery == null) {
        break missingId;
      }

      id = R.id.id__view__delivery_points_filter_v2__icon;
      ImageView idViewDeliveryPointsFilterV2Icon = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointsFilterV2Icon == null) {
        break missingId;
      }

      id = R.id.id__view__delivery_points_filter_v2__price;
      TextView idViewDeliveryPointsFilterV2Price = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointsFilterV2Price == null) {
        break missingId;
      }

      id = R.id.id__view__delivery_points_filter_v2__toggle_btn;
      ToggleButton idViewDeliveryPointsFilterV2ToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointsFilterV2ToggleBtn == null) {
        break missingId;
      }

      id = R.id.textAll;
      TextView textAll = ViewBindings.findChildViewById(rootView, id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.textCont;
      LinearLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which upholds the @NonNull promise
      // on every public field.
      return new ViewDeliveryPointsFilterV2Binding((ConstraintLayout) rootView, allToggle,
          filterButton, idViewDeliveryPointsFilterV2Delivery, idViewDeliveryPointsFilterV2Icon,
          idViewDeliveryPointsFilterV2Price, idViewDeliveryPointsFilterV2ToggleBtn, textAll,
          textCont);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
