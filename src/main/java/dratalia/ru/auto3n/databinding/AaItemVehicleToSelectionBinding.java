/*
 * Holds typed references to the views of the aa_item_vehicle_to_selection layout: a CardView root
 * with text fields, an icon in its own card, a name block and a RadioButton. bind checks seven
 * child ids in a fixed order: code, garageFlag, icon, iconBlock, name, nameBlock, selection. It
 * returns the holder only if all are found; the first miss ends the walk and throws. inflate
 * creates the tree and then runs the same bind. The root is exposed both through getRoot and
 * through the field vehicle.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemVehicleToSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView garageFlag;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView iconBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameBlock;

  @NonNull
  public final RadioButton selection;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final CardView vehicle;

  /**
   * Private, so instances come only from bind, which supplies each argument after finding it.
   */
  private AaItemVehicleToSelectionBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull TextView garageFlag, @NonNull ImageView icon, @NonNull CardView iconBlock,
      @NonNull TextView name, @NonNull LinearLayout nameBlock, @NonNull RadioButton selection,
      @NonNull CardView vehicle) {
    this.rootView = rootView;
    this.code = code;
    this.garageFlag = garageFlag;
    this.icon = icon;
    this.iconBlock = iconBlock;
    this.name = name;
    this.nameBlock = nameBlock;
    this.selection = selection;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemVehicleToSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemVehicleToSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_item_vehicle_to_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemVehicleToSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and id is set before each one. A layout missing both icon
    // and name therefore reports icon, the earlier of the two.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.garageFlag;
      TextView garageFlag = ViewBindings.findChildViewById(rootView, id);
      if (garageFlag == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBlock;
      // The view under this id must be a CardView; a different view type fails with
      // ClassCastException when it is assigned.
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

      id = R.id.selection;
      RadioButton selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // Taken from the root itself, so this step needs no check and cannot reach the error path.
      CardView vehicle = (CardView) rootView;

      return new AaItemVehicleToSelectionBinding((CardView) rootView, code, garageFlag, icon,
          iconBlock, name, nameBlock, selection, vehicle);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
