/*
 * Wraps the card_adapter_filter_vehicle_code_active layout, a ConstraintLayout root with eight
 * required descendants, and exposes each one as a typed final field. Both inflate methods end in
 * bind. bind looks up every descendant by ID and builds the instance through the private
 * constructor. The fields and root are final and never change after that, so one instance can stay
 * with its inflated view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterFilterVehicleCodeActiveBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and kept private so the public fields cover only the
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView iconBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameBlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView vehicle;

  private CardAdapterFilterVehicleCodeActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clear, @NonNull TextView code, @NonNull ImageView icon,
      @NonNull CardView iconBlock, @NonNull TextView name, @NonNull LinearLayout nameBlock,
      @NonNull TextView title, @NonNull CardView vehicle) {
    this.rootView = rootView;
    this.clear = clear;
    this.code = code;
    this.icon = icon;
    this.iconBlock = iconBlock;
    this.name = name;
    this.nameBlock = nameBlock;
    this.title = title;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterFilterVehicleCodeActiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build layout
    // params from; use the three-argument form when the view will sit in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterFilterVehicleCodeActiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent
    // instead of the layout root; the parent still supplies layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.card_adapter_filter_vehicle_code_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterFilterVehicleCodeActiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first child not found, and later children are not searched.
    missingId: {
      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBlock;
      CardView iconBlock = ViewBindings.findChildViewById(rootView, id);
      if (iconBlock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameBlock;
      LinearLayout nameBlock = ViewBindings.findChildViewById(rootView, id);
      if (nameBlock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicle;
      CardView vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CardAdapterFilterVehicleCodeActiveBinding((ConstraintLayout) rootView, clear, code,
          icon, iconBlock, name, nameBlock, title, vehicle);
    }
    // Turns the numeric ID into its full resource name, so a layout lacking the code view produces
    // a message naming R.id.code rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
