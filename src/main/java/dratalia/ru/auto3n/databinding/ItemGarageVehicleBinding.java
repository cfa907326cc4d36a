/*
 * Wraps one inflated garage vehicle row so callers reach its divider, image, image card and three
 * text views through typed fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind looks up each required child in a fixed order, stops at the first absent one and throws;
 * otherwise it builds the immutable holder. The root layout is exposed twice, through getRoot and
 * through the garageListItemRoot field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemGarageVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View garageListItemDivider;

  @NonNull
  public final ImageView garageListItemImage;

  @NonNull
  public final CardView garageListItemImageCardView;

  @NonNull
  public final TextView garageListItemMmm;

  @NonNull
  public final TextView garageListItemName;

  @NonNull
  public final TextView garageListItemRegCode;

  /**
   * Not looked up by id: bind casts the bound view itself, so this is the ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout garageListItemRoot;

  private ItemGarageVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View garageListItemDivider, @NonNull ImageView garageListItemImage,
      @NonNull CardView garageListItemImageCardView, @NonNull TextView garageListItemMmm,
      @NonNull TextView garageListItemName, @NonNull TextView garageListItemRegCode,
      @NonNull ConstraintLayout garageListItemRoot) {
    this.rootView = rootView;
    this.garageListItemDivider = garageListItemDivider;
    this.garageListItemImage = garageListItemImage;
    this.garageListItemImageCardView = garageListItemImageCardView;
    this.garageListItemMmm = garageListItemMmm;
    this.garageListItemName = garageListItemName;
    this.garageListItemRegCode = garageListItemRegCode;
    this.garageListItemRoot = garageListItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarageVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarageVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for that
    // parent without attaching it. Attaching is done by hand below, only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_garage_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarageVehicleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on break, id names the view that was just
      // found missing. For example, with both divider and name absent, the checks stop at divider
      // and the message names divider.
      id = R.id.garageListItem_divider;
      View garageListItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (garageListItemDivider == null) {
        break missingId;
      }

      id = R.id.garageListItem_image;
      ImageView garageListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (garageListItemImage == null) {
        break missingId;
      }

      id = R.id.garageListItem_imageCardView;
      CardView garageListItemImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (garageListItemImageCardView == null) {
        break missingId;
      }

      id = R.id.garageListItem_mmm;
      TextView garageListItemMmm = ViewBindings.findChildViewById(rootView, id);
      if (garageListItemMmm == null) {
        break missingId;
      }

      id = R.id.garageListItem_name;
      TextView garageListItemName = ViewBindings.findChildViewById(rootView, id);
      if (garageListItemName == null) {
        break missingId;
      }

      id = R.id.garageListItem_regCode;
      TextView garageListItemRegCode = ViewBindings.findChildViewById(rootView, id);
      if (garageListItemRegCode == null) {
        break missingId;
      }

      // No id check applies to the root. A bound view that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout garageListItemRoot = (ConstraintLayout) rootView;

      return new ItemGarageVehicleBinding((ConstraintLayout) rootView, garageListItemDivider,
          garageListItemImage, garageListItemImageCardView, garageListItemMmm, garageListItemName,
          garageListItemRegCode, garageListItemRoot);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
