/*
 * Binds the vehicle_tech_info_cell layout and keeps typed references to its two text views and its
 * button, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child once, throws an exception at the first one that
 * is absent, and otherwise calls the private constructor. bind also works on a tree inflated
 * elsewhere, and every reference is final, fixed at construction.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class VehicleTechInfoCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributeName;

  @NonNull
  public final TextView attributeValue;

  @NonNull
  public final Button selectYear;

  private VehicleTechInfoCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attributeName, @NonNull TextView attributeValue,
      @NonNull Button selectYear) {
    this.rootView = rootView;
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
    this.selectYear = selectYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTechInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTechInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs. The parent only
    // supplies layout params and attaching happens below, so passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vehicle_tech_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTechInfoCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.attributeName;
      TextView attributeName = ViewBindings.findChildViewById(rootView, id);
      if (attributeName == null) {
        break missingId;
      }

      id = R.id.attributeValue;
      TextView attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

      id = R.id.select_year;
      Button selectYear = ViewBindings.findChildViewById(rootView, id);
      if (selectYear == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new VehicleTechInfoCellBinding((LinearLayout) rootView, attributeName, attributeValue,
          selectYear);
    }
    // Example: with both text views present but select_year absent, id still holds
    // R.id.select_year here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
